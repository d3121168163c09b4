package com.zalbenix.ezf.bean;

/**
 * Answer of submitting an order; result carries the new order number.
 */
public class OrderSubmitResponse {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
