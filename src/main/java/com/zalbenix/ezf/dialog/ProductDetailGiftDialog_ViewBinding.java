/*
 * Connects a ProductDetailGiftDialog to its inflated layout. The constructor finds each required
 * view under the source view, casts it, and stores it in the dialog's fields. It also sends clicks
 * on the add-to-cart button, the close icon and the close row to the dialog's onClick. unbind then
 * nulls every field it set, detaches those listeners and drops the target, so each binding can be
 * unbound once. Construction must run on the UI thread after the layout exists, because every
 * lookup is required and throws when its id is absent.
 */
package com.zalbenix.ezf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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
import com.zalbenix.ezf.view.ClipViewPager;
import com.zalbenix.ezf.view.FlowLayout;

public class ProductDetailGiftDialog_ViewBinding<T extends ProductDetailGiftDialog> implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The clickable views are kept here as well as in the target, so unbind can still reach them
   * after it has nulled the target's fields.
   */
  private View btnAddShopCartView;

  private View ivCloseView;

  private View llCloseView;

  @UiThread
  public ProductDetailGiftDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the id is missing. It
    // names both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.btn_add_shop_cart, "field 'btn_add_shop_cart' and method 'onClick'");
    target.btn_add_shop_cart = Utils.castView(view, R.id.btn_add_shop_cart, "field 'btn_add_shop_cart'", Button.class);
    btnAddShopCartView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the previous click has
    // been handled, so a quick double tap reaches onClick once.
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
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Field names and layout ids differ here: contentLayout comes from rl1, and giftContainer
    // comes from l1.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'contentLayout'", RelativeLayout.class);
    target.giftContainer = Utils.findRequiredViewAsType(source, R.id.l1, "field 'giftContainer'", RelativeLayout.class);
    target.vp_gift = Utils.findRequiredViewAsType(source, R.id.vp_gift, "field 'vp_gift'", ClipViewPager.class);
    target.flow_pack = Utils.findRequiredViewAsType(source, R.id.flow_pack, "field 'flow_pack'", FlowLayout.class);
    target.flow_bag = Utils.findRequiredViewAsType(source, R.id.flow_bag, "field 'flow_bag'", FlowLayout.class);
    target.flow_card = Utils.findRequiredViewAsType(source, R.id.flow_card, "field 'flow_card'", FlowLayout.class);
    target.ll_ivproduct = Utils.findRequiredViewAsType(source, R.id.ll_ivproduct, "field 'll_ivproduct'", LinearLayout.class);
    // label3 is read from t3, giftHint from t4 and scrollView from scl1, so search by id, not
    // field name, when editing the layout.
    target.label3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 'label3'", TextView.class);
    target.tv_gift_name2 = Utils.findRequiredViewAsType(source, R.id.tv_gift_name2, "field 'tv_gift_name2'", TextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'tvUnit2'", TextView.class);
    target.ll_count = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'll_count'", RelativeLayout.class);
    // line is looked up without a type, so it stays a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.giftHint = Utils.findRequiredViewAsType(source, R.id.t4, "field 'giftHint'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scl1, "field 'scrollView'", NestedScrollView.class);
    target.ll_red_line = Utils.findRequiredViewAsType(source, R.id.ll_red_line, "field 'll_red_line'", LinearLayout.class);
    // ll_close has no field in the dialog. It is looked up only to attach the click handler, which
    // is why the message mentions just the method.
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
    // A null target means unbind already ran, so a second call fails here instead of touching
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_add_shop_cart = null;
    target.iv_product = null;
    target.iv_close = null;
    target.amoun = null;
    target.tvUnit = null;
    target.tvPrice = null;
    target.contentLayout = null;
    target.giftContainer = null;
    target.vp_gift = null;
    target.flow_pack = null;
    target.flow_bag = null;
    target.flow_card = null;
    target.ll_ivproduct = null;
    target.label3 = null;
    target.tv_gift_name2 = null;
    target.tvUnit2 = null;
    target.ll_count = null;
    target.line = null;
    target.giftHint = null;
    target.scrollView = null;
    target.ll_red_line = null;

    // Listeners are removed through the saved views because the target's fields are already null
    // at this point. Removing them also releases the anonymous listeners, which hold the target.
    btnAddShopCartView.setOnClickListener(null);
    btnAddShopCartView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;

    // Cleared last, which marks this binding as spent for the check above.
    this.target = null;
  }
}
