/*
 * Carries one page of such products as a status code, the total page count and the page's items,
 * each with id, code, picture URL, name and price. All members are read through getters only.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * One page of cheap products offered to fill up an order (free postage, price spread).
 */
public class SpreadPriceBean {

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
         * Page count of the whole offer; content holds only the items of the current page.
         */
        private int totalPages;
        private List<ContentBean> content;

        public int getTotalPages() {
            return totalPages;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            private int productId;
            private String productCode;
            private String imageUrl;
            private String productName;
            /**
             * Price held as a String, so it must be parsed before any arithmetic.
             */
            private String ecPrice;

            public int getProductId() {
                return productId;
            }

            public String getProductCode() {
                return productCode;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getProductName() {
                return productName;
            }

            public String getEcPrice() {
                return ecPrice;
            }
        }
    }
}
