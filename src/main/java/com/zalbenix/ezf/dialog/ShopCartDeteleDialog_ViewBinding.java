/*
 * Connects ShopCartDeteleDialog's OK and Cancel buttons to its onClick at bind time, and detaches
 * them in unbind. No fields are bound.
 */
package com.zalbenix.ezf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;

public class ShopCartDeteleDialog_ViewBinding<T extends ShopCartDeteleDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the btn_ok view so unbind can clear its listener.
   */
  private View view2131689740;

  /**
   * Holds the btn_cancel view, kept for the same reason.
   */
  private View view2131689649;

  @UiThread
  public ShopCartDeteleDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view2131689740 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131689649 = view;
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

    view2131689740.setOnClickListener(null);
    view2131689740 = null;
    view2131689649.setOnClickListener(null);
    view2131689649 = null;

    this.target = null;
  }
}
