/*
 * Connects AddressActivity's seven annotated view fields to the views with matching ids inside a
 * source view, and clears them again on unbind. The constructor fills every field through
 * Utils.findRequiredViewAsType, which throws if a view is missing or has another type. unbind
 * nulls the same fields and drops the target.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btAddressNew = Utils.findRequiredViewAsType(source, R.id.bt_address_new, "field 'btAddressNew'", Button.class);
    target.llAddressEmpty = Utils.findRequiredViewAsType(source, R.id.ll_address_empty, "field 'llAddressEmpty'", LinearLayout.class);
    target.llAddressList = Utils.findRequiredViewAsType(source, R.id.ll_address_list, "field 'llAddressList'", LinearLayout.class);
    target.btAddressNews = Utils.findRequiredViewAsType(source, R.id.bt_address_news, "field 'btAddressNews'", Button.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.lvAddressList = Utils.findRequiredViewAsType(source, R.id.lv_address_list, "field 'lvAddressList'", ListView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btAddressNew = null;
    target.llAddressEmpty = null;
    target.llAddressList = null;
    target.btAddressNews = null;
    target.headerLayout = null;
    target.lvAddressList = null;
    target.ll_loading = null;

    // Dropping the target releases the activity and arms the double-unbind check above.
    this.target = null;
  }
}
