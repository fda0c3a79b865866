package com.prinonix.manufacture.loginAndVip.model;

/**
 * The backend's answer for account calls: code 200 on success, obj the user.
 */
public class ApiModel {
    private int code;
    private String msg;
    private User obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public User getObj() {
        return obj;
    }
}
