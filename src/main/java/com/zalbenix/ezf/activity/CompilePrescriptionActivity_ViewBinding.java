/*
 * Connects CompilePrescriptionActivity's view fields and click handling to an inflated layout, and
 * later removes them. The constructor finds each required view in source by resource id, casts it
 * to the field's declared type and stores it on target. Six of those views also get a debouncing
 * click listener that forwards to target.onClick, and each of the six is kept in a private field.
 * unbind clears the fourteen view fields on target, detaches the six listeners and drops target,
 * so a binding can be unbound only once.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.AmountView;
import com.zalbenix.ezf.view.HeaderLayout;

public class CompilePrescriptionActivity_ViewBinding<T extends CompilePrescriptionActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark that the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * The views that have listeners are held here as well as on target, because three of them
   * (btn_add_shop_cart, Rl_shop_cart, btn_buy) have no field on target, and unbind must reach all
   * six to remove their listeners.
   */
  private View viewLlFound;

  private View viewTvEditPrescriptionName;

  private View viewBtnSubmit;

  private View viewBtnAddShopCart;

  private View viewRlShopCart;

  private View viewBtnBuy;

  @UiThread
  public CompilePrescriptionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlv_process = Utils.findRequiredViewAsType(source, R.id.rlv_process, "field 'rlv_process'", RecyclerView.class);
    target.rlv_prescription_product = Utils.findRequiredViewAsType(source, R.id.rlv_prescription_product, "field 'rlv_prescription_product'", RecyclerView.class);
    // One lookup serves both the field and the listener. castView then checks that the same view
    // is a LinearLayout before storing it.
    view = Utils.findRequiredView(source, R.id.ll_found, "field 'll_found' and method 'onClick'");
    target.ll_found = Utils.castView(view, R.id.ll_found, "field 'll_found'", LinearLayout.class);
    viewLlFound = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onClick, and the activity tells them apart by the view
        // passed in.
        target.onClick(v);
      }
    });
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_total_prescription_price = Utils.findRequiredViewAsType(source, R.id.tv_total_prescription_price, "field 'tv_total_prescription_price'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", AmountView.class);
    target.tv_prescription_name = Utils.findRequiredViewAsType(source, R.id.tv_prescription_name, "field 'tv_prescription_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_prescription_name, "field 'tv_edit_prescription_name' and method 'onClick'");
    target.tv_edit_prescription_name = Utils.castView(view, R.id.tv_edit_prescription_name, "field 'tv_edit_prescription_name'", TextView.class);
    viewTvEditPrescriptionName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_sourceFrom0 = Utils.findRequiredViewAsType(source, R.id.rl_sourceFrom0, "field 'rl_sourceFrom0'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ll_count = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'll_count'", LinearLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // Only a listener is bound here; the activity has no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_add_shop_cart, "method 'onClick'");
    viewBtnAddShopCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Rl_shop_cart, "method 'onClick'");
    viewRlShopCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
    viewBtnBuy = view;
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
    // Reads the field into a local and throws on a second call, because this.target is set to null
    // at the end of the first call.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlv_process = null;
    target.rlv_prescription_product = null;
    target.ll_found = null;
    target.headerLayout = null;
    target.tv_total_price = null;
    target.tv_total_prescription_price = null;
    target.num = null;
    target.tv_prescription_name = null;
    target.tv_edit_prescription_name = null;
    target.rl_sourceFrom0 = null;
    target.btn_submit = null;
    target.ll_empty = null;
    target.ll_count = null;
    target.tv_count = null;

    // Clearing each listener breaks the link from the view to the captured target, so the views no
    // longer hold the activity after unbinding.
    viewLlFound.setOnClickListener(null);
    viewLlFound = null;
    viewTvEditPrescriptionName.setOnClickListener(null);
    viewTvEditPrescriptionName = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnAddShopCart.setOnClickListener(null);
    viewBtnAddShopCart = null;
    viewRlShopCart.setOnClickListener(null);
    viewRlShopCart = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;

    // Set last, so a repeated unbind hits the check at the top.
    this.target = null;
  }
}
