/*
 * Connects AfterRefundOrderActivity's six view fields (header, RecyclerView, refresh layout and
 * the three empty-state views) to views with matching ids in the source view, and nulls them on
 * unbind. findRequiredViewAsType throws if an id is absent or has another type. unbind also clears
 * the target, so a second call throws IllegalStateException.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AfterRefundOrderActivity_ViewBinding<T extends AfterRefundOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AfterRefundOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.item_empty = Utils.findRequiredViewAsType(source, R.id.item_empty, "field 'item_empty'", LinearLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.rlv = null;
    target.refreshLayout = null;
    target.item_empty = null;
    target.iv_empty = null;
    target.tv_empty = null;

    this.target = null;
  }
}
