/*
 * Binds the product detail screen's views to fields of a ProductDetailActivity and wires click
 * handling on six views, then releases both in unbind. The constructor looks up each view in the
 * source hierarchy and stores it on the target. For clickable views it also keeps its own
 * reference, so unbind can detach the listener even after the target's fields are cleared.
 * Construction must happen before the activity uses these fields. unbind may run only once: it
 * nulls the target and throws on a second call.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The six click sources are kept here apart from the target's fields, because two of them
   * (ll_chat, iv_share) have no target field and unbind needs all six to remove listeners.
   */
  private View viewBackBtn;

  private View viewBtnBuy;

  private View viewShopCart;

  private View viewCollect;

  private View viewChat;

  private View viewShare;

  @UiThread
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the layout or the
    // view has another type, so layout and field changes must stay in step.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rbg_product_page = Utils.findRequiredViewAsType(source, R.id.rbg_product_page, "field 'rbg_product_page'", RadioGroup.class);
    target.rbtn_one = Utils.findRequiredViewAsType(source, R.id.rbtn_one, "field 'rbtn_one'", RadioButton.class);
    target.rbtn_two = Utils.findRequiredViewAsType(source, R.id.rbtn_two, "field 'rbtn_two'", RadioButton.class);
    // A view that is both a field and a click source is found once as a plain View and then cast,
    // so the same instance gets the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", LinearLayout.class);
    viewBackBtn = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // handled, so a fast double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the other five clickable views, the buy button routes to target.onclick in lower
    // case, a different method from onClick.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onclick'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", Button.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.ll_count = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'll_count'", LinearLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.iv_shop_cart = Utils.findRequiredViewAsType(source, R.id.iv_shop_cart, "field 'iv_shop_cart'", ImageView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_cart, "field 'll_shop_cart' and method 'onClick'");
    target.ll_shop_cart = Utils.castView(view, R.id.ll_shop_cart, "field 'll_shop_cart'", RelativeLayout.class);
    viewShopCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
    target.ll_collect = Utils.castView(view, R.id.ll_collect, "field 'll_collect'", RelativeLayout.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.tv_pro_detail = Utils.findRequiredViewAsType(source, R.id.tv_pro_detail, "field 'tv_pro_detail'", TextView.class);
    // ll_chat and iv_share are click sources only; the target has no field that receives them.
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'onClick'");
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewShare = view;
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
    // Guards against a second unbind, since the first call sets this.target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields drops its references to the bound views.
    target.viewPager = null;
    target.rbg_product_page = null;
    target.rbtn_one = null;
    target.rbtn_two = null;
    target.backBtn = null;
    target.btn_buy = null;
    target.ll_count = null;
    target.tv_count = null;
    target.iv_shop_cart = null;
    target.iv_collect = null;
    target.ll_shop_cart = null;
    target.ll_collect = null;
    target.tv_collect = null;
    target.tv_pro_detail = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target and would keep it reachable from the views.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewShopCart.setOnClickListener(null);
    viewShopCart = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewShare.setOnClickListener(null);
    viewShare = null;

    this.target = null;
  }
}
