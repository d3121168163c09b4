/*
 * Looks up each view that PrescriptionAddProductActivity declares with @BindView, casts it and
 * stores it in the activity's fields, and routes clicks on btn_jg to the activity's onclick
 * method. The constructor must run before the activity uses those fields; ButterKnife.bind in
 * onCreate does this. unbind reverses it by nulling the fields and detaching the click listener,
 * and may be called only once.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

public class PrescriptionAddProductActivity_ViewBinding<T extends PrescriptionAddProductActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked view is kept so unbind can remove its listener.
   */
  private View btnJgView;

  @UiThread
  public PrescriptionAddProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type. The quoted description appears in that exception's message.
    target.rlv_product = Utils.findRequiredViewAsType(source, R.id.rlv_product, "field 'rlv_product'", RecyclerView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
    target.et_keyWords = Utils.findRequiredViewAsType(source, R.id.et_keyWords, "field 'et_keyWords'", EditText.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ll_empty_pic = Utils.findRequiredViewAsType(source, R.id.ll_empty_pic, "field 'll_empty_pic'", LinearLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_jg, "method 'onclick'");
    btnJgView = view;
    // The debouncing listener collapses rapid repeated taps into one call to onclick.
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
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlv_product = null;
    target.headerLayout = null;
    target.et_keyWords = null;
    target.ll_empty = null;
    target.ll_empty_pic = null;
    target.iv_empty = null;

    btnJgView.setOnClickListener(null);
    btnJgView = null;

    // Clearing target makes the check at the top of unbind reject any later call.
    this.target = null;
  }
}
