package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * The products of an order with their comments.
 */
public class OrderCommentResponse {

    private int code;
    private String msg;
    private List<OrderComment> orderGoods;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<OrderComment> getOrderGoods() {
        return orderGoods;
    }
}
