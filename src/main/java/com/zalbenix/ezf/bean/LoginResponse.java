package com.zalbenix.ezf.bean;

/**
 * Answer of a login (also of registering and of resetting the password): the logged-in member.
 */
public class LoginResponse {

    private int code;
    private String msg;
    private MemberInformation member;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public MemberInformation getMember() {
        return member;
    }
}
