// Stand-in for the unavailable Alipay SDK (a payment service not rebuilt here). No Alipay service
// is reachable, so a payment answers "not paid": resultStatus 4000 (payment failed). Only a test's
// own call to setAnswer(...) may make the next payments answer otherwise (e.g. "9000", paid).
package com.alipay.sdk.app;

import android.app.Activity;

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
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answerStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
