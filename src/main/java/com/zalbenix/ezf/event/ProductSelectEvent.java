/*
 * Four String fields, set once and read through getters, describe one selection change.
 */
package com.zalbenix.ezf.event;

/**
 * Posted by the cart adapters when lines are (un)selected; all values are strings ("true"/"false").
 */
public class ProductSelectEvent {

    private String isAll;
    private String prescriptionIdStr;
    private String productIdStr;
    /**
     * Because isSelect and isAll are strings, a subscriber has to parse them.
     * Boolean.parseBoolean("true") gives true, while any other text, including null, gives false.
     */
    private String isSelect;

    public ProductSelectEvent(String isAll, String prescriptionIdStr, String productIdStr, String isSelect) {
        this.isAll = isAll;
        this.prescriptionIdStr = prescriptionIdStr;
        this.productIdStr = productIdStr;
        this.isSelect = isSelect;
    }

    public String getIsAll() {
        return isAll;
    }

    public String getPrescriptionIdStr() {
        return prescriptionIdStr;
    }

    public String getProductIdStr() {
        return productIdStr;
    }

    public String getIsSelect() {
        return isSelect;
    }
}
