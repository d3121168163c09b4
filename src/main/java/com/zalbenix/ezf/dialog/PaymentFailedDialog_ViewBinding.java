/*
 * Binds PaymentFailedDialog's tv_pay_type label and routes its cancel and OK clicks into onClick,
 * then undoes all of it in unbind. The label is looked up in the constructor, so it is ready when
 * showPayType runs after binding. unbind nulls the label, detaches both listeners and drops the
 * target; a second call throws.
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

public class PaymentFailedDialog_ViewBinding<T extends PaymentFailedDialog> implements Unbinder {
  protected T target;

  private View viewBtnCancel;

  private View viewBtnOk;

  @UiThread
  public PaymentFailedDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails if the layout lacks tv_pay_type or that view is not a TextView.
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewBtnOk = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_pay_type = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;

    this.target = null;
  }
}
