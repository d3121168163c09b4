/*
 * Shows a full-screen coupon sheet for one product, built from the DiscountForProduct that callers
 * must put in the arguments under discountForProductKey. The claimable coupons go into a nested
 * list inside the ListView header, and the member's already usable coupons fill the main ListView;
 * both use CouponAdapter, told apart by mode. Tapping a claim button either sends a logged-out
 * user to login or calls receiveCoupon. On a success code, receiveCoupon marks that row claimed,
 * redraws it and notifies the OnCouponReceivedListener. That listener must be set before any claim
 * can succeed.
 */
package com.zalbenix.ezf.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.adapter.CommonViewHolder;
import com.zalbenix.ezf.adapter.GenericListAdapter;
import com.zalbenix.ezf.bean.DiscountForProduct;
import com.zalbenix.ezf.bean.ProductCouponMobileDtoBean;
import com.zalbenix.ezf.bean.ReceiveCouponResponse;
import com.zalbenix.ezf.constant.App;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DisplayUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.view.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceiveCouponDialog extends DialogFragment {
    /**
     * Argument key under which the caller stores the serializable DiscountForProduct; initData
     * reads it back with the same key.
     */
    public static final String discountForProductKey = "discount_for_product";
    private View rootView;
    @BindView(R.id.lv_discount)
    ListView listView;
    private CouponAdapter usableAdapter;
    private List<ProductCouponMobileDtoBean> memberUsableCoupons;
    private View headerView;
    private View footerView;
    private TextView emptyView;
    /**
     * Source of both coupon lists, read once in initData.
     */
    private DiscountForProduct discountForProduct;
    private LinearLayout receiveLayout;
    /**
     * Nested list inside the header that shows the claimable coupons; receiveAdapter feeds it, and
     * receiveCoupon refreshes it after a claim.
     */
    private MyListView noReceiveListView;
    /**
     * Empty when nobody is logged in; the claim click tests this to choose between login and the
     * claim request.
     */
    private String memberId;
    private String loginName;
    /**
     * Claimable coupons; receiveCoupon indexes this list by the row position that convert
     * captured.
     */
    private List<ProductCouponMobileDtoBean> productCoupons;
    private CouponAdapter receiveAdapter;
    /**
     * Called after each successful claim with no null check, so it has to be set first.
     */
    private OnCouponReceivedListener couponReceivedListener;
    /**
     * Mode values passed to CouponAdapter: receiveMode renders claim buttons, and usableMode
     * always renders the claimed icon.
     */
    private final int receiveMode = 1;
    private final int usableMode = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is created, so it runs
        // before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        rootView = inflater.inflate(R.layout.dialog_receive_coupon, container, false);
        // Binding has to come before initData, which calls addHeaderView and setAdapter on the
        // bound listView.
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Widens the dialog window to the whole screen; this needs the dialog to exist, so it runs
        // after onActivityCreated's super call.
        Window window = getDialog().getWindow();
        window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Reads the stored login values and the arguments, then builds the header, the footer and both
     * adapters. getArguments() must not be null and must hold a DiscountForProduct, or the cast
     * and the calls on it fail.
     */
    private void initData() {
        memberId = PrefsUtils.getString2(getContext(), "memberId", "");
        loginName = PrefsUtils.getString2(getContext(), "loginName", "");
        Bundle arguments = getArguments();
        discountForProduct = (DiscountForProduct) arguments.getSerializable(discountForProductKey);
        if (discountForProduct.getMemberOrderUsableCouponMobileDto() == null) {
            memberUsableCoupons = null;
        } else {
            memberUsableCoupons = discountForProduct.getMemberOrderUsableCouponMobileDto();
        }
        productCoupons = discountForProduct.getProductCouponMobileDto();
        // The header and footer are inflated only once per fragment instance; the lookups below
        // always search the current header.
        if (headerView == null) {
            headerView = LayoutInflater.from(this.getContext()).inflate(R.layout.receive_coupon_header_view, null);
            footerView = LayoutInflater.from(this.getContext()).inflate(R.layout.receive_coupon_footer_view, null);
        }
        emptyView = (TextView) headerView.findViewById(R.id.tv_empty);
        receiveLayout = (LinearLayout) headerView.findViewById(R.id.ll_receive);
        noReceiveListView = (MyListView) headerView.findViewById(R.id.lv_no_receive_discount);
        // On older platform versions a ListView accepts headers and footers only before
        // setAdapter, which is called last at the end of this method.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        // Claimable coupons present: hide the empty text and show the nested list; none or null:
        // show the empty text instead.
        if (productCoupons != null && productCoupons.size() > 0) {
            emptyView.setVisibility(View.GONE);
            noReceiveListView.setVisibility(View.VISIBLE);
            receiveAdapter = new CouponAdapter(getContext(), productCoupons, receiveMode);
            noReceiveListView.setAdapter(receiveAdapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            noReceiveListView.setVisibility(View.GONE);
        }

        // The header's receiveLayout appears only when the member already has usable coupons;
        // otherwise only the claimable section stays visible.
        if (memberUsableCoupons != null && memberUsableCoupons.size() > 0) {
            receiveLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
        } else {
            receiveLayout.setVisibility(View.GONE);
        }
        usableAdapter = new CouponAdapter(getContext(), memberUsableCoupons, usableMode);
        listView.setAdapter(usableAdapter);
    }

    @OnClick({R.id.iv_close, R.id.tv_bg})
    public void dissmissDialog(View view) {
        dismiss();
    }

    /**
     * One adapter class for both lists, inflating item_discount per row; mode decides whether a
     * row offers a claim button or shows the claimed icon.
     */
    class CouponAdapter extends GenericListAdapter<ProductCouponMobileDtoBean> {
        private int mode;

        public CouponAdapter(Context context, List<ProductCouponMobileDtoBean> list, int mode) {
            super(context, list, R.layout.item_discount);
            this.mode = mode;
        }

        @Override
        public void convert(CommonViewHolder holder, final ProductCouponMobileDtoBean bean, final int position) {
            // Drops the fraction by cutting the text at the first dot, so it truncates rather than
            // rounds: 10.5 gives "10", 9.99 gives "9", and "20" stays "20".
            String price = bean.getCouponAmt() + "";
            int index = price.indexOf(".");
            price = index >= 0 ? price.substring(0, price.indexOf(".")) : price;
            holder.setText2(R.id.tv_discount_price, price);
            // Minimum spend line, meaning usable on orders of at least the given amount in yuan.
            holder.setText2(R.id.tv_discount_use_price, "满" + bean.getUsableAmt() + "元使用");
            holder.setText2(R.id.tv_discount_info, bean.getApplyRuleDesc());
            String s_time = "";
            String e_time = "";
            // A missing start or end time leaves that side empty, so the range can read like "-"
            // followed by the end date.
            if (null != bean.getValidStartTimeStr()) {
                s_time = PriceFormatter.formatDate(bean.getValidStartTimeStr());
            }
            if (null != bean.getValidEndTimeStr()) {
                e_time = PriceFormatter.formatDate(bean.getValidEndTimeStr());
            }
            holder.setText2(R.id.tv_time, s_time + "-" + e_time);
            TextView tv_discount_use = (TextView) holder.findView(R.id.tv_use_discount);
            ImageView iv_discount_state = (ImageView) holder.findView(R.id.iv_discount_state);
            LinearLayout ll_discount_bg = (LinearLayout) holder.findView(R.id.ll_discount_bg);
            ll_discount_bg.setBackgroundResource(R.drawable.icon_discount_bg);

            // On screens whose reported width is at most 480, the background is forced to a 91dp
            // square; RelativeLayout params assume the row's parent is a RelativeLayout.
            if (DisplayUtils.getScreenWidth(ReceiveCouponDialog.this.getContext()) <= 480) {
                int dip2px = DisplayUtils.dip2px(ReceiveCouponDialog.this.getContext(), 91f);
                ll_discount_bg.setLayoutParams(new RelativeLayout.LayoutParams(dip2px, dip2px));
            }

            // In receive mode a claimed coupon (isSelect true) shows the claimed icon, and an
            // unclaimed one shows the "claim now" button. Usable mode always shows the icon.
            if (receiveMode == mode) {
                if (bean.isSelect()) {
                    tv_discount_use.setVisibility(View.GONE);
                    iv_discount_state.setVisibility(View.VISIBLE);
                    iv_discount_state.setImageResource(R.drawable.icon_discount_receive);
                } else {
                    tv_discount_use.setVisibility(View.VISIBLE);
                    iv_discount_state.setVisibility(View.GONE);
                    tv_discount_use.setText("立即领取");
                }
            } else {
                tv_discount_use.setVisibility(View.GONE);
                iv_discount_state.setVisibility(View.VISIBLE);
                iv_discount_state.setImageResource(R.drawable.icon_discount_receive);
            }

            // The listener is attached in both modes, but the button is only visible for unclaimed
            // rows in receive mode, so position indexes productCoupons.
            tv_discount_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-out user is sent to LoginActivity with request code 1995, and the
                    // dialog closes without sending any request.
                    if (TextUtils.isEmpty(memberId)) {
                        int mRequestCode = 1995;
                        LoginActivity.goLoginActivity(getActivity(), mRequestCode);
                        dismiss();
                        return;
                    }
                    receiveCoupon(bean.getCouponId() + "", bean.getBatchId() + "", position);
                }
            });
        }
    }

    /**
     * 领取优惠券
     */
    private void receiveCoupon(String couponId, String batchId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("memberMobile", loginName);
        map.put("couponId", couponId);
        map.put("batchId", batchId);
        map.put("obtainPlatform", "android");

        Request<?> request = HttpClient.createRequest(getContext(), "https://appsoa.pharmacy.example/mall-api-mobile/member/coupon/obtain.html", map, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                ReceiveCouponResponse receiveCouponResponse = (ReceiveCouponResponse) data;
                if (0 == receiveCouponResponse.getCode()) {
                    productCoupons.get(position).setSelect(true);
                    receiveAdapter.notifyDataSetChanged();
                    couponReceivedListener.onCouponReceived();
                } else {
                    Toast.makeText(getContext(), receiveCouponResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        }, ReceiveCouponResponse.class);
        // Hands the request to the app-wide queue, passing this dialog along with it.
        App.getInstance().addRequest(request, this);
    }

    public void setOnCouponReceivedListener(OnCouponReceivedListener couponReceivedListener) {
        this.couponReceivedListener = couponReceivedListener;
    }

    /**
     * Implemented by the host to react once a coupon has been claimed, for example to reload
     * coupon data.
     */
    public interface OnCouponReceivedListener {
        void onCouponReceived();
    }
}
