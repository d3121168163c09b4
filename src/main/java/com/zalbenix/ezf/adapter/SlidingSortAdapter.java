/*
 * Binds selectable label tags for a sliding category bar. Each row's checkbox, tick icon and
 * background follow the item's check flag. Toggling the checkbox updates both the visuals and that
 * flag, so the choice survives recycling. Items toggle independently, and nothing here unchecks
 * the others.
 */
package com.zalbenix.ezf.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.SlidingSortAndProductListBean;

import java.util.List;

/**
 * 滑动分类
 */

public class SlidingSortAdapter extends BaseQuickAdapter<SlidingSortAndProductListBean.ResultBean.giftSlidingsort,BaseViewHolder>{

    public SlidingSortAdapter(int layoutResId , List<SlidingSortAndProductListBean.ResultBean.giftSlidingsort> data) {
        super(layoutResId , data);
    }


    @Override
    protected void convert(final BaseViewHolder helper , final SlidingSortAndProductListBean.ResultBean.giftSlidingsort item) {

        // A space is appended after the label name.
        helper.setText(R.id.btn_slid_sort, item.getLabelName() + " ");
        // The old listener is cleared before setChecked. Otherwise the listener a recycled row
        // kept from an earlier item would fire and write this row's state into that other item.
        helper.setOnCheckedChangeListener(R.id.btn_slid_sort, null);
        helper.setChecked(R.id.btn_slid_sort, item.isCheck());
        helper.getView(R.id.iv_cb).setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.ll_sort).setBackgroundResource(item.isCheck() ? R.drawable.shape_sliding_sort_red : R.drawable.shape_sliding_sort_black2);
        helper.setOnCheckedChangeListener(R.id.btn_slid_sort, new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    helper.getView(R.id.iv_cb).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_sort).setBackgroundResource(R.drawable.shape_sliding_sort_red);

                } else {
                    helper.getView(R.id.iv_cb).setVisibility(View.GONE);
                    helper.getView(R.id.ll_sort).setBackgroundResource(R.drawable.shape_sliding_sort_black2);
                }

                // Writing the state back to the item is what lets the next bind restore it.
                item.setCheck(isChecked);
            }
        });
    }
}
