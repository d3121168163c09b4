/*
 * Reuses PrescriptionBean's ProcessListBean, so a product's processes share its 0/1 flags and
 * setIsSelected.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

/**
 * The processes offered for a product.
 */
public class ProductProcessBean {

    private int code;
    private List<PrescriptionBean.ResultBean.ProcessListBean> result;

    public int getCode() {
        return code;
    }

    public List<PrescriptionBean.ResultBean.ProcessListBean> getResult() {
        return result;
    }
}
