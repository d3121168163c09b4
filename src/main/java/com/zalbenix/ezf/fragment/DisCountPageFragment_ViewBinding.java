/*
 * Links the discount fragment to its layout. The constructor looks up the list, the state view and
 * the empty text by id and writes them straight into the fragment's fields, and unbind clears them
 * again.
 */
package com.zalbenix.ezf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.StateView;

public class DisCountPageFragment_ViewBinding<T extends DisCountPageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DisCountPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // These fields are assigned from this class, which is why they are package-private in the
    // fragment rather than private.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_discount, "field 'listView'", RecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.stateView = null;
    target.tv_empty = null;

    this.target = null;
  }
}
