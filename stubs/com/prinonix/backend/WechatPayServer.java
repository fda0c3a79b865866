// Stand-in for WeChat Pay's unified-order server and the payment in the WeChat app that follows
// it; neither can be had here. It answers unpaid; only a test's own call makes it answer paid.
package com.prinonix.backend;

import java.util.HashMap;
import java.util.Map;

public final class WechatPayServer {

    private static volatile boolean paid;

    /**
     * Test only: makes the next orders answer paid (true) or unpaid again (false).
     */
    public static void answerPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    /**
     * Takes a signed order and answers in WeChat's fields: result_code SUCCESS when paid, else
     * FAIL with err_code_des 支付失败.
     */
    public static Map<String, String> unifiedOrder(Map<String, String> order) {
        Map<String, String> answer = new HashMap<>();
        answer.put("return_code", "SUCCESS");
        answer.put("out_trade_no", order.get("out_trade_no"));
        answer.put("result_code", paid ? "SUCCESS" : "FAIL");
        if (!paid) {
            answer.put("err_code_des", "支付失败");
        }
        return answer;
    }
}
