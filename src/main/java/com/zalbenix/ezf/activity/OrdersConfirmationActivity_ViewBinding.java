/*
 * Binds the order confirmation screen's views to the activity's fields and sends taps on five
 * views to the activity's onClick. The constructor looks up each view by id in the given source
 * and fails with an exception if a view is missing or of the wrong type. Clickable views are kept
 * in private fields so that unbind can detach their listeners. unbind clears the activity fields
 * and may be called only once.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

public class OrdersConfirmationActivity_ViewBinding<T extends OrdersConfirmationActivity> implements Unbinder {
  /**
   * The activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These private fields hold the views that carry click listeners, so that unbind can detach the
   * listeners later.
   */
  private View btnSubmitView;

  private View llFailedView;

  private View btnReturnView;

  private View btnRetryView;

  /**
   * This field is the only reference to btn_return_cart, because the activity has no field for
   * that button.
   */
  private View btnReturnCartView;

  @UiThread
  public OrdersConfirmationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.lv_order = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lv_order'", ListView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    // The shared local is declared at the first clickable view and then reused for each one after
    // it.
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    // All the listeners call the same target.onClick, so the handler must branch on the id of the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_failed, "field 'll_failed' and method 'onClick'");
    target.ll_failed = Utils.castView(view, R.id.ll_failed, "field 'll_failed'", LinearLayout.class);
    llFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_retry = Utils.findRequiredViewAsType(source, R.id.ll_retry, "field 'll_retry'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'btn_return' and method 'onClick'");
    target.btn_return = Utils.castView(view, R.id.btn_return, "field 'btn_return'", Button.class);
    btnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btn_retry' and method 'onClick'");
    target.btn_retry = Utils.castView(view, R.id.btn_retry, "field 'btn_retry'", Button.class);
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only; no activity field receives this button.
    view = Utils.findRequiredView(source, R.id.btn_return_cart, "method 'onClick'");
    btnReturnCartView = view;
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
    // Throws on a second call, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLayout = null;
    target.lv_order = null;
    target.tv_total_price = null;
    target.btn_submit = null;
    target.ll_failed = null;
    target.tv_content = null;
    target.ll_retry = null;
    target.btn_return = null;
    target.btn_retry = null;

    // Clearing the listeners drops the references the views hold, through their listeners, to the
    // activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llFailedView.setOnClickListener(null);
    llFailedView = null;
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    btnReturnCartView.setOnClickListener(null);
    btnReturnCartView = null;
  }
}
