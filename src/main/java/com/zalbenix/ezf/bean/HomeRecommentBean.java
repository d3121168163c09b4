/*
 * Holds one page of home recommendations: code and msg, then result with the total page count and
 * the page's products. RecommendAdapter takes a list of ResultBean, one per loaded page, and gives
 * each its own nested list. In that nested list, HomeRecommendAdapter binds the RecommendListBean
 * rows returned by getRecommendList.
 */
package com.zalbenix.ezf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the home recommendations: the page's products and the total page count.
 */
public class HomeRecommentBean implements Serializable {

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

    public static class ResultBean implements Serializable {

        /**
         * The number of pages the recommendations span, not the number of products on this page.
         */
        private int totalPage;
        private List<RecommendListBean> recommendList;

        public int getTotalPage() {
            return totalPage;
        }

        public List<RecommendListBean> getRecommendList() {
            return recommendList;
        }

        public static class RecommendListBean implements Serializable {

            private int productId;
            private String productCode;
            private String productImgUrl;
            private String productShowName;
            private String productDesc;
            /**
             * Price as a double; format it for display, since binary fractions such as 0.1 do not
             * print exactly after arithmetic.
             */
            private double price;
            private String fromBook;
            private String fromDoctor;
            /**
             * Plain text labels for the product; null if the page leaves them out.
             */
            private List<String> labelList;

            public int getProductId() {
                return productId;
            }

            public String getProductCode() {
                return productCode;
            }

            public String getProductImgUrl() {
                return productImgUrl;
            }

            public String getProductShowName() {
                return productShowName;
            }

            public String getProductDesc() {
                return productDesc;
            }

            public double getPrice() {
                return price;
            }

            public String getFromBook() {
                return fromBook;
            }

            public String getFromDoctor() {
                return fromDoctor;
            }

            public List<String> getLabelList() {
                return labelList;
            }
        }
    }
}
