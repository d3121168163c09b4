package com.zalbenix.ezf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The hot search words. Unlike most answers, this one's code is text ("0" = success).
 */
public class HotSearchWordResponse implements Serializable {

    private String code;
    private List<HotSearch> result;

    public String getCode() {
        return code;
    }

    public List<HotSearch> getResult() {
        return result;
    }
}
