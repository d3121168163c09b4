/*
 * Binds a MyFootPintActivity's views and clicks. The constructor finds each id in the source view
 * and throws if a required view is missing or of the wrong type. It fills the target's fields, and
 * five views get debouncing listeners that call target.onClick. unbind() undoes all of this once,
 * in reverse: fields, then listeners, then the target.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbenix.ezf.R;

/**
 * Fills the target's view fields from the inflated layout and routes five clicks to
 * target.onClick, which tells them apart by view id. Cleared by unbind().
 */
public class MyFootPintActivity_ViewBinding<T extends MyFootPintActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), which checks it before clearing anything.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove this view's listener, like the four fields below.
   */
  private View viewLlFinish;

  private View viewTvSuccess;

  private View viewTvClear;

  private View viewTvEdit;

  private View viewBtnDelete;

  /**
   * Any id missing from the inflated layout stops construction with an exception that names the
   * field or method.
   */
  @UiThread
  public MyFootPintActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.ll_finish, "field 'll_finish' and method 'onClick'");
    // Fails if the view found under ll_finish is not a LinearLayout.
    target.ll_finish = Utils.castView(view, R.id.ll_finish, "field 'll_finish'", LinearLayout.class);
    viewLlFinish = view;
    // Debouncing drops a click that follows an accepted one too closely, so a quick double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One handler serves finish, success, clear, edit and delete, and the target tells them
        // apart by v.getId().
        target.onClick(v);
      }
    });
    // These views are found by type only, with no listener attached.
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    target.lv_pint = Utils.findRequiredViewAsType(source, R.id.lv_pint, "field 'lv_pint'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.cb_all = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cb_all'", CheckBox.class);
    target.ll_success = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'll_success'", LinearLayout.class);
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    // The four views below have no field on the target; they are kept here so unbind() can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_success, "method 'onClick'");
    viewTvSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws; a null target marks a released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the target's references to the views of this layout.
    target.ll_finish = null;
    target.ll_right = null;
    target.lv_pint = null;
    target.ll_empty = null;
    target.refreshLayout = null;
    target.cb_all = null;
    target.ll_success = null;
    target.ll_edit = null;
    target.rl_content = null;

    // The listeners hold target, so they are removed before the binding lets go of the views.
    viewLlFinish.setOnClickListener(null);
    viewLlFinish = null;
    viewTvSuccess.setOnClickListener(null);
    viewTvSuccess = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;

    // Cleared last, so a repeated unbind() fails the guard above.
    this.target = null;
  }
}
