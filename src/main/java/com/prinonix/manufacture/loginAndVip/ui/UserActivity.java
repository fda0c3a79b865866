/*
 * Shows the current user's profile and membership status, all read from the user held by
 * UserManager. initViews sets up the top bar and a result launcher, then fills the user and VIP
 * sections; the VIP section is refilled when VipActivity returns RESULT_OK. userBtnClick routes
 * clicks by comparing the clicked view with cached views: change password, buy VIP, log out, or
 * delete the account through a confirmation dialog and a form POST. Logout and a successful
 * deletion both clear the session, post a UserEvent on EventBus and finish the activity. Every
 * view lookup goes through findCachedView.
 */
package com.prinonix.manufacture.loginAndVip.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.prinonix.manufacture.R;
import com.prinonix.manufacture.ViewIds;
import com.prinonix.manufacture.e.BaseActivity;
import com.prinonix.manufacture.util.UserManager;
import com.prinonix.manufacture.util.VipTypeUtil;
import com.prinonix.manufacture.loginAndVip.model.AdConfigModel;
import com.prinonix.manufacture.loginAndVip.model.User;
import com.prinonix.manufacture.loginAndVip.model.UserEvent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.rxjava.rxlife.RxLife;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.functions.Consumer;
import rxhttp.wrapper.param.RxHttp;

public final class UserActivity extends BaseActivity {
    /**
     * Maps Integer view ids to views; it is created on the first lookup and never cleared, so
     * views stay held for the activity's lifetime.
     */
    private HashMap viewCache;
    /**
     * Stays null until initViews registers it; userBtnClick checks for null before launching.
     */
    private ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Sends the current user's credentials to the delete endpoint and handles the reply on the
     * main thread; a missing current user fails the not-null check before any request is made.
     */
    private final void deleteAccount() {
        showLoading("");
        RxHttp addParam = RxHttp.postForm("api/delAccount");
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        User curUser = userManager.getCurUser();
        Intrinsics.checkNotNullExpressionValue(curUser, "UserManager.getInstance().curUser");
        addParam.add("username", curUser.getUsername());
        addParam.add("appid", "YOUR_APP_ID");
        UserManager userManager2 = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager2, "UserManager.getInstance()");
        User curUser2 = userManager2.getCurUser();
        Intrinsics.checkNotNullExpressionValue(curUser2, "UserManager.getInstance().curUser");
        addParam.add("password", curUser2.getPassword());
        // RxLife.toMain delivers results on the main thread and ties the subscription to this
        // activity's lifecycle; the reply is parsed as an AdConfigModel, whose code field decides
        // success.
        addParam.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new Consumer<AdConfigModel>() {
            @Override
            public final void accept(AdConfigModel adConfigModel) {
                // The loading dialog is closed first on both paths, so it never outlives the
                // request.
                UserActivity.this.dismissLoadingDialog();
                Intrinsics.checkNotNullExpressionValue(adConfigModel, "apiModel");
                // Only code 200 counts as success; any other code, such as 500, leaves the user
                // logged in and shows an error tip anchored to the top bar.
                if (adConfigModel.getCode() == 200) {
                    UserManager.getInstance().logout();
                    EventBus.getDefault().post(new UserEvent());
                    Toast.makeText(UserActivity.this, "注销成功", Toast.LENGTH_SHORT).show();
                    UserActivity.this.finish();
                } else {
                    UserActivity.this.showErrorTip(findCachedView(ViewIds.topBar), "注销失败，请重试");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                // Network or parsing failures end the same way as a non-200 code.
                UserActivity.this.dismissLoadingDialog();
                UserActivity.this.showErrorTip(findCachedView(ViewIds.topBar), "注销失败，请重试");
            }
        });
    }

    /**
     * Asks for confirmation before deleting; nothing is sent unless the second action is pressed.
     */
    private final void showDeleteConfirm() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this.context);
        builder.setMessage("1.注销账号不是退出登录，注销后不可恢复。\n2.当您选择注销账号时，您的所有私有数据包括会员权益、将被不可恢复\n3.因您注销账号造成的会员权益损失，由用户个人承担。");
        // Cancel only closes the dialog, using the shared listener.
        builder.addAction("取消", DismissListener.INSTANCE);
        builder.addAction("注销", new QMUIDialogAction.ActionListener() {
            @Override
            public final void onClick(QMUIDialog dialog, int index) {
                // The dialog is closed before the request starts, so it cannot be pressed twice
                // while the loading indicator shows.
                dialog.dismiss();
                UserActivity.this.deleteAccount();
            }
        });
        builder.show();
    }

    /**
     * Fills the name fields and shows or hides the change-password row according to how the user
     * logged in.
     */
    private final void refreshUserInfo() {
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        User curUser = userManager.getCurUser();
        Intrinsics.checkNotNullExpressionValue(curUser, "user");
        // Login type "1" means an account login; areEqual is null-safe, so a null type falls
        // through to the nickname branch.
        boolean isAccountLogin = Intrinsics.areEqual("1", curUser.getLoginType());
        if (isAccountLogin) {
            // For an account login, both the username and nick fields show the username, and the
            // password row is shown because this user has a password to change.
            TextView textView = (TextView) findCachedView(ViewIds.username);
            Intrinsics.checkNotNullExpressionValue(textView, "username");
            textView.setText(curUser.getUsername());
            TextView textView2 = (TextView) findCachedView(ViewIds.nick);
            Intrinsics.checkNotNullExpressionValue(textView2, "nick");
            textView2.setText(curUser.getUsername());
            RelativeLayout relativeLayout = (RelativeLayout) findCachedView(ViewIds.changePassword);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "changePassword");
            relativeLayout.setVisibility(View.VISIBLE);
            return;
        }
        // For any other login type, such as "2" or null, both fields show the nickname and the
        // password row is hidden.
        TextView textView3 = (TextView) findCachedView(ViewIds.username);
        Intrinsics.checkNotNullExpressionValue(textView3, "username");
        textView3.setText(curUser.getNickName());
        TextView textView4 = (TextView) findCachedView(ViewIds.nick);
        Intrinsics.checkNotNullExpressionValue(textView4, "nick");
        textView4.setText(curUser.getNickName());
        RelativeLayout relativeLayout2 = (RelativeLayout) findCachedView(ViewIds.changePassword);
        Intrinsics.checkNotNullExpressionValue(relativeLayout2, "changePassword");
        relativeLayout2.setVisibility(View.GONE);
    }

    /**
     * Fills the membership section from UserManager.isVip and the user's VIP type and remaining
     * days.
     */
    private final void refreshVipInfo() {
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        User curUser = userManager.getCurUser();
        UserManager userManager2 = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager2, "UserManager.getInstance()");
        if (userManager2.isVip()) {
            TextView textView = (TextView) findCachedView(ViewIds.continueVip);
            Intrinsics.checkNotNullExpressionValue(textView, "continueVip");
            textView.setVisibility(View.GONE);
            TextView textView2 = (TextView) findCachedView(ViewIds.vipState);
            Intrinsics.checkNotNullExpressionValue(textView2, "vipState");
            textView2.setText("已开通会员");
            TextView textView3 = (TextView) findCachedView(ViewIds.vipType);
            Intrinsics.checkNotNullExpressionValue(textView3, "vipType");
            Intrinsics.checkNotNullExpressionValue(curUser, "user");
            // VipTypeUtil turns the type code into a display name.
            textView3.setText(VipTypeUtil.getVipTypeName(curUser.getVipType()));
            // Type "0" is shown as long-term in the days field; the days row's visibility is left
            // as it was.
            if (Intrinsics.areEqual("0", curUser.getVipType())) {
                TextView textView4 = (TextView) findCachedView(ViewIds.vipAvailableDays);
                Intrinsics.checkNotNullExpressionValue(textView4, "vipAvailableDays");
                textView4.setText("长期");
                return;
            } else if (TextUtils.isEmpty(curUser.getVipDay())) {
                RelativeLayout relativeLayout = (RelativeLayout) findCachedView(ViewIds.limitDayLayout);
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "limitDayLayout");
                relativeLayout.setVisibility(View.GONE);
                return;
            } else {
                RelativeLayout relativeLayout2 = (RelativeLayout) findCachedView(ViewIds.limitDayLayout);
                Intrinsics.checkNotNullExpressionValue(relativeLayout2, "limitDayLayout");
                relativeLayout2.setVisibility(View.VISIBLE);
                TextView textView5 = (TextView) findCachedView(ViewIds.vipAvailableDays);
                Intrinsics.checkNotNullExpressionValue(textView5, "vipAvailableDays");
                textView5.setText(curUser.getVipDay());
                return;
            }
        } else {
            // Non-members get the renew button and fixed texts with "0" days; the days row's
            // visibility is not reset here, so a row hidden earlier stays hidden.
            TextView textView6 = (TextView) findCachedView(ViewIds.continueVip);
            Intrinsics.checkNotNullExpressionValue(textView6, "continueVip");
            textView6.setVisibility(View.VISIBLE);
            TextView textView7 = (TextView) findCachedView(ViewIds.vipState);
            Intrinsics.checkNotNullExpressionValue(textView7, "vipState");
            textView7.setText("未开通会员");
            TextView textView8 = (TextView) findCachedView(ViewIds.vipType);
            Intrinsics.checkNotNullExpressionValue(textView8, "vipType");
            textView8.setText("普通用户");
            TextView textView9 = (TextView) findCachedView(ViewIds.vipAvailableDays);
            Intrinsics.checkNotNullExpressionValue(textView9, "vipAvailableDays");
            textView9.setText("0");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_userinfo;
    }

    @Override
    protected void initViews() {
        int topBarId = ViewIds.topBar;
        ((QMUITopBarLayout) findCachedView(topBarId)).setTitle("个人中心");
        ((QMUITopBarLayout) findCachedView(topBarId)).addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserActivity.this.finish();
            }
        });
        // The launcher opens VipActivity from userBtnClick; any result other than RESULT_OK, such
        // as backing out, leaves the VIP section unchanged.
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                Intrinsics.checkNotNullExpressionValue(result, "it");
                if (result.getResultCode() == RESULT_OK) {
                    UserActivity.this.refreshVipInfo();
                }
            }
        });
        // The user section is filled once here, while the VIP section can be refilled later by the
        // launcher callback.
        refreshUserInfo();
        refreshVipInfo();
    }

    // Looks up views by id once and keeps them for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null from findViewById is stored but reads back as null, so a missing id is looked up
        // again on every call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * Expects one of the four action views; any other view does nothing.
     */
    public final void userBtnClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (Intrinsics.areEqual(view, findCachedView(ViewIds.changePassword))) {
            AnkoInternals.internalStartActivity(this, ChangePasswordActivity.class, new Pair[0]);
        } else if (Intrinsics.areEqual(view, findCachedView(ViewIds.continueVip))) {
            ActivityResultLauncher<Intent> launcher = this.resultLauncher;
            // Null if initViews has not run yet, in which case the click is ignored.
            if (launcher != null) {
                launcher.launch(new Intent(this, VipActivity.class));
            }
        } else if (Intrinsics.areEqual(view, findCachedView(ViewIds.logout))) {
            // Plain logout skips the server and only clears the local session before notifying
            // listeners.
            UserManager.getInstance().logout();
            EventBus.getDefault().post(new UserEvent());
            Toast.makeText(this, "退出登录成功", Toast.LENGTH_SHORT).show();
            finish();
        } else if (Intrinsics.areEqual(view, findCachedView(ViewIds.cancelAccount))) {
            showDeleteConfirm();
        }
    }
}
