/*
 * Shows second-level catalogs as checkboxes. Each row's checked state comes from the item. Taps
 * are reported through OnSortCheckedListener with the new state and the row position, and the
 * listener is left to change the data.
 */
package com.zalbenix.ezf.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.HomeZfSortBean;

import java.util.List;

public class HomeSortAdapter extends GenericListAdapter<HomeZfSortBean.ResultBean.SecondCatalogBean> {


    public OnSortCheckedListener listener;

    public interface OnSortCheckedListener {
         void onSortChecked(boolean isChecked, int position);
    }

    public OnSortCheckedListener getListener() {
        return listener;
    }

    public void setListener(OnSortCheckedListener listener) {
        this.listener = listener;
    }

    public HomeSortAdapter(Context context, List<HomeZfSortBean.ResultBean.SecondCatalogBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, HomeZfSortBean.ResultBean.SecondCatalogBean item,final int position) {
        final CheckBox checkBox = holder.findView(R.id.btn_home_sort);
        String catalogName = item.getCatalogName();
        // Names longer than four characters are cut to four plus an ellipsis, so "ABCDEFG" becomes
        // "ABCD…". The name must not be null.
        checkBox.setText(item.getCatalogName().length() > 4 ? (item.getCatalogName().substring(0,4) + "…") : catalogName);
        checkBox.setChecked(item.isCheck());

        // A click listener is used rather than a change listener, so setChecked during binding
        // reports nothing. The listener must be set before the first tap.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSortChecked(checkBox.isChecked(),position);
            }
        });
    }


}
