package com.zalbenix.ezf.bean;

/**
 * Answer of the order comment page; code and msg sit inside result.
 */
public class OrderCommentBean {

    private OrderCommentResponse result;

    public OrderCommentResponse getResult() {
        return result;
    }
}
