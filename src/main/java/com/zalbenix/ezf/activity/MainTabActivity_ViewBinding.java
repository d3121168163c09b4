/*
 * Binds twenty-three view fields of MainTabActivity and adds click handling to the cancel and ok
 * buttons, all looked up by id in one source view. Every lookup is required and type-checked, so a
 * layout missing one of these ids fails while the binding is being built instead of later. unbind
 * nulls every field, detaches both click listeners and drops the target, and a further unbind
 * throws.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.guge.widget.tabhost.FragmentTabHost;
import com.zalbenix.ezf.R;

public class MainTabActivity_ViewBinding<T extends MainTabActivity> implements Unbinder {
  protected T target;

  /**
   * The two buttons have no field on the target, so these private references are the only way
   * unbind can reach them to detach their listeners.
   */
  private View view2131689710;

  private View view2131689709;

  /**
   * Lookups run in the order written. The first missing or mistyped view throws, and the fields
   * assigned before it stay bound.
   */
  @UiThread
  public MainTabActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlvsydx = Utils.findRequiredViewAsType(source, R.id.rlv_sydx, "field 'rlvsydx'", RecyclerView.class);
    target.rlvSyjr = Utils.findRequiredViewAsType(source, R.id.rlv_syjr, "field 'rlvSyjr'", RecyclerView.class);
    target.rlvGx = Utils.findRequiredViewAsType(source, R.id.rlv_gx, "field 'rlvGx'", RecyclerView.class);
    target.etMinePriceGift = Utils.findRequiredViewAsType(source, R.id.et_mine_price_gift, "field 'etMinePriceGift'", EditText.class);
    target.etMaxPriceGift = Utils.findRequiredViewAsType(source, R.id.et_max_price_gift, "field 'etMaxPriceGift'", EditText.class);
    target.sclGift = Utils.findRequiredViewAsType(source, R.id.scl_gift, "field 'sclGift'", NestedScrollView.class);
    target.t5 = Utils.findRequiredViewAsType(source, R.id.t5, "field 't5'", TextView.class);
    target.t6 = Utils.findRequiredViewAsType(source, R.id.t6, "field 't6'", TextView.class);
    target.t7 = Utils.findRequiredViewAsType(source, R.id.t7, "field 't7'", TextView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // This id comes from android.R, the platform's resources, not from the app's own R class.
    target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", FragmentTabHost.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.scl_zy = Utils.findRequiredViewAsType(source, R.id.scl_zy, "field 'scl_zy'", NestedScrollView.class);
    target.rl_zf = Utils.findRequiredViewAsType(source, R.id.rl_zf, "field 'rl_zf'", RelativeLayout.class);
    target.rl_zy = Utils.findRequiredViewAsType(source, R.id.rl_zy, "field 'rl_zy'", RelativeLayout.class);
    target.rlv_zf = Utils.findRequiredViewAsType(source, R.id.rlv_zf, "field 'rlv_zf'", RecyclerView.class);
    target.rlv_zy = Utils.findRequiredViewAsType(source, R.id.rlv_zy, "field 'rlv_zy'", RecyclerView.class);
    target.rlv_type = Utils.findRequiredViewAsType(source, R.id.rlv_type, "field 'rlv_type'", RecyclerView.class);
    target.et_mine_price = Utils.findRequiredViewAsType(source, R.id.et_mine_price, "field 'et_mine_price'", EditText.class);
    target.et_max_price = Utils.findRequiredViewAsType(source, R.id.et_max_price, "field 'et_max_price'", EditText.class);
    // Only the click method is bound here, so the button is found by id and kept privately without
    // being assigned to the target.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131689710 = view;
    // Both buttons forward to the same target.onClick with the clicked view, so that handler must
    // tell them apart by id; debouncing drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view2131689709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since the first call sets target to null at its end.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling every field leaves the target holding no references to the bound views.
    target.rlvsydx = null;
    target.rlvSyjr = null;
    target.rlvGx = null;
    target.etMinePriceGift = null;
    target.etMaxPriceGift = null;
    target.sclGift = null;
    target.t5 = null;
    target.t6 = null;
    target.t7 = null;
    target.t1 = null;
    target.t2 = null;
    target.t4 = null;
    target.flContent = null;
    target.tabhost = null;
    target.drawerLayout = null;
    target.scl_zy = null;
    target.rl_zf = null;
    target.rl_zy = null;
    target.rlv_zf = null;
    target.rlv_zy = null;
    target.rlv_type = null;
    target.et_mine_price = null;
    target.et_max_price = null;

    // The listeners are removed before the button references are dropped; after that, nothing
    // would be left to reach them.
    view2131689710.setOnClickListener(null);
    view2131689710 = null;
    view2131689709.setOnClickListener(null);
    view2131689709 = null;

    this.target = null;
  }
}
