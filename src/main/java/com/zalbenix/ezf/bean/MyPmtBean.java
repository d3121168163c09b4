/*
 * Holds one page of coupons in result.page.content, with three status counts beside it; totalPages
 * tells how many pages there are.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * One page of the member's coupons of one status, with the counts of all three statuses.
 */
public class MyPmtBean {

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
         * Counts for used, usable and expired coupons, all given at once whichever status the page
         * holds.
         */
        private int usedCount;
        private int unUsedCount;
        private int expiredCount;
        private PageBean page;

        public int getUsedCount() {
            return usedCount;
        }

        public int getUnUsedCount() {
            return unUsedCount;
        }

        public int getExpiredCount() {
            return expiredCount;
        }

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {

            /**
             * The page count, a plain int that reads 0 if nothing fills it.
             */
            private int totalPages;
            /**
             * The page's coupon entries as MemberCouponMobileDto items.
             */
            private List<MemberCouponMobileDto> content;

            public int getTotalPages() {
                return totalPages;
            }

            public List<MemberCouponMobileDto> getContent() {
                return content;
            }
        }
    }
}
