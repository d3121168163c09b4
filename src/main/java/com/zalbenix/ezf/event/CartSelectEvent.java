/*
 * An immutable holder with five String fields set once in the constructor. It lets a subscriber
 * compare the newly chosen process with the previous one for the same product and prescription.
 */
package com.zalbenix.ezf.event;

/**
 * Posted by ShopCartProcessDialog: the chosen process of a cart line ("0" = none) beside the one
 * it had.
 */
public class CartSelectEvent {

    /**
     * newProcessId is the choice just made and processId the one the line had. Both are Strings,
     * so a subscriber must compare them with equals, not ==.
     */
    private String newProcessId;
    private String processId;
    private String productId;
    private String productCode;
    private String prescriptionId;

    public CartSelectEvent(String newProcessId, String processId, String productId, String productCode, String prescriptionId) {
        this.newProcessId = newProcessId;
        this.processId = processId;
        this.productId = productId;
        this.productCode = productCode;
        this.prescriptionId = prescriptionId;
    }

    public String getNewProcessId() {
        return newProcessId;
    }

    public String getProcessId() {
        return processId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getPrescriptionId() {
        return prescriptionId;
    }
}
