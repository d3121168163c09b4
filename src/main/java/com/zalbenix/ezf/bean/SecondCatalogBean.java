package com.zalbenix.ezf.bean;

/**
 * A sub-category of the category page, with its image.
 */
public class SecondCatalogBean {

    private int catalogId;
    private String catalogName;
    private String proCatalogImg;

    public int getCatalogId() {
        return catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getProCatalogImg() {
        return proCatalogImg;
    }
}
