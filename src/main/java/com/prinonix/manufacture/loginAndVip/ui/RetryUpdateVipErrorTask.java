/*
 * Runnable posted by UpdateVipErrorCallback after an error; when it runs it resends the server
 * update for the callback's activity and order number.
 */
package com.prinonix.manufacture.loginAndVip.ui;

final class RetryUpdateVipErrorTask implements Runnable {
    final UpdateVipErrorCallback callback;

    RetryUpdateVipErrorTask(UpdateVipErrorCallback updateVipErrorCallback) {
        this.callback = updateVipErrorCallback;
    }

    @Override
    public final void run() {
        VipActivity.updateVipOrder(this.callback.activity, this.callback.orderNo);
    }
}
