/*
 * Holds the paged refund answer in the same shape as the order list: code and msg wrap result with
 * totalPages and content. Each content entry is one refund, carrying its order number, refund
 * number, application time, paid fee, item counts and products grouped in dressList as
 * CartHeadProduct. All fields are read-only and keep Java defaults when absent, so callers
 * null-check result and content.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * One page of the member's refunds.
 */
public class ReturnMoneyBean {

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

        private int totalPages;
        private List<ContentBean> content;

        public int getTotalPages() {
            return totalPages;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * One refund; applyTime in epoch milliseconds.
         */
        public static class ContentBean {

            private String orderNo;
            private String refundApplyNo;
            /**
             * Epoch milliseconds need a long: 1,000,000,000,000 ms is already far past
             * Integer.MAX_VALUE (2,147,483,647). new Date(applyTime) turns it into a date for
             * display.
             */
            private long applyTime;
            /**
             * paidFee is a double, so format it to two decimals for display.
             */
            private double paidFee;
            private int itemSumCount;
            private int itemCount;
            private String applyStatusNotes;
            /**
             * dressList is null rather than empty when absent.
             */
            private List<CartHeadProduct> dressList;

            public String getOrderNo() {
                return orderNo;
            }

            public String getRefundApplyNo() {
                return refundApplyNo;
            }

            public long getApplyTime() {
                return applyTime;
            }

            public double getPaidFee() {
                return paidFee;
            }

            public int getItemSumCount() {
                return itemSumCount;
            }

            public int getItemCount() {
                return itemCount;
            }

            public String getApplyStatusNotes() {
                return applyStatusNotes;
            }

            public List<CartHeadProduct> getDressList() {
                return dressList;
            }
        }
    }
}
