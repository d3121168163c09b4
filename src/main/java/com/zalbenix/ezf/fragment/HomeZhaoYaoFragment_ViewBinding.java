/*
 * Binds a HomeZhaoYaoFragment to its inflated layout. The constructor looks up each required child
 * view by id, casts it, and stores it in the fragment's fields. It also attaches debounced click
 * listeners to four views, and every one of them forwards to the fragment's single onClick method.
 * The binding keeps its own references to those four clickable views so that unbind can detach
 * their listeners later. unbind clears every bound field and listener, and calling it a second
 * time throws because the target is already gone.
 */
package com.zalbenix.ezf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.MyGridView;
import com.zalbenix.ezf.view.StateView;
import com.zalbenix.ezf.view.StickyNavLayout1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeZhaoYaoFragment_ViewBinding<T extends HomeZhaoYaoFragment> implements Unbinder {
  /**
   * Held from construction until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * This and the next three fields are kept only so unbind can remove the click listeners it
   * installed.
   */
  private View viewBtnSales;

  private View viewBtnComprehensive;

  private View viewLlSort;

  private View viewLlPrice;

  @UiThread
  public HomeZhaoYaoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted description names the field in the error.
    target.roll_view_pager = Utils.findRequiredViewAsType(source, R.id.roll_view_pager, "field 'roll_view_pager'", RollPagerView.class);
    target.id_recycle = Utils.findRequiredViewAsType(source, R.id.id_recycle, "field 'id_recycle'", RecyclerView.class);
    target.iv_left_sj = Utils.findRequiredViewAsType(source, R.id.iv_left_sj, "field 'iv_left_sj'", ImageView.class);
    target.iv_right_sj = Utils.findRequiredViewAsType(source, R.id.iv_right_sj, "field 'iv_right_sj'", ImageView.class);
    target.rg_home = Utils.findRequiredViewAsType(source, R.id.rg_home, "field 'rg_home'", RadioGroup.class);
    target.rb_home_tl = Utils.findRequiredViewAsType(source, R.id.rb_home_tl, "field 'rb_home_tl'", RadioButton.class);
    target.rb_home_zg = Utils.findRequiredViewAsType(source, R.id.rb_home_zg, "field 'rb_home_zg'", RadioButton.class);
    target.rlv_home_sort = Utils.findRequiredViewAsType(source, R.id.rlv_home_sort, "field 'rlv_home_sort'", MyGridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    // The field name stickyNavLayout1 differs from the layout id stickyNavLayout, so the id is the
    // one to match in the XML.
    target.stickyNavLayout1 = Utils.findRequiredViewAsType(source, R.id.stickyNavLayout, "field 'stickyNavLayout1'", StickyNavLayout1.class);
    // The description mentions both field and method because this view is stored on the fragment
    // and also gets a click handler.
    view = Utils.findRequiredView(source, R.id.btn_sales, "field 'btn_sales' and method 'onClick'");
    target.btn_sales = Utils.castView(view, R.id.btn_sales, "field 'btn_sales'", TextView.class);
    viewBtnSales = view;
    // Debouncing suppresses rapid repeated clicks, so onClick sees one call per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comprehensive, "field 'btn_comprehensive' and method 'onClick'");
    target.btn_comprehensive = Utils.castView(view, R.id.btn_comprehensive, "field 'btn_comprehensive'", Button.class);
    viewBtnComprehensive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_price_sort = Utils.findRequiredViewAsType(source, R.id.iv_price_sort, "field 'iv_price_sort'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'll_sort' and method 'onClick'");
    target.ll_sort = Utils.castView(view, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
    viewLlSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // ll_price gets only a click handler and no fragment field, so this reference is the only one
    // the binding keeps.
    viewLlPrice = Utils.findRequiredView(source, R.id.ll_price, "method 'onClick'");
    viewLlPrice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind call, because the cleanup below would otherwise fail on
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roll_view_pager = null;
    target.id_recycle = null;
    target.iv_left_sj = null;
    target.iv_right_sj = null;
    target.rg_home = null;
    target.rb_home_tl = null;
    target.rb_home_zg = null;
    target.rlv_home_sort = null;
    target.refreshLayout = null;
    target.stateView = null;
    target.stickyNavLayout1 = null;
    target.btn_sales = null;
    target.btn_comprehensive = null;
    target.iv_price_sort = null;
    target.tv_price = null;
    target.ll_sort = null;

    // Detaching listeners drops the anonymous classes that capture target, so later clicks cannot
    // reach an unbound fragment.
    viewBtnSales.setOnClickListener(null);
    viewBtnSales = null;
    viewBtnComprehensive.setOnClickListener(null);
    viewBtnComprehensive = null;
    viewLlSort.setOnClickListener(null);
    viewLlSort = null;
    viewLlPrice.setOnClickListener(null);
    viewLlPrice = null;

    // Cleared last so any further unbind call hits the check above.
    this.target = null;
  }
}
