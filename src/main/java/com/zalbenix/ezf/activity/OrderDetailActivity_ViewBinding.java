/*
 * Binds the order detail layout to an OrderDetailActivity. Text views for order, recipient,
 * payment, invoice and price lines, along with layout groups, lists and buttons, are assigned to
 * its fields, and five views are wired to its single onClick. The constructor resolves every id
 * against source and needs each one present with the expected type. unbind later nulls all those
 * fields, removes the five listeners and clears target. Because every click reaches the same
 * onClick, the activity must tell ll_service, ll_cancel, btn_return_money, ll_delete and ll_return
 * apart by the view passed in.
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

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Null after unbind, and checked at the start of unbind to reject a second call.
   */
  protected T target;

  /**
   * These five references point at the clickable views so that unbind can remove their listeners.
   * Each view is also stored in an activity field, but unbind nulls those fields before it reaches
   * the listeners.
   */
  private View returnMoneyView;

  private View returnView;

  private View serviceView;

  private View cancelView;

  private View deleteView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused as a scratch variable for each click target: it holds the raw lookup until it
    // is cast into a field and saved in a private reference.
    View view;
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // Bound with no type check, so the activity's view field accepts whatever View is found under
    // this id.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivOrderAddressIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_address_icon, "field 'ivOrderAddressIcon'", ImageView.class);
    target.tvOrderUsername = Utils.findRequiredViewAsType(source, R.id.tv_order_username, "field 'tvOrderUsername'", TextView.class);
    target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    // llService is looked up once as a View for the listener and then cast to LinearLayout for the
    // field; a different widget type under ll_service makes the cast step throw.
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onClick'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    serviceView = view;
    // The debouncing wrapper drops taps that arrive in very quick succession, so onClick sees
    // fewer repeats than raw touch events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The lookups that follow are field-only: none of these views receives a listener here, so
    // clicks on them do not reach onClick.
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
    // Both discount price views are required lookups, so the layout must define tv_discount_price
    // and tv_discount_price2 whatever their visibility.
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvDiscountPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_discount_price2, "field 'tvDiscountPrice2'", TextView.class);
    target.tvXdsj = Utils.findRequiredViewAsType(source, R.id.tv_xdsj, "field 'tvXdsj'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llWaitPay = Utils.findRequiredViewAsType(source, R.id.ll_wait_pay, "field 'llWaitPay'", LinearLayout.class);
    // btn_order_1 and btn_order_2 are bound as fields only; any click handling for them has to be
    // set up by the activity itself.
    target.btnOrder1 = Utils.findRequiredViewAsType(source, R.id.btn_order_1, "field 'btnOrder1'", Button.class);
    target.btnOrder2 = Utils.findRequiredViewAsType(source, R.id.btn_order_2, "field 'btnOrder2'", Button.class);
    target.tvSfk = Utils.findRequiredViewAsType(source, R.id.tv_sfk, "field 'tvSfk'", TextView.class);
    // Like view above, ll_image is stored as a plain View with no cast.
    target.ll_image = Utils.findRequiredView(source, R.id.ll_image, "field 'll_image'");
    target.rlv_image = Utils.findRequiredViewAsType(source, R.id.rlv_image, "field 'rlv_image'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tv_patientInfo = Utils.findRequiredViewAsType(source, R.id.tv_patientInfo, "field 'tv_patientInfo'", TextView.class);
    // ll_cancel, btn_return_money, ll_delete and ll_return below follow the same pattern as
    // ll_service: a typed field plus the shared onClick listener.
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'll_cancel' and method 'onClick'");
    target.ll_cancel = Utils.castView(view, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_money, "field 'btnReturnMoney' and method 'onClick'");
    target.btnReturnMoney = Utils.castView(view, R.id.btn_return_money, "field 'btnReturnMoney'", Button.class);
    returnMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onClick'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field-only bindings resume here for the discount, gift, process and transport labels and the
    // ll_dialog container.
    target.reduced_discount = Utils.findRequiredViewAsType(source, R.id.reduced_discount, "field 'reduced_discount'", TextView.class);
    target.reduced_discount2 = Utils.findRequiredViewAsType(source, R.id.reduced_discount2, "field 'reduced_discount2'", TextView.class);
    target.add_gift = Utils.findRequiredViewAsType(source, R.id.add_gift, "field 'add_gift'", TextView.class);
    target.add_process = Utils.findRequiredViewAsType(source, R.id.add_process, "field 'add_process'", TextView.class);
    target.add_transport = Utils.findRequiredViewAsType(source, R.id.add_transport, "field 'add_transport'", TextView.class);
    target.ll_dialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'll_dialog'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'll_return' and method 'onClick'");
    target.ll_return = Utils.castView(view, R.id.ll_return, "field 'll_return'", LinearLayout.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Lookups run in order, so a missing id aborts the constructor with the fields before it
    // already assigned on target.
    target.tvOrderRefundState = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_state, "field 'tvOrderRefundState'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the already-null private view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field nulling covers every view assigned in the constructor, including the clickable ones,
    // so the activity must not touch these fields after unbind.
    target.headerLayout = null;
    target.tvOrderCode = null;
    target.tvState = null;
    target.view = null;
    target.tvTime = null;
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
    target.tvDiscountPrice2 = null;
    target.tvXdsj = null;
    target.tvOrderTime = null;
    target.tvPrice = null;
    target.llWaitPay = null;
    target.btnOrder1 = null;
    target.btnOrder2 = null;
    target.tvSfk = null;
    target.ll_image = null;
    target.rlv_image = null;
    target.tvCount = null;
    target.tv_patientInfo = null;
    target.ll_cancel = null;
    target.btnReturnMoney = null;
    target.llDelete = null;
    target.reduced_discount = null;
    target.reduced_discount2 = null;
    target.add_gift = null;
    target.add_process = null;
    target.add_transport = null;
    target.ll_dialog = null;
    target.ll_return = null;
    target.tvOrderRefundState = null;

    // Listener removal uses the private references because the matching activity fields were
    // nulled just above. The order differs from the binding order, but each of the five views is
    // cleared once.
    serviceView.setOnClickListener(null);
    serviceView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    returnMoneyView.setOnClickListener(null);
    returnMoneyView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    returnView.setOnClickListener(null);
    returnView = null;

    // Clearing target last marks this binder as spent; the guard at the top of unbind relies on
    // it.
    this.target = null;
  }
}
