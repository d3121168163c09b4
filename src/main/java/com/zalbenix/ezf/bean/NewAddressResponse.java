package com.zalbenix.ezf.bean;

/**
 * Plain answer (code, msg) of the address, SMS code and password calls.
 */
public class NewAddressResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
