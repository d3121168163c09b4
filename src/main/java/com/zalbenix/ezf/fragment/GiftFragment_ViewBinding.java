/*
 * Connects GiftFragment's view fields and its onClick method to the inflated layout, finding each
 * view by id, and detaches them again in unbind. Four clickable views get
 * DebouncingOnClickListener wrappers that forward to target.onClick. Those views are also kept
 * here so unbind can clear their listeners. The constructor expects a layout containing every
 * listed id, on the UI thread, and unbind may be called only once.
 */
package com.zalbenix.ezf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.StickyNavLayout1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GiftFragment_ViewBinding<T extends GiftFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove click listeners. ll_price has no field in the fragment, so
   * viewLlPrice is the only reference to that view here.
   */
  private View viewBtnSales;

  private View viewBtnComprehensive;

  private View viewLlSort;

  private View viewLlPrice;

  @UiThread
  public GiftFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without one of these views fails at bind time.
    target.stickyNavLayout = Utils.findRequiredViewAsType(source, R.id.stickyNavLayout, "field 'stickyNavLayout'", StickyNavLayout1.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.id_recycle = Utils.findRequiredViewAsType(source, R.id.id_recycle, "field 'id_recycle'", RecyclerView.class);
    // Clickable views are found once and then cast, so one lookup serves both the field and the
    // listener. The description string only names the field and method in error messages.
    view = Utils.findRequiredView(source, R.id.btn_sales, "field 'btn_sales' and method 'onClick'");
    target.btn_sales = Utils.castView(view, R.id.btn_sales, "field 'btn_sales'", TextView.class);
    viewBtnSales = view;
    // DebouncingOnClickListener ignores further clicks on any view that uses it until the main
    // thread runs the re-enable step it posts after a click. A quick double tap therefore runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comprehensive, "field 'btn_comprehensive' and method 'onClick'");
    target.btn_comprehensive = Utils.castView(view, R.id.btn_comprehensive, "field 'btn_comprehensive'", Button.class);
    viewBtnComprehensive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_price_sort = Utils.findRequiredViewAsType(source, R.id.iv_price_sort, "field 'iv_price_sort'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'll_sort' and method 'onClick'");
    target.ll_sort = Utils.castView(view, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
    viewLlSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.roll_view_pager = Utils.findRequiredViewAsType(source, R.id.roll_view_pager, "field 'roll_view_pager'", RollPagerView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onClick'");
    viewLlPrice = view;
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
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stickyNavLayout = null;
    target.refreshLayout = null;
    target.id_recycle = null;
    target.btn_sales = null;
    target.btn_comprehensive = null;
    target.iv_price_sort = null;
    target.tv_price = null;
    target.ll_sort = null;
    target.roll_view_pager = null;

    // Listeners are removed through the held views rather than the fragment's fields, which were
    // just set to null.
    viewBtnSales.setOnClickListener(null);
    viewBtnSales = null;
    viewBtnComprehensive.setOnClickListener(null);
    viewBtnComprehensive = null;
    viewLlSort.setOnClickListener(null);
    viewLlSort = null;
    viewLlPrice.setOnClickListener(null);
    viewLlPrice = null;

    this.target = null;
  }
}
