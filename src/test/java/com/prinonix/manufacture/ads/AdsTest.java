/*
 * Robolectric tests of the ad gate on the download-avatar page, run against the stub ad SDK. Each
 * test opens a fresh DownloadAvatarActivity through page() and triggers a gate: downloadAvatar,
 * showFullScreenAd, showAdIfDue or loadFullScreenAd. It then reads the result from three places:
 * the next started intent, ShadowDialog's latest dialog, and whether the page is finishing. The
 * stub SDK answers init and ad loads through main-looper posts, so any step that waits for an ad
 * or a callback idles the main looper first. The tests also set the static switches on AdConfig
 * and AdGateActivity directly to pick each case.
 */
package com.prinonix.manufacture.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.prinonix.manufacture.R;
import com.prinonix.manufacture.TestSupport;
import com.prinonix.manufacture.activity.DownloadAvatarActivity;
import com.prinonix.manufacture.loginAndVip.model.User;
import com.prinonix.manufacture.loginAndVip.ui.RegisterActivity;
import com.prinonix.manufacture.loginAndVip.ui.VipActivity;
import com.prinonix.manufacture.loginAndVip.ui.VipDialog;
import com.prinonix.manufacture.util.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** In the ads package so the tests can call AdGateActivity's protected gates on a real page. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Holds the one page that is open. Every test calls page() at least once, so tearDown always
     * has a controller to destroy.
     */
    private ActivityController<DownloadAvatarActivity> open;

    @Before
    public void setUp() {
        TestSupport.reset();
        AdSdkHelper.init(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
        // Runs whatever the init posted to the main looper, such as the stub SDK's success
        // callback, before any test asks for an ad.
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // bannerInterstitialAndPersonalAds turns personal ads off partway through. Restoring the
        // setting here keeps it on for the next test even if that test fails before it turns them
        // back on.
        AdSdkHelper.setPersonalAdsEnabled(true);
        open.destroy();
    }

    /** J22: buy opens register (buy mode) or the VIP page, close only closes, watch-ad shows the
     * interstitial; a VIP goes straight on. */
    @Test
    public void vipGateDialog() {
        DownloadAvatarActivity page = page();
        VipDialog dialog = gate(page);
        // With no user saved, buy opens RegisterActivity with isBuy true and dismisses the gate.
        dialog.findViewById(R.id.buy).performClick();
        Intent register = shadowOf(page).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertTrue(register.getBooleanExtra("isBuy", false));
        assertFalse(dialog.isShowing());

        // A saved User whose isVip is never set counts as not VIP, so buy goes to VipActivity
        // instead of register.
        UserManager.getInstance().saveUser(new User());
        gate(page).findViewById(R.id.buy).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        dialog = gate(page);
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(proceeded(page));

        dialog = gate(page);
        // This gate offers the watch-ad button. The dialog from showFullScreenAd hides it, as
        // gatesWithAdsOn checks.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.showAd).getVisibility());
        dialog.findViewById(R.id.showAd).performClick();
        // The stub loads the full-screen ad through a main-looper post, so its dialog only exists
        // after idling.
        shadowOf(getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull(TestSupport.findByText(ad.getWindow().getDecorView(), "AD"));
        assertTrue(ad.isShowing());
        assertFalse(dialog.isShowing());

        User vip = new User();
        vip.setIsVip(1);
        UserManager.getInstance().saveUser(vip);
        // Puts the last full-screen showing far in the past, so the interval check cannot be the
        // reason the VIP goes straight on.
        AdGateActivity.lastFullScreenShowTime = 0;
        DownloadAvatarActivity next = page();
        DownloadAvatarActivity.downloadAvatar(next);
        assertTrue(proceeded(next));
        assertFalse(ShadowDialog.getLatestDialog() instanceof VipDialog);
    }

    /** J23: banner in its container, gone on a dislike pick; closing the interstitial lets the
     * waiting page proceed; the personal-ads choice is stored and handed to the SDK. */
    @Test
    public void bannerInterstitialAndPersonalAds() {
        DownloadAvatarActivity page = page();
        FrameLayout banner = page.findViewById(R.id.bannerContainer);
        // page() has already idled, so the stub's posted banner load has placed its one view in
        // the container.
        assertEquals(1, banner.getChildCount());
        // The "×" is the stub banner's dislike button, which shows the DislikeDialog the app gave
        // it.
        TestSupport.findByText(banner, "×").performClick();
        Dialog dislike = ShadowDialog.getLatestDialog();
        assertTrue(dislike instanceof DislikeDialog);
        pick((DislikeDialog) dislike, 0);
        assertEquals(0, banner.getChildCount());
        assertFalse(dislike.isShowing());

        // Names the page that is waiting for the ad. Closing the ad must let that page proceed and
        // clear this field, as the assertion at 132 checks.
        AdGateActivity.pendingActivityName = DownloadAvatarActivity.class.getName();
        AdManager.getInstance().setActivity(page).loadFullScreenAd();
        shadowOf(getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull(TestSupport.findByText(ad.getWindow().getDecorView(), "AD"));
        // While the ad is showing, the waiting page has not yet proceeded.
        assertFalse(page.isFinishing());
        // The stub's close button dismisses the dialog, and that dismissal is what calls
        // onAdClose.
        TestSupport.findByText(ad.getWindow().getDecorView(), "关闭").performClick();
        assertTrue(proceeded(page));
        assertNull(AdGateActivity.pendingActivityName);

        AdSdkHelper.setPersonalAdsEnabled(false);
        assertFalse(AdSdkHelper.isPersonalAdsAllowed());
        // With personal ads off, the whole config string is checked. With them on, only the value
        // 1 is checked.
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]", TTAdSdk.getConfigData());
        AdSdkHelper.setPersonalAdsEnabled(true);
        assertTrue(AdSdkHelper.isPersonalAdsAllowed());
        assertTrue(TTAdSdk.getConfigData().contains("\"value\":\"1\""));
    }

    /** Ads waived: not logged in -> register (buy), not VIP -> VIP page, VIP -> on; showAdIfDue goes on. */
    @Test
    public void gatesWithAdsWaived() {
        // With ads waived, the gate turns into a pure VIP check: register when logged out, the VIP
        // page when not VIP, and on for a VIP.
        AdConfig.noAds = true;
        DownloadAvatarActivity page = page();
        page.showFullScreenAd();
        Intent register = shadowOf(page).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertTrue(register.getBooleanExtra("isBuy", false));

        UserManager.getInstance().saveUser(new User());
        page.showFullScreenAd();
        assertEquals(VipActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Being sent to the VIP page does not count as proceeding.
        assertFalse(proceeded(page));

        User vip = new User();
        vip.setIsVip(1);
        UserManager.getInstance().saveUser(vip);
        page.showFullScreenAd();
        assertTrue(proceeded(page));

        UserManager.getInstance().logout();
        DownloadAvatarActivity other = page();
        // With ads waived, showAdIfDue lets even a logged-out user go on, and no VipDialog
        // appears.
        other.showAdIfDue();
        assertTrue(proceeded(other));
        assertFalse(ShadowDialog.getLatestDialog() instanceof VipDialog);
    }

    /** Ads on: showFullScreenAd's dialog has no watch-ad option; inside the interval, or with ads
     * switched off (no register either), the page goes on without a dialog. */
    @Test
    public void gatesWithAdsOn() {
        DownloadAvatarActivity page = page();
        page.showFullScreenAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.showAd).getVisibility());
        // showFullScreenAd records this page's class as the one waiting for the ad.
        assertEquals(DownloadAvatarActivity.class.getName(), AdGateActivity.pendingActivityName);
        // The dialog is dismissed but kept, so the interval check below can prove no new dialog
        // replaced it.
        dialog.dismiss();

        // Sets the last showing 1000 ms inside the interval. For example, with an interval of
        // 60000 ms, now minus last is 59000 ms, so no ad is due yet.
        AdGateActivity.lastFullScreenShowTime = System.currentTimeMillis() - AdGateActivity.adIntervalMillis + 1000;
        page.showAdIfDue();
        assertTrue(proceeded(page));
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // With ads switched off, the page goes on without a dialog. No register page opens either,
        // even though no user is saved in this test.
        AdConfig.adsEnabled = false;
        DownloadAvatarActivity other = page();
        other.showFullScreenAd();
        assertTrue(proceeded(other));
        assertNull(shadowOf(other).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog() instanceof VipDialog);
    }

    /** Second options replace their word in the dislike list: [A, B{B1, B2}, C] -> A, B1, B2, C. */
    @Test
    public void dislikeListFlattensSecondOptions() {
        FilterWord b = new FilterWord("B");
        b.addOption(new FilterWord("B1"));
        b.addOption(new FilterWord("B2"));
        DislikeDialog dialog = new DislikeDialog(page(),
                new DislikeInfo(Arrays.asList(new FilterWord("A"), b, new FilterWord("C"))));
        dialog.show();
        ListView list = dialog.findViewById(R.id.lv_dislike_custom);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(((FilterWord) list.getAdapter().getItem(i)).getName()).append(' ');
        }
        // Each name is followed by a space, which gives the trailing space in the expected text.
        assertEquals("A B1 B2 C ", names.toString());
    }

    /** A download page with its avatar in hand, so proceeding saves it and closes the page. One
     * at a time, as in the app: every live page of the class would answer the close event. */
    private DownloadAvatarActivity page() {
        // Destroying the previous page first keeps only one live page, so only one answers the
        // close event.
        if (open != null) {
            open.destroy();
        }
        open = Robolectric.buildActivity(DownloadAvatarActivity.class, new Intent().putExtra("type", "精选")).setup();
        DownloadAvatarActivity page = open.get();
        // Runs the work that setup posted, including the stub's banner load, before the test looks
        // at the page.
        shadowOf(getMainLooper()).idle();
        DownloadAvatarActivity.setAvatarBitmap(page, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        return page;
    }

    private static VipDialog gate(DownloadAvatarActivity page) {
        // Each call runs the gate again and returns the newest dialog. The cast fails if the
        // newest dialog is of another kind.
        DownloadAvatarActivity.downloadAvatar(page);
        return (VipDialog) ShadowDialog.getLatestDialog();
    }

    private static boolean proceeded(DownloadAvatarActivity page) {
        // Idles first, so any posted work that closes the page has run. A finishing page means the
        // gate let it proceed.
        shadowOf(getMainLooper()).idle();
        return page.isFinishing();
    }

    private static void pick(DislikeDialog dialog, int position) {
        ListView list = dialog.findViewById(R.id.lv_dislike_custom);
        // Clicks with a row view built by the list's own adapter, using the position as the row
        // id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
