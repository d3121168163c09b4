/*
 * Holds a coupon: read-only server data plus one mutable select flag, Serializable so coupons can
 * be passed in serialized form. couponAmt is a double but usableAmt is a string, so usableAmt
 * needs parsing before any arithmetic. The validity times arrive as ready-made strings and are not
 * parsed here.
 */
package com.zalbenix.ezf.bean;

import java.io.Serializable;

/**
 * A coupon offered for a product or an order. isOptimal is "Y" for the best one; select is the
 * screen's own mark.
 */
public class ProductCouponMobileDtoBean implements Serializable {

    private int couponId;
    private int batchId;
    private int memberCouponId;
    private double couponAmt;
    private String usableAmt;
    private String applyRuleDesc;
    private String validStartTimeStr;
    private String validEndTimeStr;
    /**
     * Compare with "Y".equals(isOptimal), so a null reads as not optimal.
     */
    private String isOptimal;
    /**
     * select starts as false. setSelect does not clear other coupons, so keeping a single chosen
     * coupon is up to the caller.
     */
    private boolean select;

    public int getCouponId() {
        return couponId;
    }

    public int getBatchId() {
        return batchId;
    }

    public int getMemberCouponId() {
        return memberCouponId;
    }

    public double getCouponAmt() {
        return couponAmt;
    }

    public String getUsableAmt() {
        return usableAmt;
    }

    public String getApplyRuleDesc() {
        return applyRuleDesc;
    }

    public String getValidStartTimeStr() {
        return validStartTimeStr;
    }

    public String getValidEndTimeStr() {
        return validEndTimeStr;
    }

    public String getIsOptimal() {
        return isOptimal;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
