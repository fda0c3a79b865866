/*
 * Collects an order string, a result callback and a loading flag through setters, and pay() then
 * runs one payment with them. orderInfo and payCallback must be set before pay() is called.
 */
package com.prinonix.manufacture.util.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.prinonix.manufacture.util.pay.AlipayResultCallback;

import java.util.Map;

/**
 * Runs an Alipay payment off the main thread (payV2 blocks) and hands the result to the callback
 * on the main thread.
 */
public class AlipayPayTask {

    private final Activity activity;
    private String orderInfo;
    private AlipayResultCallback payCallback;
    /**
     * Passed straight to payV2; it stays false unless it is set.
     */
    private boolean showLoading;

    public AlipayPayTask(Activity activity) {
        this.activity = activity;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPayCallback(AlipayResultCallback payCallback) {
        this.payCallback = payCallback;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /**
     * Each call starts a new thread. The resultStatus, result and memo entries of the SDK's map
     * reach the callback on the main thread, so the callback can touch views.
     */
    public void pay() {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, showLoading);
            new Handler(Looper.getMainLooper()).post(() -> payCallback.onPayResult(
                    result.get("resultStatus"), result.get("result"), result.get("memo")));
        }).start();
    }
}
