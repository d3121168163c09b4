/*
 * Binds a ProductDetailProcessDialog to its window view. The constructor finds and casts each
 * required view into the dialog's fields. It also routes clicks on the add-to-cart button, the
 * close icon, the processing button and the close row to the dialog's onClick, with debouncing.
 * unbind reverses all of this: it nulls the fields, removes the four listeners through saved
 * references, and clears the target, so a second call throws IllegalStateException. Every lookup
 * is required, so a layout missing any id fails during construction.
 */
package com.zalbenix.ezf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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
import com.zalbenix.ezf.view.AmountViewout;

public class ProductDetailProcessDialog_ViewBinding<T extends ProductDetailProcessDialog> implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each clickable view is saved so its listener can be removed after the matching target field is
   * nulled.
   */
  private View btnAddShopCartView;

  private View ivCloseView;

  private View btnJgView;

  private View llCloseView;

  @UiThread
  public ProductDetailProcessDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message text names the field and the onClick method, and appears only in the exception
    // thrown for a missing id.
    view = Utils.findRequiredView(source, R.id.btn_add_shop_cart, "field 'btn_add_shop_cart' and method 'onClick'");
    target.btn_add_shop_cart = Utils.castView(view, R.id.btn_add_shop_cart, "field 'btn_add_shop_cart'", Button.class);
    btnAddShopCartView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // one tap adds to the cart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_product = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.amoun = Utils.findRequiredViewAsType(source, R.id.amoun, "field 'amoun'", AmountViewout.class);
    target.rlv_process = Utils.findRequiredViewAsType(source, R.id.rlv_process, "field 'rlv_process'", RecyclerView.class);
    // btn_jg is both a field and a click source, so it follows the same find, cast, save and
    // listen steps as the other buttons.
    view = Utils.findRequiredView(source, R.id.btn_jg, "field 'btn_jg' and method 'onClick'");
    target.btn_jg = Utils.castView(view, R.id.btn_jg, "field 'btn_jg'", Button.class);
    btnJgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tv_process_name2 = Utils.findRequiredViewAsType(source, R.id.tv_process_name2, "field 'tv_process_name2'", TextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'tvUnit2'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.scl_process = Utils.findRequiredViewAsType(source, R.id.scl_process, "field 'scl_process'", NestedScrollView.class);
    target.ll_hunhejiagong = Utils.findRequiredViewAsType(source, R.id.ll_hunhejiagong, "field 'll_hunhejiagong'", LinearLayout.class);
    // ll_close exists only as a click source. The dialog has no field for it, so nothing is cast.
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onClick'");
    llCloseView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_add_shop_cart = null;
    target.iv_product = null;
    target.iv_close = null;
    target.amoun = null;
    target.rlv_process = null;
    target.btn_jg = null;
    target.tvUnit = null;
    target.tv_process_name2 = null;
    target.tvUnit2 = null;
    target.tvPrice = null;
    target.rl1 = null;
    target.scl_process = null;
    target.ll_hunhejiagong = null;

    // The listeners must be removed through these saved views because the target's fields are
    // already null here.
    btnAddShopCartView.setOnClickListener(null);
    btnAddShopCartView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnJgView.setOnClickListener(null);
    btnJgView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;

    // Cleared last so the null check above rejects any later unbind.
    this.target = null;
  }
}
