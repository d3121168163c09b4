/*
 * Models a nested response: a top-level int code and string msg next to a ResultBean of order
 * data, which nests ReceiveInfoBean and LogisticInfoBean and refers to Distribution, Patient,
 * CartHeadProduct and Img. Every member is a field with a plain getter and setter, so these
 * classes compute nothing and check nothing. Amounts that look related are stored apart and agree
 * only if whoever sets them keeps them so. Many fields are typed Object, so a reader must test the
 * runtime type before using one.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

public class OrderDetail {

    /**
     * Defaults to 0 when never set; this class gives no meaning to any value, so reading it is
     * left to the code that receives it.
     */
    private int code;
    private String msg;
    /**
     * Null until set, so a call chain such as getResult().getOrderNo() throws NullPointerException
     * unless result is checked first.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so new OrderDetail.ResultBean() works without an OrderDetail instance; unlike
     * CommDate or MemberPank, it does not implement Serializable.
     */
    public static class ResultBean {

        private String orderNo;
        /**
         * goodsSeller, like each Object field here, accepts a value of any type; test with
         * instanceof before casting, since a wrong cast throws ClassCastException at runtime.
         */
        private Object goodsSeller;
        /**
         * Money amounts here are binary doubles, so sums drift: 0.1 + 0.2 gives
         * 0.30000000000000004. Round before showing a total or comparing two totals for equality.
         */
        private double orderFee;
        private String fromMedia;
        /**
         * An unset orderStatus reads as 0, the same as an explicit 0, so the two cannot be told
         * apart.
         */
        private int orderStatus;
        /**
         * isPay is text, not boolean; compare it with equals rather than ==, since two equal
         * strings can be distinct objects, and null is a separate state.
         */
        private String isPay;
        private String paymentType;
        /**
         * totalprice is an Object stored apart from the double productTotalPrice; setting one
         * never updates the other.
         */
        private Object totalprice;
        private Object isInvoice;
        private Object invoiceType;
        private Object invoiceStatus;
        private Object invoicePdf;
        private Object invoiceImg;
        private Object redInvoiceImg;
        private Object invoiceTitle;
        private Object invoiceContent;
        private Object invoiceDutyParagraph;
        private String orderMsg;
        /**
         * orderPoints and orderVouchers are doubles, so fractional values are kept and no rounding
         * happens here.
         */
        private double orderPoints;
        private double orderVouchers;
        private Object cancelTime;
        private Object cancelNotes;
        /**
         * haveCfy is a String too, so null, empty and any flag text are distinct states a reader
         * must handle.
         */
        private String haveCfy;
        private String codeNotes;
        private double deliveryFee;
        /**
         * Typed as the Distribution bean here, while PayStateResponse keeps its distribution as a
         * bare Object.
         */
        private Distribution distribution;
        private String supportMsg;
        private int applyStatus;//退换货状态
        /**
         * commitTime is a String while finishTime and intoTime are Object, so the three need
         * different handling when parsed or shown.
         */
        private String commitTime;
        private Object finishTime;
        private Object intoTime;
        private Object orderNotes;
        /**
         * Discounts are stored as given; a negative value or one larger than the order total is
         * accepted with no complaint.
         */
        private double activityDiscountFee;
        private double otherDiscountFee;
        private Object refundApplyNo;
        private int commentSuperadditionStatus;
        /**
         * Both nested beans stay null until set, so reach into their fields only after a null
         * check.
         */
        private ReceiveInfoBean receiveInfo;
        private LogisticInfoBean logisticInfo;
        /**
         * The list reference is held as given, and the getter returns that same list, so changing
         * it changes this bean.
         */
        private List<CartHeadProduct> dressList;
        private double orderRealFee;
        private double productTotalPrice;
        private int showType;//购物车处方单类型
        private double processPrice;//处理费用
        private double packPrice;//包装费用
        private int itemSumCount;//数量总数
        private int itemCount;//商品类型
        /**
         * A long, so values wider than an int fit. It is a stored number that does not count down
         * by itself; the value stays whatever was last set.
         */
        private long payLeftTime;//订单剩余支付时间
        private List<Img> prescriptionPicList;//处方图片
        /**
         * paidFee, orderPayFee and orderReturnFee are separate stored amounts; nothing here
         * derives one from another or from orderFee.
         */
        private double paidFee;
        private double orderPayFee;
        private double orderReturnFee;
        /**
         * Null until setPatient runs.
         */
        private Patient patient;



        public Patient getPatient() {
            return patient;
        }

        public Distribution getDistribution() {
            return distribution;
        }

        public void setDistribution(Distribution distribution) {
            this.distribution = distribution;
        }

        public void setPatient(Patient patient) {
            this.patient = patient;
        }

        public double getProcessPrice() {
            return processPrice;
        }

        public void setProcessPrice(double processPrice) {
            this.processPrice = processPrice;
        }

        public double getPackPrice() {
            return packPrice;
        }

        public void setPackPrice(double packPrice) {
            this.packPrice = packPrice;
        }

        /**
         * Returns the stored list itself, possibly null; iterate only after a null check.
         */
        public List<Img> getPrescriptionPicList() {
            return prescriptionPicList;
        }

        public void setPrescriptionPicList(List<Img> prescriptionPicList) {
            this.prescriptionPicList = prescriptionPicList;
        }

        public double getProductTotalPrice() {
            return productTotalPrice;
        }

        public void setProductTotalPrice(double productTotalPrice) {
            this.productTotalPrice = productTotalPrice;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public Object getGoodsSeller() {
            return goodsSeller;
        }

        public void setGoodsSeller(Object goodsSeller) {
            this.goodsSeller = goodsSeller;
        }

        public double getOrderFee() {
            return orderFee;
        }

        public void setOrderFee(double orderFee) {
            this.orderFee = orderFee;
        }

        public double getPaidFee() {
            return paidFee;
        }

        public void setPaidFee(double paidFee) {
            this.paidFee = paidFee;
        }

        public double getOrderPayFee() {
            return orderPayFee;
        }

        public void setOrderPayFee(double orderPayFee) {
            this.orderPayFee = orderPayFee;
        }

        public double getOrderReturnFee() {
            return orderReturnFee;
        }

        public void setOrderReturnFee(double orderReturnFee) {
            this.orderReturnFee = orderReturnFee;
        }

        /**
         * Returned exactly as stored, never computed from other fields. For example, after
         * setOrderFee(100) and setActivityDiscountFee(10), orderRealFee still reads 0.0 until its
         * own setter runs.
         */
        public double getOrderRealFee() {
            return orderRealFee;
        }

        public void setOrderRealFee(double orderRealFee) {
            this.orderRealFee = orderRealFee;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public String getCodeNotes() {
            return codeNotes;
        }

        public void setCodeNotes(String codeNotes) {
            this.codeNotes = codeNotes;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        /**
         * Returns whatever object was set, of any runtime type, or null; no conversion happens.
         */
        public Object getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(Object totalprice) {
            this.totalprice = totalprice;
        }

        public Object getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(Object isInvoice) {
            this.isInvoice = isInvoice;
        }

        public Object getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(Object invoiceType) {
            this.invoiceType = invoiceType;
        }

        public Object getInvoiceStatus() {
            return invoiceStatus;
        }

        public void setInvoiceStatus(Object invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }

        public Object getInvoicePdf() {
            return invoicePdf;
        }

        public void setInvoicePdf(Object invoicePdf) {
            this.invoicePdf = invoicePdf;
        }

        public Object getInvoiceImg() {
            return invoiceImg;
        }

        public void setInvoiceImg(Object invoiceImg) {
            this.invoiceImg = invoiceImg;
        }

        public Object getRedInvoiceImg() {
            return redInvoiceImg;
        }

        public void setRedInvoiceImg(Object redInvoiceImg) {
            this.redInvoiceImg = redInvoiceImg;
        }

        public Object getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(Object invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public Object getInvoiceContent() {
            return invoiceContent;
        }

        public void setInvoiceContent(Object invoiceContent) {
            this.invoiceContent = invoiceContent;
        }

        public Object getInvoiceDutyParagraph() {
            return invoiceDutyParagraph;
        }

        public void setInvoiceDutyParagraph(Object invoiceDutyParagraph) {
            this.invoiceDutyParagraph = invoiceDutyParagraph;
        }

        public String getOrderMsg() {
            return orderMsg;
        }

        public void setOrderMsg(String orderMsg) {
            this.orderMsg = orderMsg;
        }

        public double getOrderPoints() {
            return orderPoints;
        }

        public void setOrderPoints(double orderPoints) {
            this.orderPoints = orderPoints;
        }

        public double getOrderVouchers() {
            return orderVouchers;
        }

        public void setOrderVouchers(double orderVouchers) {
            this.orderVouchers = orderVouchers;
        }

        public Object getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(Object cancelTime) {
            this.cancelTime = cancelTime;
        }

        public Object getCancelNotes() {
            return cancelNotes;
        }

        public void setCancelNotes(Object cancelNotes) {
            this.cancelNotes = cancelNotes;
        }

        public String getHaveCfy() {
            return haveCfy;
        }

        public void setHaveCfy(String haveCfy) {
            this.haveCfy = haveCfy;
        }

        /**
         * deliveryFee is a double kept apart from the Distribution object's price text; the two
         * are never synced.
         */
        public double getDeliveryFee() {
            return deliveryFee;
        }

        public void setDeliveryFee(double deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public String getCommitTime() {
            return commitTime;
        }

        public void setCommitTime(String commitTime) {
            this.commitTime = commitTime;
        }

        public Object getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(Object finishTime) {
            this.finishTime = finishTime;
        }

        public Object getIntoTime() {
            return intoTime;
        }

        public void setIntoTime(Object intoTime) {
            this.intoTime = intoTime;
        }

        public Object getOrderNotes() {
            return orderNotes;
        }

        public void setOrderNotes(Object orderNotes) {
            this.orderNotes = orderNotes;
        }

        public double getActivityDiscountFee() {
            return activityDiscountFee;
        }

        public void setActivityDiscountFee(double activityDiscountFee) {
            this.activityDiscountFee = activityDiscountFee;
        }

        public double getOtherDiscountFee() {
            return otherDiscountFee;
        }

        public void setOtherDiscountFee(double otherDiscountFee) {
            this.otherDiscountFee = otherDiscountFee;
        }

        public Object getRefundApplyNo() {
            return refundApplyNo;
        }

        public void setRefundApplyNo(Object refundApplyNo) {
            this.refundApplyNo = refundApplyNo;
        }

        public String getFromMedia() {
            return fromMedia;
        }

        public void setFromMedia(String fromMedia) {
            this.fromMedia = fromMedia;
        }

        public int getCommentSuperadditionStatus() {
            return commentSuperadditionStatus;
        }

        public void setCommentSuperadditionStatus(int commentSuperadditionStatus) {
            this.commentSuperadditionStatus = commentSuperadditionStatus;
        }

        public ReceiveInfoBean getReceiveInfo() {
            return receiveInfo;
        }

        public void setReceiveInfo(ReceiveInfoBean receiveInfo) {
            this.receiveInfo = receiveInfo;
        }

        public LogisticInfoBean getLogisticInfo() {
            return logisticInfo;
        }

        public void setLogisticInfo(LogisticInfoBean logisticInfo) {
            this.logisticInfo = logisticInfo;
        }

        public String getSupportMsg() {
            return supportMsg;
        }

        public void setSupportMsg(String supportMsg) {
            this.supportMsg = supportMsg;
        }

        /**
         * applyStatus accepts any int; the setter imposes no range, and an unset value reads as 0.
         */
        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public int getItemSumCount() {
            return itemSumCount;
        }

        public void setItemSumCount(int itemSumCount) {
            this.itemSumCount = itemSumCount;
        }

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        public long getPayLeftTime() {
            return payLeftTime;
        }

        public void setPayLeftTime(long payLeftTime) {
            this.payLeftTime = payLeftTime;
        }

        /**
         * Returns the same list that was set; null and an empty list are distinct states for a
         * reader.
         */
        public List<CartHeadProduct> getDressList() {
            return dressList;
        }

        public void setDressList(List<CartHeadProduct> dressList) {
            this.dressList = dressList;
        }


        /**
         * Holds recipient strings plus an Object-typed receiveTime. receiveAddress and
         * receiveFullAddress are set independently, so neither is built from the other.
         */
        public static class ReceiveInfoBean {

            private String receiveUser;
            private Object receiveTime;
            private String receiveAddress;
            private String receiveFullAddress;
            private String receiveMobile;

            public String getReceiveUser() {
                return receiveUser;
            }

            public void setReceiveUser(String receiveUser) {
                this.receiveUser = receiveUser;
            }

            public Object getReceiveTime() {
                return receiveTime;
            }

            public void setReceiveTime(Object receiveTime) {
                this.receiveTime = receiveTime;
            }

            public String getReceiveAddress() {
                return receiveAddress;
            }

            public void setReceiveAddress(String receiveAddress) {
                this.receiveAddress = receiveAddress;
            }

            public String getReceiveFullAddress() {
                return receiveFullAddress;
            }

            public void setReceiveFullAddress(String receiveFullAddress) {
                this.receiveFullAddress = receiveFullAddress;
            }

            public String getReceiveMobile() {
                return receiveMobile;
            }

            public void setReceiveMobile(String receiveMobile) {
                this.receiveMobile = receiveMobile;
            }
        }

        /**
         * Both fields are Object, so their runtime type depends on whoever sets them; check before
         * casting to a String or a number.
         */
        public static class LogisticInfoBean {

            private Object logisticCompanyName;
            private Object logisticNo;

            public Object getLogisticCompanyName() {
                return logisticCompanyName;
            }

            public void setLogisticCompanyName(Object logisticCompanyName) {
                this.logisticCompanyName = logisticCompanyName;
            }

            public Object getLogisticNo() {
                return logisticNo;
            }

            public void setLogisticNo(Object logisticNo) {
                this.logisticNo = logisticNo;
            }
        }


    }
}
