package com.prinonix.manufacture.util;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login through the WeChat SDK. The login request goes to the WeChat app; without it
 * installed, or when the request can't be sent, the callback gets onFailure.
 */
public final class WechatHelper {

    private static WechatHelper instance;

    private final IWXAPI api;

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

    public interface WechatLoginCallback {
        void onCancel();

        void onFailure();

        void onSuccess(String code);
    }
}
