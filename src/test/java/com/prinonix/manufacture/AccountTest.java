package com.prinonix.manufacture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinonix.manufacture.config.AppConfig;
import com.prinonix.manufacture.loginAndVip.model.ApiModel;
import com.prinonix.manufacture.loginAndVip.model.User;
import com.prinonix.manufacture.loginAndVip.model.UserEvent;
import com.prinonix.manufacture.loginAndVip.ui.ChangePasswordActivity;
import com.prinonix.manufacture.loginAndVip.ui.LoginActivity;
import com.prinonix.manufacture.loginAndVip.ui.RegisterActivity;
import com.prinonix.manufacture.loginAndVip.ui.UserActivity;
import com.prinonix.manufacture.loginAndVip.ui.VipActivity;
import com.prinonix.manufacture.util.PasswordEncryptor;
import com.prinonix.manufacture.util.UserManager;
import com.prinonix.manufacture.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Robolectric tests that drive the register, login, WeChat, user centre and change-password pages,
 * then check the outcome in UserManager, in the posted UserEvents and, for passwords and deletion,
 * by logging in directly against the backend at AppConfig.baseUrl with OkHttp. Before each test
 * TestSupport.reset and TestSupport.backend run and a fresh counter is registered on the default
 * EventBus. UserManager is a singleton shared by all the tests, so tests that need a clean login
 * state sign up or log out first.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Counts every UserEvent posted on the default EventBus; tests compare users with the number
     * of registrations and logins they have done so far.
     */
    public static class Events {
        public int users;

        @Subscribe
        public void on(UserEvent event) {
            users++;
        }
    }

    /**
     * JUnit makes a new instance for each test, so the count starts at 0 in every test.
     */
    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.backend();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Unregistering stops this test's counter from also receiving the next test's events.
        EventBus.getDefault().unregister(events);
    }

    /** True when the newest dialog (tip, loading or message) is showing the text. */
    static boolean dialogShows(String text) {
        // Only the newest dialog is searched, and it must still be showing, so a dismissed or
        // older dialog never matches.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                && TestSupport.findByText(dialog.getWindow().getDecorView(), text) != null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the register page, fills it and taps 注册 (clicks go to the layout's registerBtnClick). */
    static RegisterActivity submit(String account, String pwd, String pwd1, boolean agree, boolean buy) {
        // Builds the page with the isBuy extra set as asked and runs it through setup to a resumed
        // state.
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(App.getContext(), RegisterActivity.class).putExtra("isBuy", buy)).setup().get();
        ((EditText) page.findViewById(R.id.etAccount)).setText(account);
        ((EditText) page.findViewById(R.id.etPassword)).setText(pwd);
        ((EditText) page.findViewById(R.id.etPassword1)).setText(pwd1);
        // Left unticked when agree is false, which lets the agreement check be reached.
        if (agree) {
            page.findViewById(R.id.agreeLayout).performClick();
        }
        page.findViewById(R.id.submitButton).performClick();
        return page;
    }

    /** A new account, registered through the app with password secret1; it is then logged in. */
    static String signUp() {
        // nanoTime keeps the name unique across runs, so the backend never reports it as taken,
        // and it is well over 6 characters.
        String name = "user" + System.nanoTime();
        submit(name, "secret1", "secret1", true, false);
        // Polled instead of checked once, because the login state only changes after the backend's
        // answer.
        assertTrue(TestSupport.waitFor(() -> UserManager.getInstance().isLoggedIn()));
        return name;
    }

    /** The backend's answer code for a password login. */
    static int backendLogin(String name, String pwd) throws Exception {
        // The password is hashed with PasswordEncryptor, which is the form the saved user's
        // password takes in these tests.
        FormBody form = new FormBody.Builder().add("username", name).add("pwd", PasswordEncryptor.encrypt(pwd)).build();
        Request request = new Request.Builder().url(AppConfig.baseUrl + "api/dologin").post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The tests expect 200 for a working login and 2 once the password has changed or the
            // account has been deleted.
            return new Gson().fromJson(response.body().string(), ApiModel.class).getCode();
        }
    }

    /** J16 rules: each failed check shows its message and sends nothing. */
    @Test
    public void registerChecksShowTheirMessages() {
        // Each row holds account, password, repeated password and the expected message; each row
        // fixes the previous failure, so the next check is reached, and the last row fails only
        // because the agreement is unticked.
        String[][] cases = {
                {"", "", "", "请输入账号"},
                {"abc", "", "", "账号的长度不能少于6个字符"},
                {"abcdef", "", "", "请输入密码"},
                {"abcdef", "123", "123", "密码的长度不能少于6个字符"},
                {"abcdef", "123456", "123457", "密码不一致"},
                {"abcdef", "123456", "123456", "请阅读并勾选用户协议"},
        };
        for (String[] c : cases) {
            RegisterActivity page = submit(c[0], c[1], c[2], false, false);
            assertTrue(c[3], dialogShows(c[3]));
            // A failed check keeps the page open.
            assertFalse(page.isFinishing());
        }
    }

    /** J16: password toggle; register saves the user, posts UserEvent, opens VIP in buy mode; a taken name is refused. */
    @Test
    public void registerSavesUserAndOpensVipInBuyMode() {
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText password = page.findViewById(R.id.etPassword);
        // The first tap shows the password and the second hides it again.
        page.findViewById(R.id.passwordOp).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        page.findViewById(R.id.passwordOp).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        String name = "buyer" + System.nanoTime();
        // With isBuy true, a successful registration finishes the page and starts VipActivity.
        RegisterActivity buy = submit(name, "secret1", "secret1", true, true);
        assertTrue(TestSupport.waitFor(buy::isFinishing));
        assertEquals(name, UserManager.getInstance().getCurUser().getUsername());
        assertEquals(PasswordEncryptor.encrypt("secret1"), UserManager.getInstance().getCurUser().getPassword());
        // One event, for this test's only successful registration.
        assertEquals(1, events.users);
        assertEquals(VipActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());

        // Registering the same name again gets 账号已存在 from the backend and keeps the page open.
        RegisterActivity again = submit(name, "secret1", "secret1", true, false);
        assertTrue(TestSupport.waitFor(() -> dialogShows("账号已存在")));
        assertFalse(again.isFinishing());
    }

    /** J17: 密码登录 in the top bar opens login; login saves the user and its OK result closes register. */
    @Test
    public void passwordLoginClosesRegister() throws Exception {
        // UserManager.logout posts no event, so after the login below the count is 2: one for
        // signUp and one for the login.
        String name = signUp();
        UserManager.getInstance().logout();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The top bar's right text starts LoginActivity for a result.
        register.findViewById(R.id.top_bar_right_text).performClick();
        Intent intent = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the very intent that register sent, so the login page sees the same extras.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.loginAccount)).setText(name);
        ((EditText) login.findViewById(R.id.loginPassword)).setText("secret1");
        login.findViewById(R.id.loginSubmit).performClick();
        assertTrue(TestSupport.waitFor(login::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(name, UserManager.getInstance().getCurUser().getUsername());
        assertEquals(2, events.users);

        // Feeding OK back into register is what makes it finish.
        shadowOf(register).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(register.isFinishing());
    }

    /** A register page with the agreement ticked whose WeChat button was pressed. */
    static RegisterActivity wechatLoginPressed() {
        // The agreement is ticked first, so the WeChat press gets past that check.
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        page.findViewById(R.id.agreeLayout).performClick();
        page.findViewById(R.id.wechatButton).performClick();
        return page;
    }

    /** WeChat's answer to a login request, sent to the app's WXEntryActivity as the WeChat app sends it. */
    static void answerFromWechat(int errCode, String code) {
        // Packs the answer into a bundle, then sends it through MMessageActV2 with a context that
        // claims WeChat's package name and captures the intent instead of starting it;
        // WXEntryActivity is then started with that intent and hands it to WechatHelper.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = App.getContext().getPackageName();
        args.launchMode = 1;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Intent[] sent = new Intent[1];
        MMessageActV2.send(new ContextWrapper(App.getContext()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }

            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        }, args);
        Robolectric.buildActivity(WXEntryActivity.class, sent[0]).setup();
    }

    /** J18: WeChat login needs the agreement and WeChat; WeChat's answer registers the user, the same code later logs the same account in, cancel says so. */
    @Test
    public void wechatLoginThroughWechat() {
        // Without the agreement the press shows the agreement message; with it but without the
        // WeChat app, WechatHelper calls onFailure, which shows 登录失败.
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        page.findViewById(R.id.wechatButton).performClick();
        assertTrue(dialogShows("请阅读并勾选用户协议"));
        page.findViewById(R.id.agreeLayout).performClick();
        page.findViewById(R.id.wechatButton).performClick();
        assertTrue(dialogShows("登录失败"));

        // Installing a package with WeChat's name lets isWXAppInstalled pass, and the login
        // request then starts an activity in that package.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(App.getContext().getPackageManager()).installPackage(wechat);
        RegisterActivity first = wechatLoginPressed();
        assertEquals("com.tencent.mm", shadowOf(first).getNextStartedActivity().getComponent().getPackageName());
        // An OK answer with a code leads through onSuccess to the backend; the username of the
        // account created for that code is kept for the comparison below.
        answerFromWechat(BaseResp.ErrCode.ERR_OK, "code-1");
        assertTrue(TestSupport.waitFor(first::isFinishing));
        String openid = UserManager.getInstance().getCurUser().getUsername();
        assertEquals(1, events.users);

        UserManager.getInstance().logout();
        RegisterActivity second = wechatLoginPressed();
        // The same code after a logout must log in the same account and post a second event.
        answerFromWechat(BaseResp.ErrCode.ERR_OK, "code-1");
        assertTrue(TestSupport.waitFor(second::isFinishing));
        assertEquals(openid, UserManager.getInstance().getCurUser().getUsername());
        assertEquals(2, events.users);

        RegisterActivity third = wechatLoginPressed();
        // A cancel answer reaches onCancel, shows 用户取消 and leaves the page open.
        answerFromWechat(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertTrue(dialogShows("用户取消"));
        assertFalse(third.isFinishing());
    }

    /** J19: the user centre shows the user and VIP state, opens change password and VIP (refreshed on OK), logs out. */
    @Test
    public void userCentreShowsUserAndLogsOut() {
        String name = signUp();
        UserActivity page = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals(name, text(page, R.id.username));
        assertEquals(name, text(page, R.id.nick));
        // A new account shows the non-VIP texts.
        assertEquals("未开通会员", text(page, R.id.vipState));
        assertEquals("普通用户", text(page, R.id.vipType));

        page.findViewById(R.id.changePassword).performClick();
        assertEquals(ChangePasswordActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.continueVip).performClick();
        Intent vip = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        // Gson accepts the unquoted names; vipType '1' maps to 年度会员 through VipTypeUtil.
        User user = new Gson().fromJson("{isVip:1,vipType:'1',vipDay:'365'}", User.class);
        UserManager.getInstance().saveUser(user);
        // The OK result is what makes the page read the saved user again and refresh its VIP
        // fields.
        shadowOf(page).receiveResult(vip, Activity.RESULT_OK, null);
        assertEquals("已开通会员", text(page, R.id.vipState));
        assertEquals("年度会员", text(page, R.id.vipType));
        assertEquals("365", text(page, R.id.vipAvailableDays));

        page.findViewById(R.id.logout).performClick();
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(page.isFinishing());
    }

    /** J19: 注销 confirmed deletes the account on the backend and locally. */
    @Test
    public void deleteAccountRemovesUser() throws Exception {
        String name = signUp();
        UserActivity page = Robolectric.buildActivity(UserActivity.class).setup().get();
        page.findViewById(R.id.cancelAccount).performClick();
        // The confirm dialog's 注销 button performs the deletion.
        TestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "注销").performClick();
        assertTrue(TestSupport.waitFor(page::isFinishing));
        assertFalse(UserManager.getInstance().isLoggedIn());
        // The deleted account can no longer log in on the backend.
        assertEquals(2, backendLogin(name, "secret1"));
    }

    /** J20: the new password works on the backend, the old one no longer, and the saved user holds it. */
    @Test
    public void changePasswordOnBackendAndSavedUser() throws Exception {
        String name = signUp();
        ChangePasswordActivity page = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.oldPassword)).setText("secret1");
        ((EditText) page.findViewById(R.id.newPassword)).setText("secret2");
        ((EditText) page.findViewById(R.id.newPassword1)).setText("secret2");
        page.findViewById(R.id.changePasswordSubmit).performClick();
        assertTrue(TestSupport.waitFor(page::isFinishing));
        // The saved user holds the new hash once the page finishes.
        assertEquals(PasswordEncryptor.encrypt("secret2"), UserManager.getInstance().getCurUser().getPassword());
        assertEquals(200, backendLogin(name, "secret2"));
        assertEquals(2, backendLogin(name, "secret1"));
    }

    /** Rule: the saved user is read back by load(), as at the next start; logout clears it there too. */
    @Test
    public void savedUserSurvivesRestart() {
        // vipType '0' is the permanent type, and isVip 1 makes isVip() true.
        User user = new Gson().fromJson("{username:'keeper1',isVip:1,vipType:'0'}", User.class);
        UserManager.getInstance().saveUser(user);
        UserManager.getInstance().load();
        // load builds a new object from the stored JSON, so it can't be the instance that was
        // saved.
        assertNotSame(user, UserManager.getInstance().getCurUser());
        assertEquals("keeper1", UserManager.getInstance().getCurUser().getUsername());
        assertTrue(UserManager.getInstance().isVip());
        UserManager.getInstance().logout();
        // logout removed the stored JSON, so load leaves no user.
        UserManager.getInstance().load();
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}
