/*
 * Adapter for a list of strings whose convert does nothing, so each row shows its layout exactly
 * as inflated.
 */
package com.zalbenix.ezf.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StringListAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public StringListAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Binding leaves the row unchanged, and the item string is not written to any view.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
