package com.zalbenix.ezf.bean;

/**
 * Answer of the WeChat pay sign call; status 0 = data is set.
 */
public class WxPayResponse {

    private int status;
    private WxPay data;

    public int getStatus() {
        return status;
    }

    public WxPay getData() {
        return data;
    }
}
