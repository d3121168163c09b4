/*
 * Connects a HomeRecommentFragment to its inflated layout. The constructor finds each required
 * view in source, casts it where the field has a specific type and stores it into the fragment's
 * field. The service icon and the three ad images also get debounced click listeners that all
 * forward to the fragment's onclick, and their views are kept in private fields. unbind nulls all
 * ten fragment fields, detaches those four listeners and clears target, so it can run only once.
 */
package com.zalbenix.ezf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeRecommentFragment_ViewBinding<T extends HomeRecommentFragment> implements Unbinder {
  protected T target;

  /**
   * These four views are held here because unbind nulls the fragment's fields first and still has
   * to reach the views to remove their click listeners.
   */
  private View ivHomeServiceView;
  private View iv1View;
  private View iv2View;
  private View iv3View;

  @UiThread
  public HomeRecommentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every view that both fills a field and takes a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_home_service, "field 'iv_home_service' and method 'onclick'");
    target.iv_home_service = Utils.castView(view, R.id.iv_home_service, "field 'iv_home_service'", ImageView.class);
    ivHomeServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.roll_view_pager = Utils.findRequiredViewAsType(source, R.id.roll_view_pager, "field 'roll_view_pager'", RollPagerView.class);
    // ll_ad_pic is stored as a plain View, so no cast step is needed.
    target.ll_ad_pic = Utils.findRequiredView(source, R.id.ll_ad_pic, "field 'll_ad_pic'");
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onclick'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onclick'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onclick'");
    target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rlvRecomment = Utils.findRequiredViewAsType(source, R.id.rlv_recomment, "field 'rlvRecomment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.stateiew = Utils.findRequiredViewAsType(source, R.id.stateiew, "field 'stateiew'", StateView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_home_service = null;
    target.roll_view_pager = null;
    target.ll_ad_pic = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.rlvRecomment = null;
    target.refreshLayout = null;
    target.stateiew = null;
    target.scrollView = null;

    // Detaching the listeners stops later clicks on these views from calling into the fragment.
    ivHomeServiceView.setOnClickListener(null);
    ivHomeServiceView = null;
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;

    // Clearing target last is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
