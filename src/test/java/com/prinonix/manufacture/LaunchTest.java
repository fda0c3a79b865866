/*
 * Tests LauncherActivity's startup: it fetches the remote config, applies it to the static fields
 * of AdConfig and AdGateActivity, may show a splash ad, and then opens MainActivity.
 * configThenSplashThenMain runs against TestSupport.backend. The other two tests start an
 * HttpServer on a free local port and point the app.backend.url property at it, so they control
 * each answer and count the requests. setUp saves the four ad ids and the backend URL, and
 * tearDown puts them back, because the tests overwrite these shared statics.
 */
package com.prinonix.manufacture;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import com.prinonix.manufacture.activity.LauncherActivity;
import com.prinonix.manufacture.activity.MainActivity;
import com.prinonix.manufacture.ads.AdConfig;
import com.prinonix.manufacture.ads.AdGateActivity;
import com.prinonix.manufacture.config.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Kept in the order app, splash, interstitial, banner, which is the order tearDown restores
     * them in.
     */
    private String[] ids;
    private String backendUrl;
    private HttpServer server;
    // What the local config server answers; null gives HTTP 500.
    private volatile String answer;
    /**
     * Counts hits on the config endpoint across every launcher built in one test.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.backend();
        backendUrl = System.getProperty("app.backend.url");
        ids = new String[]{AdConfig.getAppId(), AdConfig.getSplashCodeId(),
                AdConfig.getInterstitialCodeId(), AdConfig.getBannerCodeId()};
    }

    @After
    public void tearDown() {
        AdConfig.setAppId(ids[0]);
        AdConfig.setSplashCodeId(ids[1]);
        AdConfig.setInterstitialCodeId(ids[2]);
        AdConfig.setBannerCodeId(ids[3]);
        if (server != null) {
            server.stop(0);
            // The property and AppConfig.baseUrl are restored only when serve() ran, since only
            // serve() changes them.
            System.setProperty("app.backend.url", backendUrl);
            AppConfig.baseUrl = backendUrl;
        }
    }

    /** J2: first start: config by package name from the backend, a splash ad, then MainActivity. */
    @Test
    public void configThenSplashThenMain() {
        AdConfig.setAppId("1");
        AdConfig.noAds = true;
        // noAds starts as true, so the false asserted below shows that the fetched config changed
        // it.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        FrameLayout splash = launcher.findViewById(R.id.splash_container);

        // The splash container fills only after the config fetch and the ad load, so runUntil
        // keeps the clock moving until then.
        assertTrue(runUntil(() -> splash.getChildCount() > 0));
        assertFalse(AdConfig.noAds);
        assertEquals(1, AdConfig.adStyle);
        assertEquals(60_000L, AdGateActivity.adIntervalMillis);
        assertEquals("887000001", AdConfig.getSplashCodeId());
        assertNotNull(TestSupport.findByText(splash, "AD"));
        // Nothing has been started while the splash ad is still on screen.
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // Three seconds of looper time let the splash finish and hand over to MainActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    /** Stored ids (channel vivo): status "0" with the channel's "1.4", closeAd and vacation. */
    @Test
    public void configBranches() throws Exception {
        serve();
        AdConfig.setAppId("5000001");
        AdConfig.setSplashCodeId("887000001");
        // Status "0" with "1.4": no ads, style forced to 0 and 120 s whatever vacation says.
        check("{'code':200,'obj':{'status':'0','vivo':'1.4'},'closeAd':0,'vacation':2}", true, 0, 120_000);
        // On vivo closeAd 0 wins over the channel's "1.4".
        check("{'code':200,'obj':{'status':'1','vivo':'1.4'},'closeAd':0,'vacation':2}", false, 2, 30_000);
        // Across these cases the expected intervals pair vacation 2, 1 and 0 with 30, 60 and 120
        // seconds, unless status "0" forces 120.
        check("{'code':200,'obj':{'status':'1','vivo':'1.3'},'closeAd':1,'vacation':1}", true, 1, 60_000);
        // closeAd missing (-1): the channel's entry decides.
        check("{'code':200,'obj':{'status':'1','vivo':'1.4'},'vacation':0}", true, 0, 120_000);
    }

    /** A failing backend gets three tries; with no splash id the app goes on without ads. */
    @Test
    public void threeTriesThenMainWithoutAds() throws Exception {
        serve();
        // With no splash id, there is no splash to show after the failed config.
        AdConfig.setSplashCodeId("");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        // The request count is read only after a launch has happened, so every retry has already
        // been made.
        assertTrue(runUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null));
        // answer is still null, so every request gets a 500, and the launcher stops after three.
        assertEquals(3, requests.get());
        assertTrue(AdConfig.noAds);
        assertEquals(MainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ((FrameLayout) launcher.findViewById(R.id.splash_container)).getChildCount());
    }

    private void check(String json, boolean noAds, int style, long interval) {
        // The JSON is written with single quotes and converted here; the original string is kept
        // as the failure message.
        answer = json.replace('\'', '"');
        // Each field is first set to the opposite or a -1 sentinel, so a pass shows this config
        // set the value and it is not left over from the previous check.
        AdConfig.noAds = !noAds;
        AdConfig.adStyle = -1;
        AdGateActivity.adIntervalMillis = -1;
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The interval is watched as the sign that the config has been applied, and the other
        // fields are read only after it changes.
        assertTrue(TestSupport.waitFor(() -> AdGateActivity.adIntervalMillis != -1));
        assertEquals(json, noAds, AdConfig.noAds);
        assertEquals(json, style, AdConfig.adStyle);
        assertEquals(json, interval, AdGateActivity.adIntervalMillis);
    }

    /** A config server of the test's own; LauncherActivity's AppConfig.init picks it up. */
    private void serve() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/queryConfigByKey", exchange -> {
            requests.incrementAndGet();
            byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpExchange there is no body; a null answer gives a 500 with
            // an empty body.
            exchange.sendResponseHeaders(answer == null ? 500 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Only the property is set here; the trailing slash lets the endpoint path be appended to
        // it directly.
        System.setProperty("app.backend.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Like TestSupport.waitFor, but the main looper's clock moves on 100 ms a round. */
    private static boolean runUntil(BooleanSupplier condition) {
        return TestSupport.waitFor(() -> {
            // Moving the clock lets delayed main-thread tasks, such as retries and the splash
            // timeout, run between polls.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
