/*
 * Runnable posted by UpdateVipCallback after a non-200 reply; when it runs it resends the server
 * update for the same activity and order number.
 */
package com.prinonix.manufacture.loginAndVip.ui;

final class RetryUpdateVipTask implements Runnable {
    final UpdateVipCallback callback;

    RetryUpdateVipTask(UpdateVipCallback updateVipCallback) {
        this.callback = updateVipCallback;
    }

    @Override
    public final void run() {
        VipActivity.updateVipOrder(this.callback.activity, this.callback.orderNo);
    }
}
