package com.prinonix.manufacture.config;

/**
 * App-wide settings. baseUrl is the backend that relative request paths ("api/...") resolve
 * against; it points at this machine unless the system property app.backend.url says otherwise.
 */
public final class AppConfig {

    public static String baseUrl = "http://localhost:8765/";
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
    }
}
