/*
 * Binds the views of ProductDetailHeaderFragment by id and wires three of them, ll_process,
 * rlv_gift and ll_show_more_comment, to the fragment's onclick method. The constructor runs when
 * the fragment binds its layout. Every lookup is required, so an absent id or a view of another
 * type fails at bind time. The three clickable views are also kept in this object's own fields, so
 * unbind can detach their listeners after clearing the fragment's fields. unbind may run only once
 * per binding.
 */
package com.zalbenix.ezf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.ExpandableTextView;
import com.zalbenix.ezf.view.FlowLayout2;

public class ProductDetailHeaderFragment_ViewBinding<T extends ProductDetailHeaderFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its click listener; the fragment holds the same view as
   * ll_process.
   */
  private View llProcessView;

  private View rlv_giftView;

  /**
   * ll_show_more_comment has no field in the fragment, so this is the only reference to it.
   */
  private View ll_show_more_commentView;

  @UiThread
  public ProductDetailHeaderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each typed lookup searches source for the id and checks the view's class. The quoted
    // description is used only in the failure message.
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
    target.iv_arrow_state = Utils.findRequiredViewAsType(source, R.id.iv_arrow_state, "field 'iv_arrow_state'", ImageView.class);
    target.vp_product_detail = Utils.findRequiredViewAsType(source, R.id.vp_product_detail, "field 'vp_product_detail'", ViewPager.class);
    target.tv_vp_num = Utils.findRequiredViewAsType(source, R.id.tv_vp_num, "field 'tv_vp_num'", TextView.class);
    target.iv_product_flag = Utils.findRequiredViewAsType(source, R.id.iv_product_flag, "field 'iv_product_flag'", ImageView.class);
    View view;
    // A view with both a field and a click method is found untyped first, then cast for the field,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.ll_process, "field 'll_process' and method 'onclick'");
    target.ll_process = Utils.castView(view, R.id.ll_process, "field 'll_process'", RelativeLayout.class);
    llProcessView = view;
    // After a click, ButterKnife's debouncing listener ignores clicks until a task it posts to the
    // main loop runs, so a fast double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onclick with the clicked view, so the fragment must
        // tell them apart by that view.
        target.onclick(p0);
      }
    });
    target.tv_process = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tv_process'", TextView.class);
    target.iv_pmt = Utils.findRequiredViewAsType(source, R.id.iv_pmt, "field 'iv_pmt'", ImageView.class);
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tv_place'", TextView.class);
    target.tv_product_type = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tv_product_type'", TextView.class);
    target.tv_product_desc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tv_product_desc'", TextView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_saleCount = Utils.findRequiredViewAsType(source, R.id.tv_saleCount, "field 'tv_saleCount'", TextView.class);
    target.tv_free_post_process = Utils.findRequiredViewAsType(source, R.id.tv_free_post_process, "field 'tv_free_post_process'", TextView.class);
    target.rlv_product_param = Utils.findRequiredViewAsType(source, R.id.rlv_product_param, "field 'rlv_product_param'", RecyclerView.class);
    target.tv_good = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tv_good'", TextView.class);
    target.tv_bad = Utils.findRequiredViewAsType(source, R.id.tv_bad, "field 'tv_bad'", TextView.class);
    target.ll_good_bad = Utils.findRequiredViewAsType(source, R.id.ll_good_bad, "field 'll_good_bad'", RelativeLayout.class);
    target.free_post = Utils.findRequiredViewAsType(source, R.id.free_post, "field 'free_post'", TextView.class);
    target.special_price = Utils.findRequiredViewAsType(source, R.id.special_price, "field 'special_price'", TextView.class);
    target.iv_user = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_user'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tv_comment_time'", TextView.class);
    target.rtb_count = Utils.findRequiredViewAsType(source, R.id.rtb_count, "field 'rtb_count'", RatingBar.class);
    target.rlv_comment_img = Utils.findRequiredViewAsType(source, R.id.rlv_comment_img, "field 'rlv_comment_img'", RecyclerView.class);
    target.rlv_more_comment_img = Utils.findRequiredViewAsType(source, R.id.rlv_more_comment_img, "field 'rlv_more_comment_img'", RecyclerView.class);
    target.ll_more_comment = Utils.findRequiredViewAsType(source, R.id.ll_more_comment, "field 'll_more_comment'", LinearLayout.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.expandable_text = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandable_text'", TextView.class);
    target.expand_text_view = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expand_text_view'", ExpandableTextView.class);
    target.expand_morecommenttext_view = Utils.findRequiredViewAsType(source, R.id.expand_morecommenttext_view, "field 'expand_morecommenttext_view'", ExpandableTextView.class);
    target.tv_more_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_more_comment_time, "field 'tv_more_comment_time'", TextView.class);
    // The field name rlvPmtDto differs from its id rlv_pmt_dto; the id is what the layout must
    // contain.
    target.rlvPmtDto = Utils.findRequiredViewAsType(source, R.id.rlv_pmt_dto, "field 'rlvPmtDto'", RecyclerView.class);
    target.llPmtDto = Utils.findRequiredViewAsType(source, R.id.ll_pmt_dto, "field 'llPmtDto'", LinearLayout.class);
    target.flow_pmt = Utils.findRequiredViewAsType(source, R.id.flow_pmt, "field 'flow_pmt'", FlowLayout2.class);
    target.ll_use_able_list = Utils.findRequiredViewAsType(source, R.id.ll_use_able_list, "field 'll_use_able_list'", LinearLayout.class);
    target.iv_product_ad = Utils.findRequiredViewAsType(source, R.id.iv_product_ad, "field 'iv_product_ad'", ImageView.class);
    // Same pattern as ll_process: a typed field plus a click listener, with the view kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rlv_gift, "field 'rlv_gift' and method 'onclick'");
    target.rlv_gift = Utils.castView(view, R.id.rlv_gift, "field 'rlv_gift'", RelativeLayout.class);
    rlv_giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_gift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tv_gift'", TextView.class);
    // Only a click method is bound here, so the view goes to the private field and not to the
    // fragment.
    view = Utils.findRequiredView(source, R.id.ll_show_more_comment, "method 'onclick'");
    ll_show_more_commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field of the fragment. The three clickable views stay reachable through
    // the private fields until their listeners are removed below.
    target.tv_page = null;
    target.iv_arrow_state = null;
    target.vp_product_detail = null;
    target.tv_vp_num = null;
    target.iv_product_flag = null;
    target.ll_process = null;
    target.tv_process = null;
    target.iv_pmt = null;
    target.tv_place = null;
    target.tv_product_type = null;
    target.tv_product_desc = null;
    target.tv_product_name = null;
    target.tv_price = null;
    target.tv_saleCount = null;
    target.tv_free_post_process = null;
    target.rlv_product_param = null;
    target.tv_good = null;
    target.tv_bad = null;
    target.ll_good_bad = null;
    target.free_post = null;
    target.special_price = null;
    target.iv_user = null;
    target.tv_user_name = null;
    target.tv_comment_time = null;
    target.rtb_count = null;
    target.rlv_comment_img = null;
    target.rlv_more_comment_img = null;
    target.ll_more_comment = null;
    target.ll_comment = null;
    target.expandable_text = null;
    target.expand_text_view = null;
    target.expand_morecommenttext_view = null;
    target.tv_more_comment_time = null;
    target.rlvPmtDto = null;
    target.llPmtDto = null;
    target.flow_pmt = null;
    target.ll_use_able_list = null;
    target.iv_product_ad = null;
    target.rlv_gift = null;
    target.tv_gift = null;

    // The listeners capture target, so removing them drops the views' hold on the fragment through
    // this binding.
    llProcessView.setOnClickListener(null);
    llProcessView = null;
    rlv_giftView.setOnClickListener(null);
    rlv_giftView = null;
    ll_show_more_commentView.setOnClickListener(null);
    ll_show_more_commentView = null;
  }
}
