/*
 * Binds the views of a ProductListActivity layout to the activity's fields and sends clicks on ten
 * of those views to the activity's single onClick method through Butter Knife debouncing
 * listeners. The constructor looks each view up in the source hierarchy and fails if a required id
 * is missing. For each clickable view it keeps its own reference, so that unbind can later detach
 * the listener. unbind must run at most once: it nulls the activity's view fields, clears every
 * listener, then drops the target, so a second call throws.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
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

/**
 * T is bounded to ProductListActivity so the binder can write straight into the activity's
 * package-visible view fields and call its onClick.
 */
public class ProductListActivity_ViewBinding<T extends ProductListActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * signal.
   */
  protected T target;

  /**
   * This field and the nine below hold only the views that got a click listener, so unbind can
   * remove those listeners without searching the hierarchy again.
   */
  private View ivBackView;

  private View btnSalesView;

  private View btnComprehensiveView;

  private View llSortView;

  private View rlEmptyFoundView;

  private View ivEmptyBackView;

  private View llPriceView;

  /**
   * The ll_price, btn_ok, btn_cancel and rl_found views exist only here; the activity has no field
   * for them, so this binder is their one reference.
   */
  private View btnOkView;

  private View btnCancelView;

  private View rlFoundView;

  @UiThread
  public ProductListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field and a click listener.
    View view;
    target.rlv_product = Utils.findRequiredViewAsType(source, R.id.rlv_product, "field 'rlv_product'", RecyclerView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // The view is found once and then cast, so the same instance fills the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled, which keeps a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same target.onClick, so the activity has to tell the sources
        // apart by the passed view, usually by its id.
        target.onClick(v);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    view = Utils.findRequiredView(source, R.id.btn_sales, "field 'btn_sales' and method 'onClick'");
    target.btn_sales = Utils.castView(view, R.id.btn_sales, "field 'btn_sales'", TextView.class);
    btnSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comprehensive, "field 'btn_comprehensive' and method 'onClick'");
    target.btn_comprehensive = Utils.castView(view, R.id.btn_comprehensive, "field 'btn_comprehensive'", Button.class);
    btnComprehensiveView = view;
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
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_zf = Utils.findRequiredViewAsType(source, R.id.rl_zf, "field 'rl_zf'", RelativeLayout.class);
    target.rl_zy = Utils.findRequiredViewAsType(source, R.id.rl_zy, "field 'rl_zy'", RelativeLayout.class);
    target.rlv_zf = Utils.findRequiredViewAsType(source, R.id.rlv_zf, "field 'rlv_zf'", RecyclerView.class);
    target.rlv_zy = Utils.findRequiredViewAsType(source, R.id.rlv_zy, "field 'rlv_zy'", RecyclerView.class);
    target.rlv_type = Utils.findRequiredViewAsType(source, R.id.rlv_type, "field 'rlv_type'", RecyclerView.class);
    target.et_mine_price = Utils.findRequiredViewAsType(source, R.id.et_mine_price, "field 'et_mine_price'", EditText.class);
    target.et_max_price = Utils.findRequiredViewAsType(source, R.id.et_max_price, "field 'et_max_price'", EditText.class);
    target.t0 = Utils.findRequiredViewAsType(source, R.id.t0, "field 't0'", TextView.class);
    target.t0_empty = Utils.findRequiredViewAsType(source, R.id.t0_empty, "field 't0_empty'", TextView.class);
    target.header_product = Utils.findRequiredViewAsType(source, R.id.header_product, "field 'header_product'", LinearLayout.class);
    target.item_empty = Utils.findRequiredViewAsType(source, R.id.item_empty, "field 'item_empty'", LinearLayout.class);
    // ll_head is bound as a plain View with no cast, so the field may hold any view type the
    // layout uses.
    target.ll_head = Utils.findRequiredView(source, R.id.ll_head, "field 'll_head'");
    target.rl_empty_head = Utils.findRequiredViewAsType(source, R.id.rl_empty_head, "field 'rl_empty_head'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_empty_found, "field 'rl_empty_found' and method 'onClick'");
    target.rl_empty_found = Utils.castView(view, R.id.rl_empty_found, "field 'rl_empty_found'", RelativeLayout.class);
    rlEmptyFoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_empty_back, "field 'iv_empty_back' and method 'onClick'");
    target.iv_empty_back = Utils.castView(view, R.id.iv_empty_back, "field 'iv_empty_back'", ImageView.class);
    ivEmptyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
    // The description names only the method because no activity field is filled; the view is
    // looked up just so it can get a listener.
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onClick'");
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_found, "method 'onClick'");
    rlFoundView = view;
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
    // A second unbind, or any unbind after the target is cleared, fails here rather than nulling
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding views after unbinding; code in the
    // activity that touches these fields later will see null.
    target.rlv_product = null;
    target.appbar = null;
    target.iv_back = null;
    target.drawerLayout = null;
    target.stateView = null;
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
    target.t0 = null;
    target.t0_empty = null;
    target.header_product = null;
    target.item_empty = null;
    target.ll_head = null;
    target.rl_empty_head = null;
    target.rl_empty_found = null;
    target.iv_empty_back = null;
    target.t1 = null;
    target.t2 = null;
    target.t4 = null;

    // Each anonymous listener holds a reference to target, so listeners are detached before the
    // binder's own view references are dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSalesView.setOnClickListener(null);
    btnSalesView = null;
    btnComprehensiveView.setOnClickListener(null);
    btnComprehensiveView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
    rlEmptyFoundView.setOnClickListener(null);
    rlEmptyFoundView = null;
    ivEmptyBackView.setOnClickListener(null);
    ivEmptyBackView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    rlFoundView.setOnClickListener(null);
    rlFoundView = null;

    // Cleared last so that the guard above catches any repeated unbind.
    this.target = null;
  }
}
