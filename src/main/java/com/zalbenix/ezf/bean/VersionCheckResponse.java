package com.zalbenix.ezf.bean;

/**
 * Answer of the update check. Unlike the other answers its code is a String ("0" = ok).
 */
public class VersionCheckResponse {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }
}
