/*
 * Wraps the sub-categories as a status code and a list that is the result itself, not a nested
 * object.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * The sub-categories of one first-level category.
 */
public class SortRightBean {

    private int code;
    private List<SecondCatalogBean> result;

    public int getCode() {
        return code;
    }

    public List<SecondCatalogBean> getResult() {
        return result;
    }
}
