// Stand-in for the ad SDK's entry point (not served here): init always succeeds, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static boolean initSuccess;
    private static TTAdConfig config;
    private static final TTAdManager adManager = new TTAdManager();

    /**
     * Succeeds on the main looper after this returns, so the caller's own state is set first.
     */
    public static void init(Context context, TTAdConfig adConfig, final InitCallback callback) {
        config = adConfig;
        new Handler(Looper.getMainLooper()).post(() -> {
            initSuccess = true;
            callback.success();
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
    }

    /**
     * The data string of the last config given to init or updateAdConfig (null if none).
     */
    public static String getConfigData() {
        return config == null ? null : config.getData();
    }
}
