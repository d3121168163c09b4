/*
 * Binds each catalog entry to a toggle row. convert first paints the button's check state, the
 * tick icon and the background from the bean's checked flag. It then wires a row click that flips
 * the button, and a checked-change listener that repaints the row, writes the new state back into
 * the bean and notifies the optional OnCatalogCheckedListener. Because the bean holds the checked
 * flag, a recycled row shows the right state when it is bound to another item.
 */
package com.zalbenix.ezf.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.SlidingSortAndProductListBean;
import com.zalbenix.ezf.bean.SlidingSortAndProductListBean.ResultBean.CatalogListBean;

import java.util.List;

public class CatalogSortAdapter  extends BaseQuickAdapter<SlidingSortAndProductListBean.ResultBean.CatalogListBean, BaseViewHolder> {
    private CatalogSortAdapter.OnCatalogCheckedListener listener;

    @Override
    protected void convert(final BaseViewHolder helper, final CatalogListBean catalog) {
        helper.setText(R.id.btn_slid_sort,catalog.getCatalogName() + " ");
        // Detach the previous listener before setChecked, so restoring this item's state on a
        // recycled row does not fire the old item's listener, write into the wrong bean or notify
        // the listener spuriously.
        helper.setOnCheckedChangeListener(R.id.btn_slid_sort, (CompoundButton.OnCheckedChangeListener) null);
        helper.setChecked(R.id.btn_slid_sort, catalog.isChecked());
        helper.getView(R.id.iv_cb).setVisibility(catalog.isChecked() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.ll_sort).setBackgroundResource(catalog.isChecked() ? R.drawable.shape_sliding_sort_red : R.drawable.shape_sliding_sort_black2);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only flips the button; the checked-change listener set below then does
                // the repaint, the bean update and the notification.
                helper.setChecked(R.id.btn_slid_sort, !catalog.isChecked());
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
                // Writing the state back into the bean lets a later rebind show the same state.
                catalog.setChecked(isChecked);
                if (listener != null) {
                    // The callback carries no item, so the receiver has to read the checked flags
                    // from the data list itself.
                    listener.onCatalogChecked();
                }
            }
        });
    }

    public CatalogSortAdapter(int layoutResId, List<CatalogListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Passing null turns notifications off, because the listener is null-checked on each change.
     */
    public void setOnCatalogCheckedListener(CatalogSortAdapter.OnCatalogCheckedListener listener){
        this.listener = listener;
    }

    public interface OnCatalogCheckedListener {
        public void onCatalogChecked();
    }
}
