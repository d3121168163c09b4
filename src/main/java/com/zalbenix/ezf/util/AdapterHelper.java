package com.zalbenix.ezf.util;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Prepares the adapter of a paged product list: its footer loads the next page when the list is
 * scrolled to the end.
 */
public class AdapterHelper {

    public static void setup(BaseQuickAdapter<?, ?> adapter) {
        adapter.setEnableLoadMore(true);
    }

    public static void setupAdapter(BaseQuickAdapter<?, ?> adapter) {
        setup(adapter);
    }

    public static void init(BaseQuickAdapter<?, ?> adapter) {
        setup(adapter);
    }

    public static void configure(BaseQuickAdapter<?, ?> adapter) {
        setup(adapter);
    }
}
