/*
 * Holds a status code and message plus a result with the delivery steps and the carrier's tracking
 * number and company name; the steps reuse the TransportInfo type.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * Delivery steps of an order; code 106 = no delivery info yet.
 */
public class TransportInfoResponse {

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
         * Each step is a TransportInfo holding a time text and a station text.
         */
        private List<TransportInfo> traces;
        private String logisticCode;
        private String logisticCompanyName;

        public List<TransportInfo> getTraces() {
            return traces;
        }

        public String getLogisticCode() {
            return logisticCode;
        }

        public String getLogisticCompanyName() {
            return logisticCompanyName;
        }
    }
}
