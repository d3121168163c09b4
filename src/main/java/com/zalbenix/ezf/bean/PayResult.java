package com.zalbenix.ezf.bean;

import java.util.Map;

/**
 * Result of an Alipay payment, read from the map the pay call returns (keys resultStatus,
 * result).
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
