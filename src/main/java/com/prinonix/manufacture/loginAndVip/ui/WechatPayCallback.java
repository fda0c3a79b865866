/*
 * Receives the WeChat Pay unified-order result and hands the code and message, with the order
 * number it was built with, to WechatPayResultTask on the activity's UI thread.
 */
package com.prinonix.manufacture.loginAndVip.ui;

import com.prinonix.manufacture.loginAndVip.wechatpay.OnRequestListener;

final class WechatPayCallback implements OnRequestListener {
    final VipActivity activity;
    final String orderNo;

    WechatPayCallback(VipActivity vipActivity, String str) {
        this.activity = vipActivity;
        this.orderNo = str;
    }

    @Override
    public final void onCallback(int code, String str) {
        this.activity.runOnUiThread(new WechatPayResultTask(this, code, str));
    }
}
