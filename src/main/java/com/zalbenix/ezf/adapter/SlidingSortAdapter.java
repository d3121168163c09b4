package com.zalbenix.ezf.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.SlidingSortAndProductListBean;

import java.util.List;

/**
 * 滑动分类
 */

public class SlidingSortAdapter extends c_2<SlidingSortAndProductListBean.ResultBean.giftSlidingsort,e_2>{

    public SlidingSortAdapter(int layoutResId , List<SlidingSortAndProductListBean.ResultBean.giftSlidingsort> data) {
        super(layoutResId , data);
    }


    @Override
    protected void a(final e_2 helper , final SlidingSortAndProductListBean.ResultBean.giftSlidingsort item) {

        helper.a(R.id.btn_slid_sort, item.getLabelName() + " ");
        helper.c(R.id.btn_slid_sort, item.isCheck());
        helper.a(R.id.btn_slid_sort, new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The tick icon and the red or black background follow the checked state of the
                // button.
                if (isChecked) {
                    helper.e(R.id.iv_cb).setVisibility(View.VISIBLE);
                    helper.e(R.id.ll_sort).setBackgroundResource(R.drawable.shape_sliding_sort_red);

                } else {
                    helper.e(R.id.iv_cb).setVisibility(View.GONE);
                    helper.e(R.id.ll_sort).setBackgroundResource(R.drawable.shape_sliding_sort_black2);
                }

                // The state is stored on the item, so the next bind of this row restores it.
                item.setCheck(isChecked);
            }
        });
    }
}
