/*
 * Binds the coupon ListView and header of UsableDiscountListActivity and clears both on unbind; no
 * click listeners are wired here, because item taps use the OnItemClickListener set in initView.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

public class UsableDiscountListActivity_ViewBinding<T extends UsableDiscountListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UsableDiscountListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_discount, "field 'listView'", ListView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.headerLayout = null;

    this.target = null;
  }
}
