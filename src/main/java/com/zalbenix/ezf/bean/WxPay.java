/*
 * Holds the seven values a WeChat payment request needs, namely app id, partner id, prepay id,
 * package, nonce, timestamp and signature, all as Strings with getters only.
 */
package com.zalbenix.ezf.bean;

/**
 * Parameters of a WeChat payment request. packageX holds the WeChat "package" value.
 */
public class WxPay {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageX;
    private String noncestr;
    private String timestamp;
    /**
     * In WeChat Pay the signature covers the other parameters, so they must be passed on exactly
     * as received.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
