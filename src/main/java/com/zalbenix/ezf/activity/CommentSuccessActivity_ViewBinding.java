/*
 * Fills CommentSuccessActivity's button and header fields from the inflated view tree and clears
 * them again in unbind, which throws if called a second time.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

public class CommentSuccessActivity_ViewBinding<T extends CommentSuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommentSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view is not of the stated class,
    // and the quoted text names the field in the error.
    target.btn_look_order = Utils.findRequiredViewAsType(source, R.id.btn_look_order, "field 'btn_look_order'", Button.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_look_order = null;
    target.headerLayout = null;

    this.target = null;
  }
}
