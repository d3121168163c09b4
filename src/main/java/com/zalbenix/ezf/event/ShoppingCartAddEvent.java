package com.zalbenix.ezf.event;

/**
 * Posted by ProductDetailGiftDialog when the gift pack of a cart line changes; the packs are
 * "group_pack_bag_card" id strings.
 */
public class ShoppingCartAddEvent {

    private String oldPackStr;
    private String newPackStr;
    private String productId;
    private String productCode;

    public ShoppingCartAddEvent(String oldPackStr, String newPackStr, String productId, String productCode) {
        this.oldPackStr = oldPackStr;
        this.newPackStr = newPackStr;
        this.productId = productId;
        this.productCode = productCode;
    }

    public String getOldPackStr() {
        return oldPackStr;
    }

    public String getNewPackStr() {
        return newPackStr;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductCode() {
        return productCode;
    }
}
