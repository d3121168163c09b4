/*
 * Connects UpdateSexActivity's annotated fields and click method to a layout root. The constructor
 * finds the header, both rows and both checkbox images, and stores the two rows so unbind can
 * remove their listeners. Clicks on either row go to target.onClick, which tells them apart by
 * view id. unbind nulls the fields, detaches the listeners and clears target; a second call throws
 * IllegalStateException.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

public class UpdateSexActivity_ViewBinding<T extends UpdateSexActivity> implements Unbinder {
  protected T target;

  private View view2131689926;

  private View view2131689928;

  @UiThread
  public UpdateSexActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    // One lookup serves both the field and the click method, so the error text for a missing view
    // names both.
    view = Utils.findRequiredView(source, R.id.ll_girl, "field 'll_girl' and method 'onClick'");
    target.ll_girl = Utils.castView(view, R.id.ll_girl, "field 'll_girl'", LinearLayout.class);
    view2131689926 = view;
    // The debouncing listener filters rapid repeated taps before doClick forwards the view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_boy, "field 'll_boy' and method 'onClick'");
    target.ll_boy = Utils.castView(view, R.id.ll_boy, "field 'll_boy'", LinearLayout.class);
    view2131689928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_boy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "field 'iv_boy'", ImageView.class);
    target.iv_girl = Utils.findRequiredViewAsType(source, R.id.iv_girl, "field 'iv_girl'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.ll_girl = null;
    target.ll_boy = null;
    target.iv_boy = null;
    target.iv_girl = null;

    // Removing the listeners drops the rows' references to listeners that capture target.
    view2131689926.setOnClickListener(null);
    view2131689926 = null;
    view2131689928.setOnClickListener(null);
    view2131689928 = null;

    this.target = null;
  }
}
