/*
 * Connects a Register2Activity to the views of its inflated layout. The constructor looks up each
 * view by id under source and stores it in the matching target field. It also sends clicks on the
 * two password-visibility toggles to target.onClick. unbind reverses all of this, and it may run
 * only once per binding.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.ClearEditText;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.PasswordSwitchImageView;

/**
 * The toggle views are also kept here, so that unbind can detach their click listeners after the
 * target's fields are cleared.
 */
public class Register2Activity_ViewBinding<T extends Register2Activity> implements Unbinder {
  protected T target;

  private View viewIvShowPassword;

  private View viewIvShowNewPassword;

  @UiThread
  public Register2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // that lacks any of these views fails here rather than later.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", ClearEditText.class);
    // The toggle is fetched as a plain View because it serves two roles. The cast fills the field,
    // and the same reference gets the click listener.
    view = Utils.findRequiredView(source, R.id.iv_show_password, "field 'iv_show_password' and method 'onClick'");
    target.iv_show_password = Utils.castView(view, R.id.iv_show_password, "field 'iv_show_password'", PasswordSwitchImageView.class);
    viewIvShowPassword = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so one tap toggles the password only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show_new_password, "field 'iv_show_new_password' and method 'onClick'");
    target.iv_show_new_password = Utils.castView(view, R.id.iv_show_new_password, "field 'iv_show_new_password'", PasswordSwitchImageView.class);
    viewIvShowNewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", ScrollView.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
    target.tv_new_password = Utils.findRequiredViewAsType(source, R.id.tv_new_password, "field 'tv_new_password'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, which is how a double unbind is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.et_password = null;
    target.iv_show_password = null;
    target.et_new_password = null;
    target.iv_show_new_password = null;
    target.ll_main = null;
    target.tv_password = null;
    target.tv_new_password = null;

    // The listeners are detached before the references are dropped, so the anonymous listeners
    // stop holding the target.
    viewIvShowPassword.setOnClickListener(null);
    viewIvShowPassword = null;
    viewIvShowNewPassword.setOnClickListener(null);
    viewIvShowNewPassword = null;

    this.target = null;
  }
}
