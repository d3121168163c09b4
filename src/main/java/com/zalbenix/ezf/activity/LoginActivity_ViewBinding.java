/*
 * Wires LoginActivity's annotated fields to views found in a source view and routes clicks on the
 * two tab headers to the activity's onClick. The constructor looks up each view by id, checks its
 * type and assigns it to the target. unbind later reverses all of this, and both are meant for the
 * UI thread.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

/**
 * Holds the target until unbind, after which this binding cannot be used again.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the two clickable headers so unbind can still detach their listeners after the target's
   * fields are cleared.
   */
  private View view2131689749;

  private View view2131689752;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    // The description names both the field and the method, and it appears in the error thrown if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_speedy_login, "field 'll_speedy_login' and method 'onClick'");
    target.ll_speedy_login = Utils.castView(view, R.id.ll_speedy_login, "field 'll_speedy_login'", LinearLayout.class);
    view2131689749 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession and forwards the
    // others, with the clicked view, to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_speedy_login = Utils.findRequiredViewAsType(source, R.id.tv_speedy_login, "field 'tv_speedy_login'", TextView.class);
    target.tv_speedy_line = Utils.findRequiredViewAsType(source, R.id.tv_speedy_line, "field 'tv_speedy_line'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_common_login, "field 'll_common_login' and method 'onClick'");
    target.ll_common_login = Utils.castView(view, R.id.ll_common_login, "field 'll_common_login'", LinearLayout.class);
    view2131689752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_common_login = Utils.findRequiredViewAsType(source, R.id.tv_common_login, "field 'tv_common_login'", TextView.class);
    target.tv_common_line = Utils.findRequiredViewAsType(source, R.id.tv_common_line, "field 'tv_common_line'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws rather than silently doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.headerLayout = null;
    target.ll_speedy_login = null;
    target.tv_speedy_login = null;
    target.tv_speedy_line = null;
    target.ll_common_login = null;
    target.tv_common_login = null;
    target.tv_common_line = null;
    target.mViewPager = null;

    // Removing the listeners releases the anonymous classes that capture the target, so the header
    // views no longer keep the activity reachable.
    view2131689749.setOnClickListener(null);
    view2131689749 = null;
    view2131689752.setOnClickListener(null);
    view2131689752 = null;

    this.target = null;
  }
}
