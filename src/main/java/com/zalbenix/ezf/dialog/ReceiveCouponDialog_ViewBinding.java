/*
 * Connects ReceiveCouponDialog's listView field and its two close views to the dialog at bind
 * time, and undoes this in unbind. Both iv_close and tv_bg route through debouncing listeners to
 * dissmissDialog.
 */
package com.zalbenix.ezf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;

public class ReceiveCouponDialog_ViewBinding<T extends ReceiveCouponDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the iv_close view so unbind can detach its click listener.
   */
  private View view2131689951;

  /**
   * Holds the tv_bg view, kept for the same reason.
   */
  private View view2131690034;

  @UiThread
  public ReceiveCouponDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks lv_discount or it is not a ListView, naming the field in the
    // message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_discount, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'dissmissDialog'");
    view2131689951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dissmissDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bg, "method 'dissmissDialog'");
    view2131690034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dissmissDialog(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    view2131689951.setOnClickListener(null);
    view2131689951 = null;
    view2131690034.setOnClickListener(null);
    view2131690034 = null;

    this.target = null;
  }
}
