// Stand-in for Alipay's pay SDK (not served here): no Alipay app or server can be reached, so
// payments answer unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers resultStatus 4000 (failed) for an order without a signature, else 6001 (no one
     * confirmed the payment).
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (orderInfo.contains("sign=&") || orderInfo.endsWith("sign=")) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
