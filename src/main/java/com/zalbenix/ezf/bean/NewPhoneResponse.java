package com.zalbenix.ezf.bean;

/**
 * Answer of changing the phone number; the screen acts on the code alone.
 */
public class NewPhoneResponse {

    private int code;

    public int getCode() {
        return code;
    }
}
