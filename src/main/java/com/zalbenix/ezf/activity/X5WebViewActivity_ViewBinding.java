/*
 * Connects the layout's views to X5WebViewActivity's fields and sends clicks on close, share,
 * look-more and back to its onClick. The constructor finds each view by id in source, casts it,
 * stores it on target, and keeps its own reference to each clickable view. unbind reverses this:
 * it clears the target's fields, removes the four click listeners and drops target, so a second
 * unbind throws.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.X5WebView;

public class X5WebViewActivity_ViewBinding<T extends X5WebViewActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    protected T target;

    /**
     * The clickable views are kept so unbind can remove their listeners; the back view has no
     * field on the activity.
     */
    private View closeView;

    private View shareView;

    private View lookMoreView;

    private View backView;

    @UiThread
    public X5WebViewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The required lookups throw, naming the quoted field, when the id is missing or the view
        // has another type, so the layout and the field types must match.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
        target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
        closeView = view;
        // Drops a second click that arrives before the first has been handled, then passes the
        // clicked view to onClick so its id selects the case.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_lookmore, "field 'ivLookmore' and method 'onClick'");
        target.ivLookmore = Utils.castView(view, R.id.iv_lookmore, "field 'ivLookmore'", ImageView.class);
        lookMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        // Back is bound for its click only.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.webView = null;
        target.tvClose = null;
        target.titleView = null;
        target.iv_share = null;
        target.ivLookmore = null;
        target.ivTitle = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        closeView.setOnClickListener(null);
        closeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        lookMoreView.setOnClickListener(null);
        lookMoreView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
