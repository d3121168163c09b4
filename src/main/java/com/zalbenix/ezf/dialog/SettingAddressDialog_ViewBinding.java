/*
 * Connects SettingAddressDialog's Cancel and OK buttons to its onClick at bind time, and removes
 * those listeners in unbind. It binds no fields, so unbind only detaches clicks.
 */
package com.zalbenix.ezf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;

public class SettingAddressDialog_ViewBinding<T extends SettingAddressDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the btn_cancel view so unbind can clear its listener.
   */
  private View view2131689649;

  /**
   * Holds the btn_ok view, kept for the same reason.
   */
  private View view2131689740;

  @UiThread
  public SettingAddressDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131689649 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view2131689740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131689649.setOnClickListener(null);
    view2131689649 = null;
    view2131689740.setOnClickListener(null);
    view2131689740 = null;

    this.target = null;
  }
}
