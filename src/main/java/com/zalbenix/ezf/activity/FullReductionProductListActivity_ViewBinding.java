/*
 * Binds the views of the full-reduction product list screen into the activity's fields and sends
 * clicks on nine of those views to the activity's single onClick(View) method, then undoes both in
 * unbind. The constructor looks up each id in source and casts the result to the field's declared
 * type. It also keeps each clickable view in a private field of its own, so unbind can detach the
 * listener even after the activity's field has been cleared. The activity must tell the clicked
 * views apart by id, because every listener calls the same method. unbind works only once: it
 * clears target last, so a second call throws IllegalStateException.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.StateView;

public class FullReductionProductListActivity_ViewBinding<T extends FullReductionProductListActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each view* field keeps the clickable view found in the constructor, so unbind can remove its
   * listener without going through the activity.
   */
  private View viewIvBack;

  private View viewBtnSales;

  private View viewBtnComprehensive;

  private View viewLlSort;

  private View viewBtnShopCart;

  private View viewLlPrice;

  private View viewBtnOk;

  private View viewBtnCancel;

  private View viewRlFound;

  /**
   * Must run on the UI thread, after the activity's content view is set, since every lookup
   * searches source for a required id.
   */
  @UiThread
  public FullReductionProductListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not a
    // RecyclerView, so a layout change breaks this screen at startup, not later.
    target.rlv_product = Utils.findRequiredViewAsType(source, R.id.rlv_product, "field 'rlv_product'", RecyclerView.class);
    target.ll_head = Utils.findRequiredView(source, R.id.ll_head, "field 'll_head'");
    View view;
    // The description names both the field and the click method so that a missing view's error
    // message points to both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener guards against rapid repeated clicks, and the anonymous class
    // captures the final target, so the view holds a path to the activity until unbind clears the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click lands in the same onClick, so the activity has to branch on v.getId()
        // to tell iv_back from the other eight views.
        target.onClick(v);
      }
    });
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    target.item_empty = Utils.findRequiredView(source, R.id.item_empty, "field 'item_empty'");
    view = Utils.findRequiredView(source, R.id.btn_sales, "field 'btn_sales' and method 'onClick'");
    target.btn_sales = Utils.castView(view, R.id.btn_sales, "field 'btn_sales'", TextView.class);
    viewBtnSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comprehensive, "field 'btn_comprehensive' and method 'onClick'");
    target.btn_comprehensive = Utils.castView(view, R.id.btn_comprehensive, "field 'btn_comprehensive'", Button.class);
    viewBtnComprehensive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_price_sort = Utils.findRequiredViewAsType(source, R.id.iv_price_sort, "field 'iv_price_sort'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'll_sort' and method 'onClick'");
    target.ll_sort = Utils.castView(view, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
    viewLlSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These lookups only fill fields; the activity gets no click handling for these views here.
    target.rl_zf = Utils.findRequiredViewAsType(source, R.id.rl_zf, "field 'rl_zf'", RelativeLayout.class);
    target.rl_zy = Utils.findRequiredViewAsType(source, R.id.rl_zy, "field 'rl_zy'", RelativeLayout.class);
    target.rlv_zf = Utils.findRequiredViewAsType(source, R.id.rlv_zf, "field 'rlv_zf'", RecyclerView.class);
    target.rlv_zy = Utils.findRequiredViewAsType(source, R.id.rlv_zy, "field 'rlv_zy'", RecyclerView.class);
    target.rlv_type = Utils.findRequiredViewAsType(source, R.id.rlv_type, "field 'rlv_type'", RecyclerView.class);
    target.et_mine_price = Utils.findRequiredViewAsType(source, R.id.et_mine_price, "field 'et_mine_price'", EditText.class);
    target.et_max_price = Utils.findRequiredViewAsType(source, R.id.et_max_price, "field 'et_max_price'", EditText.class);
    target.tv_reduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tv_reduce'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_activity_content = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'tv_activity_content'", TextView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    // btn_shop_cart has a click handler but no field on the activity, so viewBtnShopCart is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.btn_shop_cart, "method 'onClick'");
    viewBtnShopCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onClick'");
    viewLlPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_found, "method 'onClick'");
    viewRlFound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the views that bind set on the activity and detaches all nine click listeners;
   * subclasses that override it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from keeping the view tree alive after it is torn
    // down.
    target.rlv_product = null;
    target.ll_head = null;
    target.iv_back = null;
    target.tv_desc = null;
    target.drawerLayout = null;
    target.stateView = null;
    target.item_empty = null;
    target.btn_sales = null;
    target.btn_comprehensive = null;
    target.iv_price_sort = null;
    target.tv_price = null;
    target.ll_sort = null;
    target.rl_zf = null;
    target.rl_zy = null;
    target.rlv_zf = null;
    target.rlv_zy = null;
    target.rlv_type = null;
    target.et_mine_price = null;
    target.et_max_price = null;
    target.tv_reduce = null;
    target.tv_total_price = null;
    target.tv_activity_content = null;
    target.t1 = null;
    target.t2 = null;

    // Removing each listener breaks the view-to-activity link that the captured target creates;
    // the views themselves are then dropped from this object.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSales.setOnClickListener(null);
    viewBtnSales = null;
    viewBtnComprehensive.setOnClickListener(null);
    viewBtnComprehensive = null;
    viewLlSort.setOnClickListener(null);
    viewLlSort = null;
    viewBtnShopCart.setOnClickListener(null);
    viewBtnShopCart = null;
    viewLlPrice.setOnClickListener(null);
    viewLlPrice = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewRlFound.setOnClickListener(null);
    viewRlFound = null;

    // Cleared last so that the guard above catches any later call.
    this.target = null;
  }
}
