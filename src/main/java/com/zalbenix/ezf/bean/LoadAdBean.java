package com.zalbenix.ezf.bean;

/**
 * One requested ad slot; a list of these is sent as JSON in the adCodeAndClientType parameter.
 */
public class LoadAdBean {

    private int clientType;
    private String code;

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
