/*
 * Binds a HomeZhuaFangFragment to its inflated layout. The constructor looks up each required view
 * by id and stores it in the fragment's fields. For the three clickable views it also attaches a
 * debounced click listener that forwards to the fragment's onClick. Those clickable views are kept
 * in this binder as well, so unbind can detach their listeners after clearing the fragment's
 * fields. The constructor must run on the UI thread once the layout exists, and unbind may be
 * called only once per binder.
 */
package com.zalbenix.ezf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeZhuaFangFragment_ViewBinding<T extends HomeZhuaFangFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View viewLlAddPrescription;

  private View viewRlService;

  private View viewRlUpImage;

  @UiThread
  public HomeZhuaFangFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.roll_view_pager = Utils.findRequiredViewAsType(source, R.id.roll_view_pager, "field 'roll_view_pager'", RollPagerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateiew, "field 'stateView'", StateView.class);
    // Clickable views are looked up untyped first, so the same View can be cast into the fragment
    // field and also be given a listener.
    view = Utils.findRequiredView(source, R.id.ll_add_prescription, "field 'll_add_prescription' and method 'onClick'");
    target.ll_add_prescription = Utils.castView(view, R.id.ll_add_prescription, "field 'll_add_prescription'", LinearLayout.class);
    viewLlAddPrescription = view;
    // The listener captures the constructor's final target parameter rather than this.target, so
    // it keeps reaching the fragment after unbind unless it is removed there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlv_prescription = Utils.findRequiredViewAsType(source, R.id.rlv_prescription, "field 'rlv_prescription'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_service, "field 'rl_service' and method 'onClick'");
    target.rl_service = Utils.castView(view, R.id.rl_service, "field 'rl_service'", RelativeLayout.class);
    viewRlService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_showmore = Utils.findRequiredViewAsType(source, R.id.rl_showmore, "field 'rl_showmore'", RelativeLayout.class);
    target.tv_showmore = Utils.findRequiredViewAsType(source, R.id.tv_showmore, "field 'tv_showmore'", TextView.class);
    target.iv_showmore = Utils.findRequiredViewAsType(source, R.id.iv_showmore, "field 'iv_showmore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_up_image, "field 'rl_up_image' and method 'onClick'");
    target.rl_up_image = Utils.castView(view, R.id.rl_up_image, "field 'rl_up_image'", RelativeLayout.class);
    viewRlUpImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roll_view_pager = null;
    target.stateView = null;
    target.ll_add_prescription = null;
    target.rlv_prescription = null;
    target.rl_service = null;
    target.rl_showmore = null;
    target.tv_showmore = null;
    target.iv_showmore = null;
    target.rl_up_image = null;
    target.refreshLayout = null;

    // The anonymous listeners hold the fragment, so they are removed to stop the views from
    // keeping it reachable.
    viewLlAddPrescription.setOnClickListener(null);
    viewLlAddPrescription = null;
    viewRlService.setOnClickListener(null);
    viewRlService = null;
    viewRlUpImage.setOnClickListener(null);
    viewRlUpImage = null;
  }
}
