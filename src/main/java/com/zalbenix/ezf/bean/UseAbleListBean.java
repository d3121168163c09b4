package com.zalbenix.ezf.bean;

/**
 * Coupons offered for a product and the member's coupons usable for it.
 */
public class UseAbleListBean {

    private int code;
    private String msg;
    private DiscountForProduct result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DiscountForProduct getResult() {
        return result;
    }
}
