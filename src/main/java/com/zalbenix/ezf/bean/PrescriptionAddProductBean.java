/*
 * Holds one page of ListBean products; result carries totalPages and a list named list, not
 * content as in the other paged beans. amount is the only mutable field, so the screen keeps the
 * count it chooses on the bean itself. availableStock is read-only, and nothing here caps amount
 * by it.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * One page of products that can be added to a prescription.
 */
public class PrescriptionAddProductBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * totalPages defaults to 0 when absent, so a page check against it reports no next page.
         */
        private int totalPages;
        private List<ListBean> list;

        public int getTotalPages() {
            return totalPages;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * amount is the count chosen on the screen, starting from what the server sends.
         */
        public static class ListBean {

            private int productId;
            private String productCode;
            private int amount;
            private String productName;
            private String unit;
            private String imageUrl;
            private int availableStock;

            public int getProductId() {
                return productId;
            }

            public String getProductCode() {
                return productCode;
            }

            public int getAmount() {
                return amount;
            }

            /**
             * Any int is stored as given, including negatives or values above availableStock: with
             * availableStock 5, setAmount(7) stores 7. Bounds must be checked by the caller.
             */
            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getProductName() {
                return productName;
            }

            public String getUnit() {
                return unit;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getAvailableStock() {
                return availableStock;
            }
        }
    }
}
