package com.prinonix.manufacture;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.prinonix.backend.BackendServer;
import com.prinonix.manufacture.activity.MainActivity;
import com.prinonix.manufacture.ads.AdConfig;
import com.prinonix.manufacture.ads.AdGateActivity;
import com.prinonix.manufacture.ads.AdSdkHelper;
import com.prinonix.manufacture.config.AppConfig;
import com.prinonix.manufacture.util.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the backend stand-in (one per test JVM), the app statics a test depends
 * on, and waiting for work that finishes on other threads.
 */
public final class TestSupport {
    private static BackendServer backend;

    /** Starts the backend stand-in once and points the app's base URL and WeChat settings at it. */
    public static void backend() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("app.backend.url", backend.url());
            System.setProperty("app.wechat.api.url", backend.url());
            System.setProperty("app.wechat.pay.url", backend.url() + "pay/unifiedorder");
        }
        AppConfig.init();
    }

    /** Puts back the statics that survive between tests in one sandbox, and logs out. */
    public static void reset() {
        AdConfig.adsEnabled = true;
        AdConfig.noAds = false;
        AdConfig.adStyle = 0;
        AdGateActivity.pendingActivityName = null;
        AdGateActivity.adIntervalMillis = 2L * 60 * 1000;
        AdGateActivity.lastFullScreenShowTime = 0;
        AdGateActivity.lastBannerShowTime = 0;
        App.getContext().getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().clear().commit();
        App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).edit().clear().commit();
        UserManager.getInstance().logout();
        // Pages earlier tests left alive stay subscribed to the old bus; a new one leaves them out.
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first view under root that shows the text, depth first; null if none does. */
    public static View findByText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sets up the ad SDK as LauncherActivity does before any page with ads opens. */
    public static void adSdk() {
        AdSdkHelper.init(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    /** The main screen as LauncherActivity leaves it. */
    public static MainActivity mainScreen() {
        adSdk();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The page of the given class that the main screen's pager holds. */
    public static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds or 10 s have passed. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }
}
