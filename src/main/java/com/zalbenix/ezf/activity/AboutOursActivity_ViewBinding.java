/*
 * Connects an AboutOursActivity to its layout. The constructor finds the header and the WebView
 * under the given root view and writes them into the activity's fields. unbind clears those
 * fields, and it can run only once per binding.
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

public class AboutOursActivity_ViewBinding<T extends AboutOursActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutOursActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not of the declared type, so a layout
    // mismatch fails at bind time.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.wvMemberAgreement = Utils.findRequiredViewAsType(source, R.id.wv_member_agreement, "field 'wvMemberAgreement'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.headerLayout = null;
    target.wvMemberAgreement = null;

    this.target = null;
  }
}
