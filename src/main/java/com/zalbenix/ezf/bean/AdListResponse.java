package com.zalbenix.ezf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the ad request: one AdList per requested slot.
 */
public class AdListResponse implements Serializable {

    private int code;
    private String msg;
    private List<AdList> adList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<AdList> getAdList() {
        return adList;
    }
}
