/*
 * Carries three counts that are set together in the constructor and read back through getters;
 * nothing here recomputes or checks them.
 */
package com.zalbenix.ezf.event;

/**
 * Coupon counts of the member, shown on the tabs of MyDiscountActivity.
 */
public class CouponCountEvent {

    private int unusedCount;
    private int usedCount;
    private int expiredCount;

    /**
     * The argument order is unused, used, expired. All are int, so a swapped call still compiles.
     */
    public CouponCountEvent(int unusedCount, int usedCount, int expiredCount) {
        this.unusedCount = unusedCount;
        this.usedCount = usedCount;
        this.expiredCount = expiredCount;
    }

    public int getUnusedCount() {
        return unusedCount;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public int getExpiredCount() {
        return expiredCount;
    }
}
