/*
 * Handles an updateVip request that ended in an error instead of a reply. It dismisses the loader
 * and, while the activity's retryCount is above zero, decrements it and reposts the request after
 * one second through RetryUpdateVipErrorTask. At zero it marks the locally held user as a member
 * with the selected tier code and the order number, sets the failed-update flag and completes the
 * purchase. Both update callbacks share one counter, so a mix of bad replies and errors draws on a
 * single retry budget.
 */
package com.prinonix.manufacture.loginAndVip.ui;

import com.prinonix.manufacture.ViewIds;
import com.prinonix.manufacture.loginAndVip.model.User;
import com.prinonix.manufacture.util.UserManager;
import com.prinonix.manufacture.util.VipTypeUtil;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class UpdateVipErrorCallback<T> implements Consumer<Throwable> {
    final VipActivity activity;
    final String orderNo;

    UpdateVipErrorCallback(VipActivity vipActivity, String str) {
        this.activity = vipActivity;
        this.orderNo = str;
    }

    @Override
    public final void accept(Throwable throwable) {
        VipActivity.hideLoadingDialog(this.activity);
        if (VipActivity.getRetryCount(this.activity) > 0) {
            VipActivity vipActivity = this.activity;
            VipActivity.setRetryCount(vipActivity, VipActivity.getRetryCount(vipActivity) - 1);
            ((QMUITopBarLayout) this.activity.findCachedView(ViewIds.topBar)).postDelayed(new RetryUpdateVipErrorTask(this), 1000);
            // Returning keeps the screen open until the retried request resolves.
            return;
        }
        VipActivity.hideLoadingDialog(this.activity);
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        User curUser = userManager.getCurUser();
        Intrinsics.checkNotNullExpressionValue(curUser, "user");
        curUser.setIsVip(1);
        curUser.setVipType(VipTypeUtil.getVipTypeCode(VipActivity.getCurVipType(this.activity)));
        curUser.setOrderNo(this.orderNo);
        curUser.setOpenVipFaild(true);
        VipActivity.notifyVipPurchased(this.activity, curUser);
    }
}
