/*
 * Turns an order's fields into the signed query string that the Alipay SDK takes.
 * buildOrderParamMap collects the app-level params and packs the order details as JSON in
 * biz_content, buildOrderParam joins them into an encoded query, and getSign signs the same map
 * with an RSA private key into a separate sign pair. No state is kept between calls; each method
 * works only on what it is passed.
 */
package com.prinonix.manufacture.util.pay;

import android.util.Base64;
import android.util.Log;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds and signs Alipay app-pay order strings.
 */
public final class OrderInfoUtil {

    /**
     * The order's params; amount is in yuan, the package name goes into the order's body.
     */
    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2, String packageName,
                                                         String amount, String subject, String orderNo) {
        // biz_content is itself a JSON string nested inside the outer params, and timeout_express
        // gives the order 30 minutes.
        JsonObject biz = new JsonObject();
        biz.addProperty("timeout_express", "30m");
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        biz.addProperty("total_amount", amount);
        biz.addProperty("subject", subject);
        biz.addProperty("body", packageName);
        biz.addProperty("out_trade_no", orderNo);

        // LinkedHashMap keeps this insertion order, which is already alphabetical, so
        // buildOrderParam emits the pairs in the same order that getSign signs them.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_id", appId);
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Uses the device clock and its default time zone; the space and colons in this format
        // come out as + and %3A once buildOrderParam encodes the value.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    /**
     * k=v pairs joined by &, values url-encoded.
     */
    public static String buildOrderParam(Map<String, String> params) {
        StringBuilder order = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (order.length() > 0) {
                order.append('&');
            }
            // Keys go in as they are and only values are encoded, so a subject of "a b" becomes
            // subject=a+b.
            order.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return order.toString();
    }

    /**
     * "sign=<signature>" over the sorted k=v pairs, SHA256withRSA (rsa2) or SHA1withRSA with a
     * PKCS8 key in base64. A key that can't sign gives an empty signature.
     */
    public static String getSign(Map<String, String> params, String key, boolean rsa2) {
        // Keys are sorted so the signed text doesn't depend on the map's order; {b=2, a=1} is
        // signed as a=1&b=2.
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String name : keys) {
            if (content.length() > 0) {
                content.append('&');
            }
            // Values are signed unencoded here, unlike the encoded values in buildOrderParam.
            content.append(name).append('=').append(params.get(name));
        }
        String sign = "";
        try {
            // The key is base64 of a PKCS8 RSA private key; a bad key, a missing algorithm or a
            // charset error all land in the catch below and leave sign empty.
            PrivateKey privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(privateKey);
            signature.update(content.toString().getBytes("UTF-8"));
            // NO_WRAP keeps the base64 on one line, so no line breaks end up encoded into the
            // pair.
            sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.w("OrderInfoUtil", "the key can't sign: " + e);
        }
        // On failure this returns just "sign=" rather than throwing.
        return "sign=" + encode(sign);
    }

    /**
     * Any exception from encoding returns the value unchanged, so callers never see one.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
