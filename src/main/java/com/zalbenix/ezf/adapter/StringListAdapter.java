package com.zalbenix.ezf.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;

import java.util.List;

public class StringListAdapter extends c_2<String,e_2> {
    public StringListAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Binds nothing, so each row shows only what its layout already holds.
     */
    @Override
    protected void a(e_2 helper, String item) {

    }
}
