/*
 * Binds the catalog list, the state view and the ad image of SortChildFragment to its fields. It
 * forwards taps on list rows to the fragment's onItemClick with the same four arguments. unbind
 * sets those fields to null, removes the item listener and clears the target, and throws if it is
 * called again.
 */
package com.zalbenix.ezf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.StateView;

public class SortChildFragment_ViewBinding<T extends SortChildFragment> implements Unbinder {
  protected T target;

  /**
   * The list is kept as a plain View so unbind can remove its item click listener.
   */
  private View listView;

  @UiThread
  public SortChildFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Found once for both the field and the listener; castView then checks that it is a ListView.
    View view = Utils.findRequiredView(source, R.id.lv_category, "field 'lv_category' and method 'onItemClick'");
    target.lv_category = Utils.castView(view, R.id.lv_category, "field 'lv_category'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // Both lookups fail with the field name in the message if the id is missing or the view has
    // the wrong type.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    target.iv_sort_ad = Utils.findRequiredViewAsType(source, R.id.iv_sort_ad, "field 'iv_sort_ad'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_category = null;
    target.stateView = null;
    target.iv_sort_ad = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    // The listener is detached before the reference is dropped, so row taps no longer reach the
    // fragment.
    listView = null;

    this.target = null;
  }
}
