// Stand-in for WeChat Pay's unified-order server and the payment in the WeChat app that follows
// it; neither can be had here. BackendServer serves it at pay/unifiedorder: it takes the order in
// WeChat Pay's XML and answers in the same form, unpaid; only a test's own call makes it answer paid.
package com.prinonix.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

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
    static void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        StringBuilder answer = new StringBuilder("<xml><return_code><![CDATA[SUCCESS]]></return_code>");
        answer.append("<result_code><![CDATA[").append(paid ? "SUCCESS" : "FAIL").append("]]></result_code>");
        if (!paid) {
            answer.append("<err_code_des><![CDATA[支付失败]]></err_code_des>");
        }
        answer.append("</xml>");
        BackendServer.send(exchange, 200, "text/xml; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }
}
