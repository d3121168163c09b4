/*
 * Renders one card per order: a header with the item count, the paid or payable total, the status
 * note and the order number, then a nested product strip and action buttons chosen by the order
 * status. The status code from OrderStatusUtil decides which of the two buttons, the state bar and
 * the delete area are shown, and what each tap does. Most taps open another screen with the order
 * number; receipt confirmation instead sends a request and posts EventBus events. Every bind first
 * resets these views, so a recycled card keeps no state from a previous order.
 */
package com.zalbenix.ezf.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.AddCommentActivity;
import com.zalbenix.ezf.activity.AddMoreCommentActivity;
import com.zalbenix.ezf.activity.ApplicationForRefundActivity;
import com.zalbenix.ezf.activity.OrderDetailActivity;
import com.zalbenix.ezf.activity.PayTypeActivity;
import com.zalbenix.ezf.activity.TradeSuccessActivity;
import com.zalbenix.ezf.activity.TransportInfoActivity;
import com.zalbenix.ezf.bean.BaseResponse;
import com.zalbenix.ezf.bean.OrderBean;
import com.zalbenix.ezf.constant.App;
import com.zalbenix.ezf.event.CartChangedEvent;
import com.zalbenix.ezf.event.OrderChangedEvent;
import com.zalbenix.ezf.event.RefreshOrderTypeEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.OrderStatusUtil;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListAdapter extends BaseQuickAdapter<OrderBean.ResultBean.ContentBean, BaseViewHolder> {

    public OrderListAdapter(@LayoutRes int layoutResId, @Nullable List<OrderBean.ResultBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderBean.ResultBean.ContentBean item) {
        // Tapping the count label opens the order detail; the label is only made visible for
        // multi-product orders further down.
        helper.getView(R.id.tv_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.startActivity(mContext, item.getOrderNo());
            }
        });
        final View llState = helper.getView(R.id.ll_state);
        View llDelete = helper.getView(R.id.ll_delete);
        Button btnOrder1 = helper.getView(R.id.btn_order_1);
        Button btnOrder2 = helper.getView(R.id.btn_order_2);
        // The baseline is restored on each bind because views are recycled: state bar shown,
        // delete area and both buttons hidden, first button with the outlined background and dark
        // text. The status cases only override this, so a status code outside 0 to 7 leaves a
        // visible state bar with no buttons.
        llState.setVisibility(View.VISIBLE);
        llDelete.setVisibility(View.GONE);
        btnOrder1.setVisibility(View.GONE);
        btnOrder2.setVisibility(View.GONE);
        btnOrder1.setBackgroundResource(R.drawable.shap_btn_order);
        btnOrder1.setTextColor(Color.parseColor("#333333"));
        // Routes taps on the delete area to the item-child click listener that the owner registers
        // on this adapter, so deletion is handled outside this class.
        helper.addOnClickListener(R.id.ll_delete);

        String count = "共" + item.getItemSumCount() + "件商品";
        String tvYF;
        // The payable label is used when isPay ends with N and the paid label otherwise; for
        // example a sum count of 3 with isPay N gives 共3件商品 应付：.
        if (item.getIsPay().endsWith("N")) {
            tvYF = count + " 应付：";
        } else {
            tvYF = count + " 实付：";
        }
        helper.setText(R.id.tv_yf, tvYF);
        PriceFormatter.setPriceText(mContext, (TextView) helper.getView(R.id.tv_price), "" + item.getOrderFee(), 15, 10);
        helper.setText(R.id.tv_state, item.getCodeNotes());
        helper.setText(R.id.tv_order_num, "订单号：" + item.getOrderNo());

        helper.setText(R.id.tv_count, "共" + item.getItemSumCount() + "件");
        View tv_count = helper.getView(R.id.tv_count);

        final RecyclerView rlv = helper.getView(R.id.rlv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // 多种商品
        if (item.getItemCount() > 1) {
            List<String> lists = new ArrayList<>();
            for (int i = 0; i < item.getDressList().size(); i++) {
                for (int j = 0; j < item.getDressList().get(i).getProductList().size(); j++) {
                    lists.add(item.getDressList().get(i).getProductList().get(j).getImageUrl());
                }
            }
            tv_count.setVisibility(View.VISIBLE);
            ImageAdapter adapter = new ImageAdapter(mContext, lists);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlv.setLayoutManager(linearLayoutManager);
            rlv.setAdapter(adapter);
            adapter.setOnImageClickListener(new ImageAdapter.OnImageClickListener() {
                @Override
                public void onImageClick() {
                    OrderDetailActivity.startActivity(mContext, item.getOrderNo());
                }
            });
        } else {
            // With an item count of 1 or less only the first group is shown, as a vertical product
            // list, so the dress list must hold at least one group here.
            tv_count.setVisibility(View.GONE);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ProductAdapter adapter;
            // A flag of 1 makes ProductAdapter show per-dose weight with unit; any other value
            // shows quantity and process text.
            if (item.getDressList().get(0).getIsPrescription() == 1) {
                adapter = new ProductAdapter(R.layout.item_orde_product, item.getDressList().get(0).getProductList(), 1);
            } else {
                adapter = new ProductAdapter(R.layout.item_orde_product, item.getDressList().get(0).getProductList(), 0);
            }
            rlv.setLayoutManager(linearLayoutManager);
            rlv.setAdapter(adapter);
            // A tap on any product row opens the order detail rather than the product.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    OrderDetailActivity.startActivity(mContext, item.getOrderNo());
                }
            });
        }

        //订单当前状态
        switch (OrderStatusUtil.getStatusCode(item.getOrderStatus())) {
            case 0:
                // The pay button switches to white text on the red background; the baseline reset
                // restores the outlined style on the next bind.
                btnOrder1.setVisibility(View.VISIBLE);
                btnOrder1.setText("去支付");
                btnOrder1.setTextColor(Color.WHITE);
                btnOrder1.setBackgroundResource(R.drawable.jy_shape_red);
                btnOrder1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayTypeActivity.goPayTypeActivity(mContext, item.getOrderNo());
                    }
                });
                break;
            case 1:
                btnOrder1.setVisibility(View.VISIBLE);
                btnOrder2.setVisibility(View.VISIBLE);
                btnOrder1.setText("查看物流");
                btnOrder2.setText("确认收货");
                btnOrder1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The logistics screen gets the order number and the commit time.
                        TransportInfoActivity.startActivity(mContext, item.getOrderNo(), item.getCommitTime());
                    }
                });
                btnOrder2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirms receipt by posting this order's number to the order
                        // confirmation endpoint; the request goes through App's request queue.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("orderNo", item.getOrderNo());
                        App.getInstance().addRequest(HttpClient.request(mContext,
                                "https://shop.example/api-mobile/order/orderConfirm.html", params,
                                new ResponseCallback() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        // OrderChangedEvent is posted before the response code is
                                        // checked, so its listeners get it even when the server
                                        // reports failure.
                                        EventBus.getDefault().post(new OrderChangedEvent());
                                        BaseResponse response = (BaseResponse) result;
                                        // Code 0 means success: cart and order-type listeners are
                                        // notified and the trade success screen opens. Any other
                                        // code shows the server message as a toast through this
                                        // callback's own onError.
                                        if (response.getCode() == 0) {
                                            EventBus.getDefault().post(new CartChangedEvent());
                                            EventBus.getDefault().post(new RefreshOrderTypeEvent());
                                            TradeSuccessActivity.startActivity(mContext, item.getOrderNo());
                                        } else {
                                            onError(response.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                        ToastUtil.showToast(mContext, error);
                                    }
                                }, BaseResponse.class), this);
                    }
                });
                break;
            case 2:
                // Here the logistics action moves to the second button, and the first button is
                // left for commenting.
                btnOrder2.setText("查看物流");
                btnOrder2.setVisibility(View.VISIBLE);
                llDelete.setVisibility(View.VISIBLE);
                btnOrder2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TransportInfoActivity.startActivity(mContext, item.getOrderNo(), item.getCommitTime());
                    }
                });
                // commentSuperadditionStatus 1 offers a first comment, 2 offers an additional
                // comment, and any other value leaves the first button hidden.
                if (item.getCommentSuperadditionStatus() == 1) {
                    btnOrder1.setVisibility(View.VISIBLE);
                    btnOrder1.setText("评价");
                    btnOrder1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AddCommentActivity.goAddCommentActivity(mContext, item.getOrderNo());
                        }
                    });
                } else if (item.getCommentSuperadditionStatus() == 2) {
                    btnOrder1.setVisibility(View.VISIBLE);
                    btnOrder1.setText("追加评价");
                    btnOrder1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AddMoreCommentActivity.goAddMoreCommentActivity(mContext, item.getOrderNo());
                        }
                    });
                } else {
                    btnOrder1.setVisibility(View.GONE);
                }
                break;
            case 3:
                // An unpaid order hides the state bar entirely. A paid order gets a refund button
                // with its background removed, which the baseline restores on the next bind.
                if (item.getIsPay().equals("N")) {
                    llState.setVisibility(View.GONE);
                } else {
                    btnOrder1.setVisibility(View.VISIBLE);
                    btnOrder1.setText("申请退款");
                    btnOrder1.setBackground(null);
                    btnOrder1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApplicationForRefundActivity.goApplicationForRefundActivity(mContext, item.getOrderNo());
                        }
                    });
                }
                break;
            case 4:
                llDelete.setVisibility(View.VISIBLE);
                llState.setVisibility(View.GONE);
                break;
            case 5:
                llState.setVisibility(View.GONE);
                break;
            case 6:
                // The line after this if hides the state bar in both branches. A paid order also
                // gets the refund text and listener on the first button, which stays hidden.
                if (item.getIsPay().equals("N")) {
                    llState.setVisibility(View.GONE);
                } else {
                    btnOrder1.setVisibility(View.GONE);
                    btnOrder1.setText("申请退款");
                    btnOrder1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApplicationForRefundActivity.goApplicationForRefundActivity(mContext, item.getOrderNo());
                        }
                    });
                }
                llState.setVisibility(View.GONE);
                break;
            case 7:
                llState.setVisibility(View.GONE);
                break;
            default:
                break;
        }


    }
}
