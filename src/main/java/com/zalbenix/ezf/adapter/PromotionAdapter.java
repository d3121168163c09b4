/*
 * Shows each promotion attached to a product detail as a short label in tv_hot, followed by its
 * descriptive text.
 */
package com.zalbenix.ezf.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.ProductDetailBean;

import java.util.List;

public class PromotionAdapter extends BaseQuickAdapter<ProductDetailBean.ResultBean.PmtDtoListBean, BaseViewHolder> {

    public PromotionAdapter(@LayoutRes int layoutResId, @Nullable List<ProductDetailBean.ResultBean.PmtDtoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailBean.ResultBean.PmtDtoListBean item) {
        // Label and text are set on every bind, so recycled rows never keep old promotion text.
        helper.setText(R.id.tv_hot, item.getShowLabel());
        helper.setText(R.id.tv_content, item.getShowText());
    }
}
