/*
 * Holds the paged answer in three levels: the outer object carries code and msg, result carries
 * totalPages and the content list, and each content entry is one collected product. Every field
 * except state is read-only here and keeps its Java default (0, 0.0, null or false) when not
 * filled in. Callers walking content must null-check result and content first, because nothing in
 * this class creates them.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * One page of the member's collected products (also the answer of cancelling a collection).
 */
public class MycollectBean {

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
         * totalPages defaults to 0 when absent, so a check of the next page number against it
         * reports no further pages.
         */
        private int totalPages;
        private List<ContentBean> content;

        public int getTotalPages() {
            return totalPages;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * One collected product; state is the screen's own selection mark.
         */
        public static class ContentBean {

            private int productCollectionId;
            private int productId;
            private String productCode;
            private double ecPrice;
            private String imageUrl;
            private String productName;
            /**
             * state starts as false, so every new entry is unselected until setState(true) is
             * called on it.
             */
            private boolean state;

            public int getProductCollectionId() {
                return productCollectionId;
            }

            public int getProductId() {
                return productId;
            }

            public String getProductCode() {
                return productCode;
            }

            public double getEcPrice() {
                return ecPrice;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getProductName() {
                return productName;
            }

            public boolean isState() {
                return state;
            }

            public void setState(boolean state) {
                this.state = state;
            }
        }
    }
}
