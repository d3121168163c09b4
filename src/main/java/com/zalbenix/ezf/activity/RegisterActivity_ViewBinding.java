/*
 * Connects a RegisterActivity to its layout. The constructor finds each required view by id,
 * assigns it to the target's fields, and routes clicks on the register button and the agreement
 * text to target.onClick. unbind clears those fields and both listeners, and it may run only once.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View viewBtnRegister;

  private View viewTvMemberAgreement;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a mismatch
    // between layout and fields fails as soon as the activity binds.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", ScrollView.class);
    target.tv_error1 = Utils.findRequiredViewAsType(source, R.id.tv_error1, "field 'tv_error1'", TextView.class);
    target.cb_agress = Utils.findRequiredViewAsType(source, R.id.cb_agress, "field 'cb_agress'", CheckBox.class);
    // The agreement text has no field; it is looked up only to attach the click handler, so it is
    // kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_member_agreement, "method 'onClick'");
    viewTvMemberAgreement = view;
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
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.etRegisterPhone = null;
    target.btn_register = null;
    target.tv_error = null;
    target.ll_main = null;
    target.tv_error1 = null;
    target.cb_agress = null;

    // Listeners are removed before their views are dropped, so the anonymous listeners no longer
    // reference the activity.
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewTvMemberAgreement.setOnClickListener(null);
    viewTvMemberAgreement = null;

    this.target = null;
  }
}
