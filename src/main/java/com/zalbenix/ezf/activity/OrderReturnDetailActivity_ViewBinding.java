/*
 * Binds the views of the order return detail screen to the activity's fields and routes the taps
 * on six of those views to the activity's single onClick handler. The constructor looks up each
 * view in the inflated source by resource id and assigns it to the target. A missing view or a
 * view of the wrong type stops binding with an exception that carries the description string. The
 * clickable views are also kept in private fields so that unbind can detach their listeners.
 * unbind clears every field on the target and must be called at most once per binding.
 */
package com.zalbenix.ezf.activity;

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

/**
 * The type parameter lets subclasses of the activity reuse this binding, because the constructor
 * only touches fields and methods declared on OrderReturnDetailActivity.
 */
public class OrderReturnDetailActivity_ViewBinding<T extends OrderReturnDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; unbind sets it to null, and a null here means the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * Each of these private View fields keeps a view that got a click listener, so that unbind can
   * remove the listener even though some of these views have no field on the activity.
   */
  private View llServiceView;

  private View tvCountView;

  private View llCancelView;

  private View btnReturnMoneyView;

  private View llDeleteView;

  /**
   * This is the only reference to the ll_return view, because the activity declares no field for
   * it and it is bound only for its click.
   */
  private View llReturnView;

  /**
   * Lookups run in declaration order, so if one required view is missing, the earlier fields are
   * already set and the later ones stay unset.
   */
  @UiThread
  public OrderReturnDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This single local is reused for every clickable view: it holds each looked-up view long
    // enough to cast it, store it and attach a listener.
    View view;
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvOrderRefundState = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_state, "field 'tvOrderRefundState'", TextView.class);
    // findRequiredView checks no type, so target.view accepts any View subclass that has this id.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivOrderAddressIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_address_icon, "field 'ivOrderAddressIcon'", ImageView.class);
    target.tvOrderUsername = Utils.findRequiredViewAsType(source, R.id.tv_order_username, "field 'tvOrderUsername'", TextView.class);
    target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    // The description names both the field and the handler, so a missing view reports both uses in
    // the thrown exception.
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onClick'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    llServiceView = view;
    // Every clickable view forwards to the same target.onClick, so the activity must tell taps
    // apart by the id of the view it is passed; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlNamePhone = Utils.findRequiredViewAsType(source, R.id.rl_name_phone, "field 'rlNamePhone'", RelativeLayout.class);
    target.rlvOrderDetail = Utils.findRequiredViewAsType(source, R.id.rlv_order_detail, "field 'rlvOrderDetail'", RecyclerView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvFreePost = Utils.findRequiredViewAsType(source, R.id.tv_free_post, "field 'tvFreePost'", TextView.class);
    target.tvOrderNotes = Utils.findRequiredViewAsType(source, R.id.tv_order_notes, "field 'tvOrderNotes'", TextView.class);
    target.tvInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_invoice_info, "field 'tvInvoiceInfo'", TextView.class);
    target.tvInvoiceLeft = Utils.findRequiredViewAsType(source, R.id.tv_invoice_left, "field 'tvInvoiceLeft'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvTransportPrice = Utils.findRequiredViewAsType(source, R.id.tv_transport_price, "field 'tvTransportPrice'", TextView.class);
    target.tvProcessPrice = Utils.findRequiredViewAsType(source, R.id.tv_process_price, "field 'tvProcessPrice'", TextView.class);
    target.rlProcess = Utils.findRequiredViewAsType(source, R.id.rl_process, "field 'rlProcess'", RelativeLayout.class);
    target.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tvGiftPrice'", TextView.class);
    target.rlGift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvXdsj = Utils.findRequiredViewAsType(source, R.id.tv_xdsj, "field 'tvXdsj'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llWaitPay = Utils.findRequiredViewAsType(source, R.id.ll_wait_pay, "field 'llWaitPay'", LinearLayout.class);
    target.btnOrder1 = Utils.findRequiredViewAsType(source, R.id.btn_order_1, "field 'btnOrder1'", Button.class);
    target.btnOrder2 = Utils.findRequiredViewAsType(source, R.id.btn_order_2, "field 'btnOrder2'", Button.class);
    target.tvSfk = Utils.findRequiredViewAsType(source, R.id.tv_sfk, "field 'tvSfk'", TextView.class);
    // tv_count is bound both as a TextView field and as a click source, so the text and the tap
    // handling share one view.
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onClick'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    tvCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'll_cancel' and method 'onClick'");
    target.ll_cancel = Utils.castView(view, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    llCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_money, "field 'btnReturnMoney' and method 'onClick'");
    target.btnReturnMoney = Utils.castView(view, R.id.btn_return_money, "field 'btnReturnMoney'", Button.class);
    btnReturnMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onClick'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound here, so the description mentions just the method and no target
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_return, "method 'onClick'");
    llReturnView = view;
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
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared before the view fields, so even if a later line fails, a retry
    // reports the bindings as already cleared.
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the views of a destroyed
    // layout.
    target.headerLayout = null;
    target.tvOrderCode = null;
    target.tvState = null;
    target.tvOrderRefundState = null;
    target.view = null;
    target.ivOrderAddressIcon = null;
    target.tvOrderUsername = null;
    target.tvOrderPhone = null;
    target.tvOrderAddress = null;
    target.llService = null;
    target.rlNamePhone = null;
    target.rlvOrderDetail = null;
    target.tvPayWay = null;
    target.tvFreePost = null;
    target.tvOrderNotes = null;
    target.tvInvoiceInfo = null;
    target.tvInvoiceLeft = null;
    target.tvInvoiceContent = null;
    target.tvInvoiceTitle = null;
    target.tvInvoice = null;
    target.tvProductPrice = null;
    target.tvTransportPrice = null;
    target.tvProcessPrice = null;
    target.rlProcess = null;
    target.tvGiftPrice = null;
    target.rlGift = null;
    target.tvDiscountPrice = null;
    target.tvXdsj = null;
    target.tvOrderTime = null;
    target.tvPrice = null;
    target.llWaitPay = null;
    target.btnOrder1 = null;
    target.btnOrder2 = null;
    target.tvSfk = null;
    target.tvCount = null;
    target.ll_cancel = null;
    target.btnReturnMoney = null;
    target.llDelete = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the final target, so the view no longer keeps the activity reachable.
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    tvCountView.setOnClickListener(null);
    tvCountView = null;
    llCancelView.setOnClickListener(null);
    llCancelView = null;
    btnReturnMoneyView.setOnClickListener(null);
    btnReturnMoneyView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    llReturnView.setOnClickListener(null);
    llReturnView = null;
  }
}
