package com.prinonix.manufacture.loginAndVip.model;

import java.util.Map;

/**
 * Remote config: obj holds status, the channel entries and the ad ids. closeAd -1 means the
 * backend did not say; vacation picks the ad style.
 */
public class AdConfigModel {
    private int code;
    private Map<String, String> obj;
    private int closeAd = -1;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }
}
