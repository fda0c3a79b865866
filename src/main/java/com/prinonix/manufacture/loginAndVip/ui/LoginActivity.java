/*
 * Collects an account and a password; validateAndLogin shows a tip for the first empty field or
 * calls login. login posts the username, the encrypted password, an app id and the package name to
 * api/dologin. On code 200 it saves the returned user with the encrypted password through
 * UserManager, posts UserEvent and finishes with RESULT_OK. The isBuy extra, read in initViews,
 * decides whether a non-VIP user is sent on to VipActivity.
 */
package com.prinonix.manufacture.loginAndVip.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.prinonix.manufacture.App;
import com.prinonix.manufacture.R;
import com.prinonix.manufacture.e.BaseActivity;
import com.prinonix.manufacture.loginAndVip.model.ApiModel;
import com.prinonix.manufacture.loginAndVip.model.User;
import com.prinonix.manufacture.loginAndVip.model.UserEvent;
import com.prinonix.manufacture.util.PasswordEncryptor;
import com.prinonix.manufacture.util.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.functions.Consumer;
import rxhttp.wrapper.param.RxHttp;

/**
 * 密码登录. Opened from the register page; RESULT_OK tells it the user is logged in, so it closes
 * too. In buy mode a user who is not VIP goes on to the VIP page.
 */
public final class LoginActivity extends BaseActivity {

    private boolean buyMode;
    private QMUITopBarLayout topBar;
    private EditText etAccount;
    private EditText etPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_login;
    }

    @Override
    protected void initViews() {
        topBar = findViewById(R.id.loginTopBar);
        topBar.setTitle("密码登录");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        etAccount = findViewById(R.id.loginAccount);
        etPassword = findViewById(R.id.loginPassword);
        findViewById(R.id.loginSubmit).setOnClickListener(v -> validateAndLogin());
        // Defaults to false when the launching intent has no isBuy extra.
        buyMode = getIntent().getBooleanExtra("isBuy", false);
    }

    private void validateAndLogin() {
        String account = etAccount.getText().toString();
        String password = etPassword.getText().toString();
        if (account.length() == 0) {
            showErrorTip(topBar, "请输入账号");
        } else if (password.length() == 0) {
            showErrorTip(topBar, "请输入密码");
        } else {
            login(account, password);
        }
    }

    // The same call as RegisterActivity.loginWithPassword
    private void login(String username, String password) {
        showLoading("正在登录...");
        // Encrypted once, so the same value is sent as pwd and stored on the user, and the plain
        // password is not kept.
        final String encryptPassword = PasswordEncryptor.encrypt(password);
        RxHttp request = RxHttp.postForm("api/dologin");
        request.add("appid", "YOUR_API_APP_ID");
        request.add("username", username);
        request.add("pwd", encryptPassword);
        request.add("packageName", App.getContext().getPackageName());
        request.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new Consumer<ApiModel>() {
            @Override
            public void accept(ApiModel apiModel) {
                dismissLoadingDialog();
                if (apiModel.getCode() == 200) {
                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    // On code 200, obj is taken as the user and used at once.
                    User user = apiModel.getObj();
                    user.setPassword(encryptPassword);
                    UserManager.getInstance().saveUser(user);
                    // Posted after saveUser, so subscribers reacting to UserEvent can read the new
                    // user from UserManager.
                    EventBus.getDefault().post(new UserEvent());
                    // Only a user with isVip 0 goes to the VIP page; a VIP user, or any login
                    // outside buy mode, just returns.
                    if (buyMode && user.getIsVip() == 0) {
                        startActivity(new Intent(LoginActivity.this, VipActivity.class));
                    }
                    // setResult has to come before finish for the caller to receive RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                } else if (TextUtils.isEmpty(apiModel.getMsg())) {
                    showErrorTip(topBar, "网络异常，请重试！");
                } else {
                    showErrorTip(topBar, apiModel.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                dismissLoadingDialog();
                showErrorTip(topBar, "登录失败");
            }
        });
    }
}
