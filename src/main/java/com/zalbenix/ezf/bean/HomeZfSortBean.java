/*
 * Holds the two-level catalog tree of the find-medicine tab: result lists the first-level
 * catalogs, each with its second-level catalogs. Only the second-level entries can be changed,
 * through setters for id, name and check, so the screen can edit or mark them in place. cateLevel
 * stays as received.
 */
package com.zalbenix.ezf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The recommended categories of the find-medicine tab: per first-level catalog, its second-level
 * catalogs. check is the chip state kept by the screen; it is not sent by the server.
 */
public class HomeZfSortBean implements Serializable {

    private int code;
    /**
     * A list given directly, not an object that wraps a list as in some other answers.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private int firstCatalogId;
        private String firstCatalogName;
        private List<SecondCatalogBean> secondCatalog;

        public int getFirstCatalogId() {
            return firstCatalogId;
        }

        public String getFirstCatalogName() {
            return firstCatalogName;
        }

        public List<SecondCatalogBean> getSecondCatalog() {
            return secondCatalog;
        }

        public static class SecondCatalogBean implements Serializable {

            private int catalogId;
            private String catalogName;
            /**
             * The catalog's level number; it has no setter.
             */
            private int cateLevel;
            /**
             * A primitive boolean, so each newly created entry starts unchecked (false) until
             * setCheck is called.
             */
            private boolean check;

            public int getCatalogId() {
                return catalogId;
            }

            public void setCatalogId(int catalogId) {
                this.catalogId = catalogId;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public void setCatalogName(String catalogName) {
                this.catalogName = catalogName;
            }

            public int getCateLevel() {
                return cateLevel;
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
