/*
 * Binds ChangePhoneActivity's header and phone field, and routes clicks on the Next button through
 * a debouncing listener to the activity's onClick. The Next button has no field of its own. unbind
 * clears both fields and the listener, and throws if it is called a second time.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
  protected T target;

  private View viewBtChangePhoneNext;

  @UiThread
  public ChangePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.et_new_phone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'et_new_phone'", EditText.class);
    // The Next button is needed only for its click, so it is kept in viewBtChangePhoneNext solely
    // so that unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.bt_change_phone_next, "method 'onClick'");
    viewBtChangePhoneNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.et_new_phone = null;

    viewBtChangePhoneNext.setOnClickListener(null);
    viewBtChangePhoneNext = null;

    this.target = null;
  }
}
