package com.zalbenix.ezf.bean;

import java.io.Serializable;

/**
 * One search suggestion for the text typed so far.
 */
public class KeyWordBean implements Serializable {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
