/*
 * Binds each product type to a toggle row, in the same way as the catalog adapter. convert paints
 * the button, the tick icon and the background from the bean's checked flag. A row click flips the
 * button, and the checked-change listener repaints the row, stores the new state in the bean and
 * notifies the optional OnProductTypeCheckedListener. The bean's flag is the state a recycled row
 * is restored from.
 */
package com.zalbenix.ezf.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.SlidingSortAndProductListBean;
import com.zalbenix.ezf.bean.SlidingSortAndProductListBean.ResultBean.ProductTypeListBean;

import java.util.List;

public class ProductTypeSortAdapter extends BaseQuickAdapter<SlidingSortAndProductListBean.ResultBean.ProductTypeListBean, BaseViewHolder>{
    private OnProductTypeCheckedListener listener;

    @Override
    protected void convert(final BaseViewHolder helper, final ProductTypeListBean productType) {
        helper.setText(R.id.btn_slid_sort,productType.getProductTypeName());
        // Clearing the listener first keeps setChecked on a recycled row from firing the previous
        // item's listener and writing into that item's bean.
        helper.setOnCheckedChangeListener(R.id.btn_slid_sort, (CompoundButton.OnCheckedChangeListener) null);
        helper.setChecked(R.id.btn_slid_sort, productType.isChecked());
        helper.getView(R.id.iv_cb).setVisibility(productType.isChecked() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.ll_sort).setBackgroundResource(productType.isChecked() ? R.drawable.shape_sliding_sort_red : R.drawable.shape_sliding_sort_black2);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click flips the button only; the listener below performs the repaint, the
                // bean update and the notification.
                helper.setChecked(R.id.btn_slid_sort, !productType.isChecked());
            }
        });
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
                // Storing the state in the bean keeps later rebinds consistent with what the user
                // chose.
                productType.setChecked(isChecked);
                // The callback passes no item, so the receiver reads the checked flags from the
                // data list.
                if (listener != null)
                    listener.onProductTypeChecked();
            }
        });
    }


    public ProductTypeSortAdapter(int layoutResId, List<ProductTypeListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Passing null disables notifications, since each change checks the listener for null.
     */
    public void setOnProductTypeCheckedListener(OnProductTypeCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnProductTypeCheckedListener{
        public void onProductTypeChecked();
    }
}
