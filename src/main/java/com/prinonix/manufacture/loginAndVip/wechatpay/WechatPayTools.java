/*
 * wechatPayUnifyOrder fills a key-sorted map with the order fields and signs it with sign. Then,
 * on a new thread, post turns the map into XML, sends it with OkHttp and parses the top-level
 * elements of the reply into a map. A result_code of SUCCESS gives the listener 0; any other
 * answer, or any exception while posting or parsing, gives -1.
 */
package com.prinonix.manufacture.loginAndVip.wechatpay;

import android.app.Activity;
import android.util.Xml;

import com.prinonix.manufacture.config.AppConfig;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * WeChat Pay: builds and signs the unified order and sends it off the main thread, as XML, to
 * AppConfig.wechatPayUrl. The listener is called on that thread, so callers move to the UI thread
 * themselves.
 */
public final class WechatPayTools {

    public static void wechatPayUnifyOrder(Activity activity, String appId, String mchId, String apiKey,
                                           WechatModel model, OnRequestListener listener) {
        // TreeMap keeps the keys in ascending order, which sign relies on for its k=v string and
        // which also orders the XML elements.
        Map<String, String> order = new TreeMap<>();
        order.put("appid", appId);
        order.put("mch_id", mchId);
        // A random UUID without its dashes gives a 32-character hex nonce.
        order.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
        order.put("body", model.body);
        order.put("attach", model.packageName);
        order.put("out_trade_no", model.orderNo);
        order.put("total_fee", model.price);
        order.put("spbill_create_ip", "127.0.0.1");
        order.put("notify_url", model.notifyUrl);
        order.put("trade_type", "APP");
        // sign reads the map before "sign" is added, so the signature never covers itself.
        order.put("sign", sign(order, apiKey));
        new Thread(() -> {
            Map<String, String> answer;
            try {
                answer = post(order);
            } catch (Exception e) {
                listener.onCallback(-1, "支付失败");
                return;
            }
            if ("SUCCESS".equals(answer.get("result_code"))) {
                listener.onCallback(0, "支付成功");
            } else {
                // err_code_des can be absent from the reply, in which case the listener gets a
                // null msg.
                listener.onCallback(-1, answer.get("err_code_des"));
            }
        }).start();
    }

    /**
     * Sends the fields in WeChat Pay's XML (one element each under xml) and reads the answer's fields.
     */
    private static Map<String, String> post(Map<String, String> fields) throws Exception {
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            // Values go inside CDATA, so characters such as < or & in body need no escaping.
            xml.append('<').append(entry.getKey()).append("><![CDATA[").append(entry.getValue())
                    .append("]]></").append(entry.getKey()).append('>');
        }
        xml.append("</xml>");
        Request request = new Request.Builder().url(AppConfig.wechatPayUrl)
                .post(RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), xml.toString())).build();
        String body;
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body is read inside try-with-resources, so the response is closed once the
            // string is in hand.
            body = response.body().string();
        }
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(body));
        Map<String, String> answer = new HashMap<>();
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // Depth 2 means direct children of the root element, so each top-level field is stored
            // under its tag name with nextText as its value.
            if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                answer.put(parser.getName(), parser.nextText());
            }
        }
        return answer;
    }

    /**
     * MD5 over the sorted k=v pairs and the API key, in upper-case hex.
     */
    private static String sign(Map<String, String> sorted, String apiKey) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // Null or empty values are left out of the signed string.
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        text.append("key=").append(apiKey);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // %032X pads with leading zeros, because BigInteger drops leading zero bits and a
            // digest whose first hex digit is 0 would otherwise print only 31 digits.
            return String.format("%032X", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
