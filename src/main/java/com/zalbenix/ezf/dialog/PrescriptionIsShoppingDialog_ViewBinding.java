/*
 * Connects PrescriptionIsShoppingDialog's btn_ok field and its onClick handler to the layout, and
 * disconnects them in unbind. btn_ok is stored as a field and given a click listener, while
 * iv_close only gets a listener, and both forward to onClick. unbind nulls btn_ok, detaches both
 * listeners and drops the target, and it throws if called again.
 */
package com.zalbenix.ezf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;

public class PrescriptionIsShoppingDialog_ViewBinding<T extends PrescriptionIsShoppingDialog> implements Unbinder {
  protected T target;

  private View viewBtnOk;

  private View viewIvClose;

  @UiThread
  public PrescriptionIsShoppingDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up once and reused; castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", TextView.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    // Debounced like OK, so a rapid second tap on either control does not reach onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the listeners below are not touched a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_ok = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    this.target = null;
  }
}
