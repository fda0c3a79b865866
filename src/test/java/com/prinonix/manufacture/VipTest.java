/*
 * Robolectric tests for the VIP purchase page: loading prices, choosing a plan and a payment
 * method, payment outcomes, and the fallback when the server will not record the VIP. setUp resets
 * the statics and points AppConfig at the backend. Tests may set AppConfig.baseUrl to DEAD or
 * switch WechatPayServer to paid; tearDown puts both back for the next test. AccountTest supplies
 * sign-up and the dialog and text checks.
 */
package com.prinonix.manufacture;

import static com.prinonix.manufacture.AccountTest.dialogShows;
import static com.prinonix.manufacture.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;
import com.prinonix.backend.WechatPayServer;
import com.prinonix.manufacture.config.AppConfig;
import com.prinonix.manufacture.loginAndVip.model.User;
import com.prinonix.manufacture.loginAndVip.ui.VipActivity;
import com.prinonix.manufacture.util.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /**
     * The tests treat this address as unreachable.
     */
    private static final String DEAD = "http://127.0.0.1:1/";

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.backend();
    }

    @After
    public void tearDown() throws Exception {
        // Turning the paid answer off and re-running backend() also re-inits AppConfig, which
        // undoes any baseUrl a test set to DEAD.
        WechatPayServer.answerPaidForTest(false);
        TestSupport.backend();
    }

    static VipActivity openWithPrices() {
        VipActivity page = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Prices arrive asynchronously; "¥68" in the first plan marks the load as done.
        assertTrue(TestSupport.waitFor(() -> "¥68".equals(text(page, R.id.price1))));
        return page;
    }

    /** J21: three prices; plan and pay choice; unpaid WeChat and Alipay fail; a paid order makes the user VIP. */
    @Test
    public void pricesPlansAndPay() {
        // A freshly signed-up user, so the server knows the name that is checked at the end.
        String name = AccountTest.signUp();
        VipActivity page = openWithPrices();
        assertEquals("¥38", text(page, R.id.price2));
        assertEquals("¥12", text(page, R.id.price3));
        assertEquals("¥198", text(page, R.id.originalPrice1));
        assertEquals("¥68  开通VIP", text(page, R.id.openVip));

        // The default method is WeChat and the server answers unpaid, so the payment fails.
        page.findViewById(R.id.openVip).performClick();
        assertTrue(TestSupport.waitFor(() -> dialogShows("支付失败")));

        // Alipay chosen: WeChat's paid answer must not be what it uses
        WechatPayServer.answerPaidForTest(true);
        // After switching to Alipay, the paid answer set for WeChat must not count, and the user
        // is not made VIP.
        page.findViewById(R.id.payAli).performClick();
        page.findViewById(R.id.openVip).performClick();
        assertTrue(TestSupport.waitFor(() -> dialogShows("支付失败") || dialogShows("支付取消")));
        assertFalse(UserManager.getInstance().isVip());

        page.findViewById(R.id.payWechat).performClick();
        // Plan 3 costs ¥12; a paid WeChat order then finishes with RESULT_OK and gives vipType "2"
        // with 30 days.
        page.findViewById(R.id.vipLayout3).performClick();
        assertEquals("¥12  开通VIP", text(page, R.id.openVip));
        page.findViewById(R.id.openVip).performClick();
        assertTrue(TestSupport.waitFor(page::isFinishing));
        assertEquals("会员开通成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        User user = UserManager.getInstance().getCurUser();
        assertEquals(name, user.getUsername());
        assertTrue(UserManager.getInstance().isVip());
        assertEquals("2", user.getVipType());
        assertEquals("30", user.getVipDay());
    }

    /** J21: prices that can't load ask to retry or exit. */
    @Test
    public void priceFailureOffersRetryAndExit() throws Exception {
        AccountTest.signUp();
        // Prices cannot load from here, so the page offers to exit or retry.
        AppConfig.baseUrl = DEAD;
        VipActivity first = Robolectric.buildActivity(VipActivity.class).setup().get();
        assertTrue(TestSupport.waitFor(() -> dialogShows("会员数据加载失败")));
        TestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出").performClick();
        assertTrue(first.isFinishing());

        VipActivity second = Robolectric.buildActivity(VipActivity.class).setup().get();
        assertTrue(TestSupport.waitFor(() -> dialogShows("会员数据加载失败")));
        // backend() re-inits AppConfig to the live server before retry, so the retry loads prices
        // and the page stays open.
        TestSupport.backend();
        TestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重试").performClick();
        assertTrue(TestSupport.waitFor(() -> "¥38".equals(text(second, R.id.price2))));
        assertFalse(second.isFinishing());
    }

    /** Rule: a paid order whose update fails (no server; or a user the server doesn't know) retries 3 times, then is VIP locally, flagged. */
    @Test
    public void failedVipUpdateRetriesThenFallsBackLocally() throws Exception {
        // Two rounds: the server unreachable, then the server up but the user "ghost01" never
        // signed up with it.
        for (boolean serverDown : new boolean[]{true, false}) {
            UserManager.getInstance().saveUser(new Gson().fromJson("{username:'ghost01',password:'x'}", User.class));
            // Each round restores the live URL so prices load; the first round switches to DEAD
            // only after the page is open.
            TestSupport.backend();
            VipActivity page = openWithPrices();
            if (serverDown) {
                AppConfig.baseUrl = DEAD;
            }
            WechatPayServer.answerPaidForTest(true);
            page.findViewById(R.id.openVip).performClick();
            // The first update has failed and two tries remain; the user is not VIP yet.
            assertTrue(TestSupport.waitFor(() -> VipActivity.getRetryCount(page) == 2));
            assertFalse(UserManager.getInstance().isVip());
            // Each pass advances the looper one second so the next scheduled retry runs, then
            // waits until the count drops or the page finishes: 2, 1, 0, then finish.
            while (!page.isFinishing()) {
                int left = VipActivity.getRetryCount(page);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertTrue(TestSupport.waitFor(() -> page.isFinishing() || VipActivity.getRetryCount(page) < left));
            }
            assertEquals(0, VipActivity.getRetryCount(page));
            User user = UserManager.getInstance().getCurUser();
            assertTrue(UserManager.getInstance().isVip());
            // openVipFaild is read from Gson's JSON tree, and it is true only on this local
            // fallback, where vipType is "0".
            assertTrue(new Gson().toJsonTree(user).getAsJsonObject().get("openVipFaild").getAsBoolean());
            assertEquals("0", user.getVipType());
            assertEquals("会员开通成功", ShadowToast.getTextOfLatestToast());
        }
    }
}
