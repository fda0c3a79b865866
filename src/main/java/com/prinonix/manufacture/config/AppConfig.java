package com.prinonix.manufacture.config;

/**
 * App-wide settings. baseUrl is the backend that relative request paths ("api/...") resolve
 * against; it points at this machine unless the system property app.backend.url says otherwise.
 * WeChat's sign-in API and WeChat Pay's unified order are reached at wechatApiUrl and
 * wechatPayUrl, which the system properties app.wechat.api.url and app.wechat.pay.url override.
 */
public final class AppConfig {

    public static String baseUrl = "http://localhost:8765/";
    public static String wechatApiUrl = "https://api.weixin.qq.com/";
    public static String wechatPayUrl = "https://api.mch.weixin.qq.com/pay/unifiedorder";
    /**
     * Filled into the policy pages.
     */
    public static String qq = "100200300";
    /**
     * Shown on the about page.
     */
    public static String serviceQq = "100200301";

    /**
     * Loads the settings. Runs first in LauncherActivity.
     */
    public static void init() {
        String url = System.getProperty("app.backend.url");
        if (url != null) {
            baseUrl = url;
        }
        wechatApiUrl = System.getProperty("app.wechat.api.url", wechatApiUrl);
        wechatPayUrl = System.getProperty("app.wechat.pay.url", wechatPayUrl);
    }
}
