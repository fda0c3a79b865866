/*
 * Initialises the ad SDK once with the app ID and a personalization flag, then hands out the SDK's
 * manager. The flag is kept in the SharedPreferences file ADNotice under key isOpen, defaults to
 * true, and can be changed later through setPersonalAdsEnabled.
 */
package com.prinonix.manufacture.ads;

import android.content.Context;

import com.prinonix.manufacture.App;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkHelper {
    private static boolean initialized = false;

    private static TTAdConfig buildAdConfig() {
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAppId())
                .directDownloadNetworkType()
                .data(buildPersonalizationData(isPersonalAdsAllowed()))
                .useTextureView(true)
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .build();
    }

    private static void initSdkOnce(final TTAdSdk.InitCallback callback) {
        if (!initialized) {
            TTAdSdk.init(App.getContext(), buildAdConfig(), callback);
            // The flag is set right after the init call, not in the callback, so getAdManager
            // stops throwing from then on even if init later reports failure.
            initialized = true;
        }
    }

    public static TTAdManager getAdManager() {
        if (initialized) {
            return TTAdSdk.getAdManager();
        } else {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
    }

    private static String buildPersonalizationData(boolean isPersonalAdsAllowed) {
        JSONArray arr = new JSONArray();
        try {
            JSONObject obj = new JSONObject();
            obj.put("name", "personal_ads_type");
            // For true the result is [{"name":"personal_ads_type","value":"1"}], and the value is
            // "0" for false.
            obj.put("value", isPersonalAdsAllowed ? "1" : "0");
            arr.put(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return arr.toString();
    }

    public static boolean isPersonalAdsAllowed() {
        return App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).getBoolean("isOpen", true);
    }

    public static void init(TTAdSdk.InitCallback callback) {
        initSdkOnce(callback);
    }

    public static void setPersonalAdsEnabled(boolean enabled) {
        // Saved first so a later init reads the new value, then sent to the SDK through
        // updateAdConfig as a config carrying only the data field.
        App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).edit().putBoolean("isOpen", enabled).apply();
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(buildPersonalizationData(enabled)).build());
    }
}
