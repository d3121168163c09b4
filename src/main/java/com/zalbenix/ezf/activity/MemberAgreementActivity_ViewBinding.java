/*
 * Binds MemberAgreementActivity's header and WebView fields by id from a source view, and fails at
 * once if either view is missing or has the wrong type. It adds no click listeners, so unbind only
 * nulls the two fields and the target, and it throws if called twice.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

public class MemberAgreementActivity_ViewBinding<T extends MemberAgreementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MemberAgreementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.wvMemberAgreement = Utils.findRequiredViewAsType(source, R.id.wv_member_agreement, "field 'wvMemberAgreement'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so reaching this branch means unbind was
    // called twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.headerLayout = null;
    target.wvMemberAgreement = null;

    this.target = null;
  }
}
