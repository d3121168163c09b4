/*
 * Wires ChangePasswordActivity's views and clicks. The constructor finds each required view by id,
 * casts it, and stores it in the activity's fields. It also attaches a debouncing listener to the
 * four clickable views, each forwarding to the activity's single onClick. unbind undoes this by
 * clearing those fields and listeners, and it may be called only once.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.PasswordSwitchImageView;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  /**
   * This reference becomes null at the end of unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The four clickable views are also kept here so unbind can remove their listeners after the
   * target's fields have been cleared.
   */
  private View viewBtSendAuthCode;

  private View viewIvPasswordChange;

  private View viewBtChangePasswordNext;

  private View viewIvShowNewPassword;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etNewPasswords = Utils.findRequiredViewAsType(source, R.id.et_new_passwords, "field 'etNewPasswords'", EditText.class);
    // Each clickable view is looked up once, cast for the activity's field, and kept as a plain
    // View so the same reference receives the listener.
    view = Utils.findRequiredView(source, R.id.bt_send_auth_code, "field 'btSendAuthCode' and method 'onClick'");
    target.btSendAuthCode = Utils.castView(view, R.id.bt_send_auth_code, "field 'btSendAuthCode'", Button.class);
    viewBtSendAuthCode = view;
    // The debouncing listener ignores clicks that arrive in quick succession. Every listener calls
    // the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    target.tvChangePasswordPhone = Utils.findRequiredViewAsType(source, R.id.tv_change_password_phone, "field 'tvChangePasswordPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_password_change, "field 'ivPasswordChange' and method 'onClick'");
    target.ivPasswordChange = Utils.castView(view, R.id.iv_password_change, "field 'ivPasswordChange'", PasswordSwitchImageView.class);
    viewIvPasswordChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_change_password_next, "field 'bt_change_password_next' and method 'onClick'");
    target.bt_change_password_next = Utils.castView(view, R.id.bt_change_password_next, "field 'bt_change_password_next'", Button.class);
    viewBtChangePasswordNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_new_password, "field 'iv_show_new_password' and method 'onClick'");
    target.iv_show_new_password = Utils.castView(view, R.id.iv_show_new_password, "field 'iv_show_new_password'", PasswordSwitchImageView.class);
    viewIvShowNewPassword = view;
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
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.etAuthCode = null;
    target.etNewPassword = null;
    target.etNewPasswords = null;
    target.btSendAuthCode = null;
    target.tvChangePasswordPhone = null;
    target.ivPasswordChange = null;
    target.bt_change_password_next = null;
    target.iv_show_new_password = null;

    // Removing the listeners stops the views from holding the activity through the forwarding
    // callbacks.
    viewBtSendAuthCode.setOnClickListener(null);
    viewBtSendAuthCode = null;
    viewIvPasswordChange.setOnClickListener(null);
    viewIvPasswordChange = null;
    viewBtChangePasswordNext.setOnClickListener(null);
    viewBtChangePasswordNext = null;
    viewIvShowNewPassword.setOnClickListener(null);
    viewIvShowNewPassword = null;

    this.target = null;
  }
}
