/*
 * Runs the sign-up screen, with two paths that end the same way. The account path checks the form
 * fields and the agreement checkbox, then posts an account registration. The WeChat path gets an
 * auth code through WechatHelper, trades it for an access token, fetches the user profile, and
 * registers with the openid; if that account already exists, it logs in instead. On success every
 * path stores the returned User in UserManager, posts a UserEvent, may open VipActivity when
 * buyMode is set, and then finishes. Each view lookup goes through the lazily filled viewCache,
 * and error tips are anchored on the agreement layout.
 */
package com.prinonix.manufacture.loginAndVip.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.prinonix.manufacture.App;
import com.prinonix.manufacture.R;
import com.prinonix.manufacture.ViewIds;
import com.prinonix.manufacture.activity.PrivacyActivity;
import com.prinonix.manufacture.e.BaseActivity;
import com.prinonix.manufacture.util.PasswordEncryptor;
import com.prinonix.manufacture.util.UserManager;
import com.prinonix.manufacture.util.WechatHelper;
import com.prinonix.manufacture.loginAndVip.model.ApiModel;
import com.prinonix.manufacture.loginAndVip.model.User;
import com.prinonix.manufacture.loginAndVip.model.UserEvent;
import com.prinonix.manufacture.loginAndVip.wechatpay.WechatLoginModel;
import com.prinonix.manufacture.loginAndVip.wechatpay.WechatUserInfo;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.Arrays;
import java.util.HashMap;

import io.reactivex.rxjava3.functions.Consumer;
import rxhttp.wrapper.param.RxHttp;

/**
 * 注册
 */
public final class RegisterActivity extends BaseActivity {

    /**
     * The single Launcher instance used by open(); the private constructor means no other instance
     * can be built outside this class.
     */
    public static final RegisterActivity.Launcher LAUNCHER = new RegisterActivity.Launcher();

    /**
     * Copied from the "isBuy" intent extra during initViews. It is forwarded to LoginActivity, and
     * after any successful sign-in it decides whether a user whose isVip is 0 is sent to
     * VipActivity.
     */
    private boolean buyMode;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_register;
    }

    /**
     * Builds the top bar: a left back button that finishes, a transparent background and a right
     * "password login" text button. It also registers the activity result launcher, registers the
     * app with the WeChat API and reads buyMode from the intent.
     */
    @Override
    protected void initViews() {
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar)).
                addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        RegisterActivity.this.finish();
                    }
                });
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar)).setBackgroundAlpha(0);
        // AndroidX requires result launchers to be registered before the activity is started,
        // which is why this happens during view setup. The launcher is captured by the
        // right-button listener below.
        final ActivityResultLauncher<Intent> launcher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult it) {
                        // Only RESULT_OK closes this screen as well, so a finished login also
                        // leaves registration; backing out of login returns here.
                        if (it.getResultCode() == RESULT_OK) {
                            RegisterActivity.this.finish();
                        }

                    }
                });
        // The button ids come from R.id, so findCachedView is not used for these dynamically added
        // buttons.
        Button loginButton = ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar)).addRightTextButton("密码登录", R.id.top_bar_right_text);
        loginButton.setTextColor(Color.parseColor("#AEAEAE"));
        loginButton.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                // buyMode is read at the end of initViews, which runs before any click can be
                // delivered, so the value passed here is always the one from the intent.
                intent.putExtra("isBuy", RegisterActivity.this.buyMode);
                launcher.launch(intent);
            }
        }));
        // Registers this app id with the WeChat SDK so that later WechatHelper login requests can
        // be handled.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).registerApp("YOUR_WECHAT_APP_ID");
        this.buyMode = this.getIntent().getBooleanExtra("isBuy", false);
    }

    /**
     * Raw map from boxed view id to View, created on first use by findCachedView and never
     * cleared.
     */
    private HashMap viewCache;

    /**
     * Returns the cached view for the id, calling findViewById on a miss. A null result is stored
     * too, but since get then returns null again, the next call repeats the lookup.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Dispatches by comparing the clicked view's identity against the cached views for each
     * control. A view matching none of the branches is ignored.
     */
    public final void registerBtnClick(View v) {
        boolean selected;
        ImageView agree;
        if (v == (QMUIAlphaImageButton) this.findCachedView(ViewIds.passwordOp)) {
            // Flips the eye button's selected state first, then branches on the new value:
            // selected shows the password as plain text, unselected masks it.
            this.findCachedView(ViewIds.passwordOp).setSelected(!((QMUIAlphaImageButton) this.findCachedView(ViewIds.passwordOp)).isSelected());
            // Swapping the transformation method moves the cursor, so after either branch the
            // selection is put back at the end of the text.
            if (((QMUIAlphaImageButton) this.findCachedView(ViewIds.passwordOp)).isSelected()) {
                ((QMUIAlphaImageButton) this.findCachedView(ViewIds.passwordOp)).setImageResource(R.mipmap.login_password_show);
                ((EditText) this.findCachedView(ViewIds.etPassword)).setTransformationMethod((TransformationMethod) HideReturnsTransformationMethod.getInstance());
            } else {
                ((QMUIAlphaImageButton) this.findCachedView(ViewIds.passwordOp)).setImageResource(R.mipmap.login_password_hide);
                ((EditText) this.findCachedView(ViewIds.etPassword)).setTransformationMethod((TransformationMethod) PasswordTransformationMethod.getInstance());
            }

            ((EditText) this.findCachedView(ViewIds.etPassword)).setSelection(((EditText) this.findCachedView(ViewIds.etPassword)).length());
        } else if (v == (QMUIAlphaImageButton) this.findCachedView(ViewIds.password1Op)) {
            // Same show/hide toggle as above, applied to the confirmation field and its own eye
            // button.
            this.findCachedView(ViewIds.password1Op).setSelected(!((QMUIAlphaImageButton) this.findCachedView(ViewIds.password1Op)).isSelected());
            if (((QMUIAlphaImageButton) this.findCachedView(ViewIds.password1Op)).isSelected()) {
                ((QMUIAlphaImageButton) this.findCachedView(ViewIds.password1Op)).setImageResource(R.mipmap.login_password_show);
                ((EditText) this.findCachedView(ViewIds.etPassword1)).setTransformationMethod((TransformationMethod) HideReturnsTransformationMethod.getInstance());
            } else {
                ((QMUIAlphaImageButton) this.findCachedView(ViewIds.password1Op)).setImageResource(R.mipmap.login_password_hide);
                ((EditText) this.findCachedView(ViewIds.etPassword1)).setTransformationMethod((TransformationMethod) PasswordTransformationMethod.getInstance());
            }

            ((EditText) this.findCachedView(ViewIds.etPassword1)).setSelection(((EditText) this.findCachedView(ViewIds.etPassword1)).length());
        } else if (v == (QMUIAlphaImageButton) this.findCachedView(ViewIds.submitButton)) {
            // Form registration runs only after every check in validateAndSubmit passes.
            this.validateAndSubmit();
        } else if (v == (QMUIAlphaImageButton) this.findCachedView(ViewIds.wechatButton)) {
            // The WeChat path checks the agreement box itself before starting.
            this.startWechatLogin();
        } else {
            // The agree image's selected flag is the only record of consent; validateAndSubmit and
            // startWechatLogin both read it.
            if (v == (LinearLayout) this.findCachedView(ViewIds.agreeLayout)) {
                agree = (ImageView) this.findCachedView(ViewIds.agree);
                agree.setSelected(!agree.isSelected());
                selected = agree.isSelected();
                agree.setImageResource(selected ? R.mipmap.login_checkbox_sel : R.mipmap.login_checkbox_nor);
            } else if (v == (TextView) this.findCachedView(ViewIds.privacyText)) {
                // The privacy text and the user agreement text open the same PrivacyActivity, with
                // 0 and 1 respectively.
                PrivacyActivity.launch(this, 0);
            } else if (v == (TextView) this.findCachedView(ViewIds.userAgreementText)) {
                PrivacyActivity.launch(this, 1);
            }
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing one tip. The order
     * is: account empty, account under 6 chars, password empty, password under 6 chars,
     * confirmation mismatch, agreement unchecked. Example: account "abc12" (5 chars) fails at the
     * account length check, even if the passwords also differ.
     */
    private final void validateAndSubmit() {
        EditText etAccount = (EditText) this.findCachedView(ViewIds.etAccount);
        String account = etAccount.getText().toString();
        LinearLayout agreeLayout;
        if (account.length() == 0) {
            agreeLayout = (LinearLayout) this.findCachedView(ViewIds.agreeLayout);
            this.showErrorTip(agreeLayout, "请输入账号");
        } else if (account.length() < 6) {
            agreeLayout = (LinearLayout) this.findCachedView(ViewIds.agreeLayout);
            this.showErrorTip(agreeLayout, "账号的长度不能少于6个字符");
        } else {
            EditText etPassword = (EditText) this.findCachedView(ViewIds.etPassword);
            String password = etPassword.getText().toString();
            if (password.length() == 0) {
                agreeLayout = (LinearLayout) this.findCachedView(ViewIds.agreeLayout);
                this.showErrorTip(agreeLayout, "请输入密码");
            } else if (password.length() < 6) {
                agreeLayout = (LinearLayout) this.findCachedView(ViewIds.agreeLayout);
                this.showErrorTip(agreeLayout, "密码的长度不能少于6个字符");
            } else {
                EditText etPassword1 = (EditText) this.findCachedView(ViewIds.etPassword1);
                // The comparison is exact with no trimming, and it is reached only after the
                // password passes both length checks. "123456" against "123456 " therefore fails.
                if (!password.equals(etPassword1.getText().toString())) {
                    agreeLayout = (LinearLayout) this.findCachedView(ViewIds.agreeLayout);
                    this.showErrorTip(agreeLayout, "密码不一致");
                } else {
                    ImageView agree = (ImageView) this.findCachedView(ViewIds.agree);
                    if (agree.isSelected()) {
                        this.registerAccount(account, password);
                    } else {
                        agreeLayout = (LinearLayout) this.findCachedView(ViewIds.agreeLayout);
                        this.showErrorTip(agreeLayout, "请阅读并勾选用户协议");
                    }
                }
            }
        }

    }

    /**
     * Shows a loading dialog, encrypts the password once and sends it with loginType "1" and the
     * package name. The same encrypted value is later stored on the saved user.
     */
    private final void registerAccount(String username, String password) {
        showLoading("请稍后...");
        final String encryptPassword = PasswordEncryptor.encrypt(password);
        RxHttp request = RxHttp.postForm("api/doRegister");
        request.add("appid", "YOUR_API_APP_ID");
        request.add("username", username);
        request.add("pwd", encryptPassword);
        request.add("loginType", "1");
        Application context = App.getContext();
        request.add("packageName", context.getPackageName());
        // RxLife.toMain delivers the result on the main thread, tied to this activity's lifecycle,
        // so the callbacks can touch views.
        request.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new Consumer<ApiModel>() {
            @Override
            public final void accept(ApiModel apiModel) {
                RegisterActivity.this.dismissLoadingDialog();
                // 200 means success. Code 1 shows the "account already exists" tip. Any other code
                // shows the server message when present, or a generic network tip otherwise.
                if (apiModel.getCode() == 200) {
                    Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();

                    User user = apiModel.getObj();
                    // The saved User carries the encrypted password, not the typed text.
                    user.setPassword(encryptPassword);
                    UserManager.getInstance().saveUser(user);
                    // The event is posted after saveUser, so subscribers that read UserManager see
                    // the new user.
                    EventBus.getDefault().post(new UserEvent());
                    // VipActivity opens only in buy mode for a non-VIP user; the screen finishes
                    // in every success case.
                    if (RegisterActivity.this.buyMode && user.getIsVip() == 0) {
                        AnkoInternals.internalStartActivity(RegisterActivity.this, VipActivity.class, new Pair[0]);
                    }

                    RegisterActivity.this.finish();
                } else if (apiModel.getCode() == 1) {
                    View agreeLayout = RegisterActivity.this.findCachedView(ViewIds.agreeLayout);
                    RegisterActivity.this.showErrorTip(agreeLayout, "账号已存在");
                } else if (!TextUtils.isEmpty(apiModel.getMsg())) {
                    View agreeLayout = RegisterActivity.this.findCachedView(ViewIds.agreeLayout);
                    RegisterActivity.this.showErrorTip(agreeLayout, apiModel.getMsg());
                } else {
                    View agreeLayout = RegisterActivity.this.findCachedView(ViewIds.agreeLayout);
                    RegisterActivity.this.showErrorTip(agreeLayout, "网络异常，请重试！");
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                // Any request or parsing error is reported with the generic network tip after the
                // loading dialog is hidden.
                RegisterActivity.this.dismissLoadingDialog();
                LinearLayout agreeLayout = (LinearLayout) RegisterActivity.this.findCachedView(ViewIds.agreeLayout);
                RegisterActivity.this.showErrorTip(agreeLayout, "网络异常，请重试！");
            }
        });
    }

    /**
     * Requires the agreement box like the form path. Initializes WechatHelper with the app id
     * before each login, and routes cancel and failure to separate tips.
     */
    private final void startWechatLogin() {
        ImageView agree = (ImageView) this.findCachedView(ViewIds.agree);
        if (agree.isSelected()) {
            WechatHelper.init(this, "YOUR_WECHAT_APP_ID");
            WechatHelper.getInstance().login((WechatHelper.WechatLoginCallback) (new WechatHelper.WechatLoginCallback() {
                @Override
                public void onCancel() {
                    View agreeLayout = RegisterActivity.this.findCachedView(ViewIds.agreeLayout);
                    RegisterActivity.this.showErrorTip(agreeLayout, "用户取消");
                }

                @Override
                public void onFailure() {
                    View agreeLayout = RegisterActivity.this.findCachedView(ViewIds.agreeLayout);
                    RegisterActivity.this.showErrorTip(agreeLayout, "登录失败");
                }

                @Override
                public void onSuccess(String code) {
                    // The auth code starts the three-request chain: token, then user info, then
                    // registration.
                    RegisterActivity.this.onWechatCode(code);
                }
            }));
        } else {
            LinearLayout agreeLayout = (LinearLayout) this.findCachedView(ViewIds.agreeLayout);
            this.showErrorTip(agreeLayout, "请阅读并勾选用户协议");
        }

    }

    /**
     * The loading dialog shown here stays up through the token and user-info requests. It is
     * dismissed only by an error callback or by the final register or login result.
     */
    private final void onWechatCode(String code) {
        this.showLoading("正在登录...");
        String format = com.prinonix.manufacture.config.AppConfig.wechatApiUrl + "sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
        // Arrays.copyOf with length 3 just copies the array; the three %s slots take app id,
        // secret and code in that order.
        String url = String.format(format, Arrays.copyOf(new Object[]{"YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code}, 3));
        RxHttp.get(url).asClass(WechatLoginModel.class).to(RxLife.toMain(this)).subscribe(new Consumer<WechatLoginModel>() {
            @Override
            public final void accept(WechatLoginModel response) {
                // Success is not checked here; the openid and token are passed on as received, and
                // the user-info step detects errors through errcode.
                String openid = response.openid;
                String accessToken = response.access_token;
                RegisterActivity.this.onWechatToken(openid, accessToken);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                RegisterActivity.this.dismissLoadingDialog();
                LinearLayout agreeLayout = (LinearLayout) RegisterActivity.this.findCachedView(ViewIds.agreeLayout);
                RegisterActivity.this.showErrorTip(agreeLayout, "登录失败，请重试");
            }
        });
    }

    /**
     * Fetches the WeChat profile for the token/openid pair. Placeholders are filled in order:
     * token first, then openid.
     */
    private final void onWechatToken(String openId, String accessToken) {
        String format = com.prinonix.manufacture.config.AppConfig.wechatApiUrl + "sns/userinfo?access_token=%s&openid=%s&lang=zh_CN";
        String url = String.format(format, Arrays.copyOf(new Object[]{accessToken, openId}, 2));
        RxHttp.get(url).asClass(WechatUserInfo.class).to(RxLife.toMain(this)).subscribe(new Consumer<WechatUserInfo>() {
            @Override
            public final void accept(WechatUserInfo response) {
                CharSequence errcode = response.errcode;
                // A non-empty errcode is treated as failure even though the HTTP call succeeded. A
                // null or empty errcode continues to registration.
                if (errcode != null && errcode.length() != 0) {
                    RegisterActivity.this.dismissLoadingDialog();
                    LinearLayout agreeLayout = (LinearLayout) RegisterActivity.this.findCachedView(ViewIds.agreeLayout);
                    RegisterActivity.this.showErrorTip(agreeLayout, "登录失败，请重试");
                } else {
                    RegisterActivity.this.onWechatUserInfo(response);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                RegisterActivity.this.dismissLoadingDialog();
                LinearLayout agreeLayout = (LinearLayout) RegisterActivity.this.findCachedView(ViewIds.agreeLayout);
                RegisterActivity.this.showErrorTip(agreeLayout, "登录失败，请重试");
            }
        });
    }

    /**
     * Registers with loginType "2", using the openid as the username and its encrypted form as
     * pwd, and adds the WeChat nickname.
     */
    private final void onWechatUserInfo(final WechatUserInfo userInfo) {
        final String encryptPassword = PasswordEncryptor.encrypt(userInfo.openid);
        RxHttp request = RxHttp.postForm("api/doRegister");
        request.add("appid", "YOUR_API_APP_ID");
        request.add("username", userInfo.openid);
        request.add("pwd", encryptPassword);
        request.add("loginType", "2");
        request.add("nickName", userInfo.nickname);
        Application context = App.getContext();
        request.add("packageName", context.getPackageName());
        request.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new Consumer<ApiModel>() {
            @Override
            public final void accept(ApiModel apiModel) {
                // The dialog is dismissed inside each branch rather than up front, because the
                // code-1 branch keeps it showing while loginWithPassword runs.
                if (apiModel.getCode() == 200) {
                    RegisterActivity.this.dismissLoadingDialog();
                    Toast.makeText(RegisterActivity.this, "登录成功", Toast.LENGTH_SHORT).show();

                    User user = apiModel.getObj();
                    user.setPassword(encryptPassword);
                    UserManager.getInstance().saveUser(user);
                    EventBus.getDefault().post(new UserEvent());
                    if (RegisterActivity.this.buyMode && user.getIsVip() == 0) {
                        AnkoInternals.internalStartActivity(RegisterActivity.this, VipActivity.class, new Pair[0]);
                    }

                    RegisterActivity.this.finish();
                } else if (apiModel.getCode() == 1) {
                    // Account already exists: log in with the openid as both name and password
                    RegisterActivity.this.loginWithPassword(userInfo.openid, userInfo.openid);
                } else {
                    // Any other server code ends the chain, showing the server message or the
                    // generic network tip.
                    RegisterActivity.this.dismissLoadingDialog();
                    if (TextUtils.isEmpty(apiModel.getMsg())) {
                        View agreeLayout = RegisterActivity.this.findCachedView(ViewIds.agreeLayout);
                        RegisterActivity.this.showErrorTip(agreeLayout, "网络异常，请重试！");
                    } else {
                        View agreeLayout = RegisterActivity.this.findCachedView(ViewIds.agreeLayout);
                        RegisterActivity.this.showErrorTip(agreeLayout, apiModel.getMsg());
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                RegisterActivity.this.dismissLoadingDialog();
                LinearLayout agreeLayout = (LinearLayout) RegisterActivity.this.findCachedView(ViewIds.agreeLayout);
                RegisterActivity.this.showErrorTip(agreeLayout, "网络异常，请重试！");
            }
        });
    }

    /**
     * Reached only from the WeChat code-1 branch. It posts to the login endpoint without a
     * loginType, and on success follows the same save, event, VIP and finish steps as
     * registration.
     */
    private final void loginWithPassword(String username, String password) {
        final String encryptPassword = PasswordEncryptor.encrypt(password);
        RxHttp request = RxHttp.postForm("api/dologin");
        request.add("appid", "YOUR_API_APP_ID");
        request.add("username", username);
        request.add("pwd", encryptPassword);
        Application context = App.getContext();
        request.add("packageName", context.getPackageName());
        request.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new Consumer<ApiModel>() {
            @Override
            public final void accept(ApiModel apiModel) {
                // Dismisses the dialog that onWechatCode opened, whatever the response code.
                RegisterActivity.this.dismissLoadingDialog();
                if (apiModel.getCode() == 200) {
                    Toast.makeText(RegisterActivity.this, "登录成功", Toast.LENGTH_SHORT).show();

                    User user = apiModel.getObj();
                    user.setPassword(encryptPassword);
                    UserManager.getInstance().saveUser(user);
                    EventBus.getDefault().post(new UserEvent());
                    if (RegisterActivity.this.buyMode && user.getIsVip() == 0) {
                        AnkoInternals.internalStartActivity(RegisterActivity.this, VipActivity.class, new Pair[0]);
                    }

                    RegisterActivity.this.finish();
                } else if (TextUtils.isEmpty(apiModel.getMsg())) {
                    View agreeLayout = RegisterActivity.this.findCachedView(ViewIds.agreeLayout);
                    RegisterActivity.this.showErrorTip(agreeLayout, "网络异常，请重试！");
                } else {
                    View agreeLayout = RegisterActivity.this.findCachedView(ViewIds.agreeLayout);
                    RegisterActivity.this.showErrorTip(agreeLayout, apiModel.getMsg());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                RegisterActivity.this.dismissLoadingDialog();
                LinearLayout agreeLayout = (LinearLayout) RegisterActivity.this.findCachedView(ViewIds.agreeLayout);
                // A transport error here uses the shorter "login failed" tip instead of the
                // network tip used elsewhere.
                RegisterActivity.this.showErrorTip(agreeLayout, "登录失败");
            }
        });
    }

    /**
     * Static entry point that delegates to LAUNCHER.
     */
    public static final void open(Context context, boolean buyMode) {
        LAUNCHER.start(context, buyMode);
    }

    public static final class Launcher {

        private Launcher() {
        }

        /**
         * A null context is silently ignored. Otherwise the activity starts with an "isBuy" extra,
         * which initViews reads back into buyMode.
         */
        public final void start(Context context, boolean buyMode) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, RegisterActivity.class, new Pair[]{TuplesKt.to("isBuy", buyMode)});
            }
        }

    }
}
