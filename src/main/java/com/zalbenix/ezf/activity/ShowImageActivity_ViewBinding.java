/*
 * Looks up the pager and the counter text view of a ShowImageActivity in the source view and
 * stores them on the activity. unbind nulls both fields and the target, and throws if it is called
 * a second time.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;

public class ShowImageActivity_ViewBinding<T extends ShowImageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tv_position = null;

    this.target = null;
  }
}
