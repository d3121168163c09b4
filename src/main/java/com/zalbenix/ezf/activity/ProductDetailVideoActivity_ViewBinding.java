/*
 * Binds the video screen's player and close icon to a ProductDetailVideoActivity, routing
 * debounced clicks on the close icon to its onclick method. unbind undoes both and may be called
 * only once.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.zalbenix.ezf.R;

public class ProductDetailVideoActivity_ViewBinding<T extends ProductDetailVideoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.ivClose so the listener can still be removed after that field is
   * cleared.
   */
  private View viewIvClose;

  @UiThread
  public ProductDetailVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", JZVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onclick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.video = null;
    target.ivClose = null;

    // Removing the listener stops the close view from holding the target through the captured
    // reference.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    this.target = null;
  }
}
