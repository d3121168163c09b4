/*
 * Binds GuidePageActivity's ViewPager, dot container, start button and white point image, and
 * sends clicks on the start button to its onclick method. unbind clears those four fields and
 * detaches the listener. It can run only once, since target is cleared at the end.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;

public class GuidePageActivity_ViewBinding<T extends GuidePageActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the start button so unbind can remove its listener after the activity's ivStart field is
   * cleared.
   */
  private View viewIvStart;

  @UiThread
  public GuidePageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.llDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
    View view;
    // Throws IllegalStateException if iv_start is missing, naming both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onclick'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    viewIvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.ivWhitePoint = Utils.findRequiredViewAsType(source, R.id.iv_white_point, "field 'ivWhitePoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp = null;
    target.llDot = null;
    target.ivStart = null;
    target.ivWhitePoint = null;

    // Detaching the listener drops the captured activity reference the view would otherwise keep.
    viewIvStart.setOnClickListener(null);
    viewIvStart = null;

    this.target = null;
  }
}
