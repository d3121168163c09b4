/*
 * Links PharmacistDialog's three LinearLayout fields and its onClick handler to the layout, and
 * reverses the link in unbind. Cancel, call-pharmacist and back-to-dial are each stored into a
 * dialog field and given a click listener, while customer service and tv_close only get listeners.
 * Each listener forwards to onClick, which picks the action by view id. unbind clears the three
 * fields, detaches all five listeners and drops the target, and it throws if it already ran.
 */
package com.zalbenix.ezf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;

public class PharmacistDialog_ViewBinding<T extends PharmacistDialog> implements Unbinder {
  protected T target;

  /**
   * One reference per clicked view, kept only so unbind can remove the listener set on it.
   */
  private View viewLlCancel;

  private View viewLlCallPharmacist;

  private View viewLlBackToDial;

  private View viewLlCustomerService;

  private View viewTvClose;

  @UiThread
  public PharmacistDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and reused for both the field and the listener; castView fails if
    // the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'll_cancel' and method 'onClick'");
    target.ll_cancel = Utils.castView(view, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    viewLlCancel = view;
    // Debouncing drops a click that follows another before the reset, so rapid taps do not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_pharmacist, "field 'll_call_pharmacist' and method 'onClick'");
    target.ll_call_pharmacist = Utils.castView(view, R.id.ll_call_pharmacist, "field 'll_call_pharmacist'", LinearLayout.class);
    viewLlCallPharmacist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back_to_dial, "field 'll_back_to_dial' and method 'onClick'");
    target.ll_back_to_dial = Utils.castView(view, R.id.ll_back_to_dial, "field 'll_back_to_dial'", LinearLayout.class);
    viewLlBackToDial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No field is bound here, so the dialog holds no reference to this view.
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'onClick'");
    viewLlCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    viewTvClose = view;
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
    // Throws on a second call, when the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_cancel = null;
    target.ll_call_pharmacist = null;
    target.ll_back_to_dial = null;

    // Detaching the listeners stops later clicks from reaching a dialog that the binding no longer
    // tracks.
    viewLlCancel.setOnClickListener(null);
    viewLlCancel = null;
    viewLlCallPharmacist.setOnClickListener(null);
    viewLlCallPharmacist = null;
    viewLlBackToDial.setOnClickListener(null);
    viewLlBackToDial = null;
    viewLlCustomerService.setOnClickListener(null);
    viewLlCustomerService = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;

    this.target = null;
  }
}
