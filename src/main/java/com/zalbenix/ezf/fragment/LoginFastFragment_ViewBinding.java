/*
 * Binds a LoginFastFragment to its layout. Five views are stored in the fragment's fields. Six
 * clickable views get a debounced listener that forwards every click to the fragment's single
 * onClick, which tells them apart by view. Each clickable view is also kept here so unbind can
 * detach it. unbind clears the fragment's fields first, then the listeners, and may be called only
 * once.
 */
package com.zalbenix.ezf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;

public class LoginFastFragment_ViewBinding<T extends LoginFastFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  protected T target;

  private View viewBtSendAuthCode;

  private View viewBtnLogin;

  private View viewTvForgetPassword;

  private View viewIvLoginZhifubao;

  private View viewIvLoginWeixin;

  private View viewIvLoginQq;

  @UiThread
  public LoginFastFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The untyped lookup lets the same View be cast into the fragment field and also be wired to
    // onClick; a missing id throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.bt_send_auth_code, "field 'btSendAuthCode' and method 'onClick'");
    target.btSendAuthCode = Utils.castView(view, R.id.bt_send_auth_code, "field 'btSendAuthCode'", Button.class);
    viewBtSendAuthCode = view;
    // The listener captures the final target parameter, so it still reaches the fragment after
    // this.target is cleared unless unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginAuthCode = Utils.findRequiredViewAsType(source, R.id.et_login_auth_code, "field 'etLoginAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_login_auth_code = Utils.findRequiredViewAsType(source, R.id.rl_login_auth_code, "field 'rl_login_auth_code'", RelativeLayout.class);
    // This view and the three below only have a click handler, so no fragment field is set and the
    // binder field is the only reference used to unwire them.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
    viewTvForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_zhifubao, "method 'onClick'");
    viewIvLoginZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_weixin, "method 'onClick'");
    viewIvLoginWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onClick'");
    viewIvLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws rather than running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSendAuthCode = null;
    target.etLoginPhone = null;
    target.etLoginAuthCode = null;
    target.btn_login = null;
    target.rl_login_auth_code = null;

    // Removing the listeners drops the views' references to the fragment, which are held by the
    // anonymous listeners.
    viewBtSendAuthCode.setOnClickListener(null);
    viewBtSendAuthCode = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvForgetPassword.setOnClickListener(null);
    viewTvForgetPassword = null;
    viewIvLoginZhifubao.setOnClickListener(null);
    viewIvLoginZhifubao = null;
    viewIvLoginWeixin.setOnClickListener(null);
    viewIvLoginWeixin = null;
    viewIvLoginQq.setOnClickListener(null);
    viewIvLoginQq = null;
  }
}
