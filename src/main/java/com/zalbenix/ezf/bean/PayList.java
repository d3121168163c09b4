/*
 * Holds the payment choices for one order: code and msg wrap result, which pairs the order's fee
 * with the list of payment types. Each type carries its number, display name, a usability flag and
 * an h5Url. All fields are read-only and keep Java defaults when absent.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * Amount of an order and the payment types offered for it.
 */
public class PayList {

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

    public static class ResultBean {

        /**
         * orderFee is a double, so format it to two decimals before showing it.
         */
        private double orderFee;
        private List<PaymentTypeListBean> paymentTypeList;

        public double getOrderFee() {
            return orderFee;
        }

        public List<PaymentTypeListBean> getPaymentTypeList() {
            return paymentTypeList;
        }

        /**
         * canUse is "Y" or "N".
         */
        public static class PaymentTypeListBean {

            private String paymentTypeNo;
            private String paymentTypeName;
            private String canUse;
            /**
             * h5Url is null when absent, so code that opens it must check for null first.
             */
            private String h5Url;

            public String getPaymentTypeNo() {
                return paymentTypeNo;
            }

            public String getPaymentTypeName() {
                return paymentTypeName;
            }

            public String getCanUse() {
                return canUse;
            }

            public String getH5Url() {
                return h5Url;
            }
        }
    }
}
