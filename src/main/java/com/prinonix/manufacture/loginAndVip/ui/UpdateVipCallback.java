/*
 * Handles a reply to the updateVip request. It first dismisses the loader. On code 200 it takes
 * the server's user, copies in the locally held password and passes that user to
 * notifyVipPurchased. Any other code spends one unit of the activity's retryCount and reposts the
 * request after one second through RetryUpdateVipTask. Once no retries are left, it marks the
 * locally held user as a member and completes the purchase with that user.
 */
package com.prinonix.manufacture.loginAndVip.ui;

import com.prinonix.manufacture.ViewIds;
import com.prinonix.manufacture.loginAndVip.model.ApiModel;
import com.prinonix.manufacture.loginAndVip.model.User;
import com.prinonix.manufacture.util.UserManager;
import com.prinonix.manufacture.util.VipTypeUtil;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class UpdateVipCallback<T> implements Consumer<ApiModel> {
    final VipActivity activity;
    final String orderNo;

    UpdateVipCallback(VipActivity vipActivity, String str) {
        this.activity = vipActivity;
        this.orderNo = str;
    }

    @Override
    public final void accept(ApiModel apiModel) {
        User user;
        VipActivity.hideLoadingDialog(this.activity);
        Intrinsics.checkNotNullExpressionValue(apiModel, "apiModel");
        if (apiModel.getCode() == 200) {
            // finishVipPurchase stores this server user in place of the local one, so copying the
            // password here keeps the credentials that requestVipUpdate later reads.
            User user2 = apiModel.getObj();
            Intrinsics.checkNotNullExpressionValue(user2, "user");
            UserManager userManager = UserManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
            User curUser = userManager.getCurUser();
            Intrinsics.checkNotNullExpressionValue(curUser, "UserManager.getInstance().curUser");
            user2.setPassword(curUser.getPassword());
            user = user2;
        } else if (VipActivity.getRetryCount(this.activity) > 0) {
            VipActivity vipActivity = this.activity;
            // postDelayed on the top bar runs the retry on the main thread after 1000 ms, and the
            // early return skips notifyVipPurchased so the screen stays open.
            VipActivity.setRetryCount(vipActivity, VipActivity.getRetryCount(vipActivity) - 1);
            ((QMUITopBarLayout) this.activity.findCachedView(ViewIds.topBar)).postDelayed(new RetryUpdateVipTask(this), 1000);
            return;
        } else {
            // retries used up: mark the local user as VIP and flag the failed server update
            VipActivity.hideLoadingDialog(this.activity);
            UserManager userManager2 = UserManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(userManager2, "UserManager.getInstance()");
            User curUser2 = userManager2.getCurUser();
            Intrinsics.checkNotNullExpressionValue(curUser2, "user");
            curUser2.setIsVip(1);
            curUser2.setVipType(VipTypeUtil.getVipTypeCode(VipActivity.getCurVipType(this.activity)));
            curUser2.setOrderNo(this.orderNo);
            curUser2.setOpenVipFaild(true);
            user = curUser2;
        }
        VipActivity.notifyVipPurchased(this.activity, user);
    }
}
