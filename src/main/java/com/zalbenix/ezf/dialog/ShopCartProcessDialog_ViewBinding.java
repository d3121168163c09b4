/*
 * Connects ShopCartProcessDialog's views at bind time. btn_submit and iv_close are bound as both
 * fields and click targets; rlv_process and tv_title as fields only; ll_close and btn_jg as click
 * targets only. All four clicks go to onClick, which switches on the view id. unbind reverses
 * this.
 */
package com.zalbenix.ezf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;

public class ShopCartProcessDialog_ViewBinding<T extends ShopCartProcessDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the btn_submit view so unbind can detach its listener.
   */
  private View view2131689951;

  /**
   * Holds the iv_close view.
   */
  private View view2131689690;

  /**
   * Holds the ll_close view.
   */
  private View view2131690009;

  /**
   * Holds the btn_jg view.
   */
  private View view2131689856;

  @UiThread
  public ShopCartProcessDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    // Checks that the view found for btn_submit is a Button before storing it in the field.
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131689951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view2131689690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws, naming the field, if the id is missing or of the wrong type.
    target.rlv_process = Utils.findRequiredViewAsType(source, R.id.rlv_process, "field 'rlv_process'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onClick'");
    view2131690009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jg, "method 'onClick'");
    view2131689856 = view;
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
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The dialog's fields are nulled first, then each stored view's click listener is detached.
    target.btn_submit = null;
    target.iv_close = null;
    target.rlv_process = null;
    target.tv_title = null;

    view2131689951.setOnClickListener(null);
    view2131689951 = null;
    view2131689690.setOnClickListener(null);
    view2131689690 = null;
    view2131690009.setOnClickListener(null);
    view2131690009 = null;
    view2131689856.setOnClickListener(null);
    view2131689856 = null;

    this.target = null;
  }
}
