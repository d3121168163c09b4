/*
 * Lists the coupons passed in by the caller, marks the one whose member coupon id matches the
 * passed couponId, and returns the tapped coupon to the caller with RESULT_OK.
 * goUsableDiscountListActivity starts the screen for result with request code 4, and the result
 * intent carries the chosen bean under COUPON. CouponAdapter draws each coupon's amount, spending
 * threshold, rule text, validity dates and a checkbox that mirrors the bean's select flag.
 */
package com.zalbenix.ezf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.CommonViewHolder;
import com.zalbenix.ezf.adapter.GenericListAdapter;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.ProductCouponMobileDtoBean;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.view.HeaderLayout;

import java.io.Serializable;
import java.util.List;

/**
 * 使用优惠券
 */
public class UsableDiscountListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv_discount)
    ListView listView;
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;

    private List<ProductCouponMobileDtoBean> coupons;
    private CouponAdapter adapter;
    /**
     * Id of the coupon the caller already chose; 0 means none and matches no coupon.
     */
    private int couponId = 0;
    /**
     * Extra keys shared with callers: COUPON for the returned bean, and COUPON_ID and LIST for the
     * launch arguments.
     */
    public static final String COUPON = "coupon";
    public static final String COUPON_ID = "couponId";
    public static final String LIST = "list";

    public static void goUsableDiscountListActivity(Activity activity,
                                                    List<ProductCouponMobileDtoBean> coupons, int couponId) {
        Intent intent = new Intent(activity, UsableDiscountListActivity.class);
        // The list is cast to Serializable, so callers must pass a serializable List such as
        // ArrayList or the cast fails.
        intent.putExtra(LIST, (Serializable) coupons);
        intent.putExtra(COUPON_ID, couponId);
        activity.startActivityForResult(intent, 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usable_discount_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        //行为跟踪
        trackBehavior("selectCoupon", "");
    }

    @Override
    protected void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("使用优惠劵");
        // Reads the launch arguments back under the same keys the launcher wrote.
        coupons = (List<ProductCouponMobileDtoBean>) getIntent().getSerializableExtra(LIST);
        couponId = getIntent().getIntExtra(COUPON_ID, 0);

        // Only the first coupon whose memberCouponId equals couponId is flagged; flags on the
        // other beans stay as received.
        for (int i = 0; i < coupons.size(); i++) {
            if (couponId != 0 && couponId == coupons.get(i).getMemberCouponId()) {
                coupons.get(i).setSelect(true);
                break;
            }
        }
        adapter = new CouponAdapter(activity, coupons);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 单选
        ProductCouponMobileDtoBean bean = coupons.get(position);
        // Returns the tapped bean as it is; the select flags are not updated here.
        Intent intent = new Intent();
        intent.putExtra(COUPON, bean);
        setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Nothing is loaded here; onCreate calls only initView, which reads the intent.
     */
    @Override
    protected void initData() {

    }

    /**
     * Binds one item_useble_discount row per coupon.
     */
    public class CouponAdapter extends GenericListAdapter<ProductCouponMobileDtoBean> {

        public CouponAdapter(Context context, List<ProductCouponMobileDtoBean> list) {
            super(context, list, R.layout.item_useble_discount);
        }

        @Override
        public void convert(CommonViewHolder holder, ProductCouponMobileDtoBean obj, int position) {
            // The amount is cut at its first dot, so 20.0 becomes "20" and 5.5 becomes "5"; a
            // value without a dot is shown unchanged.
            String discount = obj.getCouponAmt() + "";
            holder.setText2(R.id.tv_discount_price,
                    discount.indexOf(".") >= 0 ? discount.substring(0, discount.indexOf(".")) : discount);
            // Shows the minimum spend; for example, usableAmt 100 gives "满100元使用".
            holder.setText2(R.id.tv_discount_use_price, "满" + obj.getUsableAmt() + "元使用");
            holder.setText2(R.id.tv_discount_info, obj.getApplyRuleDesc());
            // Validity reads start-end, with each date passed through PriceFormatter.formatDate.
            holder.setText2(R.id.tv_time,
                    PriceFormatter.formatDate(obj.getValidStartTimeStr()) + "-" +
                            PriceFormatter.formatDate(obj.getValidEndTimeStr()));

            // 选中效果
            ImageView iv_select_state = (ImageView) holder.findView(R.id.iv_select_state);
            // The checkbox mirrors the bean's select flag, which only initView sets on this
            // screen.
            if (obj.isSelect()) {
                iv_select_state.setImageResource(R.drawable.icon_checkbox_select);
            } else {
                iv_select_state.setImageResource(R.drawable.icon_checkbox_unselect);
            }
        }
    }
}
