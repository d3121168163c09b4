/*
 * Holds two separately set lists of ProductCouponMobileDtoBean in one Serializable object. Nothing
 * links the lists, so an entry may sit in both or in neither, and each list is null until its
 * setter runs.
 */
package com.zalbenix.ezf.bean;

import java.io.Serializable;
import java.util.List;

public class DiscountForProduct implements Serializable {


    private List<ProductCouponMobileDtoBean> productCouponMobileDto;

    private List<ProductCouponMobileDtoBean> memberOrderUsableCouponMobileDto;

    public List<ProductCouponMobileDtoBean> getProductCouponMobileDto() {
        return productCouponMobileDto;
    }

    public void setProductCouponMobileDto(List<ProductCouponMobileDtoBean> productCouponMobileDto) {
        this.productCouponMobileDto = productCouponMobileDto;
    }

    public List<ProductCouponMobileDtoBean> getMemberOrderUsableCouponMobileDto() {
        return memberOrderUsableCouponMobileDto;
    }

    /**
     * Stores the given list reference as is, so this object and the caller share one list and
     * edits on either side are seen by both.
     */
    public void setMemberOrderUsableCouponMobileDto(List<ProductCouponMobileDtoBean> memberOrderUsableCouponMobileDto) {
        this.memberOrderUsableCouponMobileDto = memberOrderUsableCouponMobileDto;
    }

}
