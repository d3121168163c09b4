/*
 * Binds thirteen views of the shop cart layout to fields of ShopCartFragment and sends
 * submit-button clicks to its onClick. The constructor looks up each view by id and fails if one
 * is missing or has the wrong type. unbind sets every field to null, removes the click listener
 * and clears the target, so it can run only once per binding.
 */
package com.zalbenix.ezf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCartFragment_ViewBinding<T extends ShopCartFragment> implements Unbinder {
  protected T target;

  /**
   * The submit button is kept as a plain View, so unbind can still remove its listener after
   * target.btn_submit is set to null.
   */
  private View btnSubmitView;

  @UiThread
  public ShopCartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.rlvShopCart = Utils.findRequiredViewAsType(source, R.id.rlv_shop_cart, "field 'rlvShopCart'", RecyclerView.class);
    // The submit button is both a field and a click source, so it is found once and then cast
    // rather than looked up twice.
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener filters rapid repeated taps before it calls the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sum_price = Utils.findRequiredViewAsType(source, R.id.sum_price, "field 'sum_price'", TextView.class);
    target.iv_checkbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'iv_checkbox'", ImageView.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    target.tv_sum_amt = Utils.findRequiredViewAsType(source, R.id.tv_sum_amt, "field 'tv_sum_amt'", TextView.class);
    target.ll_amt = Utils.findRequiredViewAsType(source, R.id.ll_amt, "field 'll_amt'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", RelativeLayout.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since the last step clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null means the fragment no longer holds its views after unbinding.
    target.stateView = null;
    target.headerLayout = null;
    target.rlvShopCart = null;
    target.btn_submit = null;
    target.sum_price = null;
    target.iv_checkbox = null;
    target.tv_sum = null;
    target.tv_sum_amt = null;
    target.ll_amt = null;
    target.ll_bottom = null;
    target.ll_price = null;
    target.refreshLayout = null;
    target.ll_empty = null;

    // The listener is removed before the reference is dropped, so the button no longer calls back
    // into the fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
