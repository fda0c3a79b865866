/*
 * Holds one order's fields, package-private so WechatPayTools reads them directly: orderNo becomes
 * out_trade_no, price total_fee, packageName attach and notifyUrl notify_url.
 */
package com.prinonix.manufacture.loginAndVip.wechatpay;

/**
 * One WeChat Pay order: price is in fen.
 */
public class WechatModel {
    final String orderNo;
    final String price;
    final String body;
    final String packageName;
    final String notifyUrl;

    public WechatModel(String orderNo, String price, String body, String packageName, String notifyUrl) {
        this.orderNo = orderNo;
        this.price = price;
        this.body = body;
        this.packageName = packageName;
        this.notifyUrl = notifyUrl;
    }
}
