package com.prinonix.manufacture.util;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login through the WeChat SDK. The login request goes to the WeChat app; without it
 * installed, or when the request can't be sent, the callback gets onFailure. WeChat answers
 * through wxapi.WXEntryActivity, which hands the answer to the callback kept here.
 */
public final class WechatHelper {

    private static WechatHelper instance;

    private final IWXAPI api;

    private WechatLoginCallback callback;

    private WechatHelper(IWXAPI api) {
        this.api = api;
    }

    public static void init(Activity activity, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, false);
        api.registerApp(appId);
        instance = new WechatHelper(api);
    }

    public static WechatHelper getInstance() {
        return instance;
    }

    public void login(WechatLoginCallback callback) {
        this.callback = callback;
        if (!api.isWXAppInstalled()) {
            callback.onFailure();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        if (!api.sendReq(req)) {
            callback.onFailure();
        }
    }

    /**
     * Hands an intent from WeChat to the SDK, which checks it and calls the handler back.
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, handler);
    }

    public WechatLoginCallback getCallback() {
        return callback;
    }

    public interface WechatLoginCallback {
        void onCancel();

        void onFailure();

        void onSuccess(String code);
    }
}
