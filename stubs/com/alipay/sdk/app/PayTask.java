// Stand-in for Alipay's pay SDK (not served here): no Alipay app or server can be reached, so
// payments answer unpaid; only a test's own call makes them answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /**
     * Test only: makes the next payments answer paid (true) or unpaid again (false).
     */
    public static void answerPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    /**
     * Answers resultStatus 9000 when paid; otherwise 4000 (failed) for an order without a
     * signature, else 6001 (no one confirmed the payment).
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else if (orderInfo.contains("sign=&") || orderInfo.endsWith("sign=")) {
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
