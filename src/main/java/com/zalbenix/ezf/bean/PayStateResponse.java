/*
 * Holds a top-level int code and string msg with a PayState and three Object-typed values, all
 * behind plain accessors; code defaults to 0 and the rest to null.
 */
package com.zalbenix.ezf.bean;

public class PayStateResponse {

    private int code;
    private String msg;
    private PayState orderInfo;
    /**
     * distribution, goodsTotalNumber and suppprt accept any type, so a reader must check the
     * runtime type before casting, and the stored value is kept as given.
     */
    private Object distribution;
    private Object goodsTotalNumber;
    private Object suppprt;

    public PayState getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(PayState orderInfo) {
        this.orderInfo = orderInfo;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getDistribution() {
        return distribution;
    }

    public void setDistribution(Object distribution) {
        this.distribution = distribution;
    }

    public Object getGoodsTotalNumber() {
        return goodsTotalNumber;
    }

    public void setGoodsTotalNumber(Object goodsTotalNumber) {
        this.goodsTotalNumber = goodsTotalNumber;
    }

    public Object getSuppprt() {
        return suppprt;
    }

    public void setSuppprt(Object suppprt) {
        this.suppprt = suppprt;
    }
}
