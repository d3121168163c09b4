/*
 * Assigns TransportInfoActivity's six annotated view fields from a layout root and clears them on
 * unbind. No click listeners are set, so unbind only nulls the fields and target. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

public class TransportInfoActivity_ViewBinding<T extends TransportInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TransportInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if its view is missing or has another type.
    target.lvTransportList = Utils.findRequiredViewAsType(source, R.id.lv_transport_list, "field 'lvTransportList'", ListView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderCommiteTimes = Utils.findRequiredViewAsType(source, R.id.tv_order_commite_times, "field 'tvOrderCommiteTimes'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvUnlogistic = Utils.findRequiredViewAsType(source, R.id.tv_unlogistic, "field 'tvUnlogistic'", TextView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind after target was cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvTransportList = null;
    target.tvOrderNumber = null;
    target.tvOrderCommiteTimes = null;
    target.tvOrderNo = null;
    target.tvUnlogistic = null;
    target.headerLayout = null;

    this.target = null;
  }
}
