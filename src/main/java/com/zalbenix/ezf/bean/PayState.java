package com.zalbenix.ezf.bean;

/**
 * Payment state of an order; isPay is "Y" once paid.
 */
public class PayState {

    private String isPay;
    private String payName;
    private double orderPayFee;
    private String orderNo;

    public String getIsPay() {
        return isPay;
    }

    public String getPayName() {
        return payName;
    }

    public double getOrderPayFee() {
        return orderPayFee;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
