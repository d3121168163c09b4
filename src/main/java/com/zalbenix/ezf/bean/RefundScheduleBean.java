/*
 * The outer code wraps result, which pairs a list of stage entries with a single RefundDetail.
 * Both are read-only and null when absent, so callers null-check result, then each part.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * Progress of a refund: its stages and the application.
 */
public class RefundScheduleBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListshowStageDto> stageInfo;
        private RefundDetail refundDetail;

        public List<ListshowStageDto> getStageInfo() {
            return stageInfo;
        }

        public RefundDetail getRefundDetail() {
            return refundDetail;
        }
    }
}
