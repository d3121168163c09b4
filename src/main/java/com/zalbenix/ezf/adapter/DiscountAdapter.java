/*
 * Binds one member coupon per row: amount, minimum spend, rule text and validity period.
 * couponStatus then picks the look: "1" shows the use button, "2" shows a used stamp, and "3"
 * shows a gray background with an expired stamp. Tapping the use button opens ProductListActivity
 * for this coupon's id.
 */
package com.zalbenix.ezf.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.ProductListActivity;
import com.zalbenix.ezf.bean.MemberCouponMobileDto;
import com.zalbenix.ezf.util.DisplayUtils;
import com.zalbenix.ezf.util.PriceFormatter;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<MemberCouponMobileDto, BaseViewHolder> {

    public DiscountAdapter(@Nullable List<MemberCouponMobileDto> data) {
        super(R.layout.item_discount, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberCouponMobileDto item) {
        helper.setText(R.id.tv_discount_price, item.getCouponAmt());
        // Example: a usable amount of 100 gives "满100元使用".
        helper.setText(R.id.tv_discount_use_price, "满" + item.getUsableAmt() + "元使用");
        helper.setText(R.id.tv_discount_info, item.getApplyRuleDesc());
        // The start and end times each go through PriceFormatter.formatTime and are joined with
        // "-".
        helper.setText(R.id.tv_time, PriceFormatter.formatTime(item.getValidStartTimeStr()) + "-" + PriceFormatter.formatTime(item.getValidEndTimeStr()));

        TextView tv_use_discount = (TextView) helper.getView(R.id.tv_use_discount);
        ImageView iv_discount_state = (ImageView) helper.getView(R.id.iv_discount_state);
        LinearLayout ll_discount_bg = (LinearLayout) helper.getView(R.id.ll_discount_bg);

        // The normal background is set on every bind because case "3" switches it to gray. Without
        // this reset, a recycled expired-coupon row would stay gray for a valid coupon.
        ll_discount_bg.setBackgroundResource(R.drawable.icon_discount_bg);
        // On screens 480 px wide or narrower, the block is forced to a 91 dp square. The new
        // RelativeLayout.LayoutParams replace the earlier params, so the block's parent must be a
        // RelativeLayout.
        if (DisplayUtils.getScreenWidth(mContext) <= 480) {
            int size = DisplayUtils.dip2px(mContext, 91.0f);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            ll_discount_bg.setLayoutParams(layoutParams);
        }

        // Only "1", "2" and "3" are handled. Any other status leaves both views as the row's
        // previous binding left them.
        switch (item.getCouponStatus()) {
            case "1":
                tv_use_discount.setVisibility(View.VISIBLE); //可使用优惠券
                iv_discount_state.setVisibility(View.GONE);
                break;
            case "2":
                iv_discount_state.setVisibility(View.VISIBLE); //已使用优惠券
                tv_use_discount.setVisibility(View.GONE);
                iv_discount_state.setImageResource(R.drawable.icon_discount_use);
                break;
            case "3":
                iv_discount_state.setVisibility(View.VISIBLE); //过期优惠券
                tv_use_discount.setVisibility(View.GONE);
                ll_discount_bg.setBackgroundResource(R.drawable.icon_discount_bg_gray);
                iv_discount_state.setImageResource(R.drawable.icon_discount_past_due);
                break;
        }
        tv_use_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "限时促销: 以下商品可以使用满" + item.getUsableAmt() + "减" + item.getCouponAmt() + "的优惠劵";
                // The coupon id becomes a String by concatenation with "".
                ProductListActivity.startActivityForDis(mContext, "", item.getCouponId() + "");
            }
        });
    }

}
