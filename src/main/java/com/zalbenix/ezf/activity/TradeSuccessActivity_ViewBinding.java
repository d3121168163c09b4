/*
 * Connects TradeSuccessActivity's annotated fields and click method to the views under a layout
 * root. The constructor finds the header and the evaluate button and stores both clickable views
 * so unbind can detach their listeners. Clicks on either view go to target.onClick. unbind clears
 * the fields, the listeners and target, so a second call throws.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

public class TradeSuccessActivity_ViewBinding<T extends TradeSuccessActivity> implements Unbinder {
  protected T target;

  private View view2131689915;

  private View view2131689916;

  @UiThread
  public TradeSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or has the
    // wrong type.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_evaluate, "field 'btnEvaluate' and method 'onClick'");
    target.btnEvaluate = Utils.castView(view, R.id.btn_evaluate, "field 'btnEvaluate'", Button.class);
    view2131689915 = view;
    // The debouncing listener filters rapid repeated taps before it calls doClick, which hands the
    // view to the activity's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets only a listener and no field, so its error text names just the method.
    view = Utils.findRequiredView(source, R.id.btn_order_detail, "method 'onClick'");
    view2131689916 = view;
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
    // target is nulled at the end of unbind, so this check makes a repeated unbind fail loudly
    // instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.btnEvaluate = null;

    view2131689915.setOnClickListener(null);
    view2131689915 = null;
    view2131689916.setOnClickListener(null);
    view2131689916 = null;

    this.target = null;
  }
}
