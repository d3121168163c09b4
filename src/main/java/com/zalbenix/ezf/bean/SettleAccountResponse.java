/*
 * Gathers the whole order confirmation: code and msg wrap result, which holds the prescription
 * requirement and pictures, the patient info text, the default address, the grouped products, the
 * counts, the coupon and invoice flags, the price parts and the distribution. setDefaultAddress is
 * the only setter. Replacing the address through it changes nothing else, because this class
 * recomputes no postage or total. All the other values stay exactly as received.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * Settlement of the chosen cart products before an order is submitted; code 100 = a message to show.
 */
public class SettleAccountResponse {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * needPrescription is "Y" when the order needs prescription pictures; totalAmount is the amount
     * reduced by promotions, price the goods amount.
     */
    public static class ResultBean {

        private String needPrescription;
        /**
         * prescriptionPics is null rather than empty when absent, so null-check it before counting
         * pictures.
         */
        private List<String> prescriptionPics;
        /**
         * Patient info arrives here as one string, unlike the structured PatientInfoBean; nothing
         * in this class parses it.
         */
        private String patientInfo;
        private AddressList defaultAddress;
        private List<CartHeadProduct> product;
        /**
         * goodsTotalNumber and allProductCount are separate counts, and neither is computed from
         * the size of product.
         */
        private int goodsTotalNumber;
        /**
         * useCoupon and useInvoice are int flags that read 0 when absent.
         */
        private int useCoupon;
        private int useInvoice;
        /**
         * The six price fields are independent doubles. No sum among them is computed or checked
         * here, so each one is shown as received.
         */
        private double totalPrice;
        private double totalAmount;
        private double processPrice;
        private double packPrice;
        private double postage;
        private double price;
        private int allProductCount;
        private Distribution distribution;

        public String getNeedPrescription() {
            return needPrescription;
        }

        public List<String> getPrescriptionPics() {
            return prescriptionPics;
        }

        public String getPatientInfo() {
            return patientInfo;
        }

        public AddressList getDefaultAddress() {
            return defaultAddress;
        }

        public void setDefaultAddress(AddressList defaultAddress) {
            this.defaultAddress = defaultAddress;
        }

        public List<CartHeadProduct> getProduct() {
            return product;
        }

        public int getGoodsTotalNumber() {
            return goodsTotalNumber;
        }

        public int getUseCoupon() {
            return useCoupon;
        }

        public int getUseInvoice() {
            return useInvoice;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public double getProcessPrice() {
            return processPrice;
        }

        public double getPackPrice() {
            return packPrice;
        }

        public double getPostage() {
            return postage;
        }

        public double getPrice() {
            return price;
        }

        public int getAllProductCount() {
            return allProductCount;
        }

        public Distribution getDistribution() {
            return distribution;
        }
    }
}
