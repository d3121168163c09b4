/*
 * Finds the two views in the inflated layout and stores them in the activity's fields, failing at
 * construction if either is missing. unbind clears the fields and drops the activity reference.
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

public class PayTypeActivity_ViewBinding<T extends PayTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.lv_pay_type = Utils.findRequiredViewAsType(source, R.id.lv_pay_type, "field 'lv_pay_type'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.lv_pay_type = null;

    this.target = null;
  }
}
