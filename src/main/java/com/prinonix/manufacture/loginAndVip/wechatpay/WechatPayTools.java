package com.prinonix.manufacture.loginAndVip.wechatpay;

import android.app.Activity;

import com.prinonix.backend.WechatPayServer;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * WeChat Pay: builds and signs the unified order and sends it off the main thread. The listener
 * is called on that thread, so callers move to the UI thread themselves.
 */
public final class WechatPayTools {

    public static void wechatPayUnifyOrder(Activity activity, String appId, String mchId, String apiKey,
                                           WechatModel model, OnRequestListener listener) {
        Map<String, String> order = new TreeMap<>();
        order.put("appid", appId);
        order.put("mch_id", mchId);
        order.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
        order.put("body", model.body);
        order.put("attach", model.packageName);
        order.put("out_trade_no", model.orderNo);
        order.put("total_fee", model.price);
        order.put("spbill_create_ip", "127.0.0.1");
        order.put("notify_url", model.notifyUrl);
        order.put("trade_type", "APP");
        order.put("sign", sign(order, apiKey));
        new Thread(() -> {
            Map<String, String> answer = WechatPayServer.unifiedOrder(order);
            if ("SUCCESS".equals(answer.get("result_code"))) {
                listener.onCallback(0, "支付成功");
            } else {
                listener.onCallback(-1, answer.get("err_code_des"));
            }
        }).start();
    }

    /**
     * MD5 over the sorted k=v pairs and the API key, in upper-case hex.
     */
    private static String sign(Map<String, String> sorted, String apiKey) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        text.append("key=").append(apiKey);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
