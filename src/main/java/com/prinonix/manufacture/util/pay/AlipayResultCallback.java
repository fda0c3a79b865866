package com.prinonix.manufacture.util.pay;

/**
 * Alipay's answer: status "9000" is paid, "6001" cancelled, anything else failed.
 */
public interface AlipayResultCallback {
    void onPayResult(String status, String result, String memo);
}
