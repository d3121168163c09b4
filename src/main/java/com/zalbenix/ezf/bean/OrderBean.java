/*
 * Holds the paged order answer: code and msg wrap result, and result carries totalPages and the
 * content list, with one ContentBean per order. Each order's products come grouped in dressList as
 * CartHeadProduct entries. All fields are read-only. The flags are kept as strings and ints rather
 * than booleans, so callers compare isPay with "Y" and check orderStatus by its number. Nothing
 * here computes totals or counts; orderFee, itemCount and itemSumCount are kept exactly as
 * received.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * One page of the member's orders.
 */
public class OrderBean {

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
         * One order of the list. isPay is "Y"/"N"; dressList holds the order's products by group.
         */
        public static class ContentBean {

            private String orderNo;
            /**
             * Write "Y".equals(isPay) rather than isPay.equals("Y"), so that a missing field
             * (null) reads as unpaid instead of throwing.
             */
            private String isPay;
            /**
             * orderFee is a double, so sums can pick up binary rounding (0.1 + 0.2 gives
             * 0.30000000000000004); format it to two decimals for display.
             */
            private double orderFee;
            private String codeNotes;
            /**
             * Neither count is derived from dressList here, so they need not match its size.
             */
            private int itemSumCount;
            private int itemCount;
            private List<CartHeadProduct> dressList;
            private int orderStatus;
            /**
             * commitTime stays a string; no date parsing happens in this class.
             */
            private String commitTime;
            private int commentSuperadditionStatus;

            public String getOrderNo() {
                return orderNo;
            }

            public String getIsPay() {
                return isPay;
            }

            public double getOrderFee() {
                return orderFee;
            }

            public String getCodeNotes() {
                return codeNotes;
            }

            public int getItemSumCount() {
                return itemSumCount;
            }

            public int getItemCount() {
                return itemCount;
            }

            public List<CartHeadProduct> getDressList() {
                return dressList;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public String getCommitTime() {
                return commitTime;
            }

            public int getCommentSuperadditionStatus() {
                return commentSuperadditionStatus;
            }
        }
    }
}
