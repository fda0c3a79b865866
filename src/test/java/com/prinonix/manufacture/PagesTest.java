/*
 * Robolectric tests for the personal page's rows, the feedback and about pages, and the policy
 * pages that PrivacyActivity shows in a WebView. Each test starts from the statics that
 * TestSupport.reset puts back. The personal page test clicks each row and reads the intent that
 * MainActivity's shadow queued for it. The policy tests install ScriptsWebView, which records
 * every script the activity runs. open() then waits for the load and fires onPageFinished by hand,
 * and filled() checks each recorded script against the HTML the page actually loaded.
 */
package com.prinonix.manufacture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prinonix.manufacture.activity.AboutUsActivity;
import com.prinonix.manufacture.activity.FeedbackActivity;
import com.prinonix.manufacture.activity.MainActivity;
import com.prinonix.manufacture.activity.PrivacyActivity;
import com.prinonix.manufacture.ads.AdSdkHelper;
import com.prinonix.manufacture.config.AppConfig;
import com.prinonix.manufacture.fragment.MineFragment;
import com.prinonix.manufacture.loginAndVip.model.User;
import com.prinonix.manufacture.loginAndVip.model.UserEvent;
import com.prinonix.manufacture.loginAndVip.ui.RegisterActivity;
import com.prinonix.manufacture.loginAndVip.ui.UserActivity;
import com.prinonix.manufacture.loginAndVip.ui.VipActivity;
import com.prinonix.manufacture.util.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Tests may share one sandbox, so setUp clears login state, the privacy and ad preferences, and
 * the default EventBus before each test.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /** Keeps every script a page is given, where ShadowWebView keeps the last one. */
    @Implements(WebView.class)
    public static class ScriptsWebView extends ShadowWebView {
        /**
         * Each WebView has its own shadow, so this list holds the scripts for one page only, in
         * call order; filled() reads it after onPageFinished.
         */
        final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Calling super keeps ShadowWebView's own bookkeeping and callback handling unchanged.
            super.evaluateJavascript(script, callback);
        }
    }

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call reads one
     * start; if the click started nothing it returns null and getComponent throws.
     */
    private static String startedClass(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** J12: name or 登录/注册 refreshed on UserEvent; rows, VIP icon and the vivo ads row. */
    @Test
    @Config(qualifiers = "h640dp")
    public void mineShowsUserAndOpensItsPages() {
        // The h640dp qualifier sets the screen height, and getChildCount below counts only the
        // rows the RecyclerView has laid out.
        MainActivity main = TestSupport.mainScreen();
        MineFragment mine = TestSupport.page(main, MineFragment.class);
        TextView name = mine.requireView().findViewById(R.id.tv_personal);
        RecyclerView rows = mine.requireView().findViewById(R.id.recycler_mine);
        // setUp logged the user out, so the name view shows the login prompt.
        assertEquals("登录/注册", name.getText().toString());
        // Rows are bound on later looper passes; waitFor idles the main looper until all six are
        // attached.
        assertTrue(TestSupport.waitFor(() -> rows.getChildCount() == 6));

        // Logged out, row 0 opens RegisterActivity with isBuy false; the default of true makes a
        // missing extra fail the check.
        rows.getChildAt(0).performClick();
        Intent register = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertFalse(register.getBooleanExtra("isBuy", true));
        // The VIP icon also opens RegisterActivity when logged out, but with isBuy true; here the
        // default is false so a missing extra fails.
        mine.requireView().findViewById(R.id.iv_personal_vip).performClick();
        register = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertTrue(register.getBooleanExtra("isBuy", false));
        rows.getChildAt(1).performClick();
        assertEquals(FeedbackActivity.class.getName(), startedClass(main));
        rows.getChildAt(2).performClick();
        assertEquals(AboutUsActivity.class.getName(), startedClass(main));
        // Rows 3 and 4 each start a page whose "type" extra is the row minus 3: row 3 gives 0, row
        // 4 gives 1, and -1 catches a missing extra.
        for (int type = 0; type <= 1; type++) {
            rows.getChildAt(3 + type).performClick();
            assertEquals(type, shadowOf(main).getNextStartedActivity().getIntExtra("type", -1));
        }
        // From the reset state, one click on row 5 turns personalised ads off; the toast and
        // AdSdkHelper must both agree.
        rows.getChildAt(5).performClick();
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(AdSdkHelper.isPersonalAdsAllowed());

        // Gson fills a User from the JSON; saving alone does not update the view, and the
        // UserEvent post makes the page read the name again.
        UserManager.getInstance().saveUser(new Gson().fromJson("{username:'tom',loginType:'1'}", User.class));
        EventBus.getDefault().post(new UserEvent());
        assertEquals("tom", name.getText().toString());
        // Once a user is logged in, the same row and icon lead to UserActivity and VipActivity
        // instead of registration.
        rows.getChildAt(0).performClick();
        assertEquals(UserActivity.class.getName(), startedClass(main));
        mine.requireView().findViewById(R.id.iv_personal_vip).performClick();
        assertEquals(VipActivity.class.getName(), startedClass(main));
    }

    /** J13: submitting thanks the user and closes. */
    @Test
    public void feedbackThanksAndCloses() {
        // setup() drives the activity through create, start and resume before the click.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.tvSubmit).performClick();
        assertEquals("谢谢您的宝贵建议~", ShadowToast.getTextOfLatestToast());
        // isFinishing is true once finish() has run, even though Robolectric has not destroyed the
        // activity.
        assertTrue(feedback.isFinishing());
    }

    /** J14: version, service QQ and hours. */
    @Test
    public void aboutShowsVersionQqAndHours() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("V1.4", ((TextView) about.findViewById(R.id.tvAppVersion)).getText().toString());
        // endsWith and contains let the views carry label text around the QQ number and the hours.
        assertTrue(((TextView) about.findViewById(R.id.tvCustomerService)).getText().toString().endsWith(AppConfig.serviceQq));
        assertTrue(((TextView) about.findViewById(R.id.tvServiceDes)).getText().toString().contains("工作日9:00-12:00,14:00-18:00"));
    }

    /** Opens PrivacyActivity of the type, runs until the page is loaded, then finishes the page. */
    private static ScriptsWebView open(int type, boolean served) {
        // The "type" extra picks the page: 0 is the privacy policy, 1 the user agreement and 2 the
        // purchase notes, as the tests below use them.
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent(App.getContext(), PrivacyActivity.class).putExtra("type", type)).setup().get();
        // Shadow.extract returns whichever shadow is active; the cast only works in tests that
        // register ScriptsWebView.
        ScriptsWebView web = Shadow.extract(page.findViewById(R.id.webView));
        // served true waits for HTML handed over by loadDataWithBaseURL (fetched from the
        // backend); false waits for a loadUrl of a bundled asset. Each waits at most 10 s.
        assertTrue(TestSupport.waitFor(() -> served ? web.getLastLoadDataWithBaseURL() != null : web.getLastLoadedUrl() != null));
        // Robolectric renders nothing, so the page-finished callback is fired by hand; that
        // callback is where the activity runs its fill scripts.
        web.getWebViewClient().onPageFinished(page.findViewById(R.id.webView), null);
        return web;
    }

    private static String asset(String url) throws Exception {
        try (InputStream in = App.getContext().getAssets().open(url.substring("file:///android_asset/".length()))) {
            // The \A delimiter makes Scanner return the whole stream as one token; an empty asset
            // makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Every script the page was given calls a function the page defines; returns the scripts. */
    private static String filled(ScriptsWebView web, String html) {
        for (String script : web.scripts) {
            // The function name is the text before the first '(', e.g. "setQQ('…')" must find
            // "function setQQ(" in the HTML. A script with no '(' makes substring throw. The
            // script is the failure message.
            assertTrue(script, html.contains("function " + script.substring(0, script.indexOf('(')) + "("));
        }
        // Joining the scripts lets callers check for a call with one contains().
        return String.join("\n", web.scripts);
    }

    /** J15: the served policy, the agreement and the purchase notes, each filled by its own JS. */
    @Test
    @Config(shadows = ScriptsWebView.class)
    public void policyPagesLoadAndFillPlaceholders() throws Exception {
        // Starts the backend and re-reads AppConfig, so the policy page can fetch its HTML instead
        // of falling back.
        TestSupport.backend();
        ScriptsWebView policy = open(0, true);
        // The recorded loadDataWithBaseURL call keeps the HTML in its data field.
        String html = policy.getLastLoadDataWithBaseURL().data;
        assertTrue(html.startsWith("<h3>隐私政策</h3>"));
        String scripts = filled(policy, html);
        assertTrue(scripts.contains("setCompany('" + App.getContext().getString(R.string.companyname) + "')"));
        assertTrue(scripts.contains("textModify('" + App.getContext().getString(R.string.app_name) + "')"));
        assertTrue(scripts.contains("setQQ('" + AppConfig.qq + "')"));
        // The notice argument is only checked for presence, and the VIP filler must not run for
        // the policy page.
        assertTrue(scripts.contains("setNotice('"));
        assertFalse(scripts.contains("setVipContent"));

        ScriptsWebView agreement = open(1, false);
        assertEquals("file:///android_asset/user_agreement.html", agreement.getLastLoadedUrl());
        // For the agreement, only the match between each script and its page is checked.
        filled(agreement, asset(agreement.getLastLoadedUrl()));

        ScriptsWebView vip = open(2, false);
        assertEquals("file:///android_asset/vip.html", vip.getLastLoadedUrl());
        scripts = filled(vip, asset(vip.getLastLoadedUrl()));
        assertTrue(scripts.contains("setVipContent('"));
        // The notes page is filled with setqq in lower case, not the policy's setQQ; filled() has
        // already matched each name against its own page.
        assertTrue(scripts.contains("setqq('" + AppConfig.qq + "')"));
    }

    /** With the backend down the policy falls back to the bundled page, filled the same way. */
    @Test
    @Config(shadows = ScriptsWebView.class)
    public void policyFallsBackToBundledPage() throws Exception {
        // AppConfig.baseUrl is static and outlives this test, so it is saved here and restored in
        // finally even when an assertion fails.
        String url = AppConfig.baseUrl;
        AppConfig.baseUrl = "http://127.0.0.1:1/";
        try {
            // served is false because the fetch from the unreachable address fails and the
            // activity loads the bundled privacy page instead.
            ScriptsWebView policy = open(0, false);
            assertEquals("file:///android_asset/privacy_policy.html", policy.getLastLoadedUrl());
            assertTrue(filled(policy, asset(policy.getLastLoadedUrl())).contains("setCompany('"));
        } finally {
            AppConfig.baseUrl = url;
        }
    }
}
