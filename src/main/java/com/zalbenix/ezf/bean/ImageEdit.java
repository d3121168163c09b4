package com.zalbenix.ezf.bean;

import java.io.Serializable;

/**
 * Answer of saving a list of prescription picture URLs: a code (0 = success) and a message.
 */
public class ImageEdit implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
