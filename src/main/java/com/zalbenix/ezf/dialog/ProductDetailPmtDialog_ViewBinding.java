/*
 * Binds a ProductDetailPmtDialog to its view. The constructor stores the close row and the
 * promotion list in the fragment's fields, and sends close-row clicks through a debouncing
 * listener to onClick. unbind nulls both fields, detaches the listener through the saved view and
 * clears the target. Calling it a second time throws IllegalStateException.
 */
package com.zalbenix.ezf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;

public class ProductDetailPmtDialog_ViewBinding<T extends ProductDetailPmtDialog> implements Unbinder {
  protected T target;

  /**
   * Saved here so unbind can detach the listener after the target's field has been nulled.
   */
  private View llCloseView;

  @UiThread
  public ProductDetailPmtDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_close, "field 'llClose' and method 'onClick'");
    target.llClose = Utils.castView(view, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlvPmtDto = Utils.findRequiredViewAsType(source, R.id.rlv_pmt_dto, "field 'rlvPmtDto'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llClose = null;
    target.rlvPmtDto = null;

    llCloseView.setOnClickListener(null);
    llCloseView = null;

    // Cleared last so the null check above catches a repeat call.
    this.target = null;
  }
}
