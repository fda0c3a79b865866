package com.prinonix.manufacture.loginAndVip.wechatpay;

/**
 * WeChat's user info; errcode is set only when the request failed.
 */
public class WechatUserInfo {
    public String openid;
    public String nickname;
    public String errcode;
}
