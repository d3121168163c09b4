// Stand-in for the unavailable Alipay SDK (a payment service not rebuilt here). No Alipay service
// is reachable, so a payment answers "not paid": resultStatus 4000 (payment failed). Only a test's
// own call to setAnswer(...) may make the next payments answer otherwise (e.g. "9000", paid); a paid
// answer is then also told to the shop at the order string's notify_url, as Alipay notifies it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String answerStatus = "4000";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the following payV2 calls answer. */
    public static void setAnswer(String resultStatus) {
        answerStatus = resultStatus;
    }

    /** Runs on a worker thread; answers with the keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = answerStatus;
        if ("9000".equals(status)) {
            notifyShop(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }

    /** Posts out_trade_no, total_amount and trade_status=TRADE_SUCCESS to the order's notify_url. */
    private static void notifyShop(String orderInfo) {
        try {
            Map<String, String> fields = new HashMap<>();
            for (String pair : String.valueOf(orderInfo).split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            if (fields.get("notify_url") == null) {
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(fields.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String body = "out_trade_no=" + URLEncoder.encode(String.valueOf(fields.get("out_trade_no")), "UTF-8")
                    + "&total_amount=" + URLEncoder.encode(String.valueOf(fields.get("total_amount")), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS";
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            // The notification is the provider's business; the app's answer stands.
        }
    }
}
