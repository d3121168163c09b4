package com.zalbenix.ezf.bean;

/**
 * One coupon of the member (coupon list pages). couponStatus is "1" usable, "2" used, "3" expired;
 * the amounts are shown as sent.
 */
public class MemberCouponMobileDto {

    private int couponId;
    private String couponAmt;
    private String usableAmt;
    private String applyRuleDesc;
    private String validStartTimeStr;
    private String validEndTimeStr;
    private String couponStatus;

    public int getCouponId() {
        return couponId;
    }

    public String getCouponAmt() {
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

    public String getCouponStatus() {
        return couponStatus;
    }
}
