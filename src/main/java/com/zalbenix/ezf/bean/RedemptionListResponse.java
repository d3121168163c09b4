package com.zalbenix.ezf.bean;

/**
 * Answer of the full-reduction list; code 300 = not logged in.
 */
public class RedemptionListResponse {

    private int code;
    private String msg;
    private RedemptionList result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RedemptionList getResult() {
        return result;
    }
}
