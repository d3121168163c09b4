package com.zalbenix.ezf.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.SlidingSortAndProductListBean;
import com.zalbenix.ezf.bean.SlidingSortAndProductListBean.ResultBean.CatalogListBean;

import java.util.List;

public class CatalogSortAdapter  extends c_2<SlidingSortAndProductListBean.ResultBean.CatalogListBean, e_2> {
    private CatalogSortAdapter.OnCatalogCheckedListener listener;

    /**
     * Tapping the row flips the button. The change listener then updates the tick, background and
     * bean, and notifies.
     */
    @Override
    protected void a(final e_2 helper, final CatalogListBean catalog) {
        // A trailing space is appended to the catalog name.
        helper.a(R.id.btn_slid_sort,catalog.getCatalogName() + " ");
        // The checked state is applied before this bind's listener is attached, so binding does
        // not itself notify.
        helper.c(R.id.btn_slid_sort, catalog.isChecked());
        helper.d().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.c(R.id.btn_slid_sort, !catalog.isChecked());
            }
        });

        helper.a(R.id.btn_slid_sort, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    helper.e(R.id.iv_cb).setVisibility(View.VISIBLE);
                    helper.e(R.id.ll_sort).setBackgroundResource(R.drawable.shape_sliding_sort_red);
                } else {
                    helper.e(R.id.iv_cb).setVisibility(View.GONE);
                    helper.e(R.id.ll_sort).setBackgroundResource(R.drawable.shape_sliding_sort_black2);
                }
                // The bean is updated before the listener runs, so the callback sees the new
                // state.
                catalog.setChecked(isChecked);
                if (listener != null) {
                    listener.onCatalogChecked();
                }
            }
        });
    }

    public CatalogSortAdapter(int layoutResId, List<CatalogListBean> data) {
        super(layoutResId, data);
    }

    public void setOnCatalogCheckedListener(CatalogSortAdapter.OnCatalogCheckedListener listener){
        this.listener = listener;
    }

    public interface OnCatalogCheckedListener {
        public void onCatalogChecked();
    }
}
