package com.zalbenix.ezf.adapter;

import android.widget.CompoundButton;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.HomeZfSortBean;

import java.util.List;

/**
 * Category tabs shown as checkable buttons. The checked state lives in the item beans, with at
 * most one checked.
 */
public class SortTabAdapter extends c_2<HomeZfSortBean.ResultBean.SecondCatalogBean, e_2> {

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
    protected void a(final e_2 helper, HomeZfSortBean.ResultBean.SecondCatalogBean item) {
        helper.a(R.id.btn_home_sort,item.getCatalogName());
        helper.c(R.id.btn_home_sort,item.isCheck());
        helper.b(R.id.btn_home_sort);
        helper.a(R.id.btn_home_sort, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every entry is set unchecked before the tapped position gets isChecked. Checking
                // a tab unchecks the others, and unchecking leaves none checked.
                for(int i=0;i<q().size();i++){
                    q().get(i).setCheck(false);
                }
                q().get(helper.getLayoutPosition()).setCheck(isChecked);
                // Redraws all buttons from the beans so the cleared tabs show unchecked.
                notifyDataSetChanged();
            }
        });
    }

    public interface OnSortCheckedListener{
        void onSortChecked(boolean selected, int position);
    }
}
