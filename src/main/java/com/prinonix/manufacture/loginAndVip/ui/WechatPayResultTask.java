/*
 * Acts on a WeChat Pay result on the UI thread. Code 0 sends the server update for the stored
 * order number and leaves the loader up for the update callbacks. Any other code dismisses the
 * loader and shows the returned message as a tip anchored to the top bar.
 */
package com.prinonix.manufacture.loginAndVip.ui;

import com.prinonix.manufacture.ViewIds;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

final class WechatPayResultTask implements Runnable {
    final WechatPayCallback callback;
    final int code;
    final String message;

    WechatPayResultTask(WechatPayCallback wechatPayCallback, int code, String str) {
        this.callback = wechatPayCallback;
        this.code = code;
        this.message = str;
    }

    @Override
    public final void run() {
        if (this.code == 0) {
            VipActivity.updateVipOrder(this.callback.activity, this.callback.orderNo);
            return;
        }
        VipActivity.hideLoadingDialog(this.callback.activity);
        VipActivity.showInfoTip(this.callback.activity, (QMUITopBarLayout) this.callback.activity.findCachedView(ViewIds.topBar), this.message);
    }
}
