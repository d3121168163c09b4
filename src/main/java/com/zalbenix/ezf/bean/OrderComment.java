package com.zalbenix.ezf.bean;

/**
 * One product of an order to be commented on. comment holds what the member writes (or wrote);
 * footer rows are skipped on submit.
 */
public class OrderComment {

    private boolean footer;
    private Comment comment;
    private int goodsId;
    private String goodsNo;
    private String imageUrl;
    private String skuAttrName;

    public boolean isFooter() {
        return footer;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSkuAttrName() {
        return skuAttrName;
    }
}
