package com.prinonix.manufacture.loginAndVip.model;

/**
 * The privacy policy from the backend; privContent is escaped HTML.
 */
public class PolicyModel {
    public int code;
    public Obj obj;

    public static class Obj {
        public String privContent;
    }
}
