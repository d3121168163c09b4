/*
 * Connects a HomeFragment to its inflated layout. The constructor finds the pager, the tab layout
 * and the rl_found row in source and stores them into the fragment's fields, and routes debounced
 * clicks on the row to the fragment's click method. unbind nulls those fields, detaches the
 * listener and clears target, so it can run only once.
 */
package com.zalbenix.ezf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.SlidingTabLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the row's view so unbind can still remove its click listener after the fragment's own
   * field has been nulled.
   */
  private View rlFoundView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.vp_home = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vp_home'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_found, "field 'rl_found' and method 'click'");
    target.rl_found = Utils.castView(view, R.id.rl_found, "field 'rl_found'", RelativeLayout.class);
    rlFoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.top_tab_tabLayout = Utils.findRequiredViewAsType(source, R.id.top_tab_tabLayout, "field 'top_tab_tabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp_home = null;
    target.rl_found = null;
    target.top_tab_tabLayout = null;

    rlFoundView.setOnClickListener(null);
    rlFoundView = null;

    this.target = null;
  }
}
