/*
 * Connects RightCategoryFragment's fields to views in its layout and routes clicks on ll_bg to its
 * onClick method. unbind reverses both steps and may run only once.
 */
package com.zalbenix.ezf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.StateView;

public class RightCategoryFragment_ViewBinding<T extends RightCategoryFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from ll_bg.
   */
  private View bgView;

  @UiThread
  public RightCategoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rlv_sencodsort = Utils.findRequiredViewAsType(source, R.id.rlv_sencodsort, "field 'rlv_sencodsort'", RecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    // findRequiredView fails if the layout has no ll_bg view, and the message names the method
    // that needed it.
    bgView = Utils.findRequiredView(source, R.id.ll_bg, "method 'onClick'");
    bgView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws, because target is set to null as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlv_sencodsort = null;
    target.stateView = null;

    bgView.setOnClickListener(null);
    bgView = null;

    this.target = null;
  }
}
