/*
 * Binds an EditAddressActivity's views and clicks. The constructor looks up each required id in
 * the source view and fails at once when one is missing or has the wrong type. It stores each view
 * in a target field, and four views get debouncing listeners that forward to target.onClick.
 * unbind() is the only way back: it nulls the fields, detaches the listeners and drops the target.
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
import com.zalbenix.ezf.view.widget.WheelView;

/**
 * Fills the target's view fields from the inflated layout and routes four clicks to
 * target.onClick, which tells them apart by view id. Cleared by unbind().
 */
public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind() reads it first as its guard.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove this view's listener; the three fields below serve the same
   * purpose.
   */
  private View addressSelectEditView;

  private View addressEditSaveView;

  private View addressCancelView;

  private View addressConfirmView;

  /**
   * Every lookup here is required, so a layout lacking any of these ids stops construction with an
   * exception that names the field or method.
   */
  @UiThread
  public EditAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mProvince = Utils.findRequiredViewAsType(source, R.id.id_province, "field 'mProvince'", WheelView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.id_city, "field 'mCity'", WheelView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.id_area, "field 'mArea'", WheelView.class);
    target.etEditName = Utils.findRequiredViewAsType(source, R.id.et_edit_name, "field 'etEditName'", EditText.class);
    target.etEditPhone = Utils.findRequiredViewAsType(source, R.id.et_edit_phone, "field 'etEditPhone'", EditText.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.tvAddressSelects = Utils.findRequiredViewAsType(source, R.id.tv_address_selects, "field 'tvAddressSelects'", TextView.class);
    target.llAddressEditSelect = Utils.findRequiredViewAsType(source, R.id.ll_address_select, "field 'llAddressEditSelect'", LinearLayout.class);
    target.etEditDetail = Utils.findRequiredViewAsType(source, R.id.et_edit_detail, "field 'etEditDetail'", EditText.class);
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.bt_address_edit_save, "field 'btAddressEditSave' and method 'onClick'");
    // Fails if the view already found under this id is not a Button.
    target.btAddressEditSave = Utils.castView(view, R.id.bt_address_edit_save, "field 'btAddressEditSave'", Button.class);
    addressEditSaveView = view;
    // A debounced click is ignored when it arrives right after an accepted one, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method, and the target tells save, region select,
        // cancel and confirm apart by v.getId().
        target.onClick(v);
      }
    });
    // The three views below have no field on the target; they are kept here so unbind() can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.rl_address_select_edit, "method 'onClick'");
    addressSelectEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_address_cancel, "method 'onClick'");
    addressCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_address_confirm, "method 'onClick'");
    addressConfirmView = view;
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

    // Nulling the fields removes the target's references to this layout's views.
    target.mProvince = null;
    target.mCity = null;
    target.mArea = null;
    target.etEditName = null;
    target.etEditPhone = null;
    target.headerLayout = null;
    target.tvAddressSelects = null;
    target.llAddressEditSelect = null;
    target.etEditDetail = null;
    target.btAddressEditSave = null;

    // Each listener captures target, so removing them also removes the views' references back to
    // the activity.
    addressEditSaveView.setOnClickListener(null);
    addressEditSaveView = null;
    addressSelectEditView.setOnClickListener(null);
    addressSelectEditView = null;
    addressCancelView.setOnClickListener(null);
    addressCancelView = null;
    addressConfirmView.setOnClickListener(null);
    addressConfirmView = null;

    // Cleared last, so any later unbind() fails the guard above.
    this.target = null;
  }
}
