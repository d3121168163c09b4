/*
 * Binds the header, footer texts, cart button, tab layout and pager of a SpreadPriceActivity from
 * the source view, and forwards cart button clicks to goShopCart. The button view is also kept
 * here, so unbind can remove its listener after nulling all of the activity's bound fields. unbind
 * works only once; a second call throws because the target is already cleared.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

public class SpreadPriceActivity_ViewBinding<T extends SpreadPriceActivity> implements Unbinder {
  protected T target;

  /**
   * The same view as target.btn_shop_cart, kept so its listener can still be removed after the
   * activity field is nulled.
   */
  private View viewShopCart;

  @UiThread
  public SpreadPriceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // If the button id is missing, the lookup fails here with a description naming both the field
    // and goShopCart.
    view = Utils.findRequiredView(source, R.id.btn_shop_cart, "field 'btn_shop_cart' and method 'goShopCart'");
    target.btn_shop_cart = Utils.castView(view, R.id.btn_shop_cart, "field 'btn_shop_cart'", Button.class);
    viewShopCart = view;
    // The debouncing listener ignores further taps until the previous one has been handled, so
    // goShopCart runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goShopCart(v);
      }
    });
    target.tab_price_spread = Utils.findRequiredViewAsType(source, R.id.tab_price_spread, "field 'tab_price_spread'", TabLayout.class);
    target.vp_price_spread = Utils.findRequiredViewAsType(source, R.id.vp_price_spread, "field 'vp_price_spread'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.tv_total_price = null;
    target.tv_content = null;
    target.text1 = null;
    target.text2 = null;
    target.btn_shop_cart = null;
    target.tab_price_spread = null;
    target.vp_price_spread = null;

    // Removing the listener drops its reference to the activity, which it holds through the final
    // target parameter.
    viewShopCart.setOnClickListener(null);
    viewShopCart = null;

    this.target = null;
  }
}
