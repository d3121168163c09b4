package com.zalbenix.ezf.bean;

/**
 * Answer of binding a phone number to a third-party login: the logged-in member.
 */
public class LoginOthersResponse {

    private int code;
    private String msg;
    private LoginOthers member;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public LoginOthers getMember() {
        return member;
    }
}
