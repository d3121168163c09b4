package com.zalbenix.ezf.bean;

/**
 * Number of goods in the member's cart (also the plain answer of adding or cancelling a
 * collection).
 */
public class ShopcartProductCountBean {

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

        private int count;

        public int getCount() {
            return count;
        }
    }
}
