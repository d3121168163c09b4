/*
 * Holds one hot search word as read-only text; it is the element type of HotSearchWordResponse's
 * result list.
 */
package com.zalbenix.ezf.bean;

import java.io.Serializable;

/**
 * One hot search word.
 */
public class HotSearch implements Serializable {

    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }
}
