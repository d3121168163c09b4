/*
 * Connects FindPasswordActivity to its layout. The constructor looks up each view by id in source
 * and assigns it to the activity's package-visible field. It routes the four clickable views
 * through a DebouncingOnClickListener to the activity's single onClick, which tells them apart by
 * id. Each clickable view is also kept here so unbind can later detach its listener, and unbind
 * may run only once.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.PasswordSwitchImageView;

public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity holds its own
   * reference in btSendAuthCode.
   */
  private View sendAuthCodeView;

  private View findPasswordNextView;

  private View showNewPasswordView;

  private View passwordChangeView;

  /**
   * Required lookups fail at once if an id is missing from the layout or has the wrong type,
   * naming the field in the message. A layout change that drops one of these views therefore
   * breaks binding instead of leaving a null field.
   */
  @UiThread
  public FindPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    View view = Utils.findRequiredView(source, R.id.bt_send_auth_code, "field 'btSendAuthCode' and method 'onClick'");
    target.btSendAuthCode = Utils.castView(view, R.id.bt_send_auth_code, "field 'btSendAuthCode'", Button.class);
    this.sendAuthCodeView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etNewPasswords = Utils.findRequiredViewAsType(source, R.id.et_new_passwords, "field 'etNewPasswords'", EditText.class);
    View view1 = Utils.findRequiredView(source, R.id.btn_find_password_next, "field 'btn_find_password_next' and method 'onClick'");
    target.btn_find_password_next = Utils.castView(view1, R.id.btn_find_password_next, "field 'btn_find_password_next'", Button.class);
    this.findPasswordNextView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.iv_show_new_password, "field 'iv_show_new_password' and method 'onClick'");
    target.iv_show_new_password = Utils.castView(view2, R.id.iv_show_new_password, "field 'iv_show_new_password'", PasswordSwitchImageView.class);
    this.showNewPasswordView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view3 = Utils.findRequiredView(source, R.id.iv_password_change, "field 'ivPasswordChange' and method 'onClick'");
    target.ivPasswordChange = Utils.castView(view3, R.id.iv_password_change, "field 'ivPasswordChange'", PasswordSwitchImageView.class);
    this.passwordChangeView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException when called after the bindings were cleared. Otherwise it nulls
   * every bound field, removes the four click listeners, and finally clears target so a later call
   * is rejected.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.btSendAuthCode = null;
    target.etRegisterPhone = null;
    target.etAuthCode = null;
    target.etNewPassword = null;
    target.etNewPasswords = null;
    target.btn_find_password_next = null;
    target.iv_show_new_password = null;
    target.ivPasswordChange = null;

    sendAuthCodeView.setOnClickListener(null);
    sendAuthCodeView = null;
    findPasswordNextView.setOnClickListener(null);
    findPasswordNextView = null;
    showNewPasswordView.setOnClickListener(null);
    showNewPasswordView = null;
    passwordChangeView.setOnClickListener(null);
    passwordChangeView = null;

    this.target = null;
  }
}
