/*
 * Binds a LoginNormalFragment to its layout. Four views go into the fragment's fields. Three
 * clickable views get debounced listeners that forward to the fragment's onClick, which switches
 * on the view id. The clickable views are also kept here so unbind can remove their listeners
 * after clearing the fields; unbind may run only once.
 */
package com.zalbenix.ezf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.PasswordSwitchImageView;

public class LoginNormalFragment_ViewBinding<T extends LoginNormalFragment> implements Unbinder {
  protected T target;

  private View viewIvPasswordChange;

  private View viewBtnLogin;

  private View viewTvForgetPasswords;

  @UiThread
  public LoginNormalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The password switch is cast to PasswordSwitchImageView; the lookup throws if the id is
    // absent or the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_password_change, "field 'ivPasswordChange' and method 'onClick'");
    target.ivPasswordChange = Utils.castView(view, R.id.iv_password_change, "field 'ivPasswordChange'", PasswordSwitchImageView.class);
    viewIvPasswordChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards through the captured target parameter, so the fragment stays reachable until
        // unbind removes this listener.
        target.onClick(p0);
      }
    });
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The forgot-password view has no fragment field, so this binder field is its only reference
    // for unwiring.
    view = Utils.findRequiredView(source, R.id.tv_forget_passwords, "method 'onClick'");
    viewTvForgetPasswords = view;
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
    // Throws on a second call, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPasswordChange = null;
    target.etLoginName = null;
    target.etLoginPassword = null;
    target.btn_login = null;

    viewIvPasswordChange.setOnClickListener(null);
    viewIvPasswordChange = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvForgetPasswords.setOnClickListener(null);
    viewTvForgetPasswords = null;
  }
}
