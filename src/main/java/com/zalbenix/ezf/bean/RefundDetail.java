package com.zalbenix.ezf.bean;

/**
 * A refund application; refundOtherReason holds the member's text when refundReason is "其他原因".
 */
public class RefundDetail {

    private String refundReason;
    private String refundOtherReason;
    private String applyStatusNotes;
    private double paidFee;

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundOtherReason() {
        return refundOtherReason;
    }

    public String getApplyStatusNotes() {
        return applyStatusNotes;
    }

    public double getPaidFee() {
        return paidFee;
    }
}
