/*
 * Connects SettingActivity to its layout. The constructor finds each required view by id, stores
 * the typed views in the activity's fields and gives ten views a click listener that forwards to
 * the activity's onClick. It keeps each clickable view in its own field so that unbind can detach
 * every listener. unbind then nulls the activity's fields and this binding's own references, and
 * works only once.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.SwitchImageView;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * These view fields exist only so that unbind can remove the listeners attached in the
   * constructor.
   */
  private View viewButton;

  private View viewSettingUpdate;

  private View viewAddress;

  private View viewPassword;

  private View viewPhone;

  private View viewService;

  private View viewClearCache;

  private View viewVersionCheck;

  private View viewAboutUs;

  private View viewFeedback;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The logout button is both a bound field and a click source, so one lookup serves both roles.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    viewButton = view;
    // The debouncing listener ignores taps that come in quick succession before passing the view
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.tvSettingCache = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache, "field 'tvSettingCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.siv_setting_update, "field 'sivSettingUpdate' and method 'onClick'");
    target.sivSettingUpdate = Utils.castView(view, R.id.siv_setting_update, "field 'sivSettingUpdate'", SwitchImageView.class);
    viewSettingUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // The row views are not activity fields; they are bound only for their clicks and kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password, "method 'onClick'");
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'onClick'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version_check, "method 'onClick'");
    viewVersionCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    viewFeedback = view;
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
    // A second call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.button = null;
    target.headerLayout = null;
    target.tvSettingCache = null;
    target.sivSettingUpdate = null;
    target.tv_version = null;
    target.tv_phone = null;

    // Each listener is detached before its reference is dropped, so the views stop calling the
    // activity.
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewSettingUpdate.setOnClickListener(null);
    viewSettingUpdate = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewVersionCheck.setOnClickListener(null);
    viewVersionCheck = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;

    // target is cleared last, and that is what makes any later call fail the check at the top.
    this.target = null;
  }
}
