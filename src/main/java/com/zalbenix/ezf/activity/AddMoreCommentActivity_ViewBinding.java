/*
 * Fills the activity's two view fields from views found by id in source; each must exist and have
 * the declared type. unbind clears both fields and the target, so the binding can be undone only
 * once.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

public class AddMoreCommentActivity_ViewBinding<T extends AddMoreCommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddMoreCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_comment = null;
    target.headerLayout = null;

    this.target = null;
  }
}
