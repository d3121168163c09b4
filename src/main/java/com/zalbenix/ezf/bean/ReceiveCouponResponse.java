package com.zalbenix.ezf.bean;

/**
 * Answer of receiving a coupon.
 */
public class ReceiveCouponResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
