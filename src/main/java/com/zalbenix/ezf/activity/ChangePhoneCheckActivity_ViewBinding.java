/*
 * Binds the annotated fields of ChangePhoneCheckActivity to views under the given root and routes
 * the send-code and next buttons to its onClick. The constructor fills the fields, and unbind
 * clears them and detaches the click listeners.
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

public class ChangePhoneCheckActivity_ViewBinding<T extends ChangePhoneCheckActivity> implements Unbinder {
  protected T target;

  private View sendAuthCodeView;

  private View changePhoneNextView;

  @UiThread
  public ChangePhoneCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw, naming the field, when the id is not in the layout.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_send_auth_code, "field 'btSendAuthCode' and method 'onClick'");
    target.btSendAuthCode = Utils.castView(view, R.id.bt_send_auth_code, "field 'btSendAuthCode'", Button.class);
    sendAuthCodeView = view;
    // DebouncingOnClickListener ignores clicks that follow each other too closely, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvphonenum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvphonenum'", TextView.class);
    target.et_auth_code = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'et_auth_code'", EditText.class);
    // The next button has no field; its view is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.bt_change_phone_next, "method 'onClick'");
    changePhoneNextView = view;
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
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.btSendAuthCode = null;
    target.tvphonenum = null;
    target.et_auth_code = null;

    sendAuthCodeView.setOnClickListener(null);
    sendAuthCodeView = null;
    changePhoneNextView.setOnClickListener(null);
    changePhoneNextView = null;

    this.target = null;
  }
}
