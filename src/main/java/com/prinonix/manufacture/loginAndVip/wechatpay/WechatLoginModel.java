package com.prinonix.manufacture.loginAndVip.wechatpay;

/**
 * WeChat's answer to the code-for-token request.
 */
public class WechatLoginModel {
    public String openid;
    public String access_token;
}
