/*
 * initViews wires the top bar, the three password fields and the submit button. Submit runs
 * validateAndSubmit, which shows the tip for the first failing check or otherwise calls
 * changePassword. That method posts the username with the old and new passwords, both passed
 * through PasswordEncryptor. On code 200 it stores the encrypted new password in the current user
 * through UserManager and closes.
 */
package com.prinonix.manufacture.loginAndVip.ui;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.prinonix.manufacture.R;
import com.prinonix.manufacture.e.BaseActivity;
import com.prinonix.manufacture.loginAndVip.model.ApiModel;
import com.prinonix.manufacture.loginAndVip.model.User;
import com.prinonix.manufacture.util.PasswordEncryptor;
import com.prinonix.manufacture.util.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.functions.Consumer;
import rxhttp.wrapper.param.RxHttp;

/**
 * 修改密码. Changes the password on the backend, then in the saved user.
 */
public final class ChangePasswordActivity extends BaseActivity {

    private QMUITopBarLayout topBar;
    private EditText etOld;
    private EditText etNew;
    private EditText etNew1;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_change_password;
    }

    @Override
    protected void initViews() {
        topBar = findViewById(R.id.changePasswordTopBar);
        topBar.setTitle("修改密码");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        etOld = findViewById(R.id.oldPassword);
        etNew = findViewById(R.id.newPassword);
        etNew1 = findViewById(R.id.newPassword1);
        findViewById(R.id.changePasswordSubmit).setOnClickListener(v -> validateAndSubmit());
    }

    /**
     * Checks run in order: the old password is present, the new one has at least 6 characters, and
     * the confirmation equals the new one.
     */
    private void validateAndSubmit() {
        String oldPassword = etOld.getText().toString();
        String newPassword = etNew.getText().toString();
        if (oldPassword.length() == 0) {
            showErrorTip(topBar, "请输入原密码");
        } else if (newPassword.length() < 6) {
            showErrorTip(topBar, "新密码的长度不能少于6个字符");
        } else if (!newPassword.equals(etNew1.getText().toString())) {
            showErrorTip(topBar, "密码不一致");
        } else {
            changePassword(oldPassword, newPassword);
        }
    }

    private void changePassword(String oldPassword, String newPassword) {
        showLoading("请稍后...");
        // Encrypted once and reused, so the value sent as newPwd is the same one saved into the
        // user on success.
        final String encryptPassword = PasswordEncryptor.encrypt(newPassword);
        RxHttp request = RxHttp.postForm("api/changePassword");
        // The username comes from UserManager's current user, so this screen relies on a user
        // being logged in.
        request.add("username", UserManager.getInstance().getCurUser().getUsername());
        request.add("pwd", PasswordEncryptor.encrypt(oldPassword));
        request.add("newPwd", encryptPassword);
        // RxLife.toMain delivers both callbacks on the main thread and ties the subscription to
        // this activity's lifecycle.
        request.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new Consumer<ApiModel>() {
            @Override
            public void accept(ApiModel apiModel) {
                dismissLoadingDialog();
                if (apiModel.getCode() == 200) {
                    User user = UserManager.getInstance().getCurUser();
                    user.setPassword(encryptPassword);
                    UserManager.getInstance().updateCurUser(user);
                    Toast.makeText(ChangePasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (TextUtils.isEmpty(apiModel.getMsg())) {
                    showErrorTip(topBar, "修改失败，请重试");
                } else {
                    showErrorTip(topBar, apiModel.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                dismissLoadingDialog();
                showErrorTip(topBar, "网络异常，请重试！");
            }
        });
    }
}
