package com.zalbenix.ezf.bean;

import java.io.Serializable;

/**
 * Answer of deleting a member address: a code (0 = success) and a message.
 */
public class DeleteAddressResponse implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
