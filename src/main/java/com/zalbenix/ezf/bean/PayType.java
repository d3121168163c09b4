/*
 * Holds four mutable values, two ints and two Strings, each read and written through a plain
 * getter and setter with no checks; an unset int reads as 0 and an unset String reads as null.
 */
package com.zalbenix.ezf.bean;

public class PayType {
    private int payId;
    private String payDes;
    private int payImg;
    private String payType;

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public String getPayDes() {
        return payDes;
    }

    public void setPayDes(String payDes) {
        this.payDes = payDes;
    }

    public int getPayImg() {
        return payImg;
    }

    public void setPayImg(int payImg) {
        this.payImg = payImg;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
