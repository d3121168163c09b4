/*
 * Connects HistoryRecordActivity's annotated fields and onClick handler to views in a given source
 * view. The constructor looks up each required view, casts it into the target's field, and routes
 * clicks on the back and search views to target.onClick. unbind clears those fields and both click
 * listeners. A second unbind throws, because target is already null.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;

public class HistoryRecordActivity_ViewBinding<T extends HistoryRecordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach this view's click listener.
     */
    private View llBackView;

    private View tvSearchView;

    @UiThread
    public HistoryRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error reported when the view is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        llBackView = view;
        // A debouncing listener, so rapid repeated taps do not each trigger a back or submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.et_keyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'et_keyword'", EditText.class);

        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.lv_history = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lv_history'", ListView.class);

        target.lv_key_word = Utils.findRequiredViewAsType(source, R.id.lv_key_word, "field 'lv_key_word'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_back = null;
        target.et_keyword = null;
        target.tv_search = null;
        target.lv_history = null;
        target.lv_key_word = null;

        llBackView.setOnClickListener(null);
        llBackView = null;

        tvSearchView.setOnClickListener(null);
        tvSearchView = null;

        this.target = null;
    }
}
