/*
 * Attaches BoundPhoneActivity's annotated fields to views found under the given root, and sends
 * clicks on the send-code and login buttons to the activity's single onClick through debouncing
 * listeners. Both clickable views are kept in fields so that unbind can detach their listeners.
 * unbind nulls every bound field, and a second call throws.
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

public class BoundPhoneActivity_ViewBinding<T extends BoundPhoneActivity> implements Unbinder {
  /**
   * Set to null by unbind, which treats null as "already unbound".
   */
  protected T target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewSendAuthCode;

  private View viewLogin;

  @UiThread
  public BoundPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws when the id is missing, and the description string goes into the error message.
    viewSendAuthCode = Utils.findRequiredView(source, R.id.bt_send_auth_code, "field 'btSendAuthCode' and method 'onClick'");
    target.btSendAuthCode = Utils.castView(viewSendAuthCode, R.id.bt_send_auth_code, "field 'btSendAuthCode'", Button.class);
    // The debounce filters out rapid repeat taps, so one tap starts one send request.
    viewSendAuthCode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginAuthCode = Utils.findRequiredViewAsType(source, R.id.et_login_auth_code, "field 'etLoginAuthCode'", EditText.class);
    viewLogin = Utils.findRequiredView(source, R.id.bt_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(viewLogin, R.id.bt_login, "field 'btn_login'", Button.class);
    // Login shares the same onClick; the activity switches on the view id.
    viewLogin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btSendAuthCode = null;
    target.headerLayout = null;
    target.etLoginPhone = null;
    target.etLoginAuthCode = null;
    target.btn_login = null;

    // Clearing the listeners drops their references to the activity.
    viewSendAuthCode.setOnClickListener(null);
    viewSendAuthCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;

    this.target = null;
  }
}
