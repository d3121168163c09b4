/*
 * Binds MyDiscountActivity's view fields and tab clicks from an inflated layout, and undoes the
 * binding in unbind. The constructor looks up each required view by id and casts it to the field's
 * type; if a view is missing, the lookup fails with the field name in its message. The three tab
 * rows also get debouncing listeners that forward to target.onClick. Those rows are kept in their
 * own fields so unbind can remove the listeners after clearing the target's views.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

public class MyDiscountActivity_ViewBinding<T extends MyDiscountActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as released.
   */
  protected T target;

  /**
   * The three row views are kept only so that unbind can clear their click listeners.
   */
  private View unusedView;

  private View useView;

  private View pastDueView;

  @UiThread
  public MyDiscountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message string names the field, so a layout without this id fails at bind time and
    // points to the field in question.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_unused, "field 'll_unused' and method 'onClick'");
    target.ll_unused = Utils.castView(view, R.id.ll_unused, "field 'll_unused'", LinearLayout.class);
    unusedView = view;
    // The debouncing listener lets a rapid double tap on a tab reach onClick once instead of
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_unused = Utils.findRequiredViewAsType(source, R.id.tv_unused, "field 'tv_unused'", TextView.class);
    target.tv_unused_line = Utils.findRequiredViewAsType(source, R.id.tv_unused_line, "field 'tv_unused_line'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_use, "field 'll_use' and method 'onClick'");
    target.ll_use = Utils.castView(view, R.id.ll_use, "field 'll_use'", LinearLayout.class);
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
    target.tv_use_line = Utils.findRequiredViewAsType(source, R.id.tv_use_line, "field 'tv_use_line'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_past_due, "field 'll_past_due' and method 'onClick'");
    target.ll_past_due = Utils.castView(view, R.id.ll_past_due, "field 'll_past_due'", LinearLayout.class);
    pastDueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_past_due = Utils.findRequiredViewAsType(source, R.id.tv_past_due, "field 'tv_past_due'", TextView.class);
    target.tv_past_due_line = Utils.findRequiredViewAsType(source, R.id.tv_past_due_line, "field 'tv_past_due_line'", TextView.class);
    target.fl_show = Utils.findRequiredViewAsType(source, R.id.fl_show, "field 'fl_show'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws instead of working on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.ll_unused = null;
    target.tv_unused = null;
    target.tv_unused_line = null;
    target.ll_use = null;
    target.tv_use = null;
    target.tv_use_line = null;
    target.ll_past_due = null;
    target.tv_past_due = null;
    target.tv_past_due_line = null;
    target.fl_show = null;

    // Removing the listeners drops the rows' references to the target held through the anonymous
    // listener classes.
    unusedView.setOnClickListener(null);
    unusedView = null;
    useView.setOnClickListener(null);
    useView = null;
    pastDueView.setOnClickListener(null);
    pastDueView = null;

    this.target = null;
  }
}
