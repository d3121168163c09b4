/*
 * Shows each string of the list as-is in tv_use_able_list, one row per string.
 */
package com.zalbenix.ezf.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;

import java.util.List;

public class UsableListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UsableListAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_use_able_list, item);
    }
}
