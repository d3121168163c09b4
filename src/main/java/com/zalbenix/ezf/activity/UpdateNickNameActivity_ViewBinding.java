/*
 * Assigns UpdateNickNameActivity's edit text and header from a layout root and nulls them on
 * unbind. A second unbind throws IllegalStateException because target is already null. No
 * listeners are set here, because the confirm button is wired in the activity's initView.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

public class UpdateNickNameActivity_ViewBinding<T extends UpdateNickNameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UpdateNickNameActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if its view is missing or has another type.
    target.et_nick_name = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'et_nick_name'", EditText.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_nick_name = null;
    target.headerLayout = null;

    this.target = null;
  }
}
