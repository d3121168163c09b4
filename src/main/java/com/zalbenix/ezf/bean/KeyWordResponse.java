/*
 * Wraps the suggestion list one level deep: callers read the suggestions as getResult().getList(),
 * and either step can return null.
 */
package com.zalbenix.ezf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The search suggestions, under result.list.
 */
public class KeyWordResponse implements Serializable {

    /**
     * A numeric code, unlike the text code of HotSearchWordResponse.
     */
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private List<KeyWordBean> list;

        public List<KeyWordBean> getList() {
            return list;
        }
    }
}
