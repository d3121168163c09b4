/*
 * Holds the first-level categories as a status code and a result whose firstCatalog list gives
 * each category's numeric id and display name; all members are getters only.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * The first-level categories of the category page.
 */
public class SortBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<FirstCatalogBean> firstCatalog;

        public List<FirstCatalogBean> getFirstCatalog() {
            return firstCatalog;
        }

        public static class FirstCatalogBean {

            /**
             * Numeric id, unlike the String catalogId of the search filter categories.
             */
            private int catalogId;
            private String catalogName;

            public int getCatalogId() {
                return catalogId;
            }

            public String getCatalogName() {
                return catalogName;
            }
        }
    }
}
