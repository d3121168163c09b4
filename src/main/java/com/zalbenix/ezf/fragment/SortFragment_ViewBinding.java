/*
 * Looks up the radio group, both radio buttons and the search icon in SortFragment's layout and
 * assigns them to its fields. unbind sets them to null and clears the target, and throws if the
 * target is already cleared. No listeners are set here because SortFragment attaches its own in
 * initView.
 */
package com.zalbenix.ezf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;

public class SortFragment_ViewBinding<T extends SortFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SortFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the field name in the message if the id is missing or the view has
    // another type.
    target.rbg_sort = Utils.findRequiredViewAsType(source, R.id.rbg_sort, "field 'rbg_sort'", RadioGroup.class);
    target.rbtn_one = Utils.findRequiredViewAsType(source, R.id.rbtn_one, "field 'rbtn_one'", RadioButton.class);
    target.rbtn_two = Utils.findRequiredViewAsType(source, R.id.rbtn_two, "field 'rbtn_two'", RadioButton.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbg_sort = null;
    target.rbtn_one = null;
    target.rbtn_two = null;
    target.iv_search = null;

    this.target = null;
  }
}
