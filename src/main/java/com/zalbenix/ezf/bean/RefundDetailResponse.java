/*
 * Holds a response code, a message, a RefundDetail, a payment type of any type and a list of
 * ListshowStageDto, with plain getters and setters; unlike the other beans here it does not
 * implement Serializable.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

public class RefundDetailResponse {

    private int code;
    private String msg;
    private RefundDetail refundDetail;
    /**
     * paymentType is typed Object, so it holds whatever value was set; check its runtime type
     * before casting.
     */
    private Object paymentType;
    private List<ListshowStageDto> listshowStageDto;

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

    public RefundDetail getRefundDetail() {
        return refundDetail;
    }

    public void setRefundDetail(RefundDetail refundDetail) {
        this.refundDetail = refundDetail;
    }

    public Object getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Object paymentType) {
        this.paymentType = paymentType;
    }

    public List<ListshowStageDto> getListshowStageDto() {
        return listshowStageDto;
    }

    public void setListshowStageDto(List<ListshowStageDto> listshowStageDto) {
        this.listshowStageDto = listshowStageDto;
    }
}
