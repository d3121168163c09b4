/*
 * Connects UpdateUserInfoActivity to its layout: the constructor finds each annotated view in
 * source, stores it in the target's field, and wires six clickable views to target.onClick. Each
 * click listener is a DebouncingOnClickListener, and each wired view is kept in its own field so
 * unbind can detach it. unbind clears every field it set and those listeners, then drops the
 * target, so each binding can be unbound only once.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.widget.WheelView;

public class UpdateUserInfoActivity_ViewBinding<T extends UpdateUserInfoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these six fields holds one view whose click listener the constructor set, kept only so
   * unbind can remove that listener.
   */
  private View view2131689740;

  private View view2131689931;

  private View view2131689934;

  private View view2131689936;

  private View view2131689938;

  private View view2131689948;

  /**
   * findRequiredViewAsType and findRequiredView throw when an id is missing from source or the
   * view has the wrong type, so every bound id must exist in the layout with a matching class.
   */
  @UiThread
  public UpdateUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.iv_account_picture = Utils.findRequiredViewAsType(source, R.id.iv_account_picture, "field 'iv_account_picture'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.wheel_view_year = Utils.findRequiredViewAsType(source, R.id.wheel_view_year, "field 'wheel_view_year'", WheelView.class);
    target.wheel_view_month = Utils.findRequiredViewAsType(source, R.id.wheel_view_month, "field 'wheel_view_month'", WheelView.class);
    target.wheel_view_day = Utils.findRequiredViewAsType(source, R.id.wheel_view_day, "field 'wheel_view_day'", WheelView.class);
    target.ll_birthday_select = Utils.findRequiredViewAsType(source, R.id.ll_birthday_select, "field 'll_birthday_select'", LinearLayout.class);
    // The view local is reused for each click target; the field copy is what unbind reads later.
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "method 'onClick'");
    view2131689740 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable post has run, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views call the same onClick, which switches on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_picture, "method 'onClick'");
    view2131689931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onClick'");
    view2131689936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    view2131689938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131689934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view2131689948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so activity code must not touch them after
    // unbind.
    target.headerLayout = null;
    target.iv_account_picture = null;
    target.tv_user_name = null;
    target.tv_nick_name = null;
    target.tv_birthday = null;
    target.tv_phone = null;
    target.tv_level = null;
    target.tv_sex = null;
    target.wheel_view_year = null;
    target.wheel_view_month = null;
    target.wheel_view_day = null;
    target.ll_birthday_select = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into target.
    view2131689740.setOnClickListener(null);
    view2131689740 = null;
    view2131689931.setOnClickListener(null);
    view2131689931 = null;
    view2131689936.setOnClickListener(null);
    view2131689936 = null;
    view2131689938.setOnClickListener(null);
    view2131689938 = null;
    view2131689934.setOnClickListener(null);
    view2131689934 = null;
    view2131689948.setOnClickListener(null);
    view2131689948 = null;

    this.target = null;
  }
}
