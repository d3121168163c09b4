package com.zalbenix.ezf.bean;

/**
 * Answer of the register steps.
 */
public class ResgisterResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
