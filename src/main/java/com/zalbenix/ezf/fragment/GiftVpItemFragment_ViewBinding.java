/*
 * Looks up GiftVpItemFragment's image view and two text views by id when constructed, and sets
 * them to null in unbind. Each lookup throws if the view is missing or has another type. A second
 * unbind throws because target is cleared on the first.
 */
package com.zalbenix.ezf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;

public class GiftVpItemFragment_ViewBinding<T extends GiftVpItemFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GiftVpItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tvGiftPrice'", TextView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGift = null;
    target.tvGiftPrice = null;
    target.tvGiftName = null;

    this.target = null;
  }
}
