/*
 * Connects an ActivateDiscountActivity to its layout. The constructor resolves six required views
 * into the activity's fields and attaches a click listener to the activate button that forwards to
 * the activity's onClick. unbind reverses this by clearing the fields and the listener, and it can
 * run only once.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

public class ActivateDiscountActivity_ViewBinding<T extends ActivateDiscountActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener; the target's button field is nulled first, so
   * this is the remaining reference.
   */
  private View viewBtnActivate;

  @UiThread
  public ActivateDiscountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ll_activate_success = Utils.findRequiredViewAsType(source, R.id.ll_activate_success, "field 'll_activate_success'", LinearLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.ll_activate = Utils.findRequiredViewAsType(source, R.id.ll_activate, "field 'll_activate'", LinearLayout.class);
    target.et_activation_code = Utils.findRequiredViewAsType(source, R.id.et_activation_code, "field 'et_activation_code'", EditText.class);
    // Fetched as a plain View first so the same view can be cast into the field and also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_activate, "field 'btn_activate' and method 'onClick'");
    target.btn_activate = Utils.castView(view, R.id.btn_activate, "field 'btn_activate'", Button.class);
    viewBtnActivate = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap triggers one activation request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_success = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tv_success'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ll_activate_success = null;
    target.headerLayout = null;
    target.ll_activate = null;
    target.et_activation_code = null;
    target.btn_activate = null;
    target.tv_success = null;

    // Detaching the listener drops its hold on the activity, which the anonymous listener captured
    // through target.
    viewBtnActivate.setOnClickListener(null);
    viewBtnActivate = null;

    this.target = null;
  }
}
