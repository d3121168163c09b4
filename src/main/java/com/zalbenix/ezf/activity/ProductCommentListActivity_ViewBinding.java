/*
 * Looks up the state view, header, list and four tab TextViews for ProductCommentListActivity,
 * casts each one and stores it in the activity's fields. Clicks on all four tabs go to the
 * activity's single onClick method, which tells the tabs apart by view id. Each required lookup
 * throws if its id is missing from the layout or has the wrong type. unbind nulls every field,
 * detaches the four click listeners and may run only once.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.StateView;

public class ProductCommentListActivity_ViewBinding<T extends ProductCommentListActivity> implements Unbinder {
  protected T target;

  /**
   * Each tab view is kept so unbind can remove its click listener.
   */
  private View tvAllView;

  private View tvGeneralView;

  private View tvGoodView;

  private View tvBadView;

  @UiThread
  public ProductCommentListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.rlv_comment = Utils.findRequiredViewAsType(source, R.id.rlv_comment, "field 'rlv_comment'", RecyclerView.class);
    // The same view found here serves as both the field and the click target. findRequiredView
    // throws if the id is absent, and castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    // All four tabs get the same kind of debouncing listener that calls onClick, so rapid repeated
    // taps reach the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_general, "field 'tv_general' and method 'onClick'");
    target.tv_general = Utils.castView(view, R.id.tv_general, "field 'tv_general'", TextView.class);
    tvGeneralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good, "field 'tv_good' and method 'onClick'");
    target.tv_good = Utils.castView(view, R.id.tv_good, "field 'tv_good'", TextView.class);
    tvGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bad, "field 'tv_bad' and method 'onClick'");
    target.tv_bad = Utils.castView(view, R.id.tv_bad, "field 'tv_bad'", TextView.class);
    tvBadView = view;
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
    // A repeated unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stateView = null;
    target.headerLayout = null;
    target.rlv_comment = null;
    target.tv_all = null;
    target.tv_general = null;
    target.tv_good = null;
    target.tv_bad = null;

    // Each listener holds a reference to target, so removing the listeners stops the views from
    // calling into the activity after unbind.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvGeneralView.setOnClickListener(null);
    tvGeneralView = null;
    tvGoodView.setOnClickListener(null);
    tvGoodView = null;
    tvBadView.setOnClickListener(null);
    tvBadView = null;

    // Clearing target makes the check at the top of unbind reject any later call.
    this.target = null;
  }
}
