/*
 * Shows each product parameter as one line of text in the form "name：value", using a full-width
 * colon.
 */
package com.zalbenix.ezf.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.ProductDetailBean;

import java.util.List;

public class ProductParamsAdapter extends BaseQuickAdapter<ProductDetailBean.ResultBean.ProductParams, BaseViewHolder> {

    public ProductParamsAdapter(int layoutResId, List<ProductDetailBean.ResultBean.ProductParams> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailBean.ResultBean.ProductParams item) {
        // Java string concatenation prints "null" for a missing name or value.
        helper.setText(R.id.tv_product_params, item.getParamName() + "：" + item.getParamValue());
    }
}
