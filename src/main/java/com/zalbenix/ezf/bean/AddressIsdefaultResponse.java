package com.zalbenix.ezf.bean;

import java.io.Serializable;

/**
 * Answer of making an address the default one: a code (0 = success) and a message.
 */
public class AddressIsdefaultResponse implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
