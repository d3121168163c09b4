/*
 * Unlike the paged beans, result is a plain list of ResultBean with no page count. Each entry
 * carries the prescription's id, its URL-encoded name and its isEdit flag, and all of them are
 * read-only.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * The member's saved prescriptions.
 */
public class PrescriptionHistoryBean {

    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * prescriptionName comes URL-encoded (UTF-8).
     */
    public static class ResultBean {

        private int prescriptionId;
        /**
         * Decode with URLDecoder and UTF-8 before showing it; "a+b" becomes "a b".
         */
        private String prescriptionName;
        private int isEdit;

        public int getPrescriptionId() {
            return prescriptionId;
        }

        public String getPrescriptionName() {
            return prescriptionName;
        }

        public int getIsEdit() {
            return isEdit;
        }
    }
}
