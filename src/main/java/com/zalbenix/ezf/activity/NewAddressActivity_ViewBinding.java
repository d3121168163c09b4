/*
 * Connects the address screen's views to fields of a NewAddressActivity and routes five clickable
 * views to its onClick, then undoes all of it in unbind. The constructor looks each view up by id
 * in source and casts it where a field has a concrete widget type. It keeps its own reference to
 * every view that got a listener so unbind can detach them. The constructor must run before
 * unbind, and unbind may run only once.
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

public class NewAddressActivity_ViewBinding<T extends NewAddressActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The five private view references below exist so unbind can clear their listeners, because
   * views bound only to a method, such as rl_address_select, have no activity field to reach them
   * through.
   */
  private View addressSelectView;

  private View addressSaveView;

  private View addressCancelView;

  private View addressConfirmView;

  private View closeAddressView;

  @UiThread
  public NewAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field when the id is absent from
    // source or the view has another type, so the layout must contain all of these ids.
    target.mProvince = Utils.findRequiredViewAsType(source, R.id.id_province, "field 'mProvince'", WheelView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.id_city, "field 'mCity'", WheelView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.id_area, "field 'mArea'", WheelView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.llAddressSelect = Utils.findRequiredViewAsType(source, R.id.ll_address_select, "field 'llAddressSelect'", LinearLayout.class);
    // This view is both a field and a click target, so it is looked up as a plain View first and
    // then cast for the field, while the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_address_save, "field 'btAddressSave' and method 'onClick'");
    target.btAddressSave = Utils.castView(view, R.id.bt_address_save, "field 'btAddressSave'", Button.class);
    addressSaveView = view;
    // Every listener forwards to the same target.onClick, so that method has to tell the views
    // apart by the clicked view; the debouncing wrapper drops taps that arrive in very quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAddressSelect = Utils.findRequiredViewAsType(source, R.id.tv_address_select, "field 'tvAddressSelect'", TextView.class);
    target.etAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'etAddressName'", EditText.class);
    target.etAddressPhone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'etAddressPhone'", EditText.class);
    target.etAddressFull = Utils.findRequiredViewAsType(source, R.id.et_address_full, "field 'etAddressFull'", EditText.class);
    // bt_address_saves gets only a field binding and no listener, unlike bt_address_save above.
    target.btAddressSaves = Utils.findRequiredViewAsType(source, R.id.bt_address_saves, "field 'btAddressSaves'", Button.class);
    // Views bound only to a method set no activity field, so the local reference is the only
    // handle kept.
    view = Utils.findRequiredView(source, R.id.rl_address_select, "method 'onClick'");
    addressSelectView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_close_address, "method 'onClick'");
    closeAddressView = view;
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
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProvince = null;
    target.mCity = null;
    target.mArea = null;
    target.headerLayout = null;
    target.llAddressSelect = null;
    target.btAddressSave = null;
    target.tvAddressSelect = null;
    target.etAddressName = null;
    target.etAddressPhone = null;
    target.etAddressFull = null;
    target.btAddressSaves = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous callbacks that capture the activity.
    addressSaveView.setOnClickListener(null);
    addressSaveView = null;
    addressSelectView.setOnClickListener(null);
    addressSelectView = null;
    addressCancelView.setOnClickListener(null);
    addressCancelView = null;
    addressConfirmView.setOnClickListener(null);
    addressConfirmView = null;
    closeAddressView.setOnClickListener(null);
    closeAddressView = null;

    this.target = null;
  }
}
