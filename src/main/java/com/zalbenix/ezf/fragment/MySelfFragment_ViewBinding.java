/*
 * Binds MySelfFragment's annotated fields to views found under the given root and sends taps on
 * the settings and message buttons to the fragment's onClick. The two button views are kept so
 * unbind can remove their listeners; unbind then nulls each bound field and the target, and a
 * second unbind throws.
 */
package com.zalbenix.ezf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySelfFragment_ViewBinding<T extends MySelfFragment> implements Unbinder {
  protected T target;

  private View settingButtonView;

  private View msgButtonView;

  @UiThread
  public MySelfFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type; the string names
    // the field in that error.
    target.tvMyselfTitle = Utils.findRequiredViewAsType(source, R.id.tv_myself_title, "field 'tvMyselfTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llMyselfTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_myself_title_bar, "field 'llMyselfTitleBar'", RelativeLayout.class);
    target.lvMyselfList = Utils.findRequiredViewAsType(source, R.id.lv_myself_list, "field 'lvMyselfList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_myself_setting, "field 'ib_myself_setting' and method 'onClick'");
    target.ib_myself_setting = Utils.castView(view, R.id.ib_myself_setting, "field 'ib_myself_setting'", ImageButton.class);
    settingButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap opens SettingActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_myself_msg, "field 'ib_myself_msg' and method 'onClick'");
    target.ib_myself_msg = Utils.castView(view, R.id.ib_myself_msg, "field 'ib_myself_msg'", ImageButton.class);
    msgButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check catches a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMyselfTitle = null;
    target.tvCount = null;
    target.llMyselfTitleBar = null;
    target.lvMyselfList = null;
    target.ib_myself_setting = null;
    target.ib_myself_msg = null;
    target.refreshLayout = null;

    // Listeners are removed through the stored views, because the fragment's button fields were
    // already nulled above.
    settingButtonView.setOnClickListener(null);
    settingButtonView = null;
    msgButtonView.setOnClickListener(null);
    msgButtonView = null;

    this.target = null;
  }
}
