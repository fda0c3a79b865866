package com.prinonix.manufacture.loginAndVip.wechatpay;

/**
 * The end of a WeChat payment: code 0 is paid, anything else failed with msg.
 */
public interface OnRequestListener {
    void onCallback(int code, String msg);
}
