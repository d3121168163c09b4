/*
 * Holds one answer of the product search as plain data: a status code and message, then a result
 * with the page count, the products of that page and several filter lists. Every field is read
 * through a getter. Only the three filter item classes can be changed, through their checked or
 * check setters, so a screen can keep its selections on the same objects it shows. The product
 * items and the filter items share no state; each inner class stands alone.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * Answer of the product search: one page of products and the filter options (categories, product
 * types, gift labels).
 */
public class SlidingSortAndProductListBean {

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
         * Number of pages the whole search result spans; list holds only the products of the
         * current page.
         */
        private int totalPages;
        private List<ListBean> list;
        /**
         * Two category lists of the same item type. Each item carries its own checked mark, so
         * marking an item in one list leaves the other list unchanged.
         */
        private List<CatalogListBean> catalogList;
        private List<CatalogListBean> catalogList2;
        private List<ProductTypeListBean> productTypeList;
        /**
         * The three gift label lists share the giftSlidingsort type, whose mark is named check
         * rather than checked.
         */
        private List<giftSlidingsort> ableObjectList;
        private List<giftSlidingsort> ableFestivalList;
        private List<giftSlidingsort> effectList;

        public int getTotalPages() {
            return totalPages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<CatalogListBean> getCatalogList() {
            return catalogList;
        }

        public List<CatalogListBean> getCatalogList2() {
            return catalogList2;
        }

        public List<ProductTypeListBean> getProductTypeList() {
            return productTypeList;
        }

        public List<giftSlidingsort> getAbleObjectList() {
            return ableObjectList;
        }

        public List<giftSlidingsort> getAbleFestivalList() {
            return ableFestivalList;
        }

        public List<giftSlidingsort> getEffectList() {
            return effectList;
        }

        /**
         * One product found. freePost is a label text (empty = none).
         */
        public static class ListBean {

            private int productId;
            private String productCode;
            private String productName;
            private String productDesc;
            private String imageUrl;
            /**
             * Price held as a String, so it must be parsed before it is used in any sum or
             * comparison.
             */
            private String ecPrice;
            private String fromBook;
            private String fromDoctor;
            private String freePost;
            /**
             * Promotion labels of the product, each holding only the text to show.
             */
            private List<PmtListBean> pmtList;

            public int getProductId() {
                return productId;
            }

            public String getProductCode() {
                return productCode;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductDesc() {
                return productDesc;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getEcPrice() {
                return ecPrice;
            }

            public String getFromBook() {
                return fromBook;
            }

            public String getFromDoctor() {
                return fromDoctor;
            }

            public String getFreePost() {
                return freePost;
            }

            public List<PmtListBean> getPmtList() {
                return pmtList;
            }

            public static class PmtListBean {

                private String showLabel;

                public String getShowLabel() {
                    return showLabel;
                }
            }
        }

        /**
         * A category to filter by; checked is the screen's own mark.
         */
        public static class CatalogListBean {

            private String catalogId;
            private String catalogName;
            /**
             * A new item starts unchecked, as boolean fields default to false; setChecked changes
             * only this one item.
             */
            private boolean checked;

            public String getCatalogId() {
                return catalogId;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        /**
         * A product type to filter by; checked is the screen's own mark.
         */
        public static class ProductTypeListBean {

            /**
             * Type id held as an int, while the category ids in CatalogListBean are Strings.
             */
            private int productType;
            private String productTypeName;
            private boolean checked;

            public int getProductType() {
                return productType;
            }

            public String getProductTypeName() {
                return productTypeName;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        /**
         * A gift label to filter by (object, festival, effect); check is the screen's own mark.
         */
        public static class giftSlidingsort {

            private int labelId;
            private String labelName;
            /**
             * Plays the same role as checked in the other filter items, with isCheck and setCheck
             * as its accessors.
             */
            private boolean check;

            public int getLabelId() {
                return labelId;
            }

            public String getLabelName() {
                return labelName;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
