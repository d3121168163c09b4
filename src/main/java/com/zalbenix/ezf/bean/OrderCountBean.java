/*
 * The outer object carries code and result, and result holds five independent int counters, one
 * per order state. A counter missing from the answer reads as 0, which looks the same as having no
 * orders in that state. Callers must still null-check result itself.
 */
package com.zalbenix.ezf.bean;

/**
 * Numbers of the member's orders per state, shown on the "mine" page.
 */
public class OrderCountBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int waitPay;
        private int waitSend;
        private int waitReceive;
        private int waitComment;
        private int waitAudit;

        public int getWaitPay() {
            return waitPay;
        }

        public int getWaitSend() {
            return waitSend;
        }

        public int getWaitReceive() {
            return waitReceive;
        }

        public int getWaitComment() {
            return waitComment;
        }

        public int getWaitAudit() {
            return waitAudit;
        }
    }
}
