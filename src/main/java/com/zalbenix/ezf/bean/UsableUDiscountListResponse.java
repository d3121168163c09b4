package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * The member's coupons usable for the order being confirmed.
 */
public class UsableUDiscountListResponse {

    private List<ProductCouponMobileDtoBean> result;

    public List<ProductCouponMobileDtoBean> getResult() {
        return result;
    }
}
