/*
 * Holds ad switches and ad unit IDs as mutable statics that AdManager reads on each request and
 * AdSdkHelper reads at SDK init.
 */
package com.prinonix.manufacture.ads;

public class AdConfig {
    // 是否启用广告
    public static boolean adsEnabled = true;
    /**
     * Read together with adsEnabled: in AdManager.showInterstitial, adsEnabled true with noAds
     * true sends the user to registration or the VIP page, when the caller allows it, instead of
     * posting a close event.
     */
    public static boolean noAds = false;      // 是否免广告
    public static int adStyle;

    /**
     * The app ID is only read when AdSdkHelper builds its SDK config, so setAppId must run before
     * AdSdkHelper.init.
     */
    private static String appId = "YOUR_APP_ID";
    private static String splashCodeId = "YOUR_SPLASH_CODE_ID";
    private static String interstitialCodeId = "YOUR_INTERSTITIAL_CODE_ID";
    private static String bannerCodeId = "YOUR_BANNER_CODE_ID";




    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String appId) {
        AdConfig.appId = appId;
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }
    public static void setBannerCodeId(String bannerCodeId) {
        AdConfig.bannerCodeId = bannerCodeId;
    }
    public static void setSplashCodeId(String splashCodeId) {
        AdConfig.splashCodeId = splashCodeId;
    }
    public static void setInterstitialCodeId(String interstitialCodeId ) {
        AdConfig.interstitialCodeId = interstitialCodeId;
    }

    public static void setReserved(String reserved) {
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static String getInterstitialCodeId() {
        return interstitialCodeId;
    }
}
