/*
 * Connects a SettingPasswordActivity's view fields to views found in the given source view, and
 * sends clicks on both password toggle icons to the activity's onClick. The constructor looks up
 * each required view by id and stores it on the target. It also keeps the two clickable views in
 * its own fields so that unbind can later detach their listeners. unbind is meant to run once: it
 * nulls every field it set, removes both listeners and clears the target, and a second call
 * throws.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.ClearEditText;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.PasswordSwitchImageView;

public class SettingPasswordActivity_ViewBinding<T extends SettingPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener, because the activity's own field for this view is
   * nulled first.
   */
  private View viewPasswordChange1;

  private View viewPasswordChange2;

  @UiThread
  public SettingPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", ClearEditText.class);
    target.etLoginNameConf = Utils.findRequiredViewAsType(source, R.id.et_login_name_conf, "field 'etLoginNameConf'", ClearEditText.class);
    target.btSettingPassword = Utils.findRequiredViewAsType(source, R.id.bt_setting_password, "field 'btSettingPassword'", Button.class);
    // findRequiredView fails at once if the id is not in the layout, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.iv_password_change1, "field 'ivPasswordChange' and method 'onClick'");
    target.ivPasswordChange = Utils.castView(view, R.id.iv_password_change1, "field 'ivPasswordChange'", PasswordSwitchImageView.class);
    viewPasswordChange1 = view;
    // The debouncing listener ignores further taps until the previous click has been handled, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both toggles call the same onClick, so the activity has to tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.iv_password_change2, "field 'iv_show_new_password' and method 'onClick'");
    target.iv_show_new_password = Utils.castView(view, R.id.iv_password_change2, "field 'iv_show_new_password'", PasswordSwitchImageView.class);
    viewPasswordChange2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A null target means unbind already ran, which is how the single-call rule is enforced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.etLoginName = null;
    target.etLoginNameConf = null;
    target.btSettingPassword = null;
    target.ivPasswordChange = null;
    target.iv_show_new_password = null;

    viewPasswordChange1.setOnClickListener(null);
    viewPasswordChange1 = null;
    viewPasswordChange2.setOnClickListener(null);
    viewPasswordChange2 = null;

    this.target = null;
  }
}
