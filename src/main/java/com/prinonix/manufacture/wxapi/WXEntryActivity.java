/*
 * Has no UI of its own: it passes WeChat's intent to WechatHelper and closes at once, and the SDK
 * calls onReq or onResp on it while handling that intent. onResp maps the answer's errCode to one
 * of the three callback methods.
 */
package com.prinonix.manufacture.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.prinonix.manufacture.util.WechatHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat starts this page with its answer; a login answer goes to the callback that
 * WechatHelper.login kept.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no helper, the intent is dropped and the page just closes.
        if (WechatHelper.getInstance() != null) {
            WechatHelper.getInstance().handleIntent(getIntent(), this);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WechatHelper.WechatLoginCallback callback = WechatHelper.getInstance().getCallback();
        // Answers that aren't login answers, or that arrive when no callback is kept, are ignored.
        if (!(resp instanceof SendAuth.Resp) || callback == null) {
            return;
        }
        // ERR_OK passes the auth code on, a user cancel calls onCancel, and every other code
        // counts as a failure.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            callback.onSuccess(((SendAuth.Resp) resp).code);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.onCancel();
        } else {
            callback.onFailure();
        }
    }
}
