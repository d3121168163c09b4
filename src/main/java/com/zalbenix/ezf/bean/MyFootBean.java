/*
 * Holds the member's browsing history as a code plus a list of groups, each group a list of
 * visited products. Only the visited products can be changed: browseTime can be replaced with a
 * shortened text and state can be toggled. The ids, name, price and image stay as received.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * Browsing history of the member, grouped (one ResultBean per group).
 */
public class MyFootBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private List<PoListBean> poList;

        public List<PoListBean> getPoList() {
            return poList;
        }

        /**
         * One visited product. browseTime comes as "yyyy-MM-dd HH:mm:ss" and is shortened by the screen;
         * state is the screen's own selection mark.
         */
        public static class PoListBean {

            /**
             * id and productId are separate fields with no shown link between them, so one cannot
             * stand in for the other.
             */
            private int id;
            private int productId;
            private String productCode;
            private String productName;
            private double ecPrice;
            private String imageUrl;
            private String browseTime;
            /**
             * Defaults to false, so every entry starts unselected.
             */
            private boolean state;

            public int getId() {
                return id;
            }

            public int getProductId() {
                return productId;
            }

            public String getProductCode() {
                return productCode;
            }

            public String getProductName() {
                return productName;
            }

            public double getEcPrice() {
                return ecPrice;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getBrowseTime() {
                return browseTime;
            }

            /**
             * Overwrites the received text, so once it is shortened the full timestamp is gone
             * from this object.
             */
            public void setBrowseTime(String browseTime) {
                this.browseTime = browseTime;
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
