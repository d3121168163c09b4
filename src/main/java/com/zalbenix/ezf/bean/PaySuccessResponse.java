package com.zalbenix.ezf.bean;

/**
 * Answer of the Alipay sign call; status 0 = data carries the order string to pay.
 */
public class PaySuccessResponse {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderInfo;

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
