/*
 * Connects GetUserPhoneDialog's fields and click handler to the views of its layout, and undoes
 * that connection. The constructor looks up the title label and the input field. It then attaches
 * a debouncing click listener to OK, both close controls and cancel, and each listener forwards to
 * target.onClick. unbind reverses this once: it nulls the dialog's fields, detaches each listener
 * and drops the target, so a second call throws.
 */
package com.zalbenix.ezf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;

public class GetUserPhoneDialog_ViewBinding<T extends GetUserPhoneDialog> implements Unbinder {
  protected T target;

  /**
   * One reference per clicked view, kept only so unbind can remove the listener set on it.
   */
  private View viewBtnOk;

  private View viewTvClose;

  private View viewTvClose2;

  private View viewBtnCancel;

  @UiThread
  public GetUserPhoneDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout has no view with this id or the view is not a
    // TextView; the description string names the field in that failure.
    target.tv_phone_title = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tv_phone_title'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewBtnOk = view;
    // The debouncing listener ignores a click that arrives before the previous one has been reset,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close2, "method 'onClick'");
    viewTvClose2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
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
    // A null target means unbind already ran; failing here stops it from calling
    // setOnClickListener on views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_phone_title = null;
    target.et_phone = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewTvClose2.setOnClickListener(null);
    viewTvClose2 = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;

    this.target = null;
  }
}
