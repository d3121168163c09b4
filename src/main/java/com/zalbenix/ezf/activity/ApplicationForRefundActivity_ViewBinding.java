/*
 * Attaches the activity's annotated view fields to views found under the given root, and routes
 * clicks on the submit button and the reason row to the activity's single onClick through
 * debouncing listeners. The two clickable views are kept in fields so that unbind can detach their
 * listeners. unbind nulls every bound field, and a second call throws.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

public class ApplicationForRefundActivity_ViewBinding<T extends ApplicationForRefundActivity> implements Unbinder {
  /**
   * Set to null by unbind, which treats null as "already unbound".
   */
  protected T target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewChoose;

  private View viewBtnOk;

  @UiThread
  public ApplicationForRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    // findRequiredView throws when the id is missing, and the description string is used in the
    // error message.
    viewBtnOk = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(viewBtnOk, R.id.btn_ok, "field 'btn_ok'", Button.class);
    // The debouncing listener filters out rapid repeat clicks, so one tap starts one submit.
    viewBtnOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_condition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tv_condition'", TextView.class);
    // The reason row shares the same onClick as the submit button; the activity switches on the
    // view id.
    viewChoose = Utils.findRequiredView(source, R.id.ll_choose, "field 'll_choose' and method 'onClick'");
    target.ll_choose = Utils.castView(viewChoose, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
    viewChoose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_other_reason = Utils.findRequiredViewAsType(source, R.id.ll_other_reason, "field 'll_other_reason'", LinearLayout.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    target.tv_input_count = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'tv_input_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.btn_ok = null;
    target.tv_condition = null;
    target.ll_choose = null;
    target.ll_other_reason = null;
    target.et_reason = null;
    target.tv_input_count = null;

    // Removing the listeners drops their references to the target activity.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewChoose.setOnClickListener(null);
    viewChoose = null;

    this.target = null;
  }
}
