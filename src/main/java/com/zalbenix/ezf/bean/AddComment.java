/*
 * Holds one ordered product's rating, text and photo URLs for writing out: every field has a
 * setter, but only url can be read back.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * One product's comment as sent to the server (a list of these goes out as JSON in jsonString).
 */
public class AddComment {

    private String memberId;
    private String orderNo;
    private String productId;
    private String productCode;
    /**
     * The score is held as text, not a number, so a caller converts it before setting it; any
     * field left unset stays null.
     */
    private String commentScore;
    private String commentContent;
    private List<UrlBean> url;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setCommentScore(String commentScore) {
        this.commentScore = commentScore;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public List<UrlBean> getUrl() {
        return url;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up through getUrl.
     */
    public void setUrl(List<UrlBean> url) {
        this.url = url;
    }
}
