/*
 * Renders second-level catalogs as checkable buttons and stores each item's checked state in the
 * data items, which binding reads back through isCheck. A check change clears every flag, sets the
 * flag of the tapped item, notifies the optional listener with the position, and redraws the list,
 * so at most one item is flagged afterwards.
 */
package com.zalbenix.ezf.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.HomeZfSortBean;

import java.util.List;

public class SortTabAdapter extends BaseQuickAdapter<HomeZfSortBean.ResultBean.SecondCatalogBean, BaseViewHolder> {

    public OnSortCheckedListener listener;

    public OnSortCheckedListener getListener() {
        return listener;
    }

    public void setListener(OnSortCheckedListener listener) {
        this.listener = listener;
    }

    public SortTabAdapter(int layoutResId, List<HomeZfSortBean.ResultBean.SecondCatalogBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, HomeZfSortBean.ResultBean.SecondCatalogBean item) {
        helper.setText(R.id.btn_home_sort,item.getCatalogName());
        // Removing the listener before setChecked stops the restored state of a reused button from
        // firing the previous row's callback and running the selection logic again.
        helper.setOnCheckedChangeListener(R.id.btn_home_sort, null);
        helper.setChecked(R.id.btn_home_sort,item.isCheck());
        helper.addOnClickListener(R.id.btn_home_sort);
        helper.setOnCheckedChangeListener(R.id.btn_home_sort, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing every flag before setting the current one is what keeps a single
                // selection; unchecking a button leaves none selected.
                for(int i=0;i<getData().size();i++){
                    getData().get(i).setCheck(false);
                }
                // getLayoutPosition is read at tap time rather than captured at bind time, so it
                // reflects the row's current place.
                getData().get(helper.getLayoutPosition()).setCheck(isChecked);
                if (listener != null) {
                    listener.onSortChecked(isChecked, helper.getLayoutPosition());
                }
                // Redraws every row so the other buttons show their cleared state.
                notifyDataSetChanged();
            }
        });
    }

    public interface OnSortCheckedListener{
        void onSortChecked(boolean selected, int position);
    }
}
