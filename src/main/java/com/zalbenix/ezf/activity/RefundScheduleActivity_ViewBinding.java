/*
 * Binds the header layout, empty-state layout and schedule list of a RefundScheduleActivity layout
 * to the activity's fields, with no click listeners. unbind nulls those three fields and clears
 * the target, and throws if called again.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

public class RefundScheduleActivity_ViewBinding<T extends RefundScheduleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RefundScheduleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.lv_schedule = Utils.findRequiredViewAsType(source, R.id.lv_schedule, "field 'lv_schedule'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.ll_empty = null;
    target.lv_schedule = null;

    // Cleared last so that any later unbind call fails at the guard above.
    this.target = null;
  }
}
