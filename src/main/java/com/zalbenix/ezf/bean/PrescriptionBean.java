/*
 * Holds a prescription for editing: code and msg wrap result, which carries the totals, the id and
 * name, the chosen processId, and two lists. prescriptionProduct holds the products and
 * processList the processes offered. setIsSelected on a process entry is the only setter, so a
 * screen marks its choice on the list entries. Nothing here keeps ResultBean.processId in step
 * with which entry has isSelected 1; a caller that changes the selection must keep the two
 * consistent itself. ProcessListBean is also reused by ProductProcessBean.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * A prescription being edited: its products, its amount and the processes offered for it.
 */
public class PrescriptionBean {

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

    /**
     * prescriptionName comes URL-encoded (UTF-8); processId 0 = no process.
     */
    public static class ResultBean {

        private int amount;
        /**
         * Decode before display, e.g. URLDecoder.decode(name, "UTF-8"); that call also turns "+"
         * into a space, so "a+b" becomes "a b".
         */
        private String prescriptionName;
        /**
         * sumPrice and prescriptionProductPrice are separate doubles; this class adds no process
         * price to either and checks no sum between them.
         */
        private double sumPrice;
        private double prescriptionProductPrice;
        private int prescriptionId;
        private int processId;
        /**
         * isEdit is an int flag that is only read here.
         */
        private int isEdit;
        private List<PrescriptionProductBean> prescriptionProduct;
        private List<ProcessListBean> processList;

        public int getAmount() {
            return amount;
        }

        public String getPrescriptionName() {
            return prescriptionName;
        }

        public double getSumPrice() {
            return sumPrice;
        }

        public double getPrescriptionProductPrice() {
            return prescriptionProductPrice;
        }

        public int getPrescriptionId() {
            return prescriptionId;
        }

        public int getProcessId() {
            return processId;
        }

        public int getIsEdit() {
            return isEdit;
        }

        public List<PrescriptionProductBean> getPrescriptionProduct() {
            return prescriptionProduct;
        }

        public List<ProcessListBean> getProcessList() {
            return processList;
        }

        /**
         * One product of the prescription; isOnsale is "Y" or "N".
         */
        public static class PrescriptionProductBean {

            private int ppId;
            private String isOnsale;
            /**
             * Nothing compares amount with availableStock here, so an amount above the stock is
             * kept as received.
             */
            private int availableStock;
            private double ecPrice;
            private String productName;
            private String unit;
            private String imageUrl;
            /**
             * Unlike PrescriptionAddProductBean.ListBean.amount, this amount has no setter and
             * stays as received.
             */
            private int amount;

            public int getPpId() {
                return ppId;
            }

            public String getIsOnsale() {
                return isOnsale;
            }

            public int getAvailableStock() {
                return availableStock;
            }

            public double getEcPrice() {
                return ecPrice;
            }

            public String getProductName() {
                return productName;
            }

            public String getUnit() {
                return unit;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getAmount() {
                return amount;
            }
        }

        /**
         * One process (e.g. grinding) offered; isSelected and canUse are 0 or 1.
         */
        public static class ProcessListBean {

            private int processId;
            private String processName;
            private double processPrice;
            /**
             * Both flags are ints, so test them with == 1. A missing value reads as 0, meaning not
             * selected or not usable.
             */
            private int isSelected;
            private int canUse;
            private String tip;

            public int getProcessId() {
                return processId;
            }

            public String getProcessName() {
                return processName;
            }

            public double getProcessPrice() {
                return processPrice;
            }

            public int getIsSelected() {
                return isSelected;
            }

            /**
             * Any int is stored as given, and the other entries are not cleared. Keeping a single
             * selected process is up to the caller: set 1 on the chosen entry and 0 on the rest.
             */
            public void setIsSelected(int isSelected) {
                this.isSelected = isSelected;
            }

            public int getCanUse() {
                return canUse;
            }

            public String getTip() {
                return tip;
            }
        }
    }
}
