package com.zalbenix.ezf.bean;

/**
 * One picture URL of a comment, sent in the comment JSON.
 */
public class UrlBean {

    private String imgUrl;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
