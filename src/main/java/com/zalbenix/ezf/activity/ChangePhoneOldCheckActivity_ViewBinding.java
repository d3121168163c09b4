/*
 * Wires the views of ChangePhoneOldCheckActivity's layout into its fields and click handler, and
 * undoes that wiring. The constructor looks up each required view in source and casts it where the
 * target keeps a field. Clicks on the send-code button, the next button and the phone-error text
 * all go to the same target.onClick, which must tell them apart by the clicked view. unbind clears
 * everything and may run only once.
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

public class ChangePhoneOldCheckActivity_ViewBinding<T extends ChangePhoneOldCheckActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener. The next button and the phone-error text have no
   * field on the target, so these references are the only handles to them.
   */
  private View viewSendAuthCode;

  private View viewChangePhoneNext;

  private View viewPhoneError;

  @UiThread
  public ChangePhoneOldCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    // One lookup serves both the field and the click binding, so the view is fetched untyped first
    // and cast separately.
    view = Utils.findRequiredView(source, R.id.bt_send_auth_code, "field 'btSendAuthCode' and method 'onClick'");
    target.btSendAuthCode = Utils.castView(view, R.id.bt_send_auth_code, "field 'btSendAuthCode'", Button.class);
    viewSendAuthCode = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not fire onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvphonenum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvphonenum'", TextView.class);
    target.et_auth_code = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'et_auth_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_change_phone_next, "method 'onClick'");
    viewChangePhoneNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_error, "method 'onClick'");
    viewPhoneError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.btSendAuthCode = null;
    target.tvphonenum = null;
    target.et_auth_code = null;

    // Each anonymous listener captures target, so leaving a listener attached would keep the
    // activity reachable from its views.
    viewSendAuthCode.setOnClickListener(null);
    viewSendAuthCode = null;
    viewChangePhoneNext.setOnClickListener(null);
    viewChangePhoneNext = null;
    viewPhoneError.setOnClickListener(null);
    viewPhoneError = null;

    this.target = null;
  }
}
