/*
 * Shows one order fetched by its order number and lets the user act on it according to its status.
 * initData requests the order, stores it in orderDetail, then binds in a fixed order: product
 * list, order info, action buttons, and refund state; later steps override visibility set by
 * earlier ones. For unpaid orders a Timer counts seconds on a background thread, and a main-thread
 * Handler turns each 60 ticks into one minute off the shown remaining time; at zero the order is
 * cancelled automatically. Cancelling, confirming receipt or receiving a RefreshOrderTypeEvent
 * reloads the order through initData. Extras from the startActivity helpers choose between normal
 * mode and refund mode.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.ImageAdapter;
import com.zalbenix.ezf.adapter.OrderHeadAdapter;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.BaseResponse;
import com.zalbenix.ezf.bean.OrderDetail;
import com.zalbenix.ezf.constant.AppConstant;
import com.zalbenix.ezf.constant.App;
import com.zalbenix.ezf.dialog.CommonDialog;
import com.zalbenix.ezf.dialog.ShowOrderConfirBigImage;
import com.zalbenix.ezf.event.CartChangedEvent;
import com.zalbenix.ezf.event.OrderChangedEvent;
import com.zalbenix.ezf.event.RefreshOrderTypeEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.OrderStatusUtil;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.HeaderLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.tv_state)
    TextView tvState;//订单状态
    @BindView(R.id.tv_time)
    TextView tvTime;//付款剩余时间
    @BindView(R.id.tv_order_username)
    TextView tvOrderUsername;//收件人姓名
    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;//收件人电话
    @BindView(R.id.iv_order_address_icon)
    ImageView ivOrderAddressIcon;//收件人图标
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;//收件人地址
    @BindView(R.id.tv_xdsj)
    TextView tvXdsj;//下单时间
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;//产品金额
    @BindView(R.id.tv_transport_price)
    TextView tvTransportPrice;//运费
    @BindView(R.id.tv_process_price)
    TextView tvProcessPrice;//处方加工费
    @BindView(R.id.tv_gift_price)
    TextView tvGiftPrice;//精美包装费
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;//优惠券相关
    @BindView(R.id.reduced_discount)
    TextView reduced_discount;
    @BindView(R.id.tv_discount_price2)
    TextView tvDiscountPrice2;//优惠信息相关
    @BindView(R.id.reduced_discount2)
    TextView reduced_discount2;
    @BindView(R.id.tv_sfk)
    TextView tvSfk;//实付款
    @BindView(R.id.tv_price)
    TextView tvPrice;//价格
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;//订单号
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;//支付方式
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;//发票类型
    @BindView(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;//发票抬头
    @BindView(R.id.tv_invoice_left)
    TextView tvInvoiceLeft;//发票左侧文字
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;//发票内容
    @BindView(R.id.tv_order_notes)
    TextView tvOrderNotes;//订单备注
    @BindView(R.id.add_transport)
    TextView add_transport;
    @BindView(R.id.add_process)
    TextView add_process;
    @BindView(R.id.add_gift)
    TextView add_gift;
    @BindView(R.id.tv_invoice_info)
    TextView tvInvoiceInfo;//发票

    @BindView(R.id.rlv_order_detail)
    RecyclerView rlvOrderDetail;

    @BindView(R.id.btn_order_1)
    Button btnOrder1;
    @BindView(R.id.btn_order_2)
    Button btnOrder2;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.ll_wait_pay)// 待支付
            LinearLayout llWaitPay;
    @BindView(R.id.btn_return_money)
    Button btnReturnMoney;
    @BindView(R.id.rl_name_phone)
    RelativeLayout rlNamePhone;

    @BindView(R.id.ll_dialog)
            LinearLayout ll_dialog;
    @BindView(R.id.ll_cancel)//取消订单
            LinearLayout ll_cancel;
    @BindView(R.id.tv_free_post)//包邮信息
            TextView tvFreePost;
    @BindView(R.id.tv_count)//商品件数
            TextView tvCount;
    @BindView(R.id.view)
            View view;

    @BindView(R.id.ll_return)//退款状态
            LinearLayout ll_return;

    @BindView(R.id.tv_order_refund_state)//退款状态
            TextView tvOrderRefundState;


    @BindView(R.id.tv_order_time)//下单时间
            TextView tvOrderTime;

    @BindView(R.id.rlv_image)//凭证图片
            RecyclerView rlv_image;

    @BindView(R.id.tv_patientInfo)//就诊人
            TextView tv_patientInfo;
    @BindView(R.id.ll_image)//凭证图片
            View ll_image;

    @BindView(R.id.ll_service)//售后客服
            LinearLayout llService;

    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    @BindView(R.id.rl_process)
    RelativeLayout rlProcess;

    /**
     * Holds the last successful detail response and stays null until initData succeeds, so click
     * handlers that read it must wait for the first load.
     */
    private OrderDetail orderDetail;
    /**
     * Set to true by bindProductList when any entry or product counts as prescription; nothing
     * here sets it back to false, so a reload can only keep or turn on the processing-fee row.
     */
    private boolean hasPrescription = false;
    /**
     * Set to true by bindProductList when a product has type 31; like hasPrescription it is never
     * reset here, so it only ever grows across reloads.
     */
    private boolean hasGift = false;
    /**
     * Only one countdown timer is kept; RunTimer cancels the previous one before starting another,
     * and onDestroy cancels it.
     */
    private Timer countdownTimer;
    /**
     * Seconds counted by the timer thread and consumed 60 at a time on the main thread; every
     * access is synchronized on the activity instance.
     */
    private int tickCount = 0;
    private final int tickIntervalMs = 1000;
    /**
     * Also used in onCountdownTick as the number of minutes per hour when turning hours and
     * minutes into total minutes.
     */
    private final int ticksPerMinute = 60;
    /**
     * Countdown state in whole hours and minutes, written by bindOrderButtons and onCountdownTick,
     * both of which run on the main thread.
     */
    private long leftHours = 0;
    private long leftMinutes = 0;
    /**
     * Read from the launching intent and sent as orderNo by every load, cancel and delete request
     * in this activity.
     */
    String orderCode;
    /**
     * Non-empty only when opened through the three-argument startActivity; its presence switches
     * the screen into refund mode in initView and bindRefundState.
     */
    String refundApplyNo;

    /**
     * Created during construction on the main thread, so its messages run on the main thread where
     * views may be touched; what=1 is the only message acted on and means one timer tick.
     */
    Handler handler=new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    onCountdownTick();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        };
    };

    /**
     * Opens the detail screen in normal mode; no refund number is passed, so the refund row stays
     * hidden.
     */
    public static void startActivity(Context context, String orderCode) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderCode", orderCode);
        context.startActivity(intent);
    }

    /**
     * Opens the detail screen in refund mode; both values are read back in onCreate under the same
     * extra keys.
     */
    public static void startActivity(Context context, String orderCode, String refundApplyNo) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("refundApplyNo", refundApplyNo);
        context.startActivity(intent);
    }


    /**
     * Binding views and reading extras must happen before initView, because initView uses
     * ll_return and refundApplyNo; the EventBus registration here is undone in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        orderCode = getIntent().getStringExtra("orderCode");
        refundApplyNo = getIntent().getStringExtra("refundApplyNo");
        initView();
        initData();
    }

    /**
     * Sets up the header and the item-count link; the link opens the full item list and does
     * nothing until an order has loaded.
     */
    @Override
    protected void initView() {
        headerLayout.showTitle("订单详情");
        headerLayout.showLeftBackButton();
        tvCount.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                if (orderDetail == null || orderDetail.getResult() == null) {
                    return;
                }
                OrderDetialListACtivity.startActivity(activity, orderDetail.getResult().getDressList(), orderDetail.getResult().getItemSumCount());
            }
        });
        // The refund progress row appears only in refund mode, where it leads to the refund
        // schedule screen.
        if (TextUtils.isEmpty(refundApplyNo)){
            ll_return.setVisibility(View.GONE);
        }else{
            ll_return.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The cancel and delete rows share one confirm dialog and differ only in endpoint and cancel
     * note. Refund-apply reads orderDetail, so it expects an order to be loaded already.
     */
    @OnClick({R.id.ll_cancel, R.id.ll_delete, R.id.ll_return, R.id.ll_service, R.id.btn_return_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cancel:
                showConfirmDialog("https://api.example/api-mobile/order/cancelOrder.html", "确定取消订单吗？", "暂无取消原因");
                break;
            case R.id.ll_delete:
                showConfirmDialog("https://api.example/api-mobile/order/deleteOrder.html", "确定删除订单吗？", "");
                break;
            case R.id.ll_return:
                RefundScheduleActivity.goRefundScheduleActivity(activity, orderCode, refundApplyNo);
                break;
            case R.id.ll_service:
                // The value from DeviceUtils.getServiceUrl is passed as the chat start page title;
                // the page URL and goods id are empty.
                openServiceChat(DeviceUtils.getServiceUrl(activity), "", "");
                break;
            case R.id.btn_return_money://退款
                ApplicationForRefundActivity.goApplicationForRefundActivity(activity, orderDetail.getResult().getOrderNo());
                break;
        }
    }

    /**
     * Shows a confirm dialog and, on confirm, posts the order number to url. A non-empty
     * cancelNotes marks the cancel path and is sent with the request; an empty one marks the
     * delete path and is not sent.
     */
    private void showConfirmDialog(String url, String title, String cancelNotes) {
        CommonDialog dialog = new CommonDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("confirm", "确定");
        dialog.setArguments(bundle);
        dialog.setStyle(0, R.style.ActionSheetDialogStyle);
        dialog.show(getSupportFragmentManager(), "");
        // The listener is set after show(); it only fires on confirm, so the request is built only
        // when the user agrees.
        dialog.setListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                Map<String, String> params = new HashMap<>();
                params.put("orderNo", orderCode);
                if (!TextUtils.isEmpty(cancelNotes)) {
                    params.put("cancelNotes", cancelNotes);
                }
                addRequest2(HttpClient.request(activity, url,
                        params, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                // Posted before the result code is checked, so order lists are
                                // told to refresh even when the server rejects the request.
                                EventBus.getDefault().post(new OrderChangedEvent());
                                // The response is kept apart from the loaded order; on the cancel
                                // path initData loads it again.
                                OrderDetail response = (OrderDetail) data;
                                if (response.getCode() == 0) {
                                    // After a cancel the order still exists and is reloaded to
                                    // show its new status; after a delete there is nothing to
                                    // show, so the screen closes.
                                    if (!TextUtils.isEmpty(cancelNotes)) {
                                        initData();
                                    } else {
                                        finish();
                                    }

                                } else {
                                    onError(response.getMsg());
                                }
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtil.show(activity, error);
                            }
                        }, OrderDetail.class));
            }
        });
    }

    /**
     * Fired after confirming receipt, among other places, so this screen reloads and rebinds with
     * the new status.
     */
    @Subscribe
    public void onRefreshOrderTypeEvent(RefreshOrderTypeEvent event) {
        initData();
    }

    /**
     * Stops the timer and drops any queued tick messages so no countdown step runs on the views
     * after the screen is gone; unregistering matches the register in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        handler.removeMessages(1);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the order and, only on code 0 with a non-null result, replaces orderDetail and rebinds
     * every section. A failed load leaves the previous order and views as they were and shows the
     * server message.
     */
    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderCode);
        addRequest2(HttpClient.request(activity, "https://api.example/api-mobile/order/orderDetail.html",
                params, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        OrderDetail response = (OrderDetail) data;
                        if (response.getCode() == 0 && response.getResult() != null) {
                            orderDetail = response;
                            // Order matters: bindOrderInfo makes llWaitPay visible,
                            // bindOrderButtons may hide it for some statuses, and bindRefundState
                            // hides the action rows last when in refund mode.
                            bindProductList();
                            bindOrderInfo();
                            bindOrderButtons();
                            bindRefundState();
                        } else {
                            onError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.show(activity, error);
                    }
                }, OrderDetail.class));
    }


    /**
     * First resets every action view to its hidden default state so a reload with a new status
     * does not keep buttons from the old one. Then it shows only the actions for the status code
     * from OrderStatusUtil; codes without a case keep all actions hidden.
     */
    private void bindOrderButtons() {
        ll_cancel.setVisibility(View.GONE);
        btnOrder1.setVisibility(View.GONE);
        btnOrder1.setTextColor(Color.parseColor("#333333"));
        btnOrder1.setBackgroundResource(R.drawable.shap_btn_order);
        btnOrder2.setVisibility(View.GONE);
        btnReturnMoney.setVisibility(View.GONE);
        llDelete.setVisibility(View.GONE);
        ll_dialog.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        // The same switch value drives every branch; case 0 is the only one that can start the
        // countdown or trigger automatic cancellation.
        switch (OrderStatusUtil.toStatusCode(orderDetail.getResult().getOrderStatus())) {//0待付款
            case 0: // 待付款
                llWaitPay.setVisibility(View.VISIBLE);
                ll_cancel.setVisibility(View.VISIBLE);
                btnOrder1.setVisibility(View.VISIBLE);
                btnOrder1.setText("去支付");
                btnOrder1.setTextColor(Color.WHITE);
                btnOrder1.setBackgroundResource(R.drawable.jy_shape_red);
                // The pay button passes the order number from the loaded order to the payment type
                // screen.
                btnOrder1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayTypeActivity.goPayTypeActivity(activity, orderDetail.getResult().getOrderNo());
                    }
                });
                try {
                    long payLeftTime = orderDetail.getResult().getPayLeftTime();
                    // payLeftTime is in milliseconds. Whole days are removed first and then added
                    // back as hours, and leftover seconds are dropped. Example: 5,400,000 ms
                    // gives 0 days, 1 hour, 30 minutes.
                    long leftDay = payLeftTime / (1000 * 24 * 60 * 60);
                    leftHours = (payLeftTime - leftDay * 1000 * 24 * 60 * 60) / (60 * 60 * 1000);
                    leftMinutes = (payLeftTime - leftDay * 1000 * 24 * 60 * 60 - leftHours * 60 * 60 * 1000) / (60 * 1000);
                    leftHours += leftDay * 24;
                    // Under one minute left rounds down to 0 hours 0 minutes and cancels at once;
                    // for example 45,000 ms gives 0 and 0, so autoCancelOrder runs with no
                    // countdown shown.
                    if (leftHours > 0 || leftMinutes > 0) {
                        tvTime.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);
                        String timeStr = "付款剩余时间:" + leftHours + "小时" + leftMinutes + "分钟";
                        tvTime.setText(timeStr);
                        // Starts ticking from the hours and minutes just stored; later ticks
                        // change those fields, not payLeftTime.
                        RunTimer();
                    } else {
                        String timeStr = "付款剩余时间:0小时0分钟";
                        tvTime.setText(timeStr);
                        tvTime.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                        // Cancelling reloads the order through initData on success, which rebinds
                        // with the cancelled status and so does not come back to this branch.
                        autoCancelOrder();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 1: // 待收货
                btnOrder1.setVisibility(View.VISIBLE);
                btnOrder2.setVisibility(View.VISIBLE);
                btnOrder1.setText("查看物流");
                btnOrder2.setText("确认收货");
                btnOrder2.setTextColor(Color.WHITE);
                btnOrder2.setBackgroundResource(R.drawable.jy_shape_red);
                btnOrder1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TransportInfoActivity.startActivity(activity, orderDetail.getResult().getOrderNo(), orderDetail.getResult().getCommitTime());
                    }
                });
                // Confirms receipt for the loaded order number. On code 0 it also tells the cart
                // to refresh and posts RefreshOrderTypeEvent, which reloads this screen through
                // onRefreshOrderTypeEvent before the success screen opens.
                btnOrder2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> params = new HashMap<>();
                        params.put("orderNo", orderDetail.getResult().getOrderNo());
                        // Unlike the other requests here, this one goes through the app-wide
                        // request list rather than addRequest2, with the click listener passed as
                        // the second argument.
                        App.getInstance().addRequest(HttpClient.request(activity, "https://api.example/api-mobile/order/orderConfirm.html",
                                params, new ResponseCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        // Posted before the code is checked, so order lists
                                        // refresh even when confirmation fails.
                                        EventBus.getDefault().post(new OrderChangedEvent());
                                        BaseResponse baseResponse = (BaseResponse) data;
                                        if (baseResponse.getCode() == 0) {
                                            EventBus.getDefault().post(new CartChangedEvent());
                                            EventBus.getDefault().post(new RefreshOrderTypeEvent());
                                            TradeSuccessActivity.startActivity(activity, orderDetail.getResult().getOrderNo());
                                        } else {
                                            onError(baseResponse.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                        ToastUtil.show(activity, error);
                                    }
                                }, BaseResponse.class), this);
                    }
                });
                break;
            case 2: // 待评论（已完成）
                llWaitPay.setVisibility(View.GONE);
                btnOrder2.setText("投诉建议");
                btnOrder2.setVisibility(View.VISIBLE);
                llDelete.setVisibility(View.VISIBLE);
                // The complaint button gets a listener that does nothing.
                btnOrder2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Comment status 1 offers a first review, 2 offers a follow-up review; any other
                // value hides the review button.
                if (orderDetail.getResult().getCommentSuperadditionStatus() == 1) {
                    btnOrder1.setVisibility(View.VISIBLE);
                    btnOrder1.setText("评价");
                    btnOrder1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AddCommentActivity.goAddCommentActivity(activity, orderDetail.getResult().getOrderNo());
                        }
                    });
                } else if (orderDetail.getResult().getCommentSuperadditionStatus() == 2) {
                    btnOrder1.setVisibility(View.VISIBLE);
                    btnOrder1.setText("追加评价");
                    btnOrder1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AddMoreCommentActivity.goAddMoreCommentActivity(activity, orderDetail.getResult().getOrderNo());
                        }
                    });
                } else {
                    btnOrder1.setVisibility(View.GONE);
                }
                break;
            // Shows the refund button only when the order is marked paid; an isPay of exactly "N"
            // means unpaid, and any other value, including lowercase, counts as paid.
            case 3:
                if (orderDetail.getResult().getIsPay().equals("N")) {
                    btnReturnMoney.setVisibility(View.GONE);
                } else {
                    btnReturnMoney.setVisibility(View.VISIBLE);
                }
                break;
            // Only the delete row is offered for this status.
            case 4:
                llWaitPay.setVisibility(View.GONE);
                llDelete.setVisibility(View.VISIBLE);
                break;
            // Same paid check as status 3, but the ll_dialog row is also shown.
            case 6:
                ll_dialog.setVisibility(View.VISIBLE);
                if (orderDetail.getResult().getIsPay().equals("N")) {
                    btnReturnMoney.setVisibility(View.GONE);
                } else {
                    btnReturnMoney.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Runs after bindOrderButtons so that in refund mode every order action it showed is hidden
     * again, leaving only the refund progress row. An applyStatus outside 1–5 leaves the refund
     * text as it was.
     */
    private void bindRefundState() {
        if (!TextUtils.isEmpty(refundApplyNo)){
            llWaitPay.setVisibility(View.GONE);
            ll_dialog.setVisibility(View.GONE);
            ll_cancel.setVisibility(View.GONE);
            btnOrder1.setVisibility(View.GONE);
            btnOrder2.setVisibility(View.GONE);
            btnReturnMoney.setVisibility(View.GONE);
            switch (orderDetail.getResult().getApplyStatus()){
                case 1://申请中
                    tvOrderRefundState.setText("退款审核中/查看进度");
                    break;
                case 2://退款失败
                    tvOrderRefundState.setText("退款失败/查看原因");
                    break;
                case 3://审核通过
                    tvOrderRefundState.setText("退款中/查看进度");
                    break;
                case 4://退款成功
                    tvOrderRefundState.setText("退款成功");
                    break;
                case 5: //退款中
                    tvOrderRefundState.setText("退款中/查看进度");
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Fills the address, patient, price and invoice-free parts of the screen from the loaded
     * order. It reads getPatient() and getReceiveInfo() without null checks, so the response must
     * include both.
     */
    private void bindOrderInfo() {
        // The free-post label keeps its layout text unless the order has a delivery entry with a
        // non-empty name.
        if (orderDetail.getResult().getDistribution() != null && !TextUtils.isEmpty(orderDetail.getResult().getDistribution().getDistributionName())) {
            tvFreePost.setText(orderDetail.getResult().getDistribution().getDistributionName());
        }
        // Prescription proof images get their own horizontal strip; with no images the whole block
        // is hidden.
        if (orderDetail.getResult().getPrescriptionPicList() != null && orderDetail.getResult().getPrescriptionPicList().size() > 0) {
            ll_image.setVisibility(View.VISIBLE);
            List<String> url_list = new ArrayList<>();
            for (int i = 0; i < orderDetail.getResult().getPrescriptionPicList().size(); i++) {
                // Only the URL is kept from each picture entry, in the server's order, and that
                // order is what the big-image dialog pages through.
                url_list.add(orderDetail.getResult().getPrescriptionPicList().get(i).getUrl());//urllist,图片路径集合
            }
            PrescriptionImageAdapter adapter = new PrescriptionImageAdapter(activity, url_list);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlv_image.setLayoutManager(manager);
            rlv_image.setAdapter(adapter);
        } else {
            ll_image.setVisibility(View.GONE);
        }
        tv_patientInfo.setText(orderDetail.getResult().getPatient().getName() + " " + orderDetail.getResult().getPatient().getContactPhone());
        tvCount.setText("共" + orderDetail.getResult().getItemSumCount() + "件");
        // Always shown here; bindOrderButtons and bindRefundState may hide it again later in the
        // same load.
        llWaitPay.setVisibility(View.VISIBLE);
        // "N" shows the amount as still to pay, anything else as paid, matching the isPay checks
        // in bindOrderButtons.
        tvSfk.setText(orderDetail.getResult().getIsPay().equals("N") ? "待付款：" : "实付款：");
        tvPrice.setText(PriceFormatter.format("" + orderDetail.getResult().getOrderFee()));
        tvOrderCode.setText(orderDetail.getResult().getOrderNo());
        tvState.setText(orderDetail.getResult().getCodeNotes());
        tvOrderUsername.setText(orderDetail.getResult().getReceiveInfo().getReceiveUser());
        tvOrderAddress.setText(orderDetail.getResult().getReceiveInfo().getReceiveAddress());
        tvOrderPhone.setText(orderDetail.getResult().getReceiveInfo().getReceiveMobile());
        tvOrderNotes.setText(orderDetail.getResult().getOrderMsg());
        // Each fee is turned into text by string concatenation and then styled by PriceFormatter
        // with a larger and a smaller text size, 15 and 12.
        PriceFormatter.setPriceText(activity, tvProductPrice, "" + orderDetail.getResult().getProductTotalPrice(), 15.0F, 12.0F);
        PriceFormatter.setPriceText(activity, tvTransportPrice, "" + orderDetail.getResult().getDeliveryFee(), 15.0F, 12.0F);
        PriceFormatter.setPriceText(activity, tvProcessPrice, "" + orderDetail.getResult().getProcessPrice(), 15.0F, 12.0F);
        PriceFormatter.setPriceText(activity, tvGiftPrice, "" + orderDetail.getResult().getPackPrice(), 15.0F, 12.0F);
        PriceFormatter.setPriceText(activity, tvDiscountPrice, "" + orderDetail.getResult().getOrderVouchers(), 15.0F, 12.0F);
        // The second discount line shows the sum of the other discount and the activity discount;
        // for example 2 and 3 give 5.
        PriceFormatter.setPriceText(activity, tvDiscountPrice2, "" + (orderDetail.getResult().getOtherDiscountFee() + orderDetail.getResult().getActivityDiscountFee()) , 15.0F, 12.0F);
        // The plus or minus sign beside each amount is hidden when that amount is zero, so only
        // fees and discounts that apply get a sign.
        add_transport.setVisibility(orderDetail.getResult().getDeliveryFee() == 0 ? View.GONE : View.VISIBLE);
        add_process.setVisibility(orderDetail.getResult().getProcessPrice() == 0 ? View.GONE : View.VISIBLE);
        add_gift.setVisibility(orderDetail.getResult().getPackPrice() == 0 ? View.GONE : View.VISIBLE);
        reduced_discount.setVisibility(orderDetail.getResult().getOrderVouchers() == 0 ? View.GONE : View.VISIBLE);
        // Uses the same sum as the second discount line, so it hides only when both discounts add
        // up to zero.
        reduced_discount2.setVisibility(orderDetail.getResult().getOtherDiscountFee() + orderDetail.getResult().getActivityDiscountFee() == 0 ? View.GONE : View.VISIBLE);
        tvOrderTime.setText(orderDetail.getResult().getCommitTime());
    }

    /**
     * Starts a fresh repeating timer that first fires after one second and then every second.
     * tickCount is not reset here, so ticks left over from an earlier timer still count toward the
     * next minute.
     */
    public void RunTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        TimerTask countdownTask = new TimerTask() {
            @Override
            public void run() {
                // The lock is the activity itself, the same monitor takeMinuteTick uses, so
                // increments on the timer thread and the 60-tick subtraction on the main thread
                // cannot interleave.
                synchronized (OrderDetailActivity.this) {
                    tickCount++;
                }
                // Views cannot be changed from the timer thread, so each tick is handed to the
                // main-thread handler as message 1.
                android.os.Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        countdownTimer.schedule(countdownTask,
                tickIntervalMs, tickIntervalMs);
    }

    /**
     * Runs once per second on the main thread but changes the countdown only when a full minute of
     * ticks is available. Example: 1 hour 30 minutes is 90; after 60 ticks it becomes 89 and shows
     * 1 hour 29 minutes.
     */
    private void onCountdownTick() {
        long leftTotalMinutes = leftHours * ticksPerMinute + leftMinutes;
        // If ticks pile up, each call takes at most one minute, so the extra minutes are applied
        // on later calls.
        if (takeMinuteTick()) {
            leftTotalMinutes--;
            // Reaching zero stops the timer before cancelling so no further ticks reach this
            // method; the text is not updated and the reload after cancelling rebinds it.
            if (leftTotalMinutes == 0) {
                countdownTimer.cancel();
                leftMinutes = 0;
                autoCancelOrder();
            } else {
                // Total minutes are split back into hours and minutes and stored, so the next tick
                // starts from the new values.
                leftHours = leftTotalMinutes / 60;
                leftMinutes = leftTotalMinutes % 60;
                String timeStr = "付款剩余时间:" + leftHours + "小时" + leftMinutes + "分钟";
                tvTime.setText(timeStr);
            }
        }
    }

    /**
     * Takes exactly 60 ticks when at least 60 are counted and reports whether it did; fewer than
     * 60 leaves the count unchanged. Example: 65 ticks become 5 and it returns true.
     */
    private synchronized boolean takeMinuteTick() {
        if (tickCount < ticksPerMinute) {
            return false;
        }
        tickCount -= ticksPerMinute;
        return true;
    }

    /**
     * Cancels the order with a fixed cancel note and no dialog, and is used when the payment time
     * is gone. On code 0 it tells order lists and reloads this screen; otherwise it shows the
     * server message.
     */
    private void autoCancelOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderCode);
        params.put("cancelNotes", "暂无取消原因");
        addRequest2(HttpClient.request(activity, "https://api.example/api-mobile/order/cancelOrder.html",
                params, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        OrderDetail response = (OrderDetail) data;
                        if (response.getCode() == 0) {
                            EventBus.getDefault().post(new OrderChangedEvent());
                            initData();
                        } else {
                            onError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.show(activity, error);
                    }
                }, OrderDetail.class));
    }

    /**
     * Chooses the product display by getItemCount. With more than one item it builds a horizontal
     * strip of every product image across all entries and shows the item-count link. Otherwise it
     * shows only the first entry in a vertical head layout. Both paths also set the gift and
     * prescription flags that control the fee rows.
     */
    private void bindProductList() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        if (orderDetail.getResult().getItemCount() > 1) {
            List<String> images = new ArrayList<>();
            for (int i = 0; i < orderDetail.getResult().getDressList().size(); i++) {
                // An entry marked as prescription sets the flag even when its products are all
                // gifts.
                if (orderDetail.getResult().getDressList().get(i).getIsPrescription() == 1) {
                    hasPrescription = true;
                }
                for (int j = 0; j < orderDetail.getResult().getDressList().get(i).getProductList().size(); j++) {
                    // Each product is either a gift, type 31, or counted as prescription, so a
                    // mixed order turns on both fee rows.
                    if (orderDetail.getResult().getDressList().get(i).getProductList().get(j).getProductType() == 31) {
                        hasGift = true;
                    } else {
                        hasPrescription = true;
                    }
                    // Images are added entry by entry and then product by product, which is the
                    // order shown in the strip.
                    images.add(orderDetail.getResult().getDressList().get(i).getProductList().get(j).getImageUrl());
                }
            }
            tvCount.setVisibility(View.VISIBLE);
            ImageAdapter imageAdapter = new ImageAdapter(activity, images);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlvOrderDetail.setLayoutManager(manager);
            rlvOrderDetail.setAdapter(imageAdapter);
            // Tapping any image opens the full item list, the same screen the item-count link
            // opens.
            imageAdapter.setOnImageClickListener(new ImageAdapter.OnImageClickListener() {
                @Override
                public void onImageClick() {
                    OrderDetialListACtivity.startActivity(activity, orderDetail.getResult().getDressList(), orderDetail.getResult().getItemSumCount());
                }
            });
        } else {
            if (orderDetail.getResult().getDressList().size() == 0) {
                // No entry to inspect; both flags stay as they are.
            } else if (orderDetail.getResult().getDressList().get(0).getIsPrescription() == 1) {
                hasPrescription = true;
            } else {
                // Only the first product of the first entry is checked here, and the entry must
                // have at least one product.
                if (orderDetail.getResult().getDressList().get(0).getProductList().get(0).getProductType() == 31) {
                    hasGift = true;
                } else {
                    hasPrescription = true;
                }
            }
            tvCount.setVisibility(View.GONE);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            // Only the first entry is passed to the head adapter; with no entries it gets null
            // instead of a list.
            OrderHeadAdapter headAdapter = new OrderHeadAdapter(R.layout.item_order_product_head, orderDetail.getResult().getDressList().size() == 0 ? null :
                    orderDetail.getResult().getDressList().subList(0, 1));
            rlvOrderDetail.setLayoutManager(manager);
            rlvOrderDetail.setAdapter(headAdapter);
        }
        // Both rows follow the flags after this load's checks, but since the flags are only ever
        // set to true, a row shown once stays shown across reloads.
        rlGift.setVisibility(hasGift ? View.VISIBLE : View.GONE);
        rlProcess.setVisibility(hasPrescription ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilt on each openServiceChat call and kept in this field afterwards.
     */
    private ChatParamsBody chatParams;

    /**
     * @param startPageTitle 传入进系统客服页面标题
     * @param startPageUrl   用户当前所在的页面URL(有值,没有传空字符串)
     * @param goods_id       商品的唯一标识ID
     */
    private void openServiceChat(String startPageTitle, String startPageUrl, String goods_id) {
        // Fills the chat parameters with the page title, page URL and goods id passed in, leaving
        // the other parameter text empty and setting each item type flag to 1.
        chatParams = new ChatParamsBody();
        chatParams.startPageTitle = startPageTitle;
        chatParams.startPageUrl = startPageUrl;
        chatParams.erpParam = "";
        chatParams.itemparams.clientgoodsinfo_type = 1;
        chatParams.itemparams.clicktoshow_type = 1;
        chatParams.itemparams.itemparam = "";
        chatParams.itemparams.appgoodsinfo_type = 1;
        chatParams.itemparams.goods_id = goods_id;
        // The chat is started twice with the same service id, name and parameters. Only the status
        // from this first call is logged, where 0 means success.
        int status = Ntalker.getInstance().startChat(activity, AppConstant.AFTER_SALE_SERVICE_ID, AppConstant.AFTER_SALE_SERVICE_NAME,
                null,null,chatParams);
        Ntalker.getBaseInstance().startChat(activity, AppConstant.AFTER_SALE_SERVICE_ID, AppConstant.AFTER_SALE_SERVICE_NAME, chatParams);
        if (status == 0) {
            Log.e("startChat", "打开聊窗成功");
        } else {
            Log.e("startChat", "打开聊窗失败，错误码:" + status);
        }
    }

    /**
     * Read-only list of prescription proof images from URLs; each item loads one image and opens a
     * full-screen viewer when tapped. A null list in the constructor becomes an empty one so
     * getItemCount is zero.
     */
    public class PrescriptionImageAdapter extends RecyclerView.Adapter<PrescriptionImageAdapter.ImageViewHolder> {

        private Context context;
        private List<String> images;

        public PrescriptionImageAdapter(Context context, List<String> images) {
            this.context = context;
            this.images = (images == null) ? new ArrayList<>() : images;
        }

        /**
         * Replaces the list and redraws all items; unlike the constructor, it keeps whatever list
         * it is given as is.
         */
        public void updateImages(List<String> images) {
            this.images = images;
            notifyDataSetChanged();
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reuses the add-photo item layout; onBindViewHolder hides its delete icon because
            // these images cannot be removed here.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_photo_for_order, parent, false);
            return new ImageViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, final int position) {
            holder.deleteView.setVisibility(View.GONE);
            String imagePath = images.get(position);
            // Glide loads each URL and caches the source image on disk; the same placeholder is
            // shown while loading and when loading fails.
            Glide.with(context).load(imagePath).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.icon_placeholder)
                    .error(R.drawable.icon_placeholder).into(holder.photoView);
            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is the index the big-image dialog opens
                    // at.
                    openBigImage(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        /**
         * Passes the whole list and the tapped index to the viewer dialog. The cast needs the list
         * to be an ArrayList, which the list built in bindOrderInfo is.
         */
        private void openBigImage(int position) {
            ShowOrderConfirBigImage dialog = new ShowOrderConfirBigImage();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putStringArrayList("images", (ArrayList<String>) images);
            dialog.setArguments(bundle);
            dialog.setStyle(0, R.style.ActionSheetDialogStyle);
            dialog.show(getFragmentManager(), "");
        }

        /**
         * Holds the image view and the delete icon from the item layout, found once per holder so
         * binding only updates them.
         */
        public class ImageViewHolder extends RecyclerView.ViewHolder {
            ImageView photoView;
            ImageView deleteView;

            public ImageViewHolder(View itemView) {
                super(itemView);
                photoView = (ImageView) itemView.findViewById(R.id.iv_img);
                deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
            }
        }
    }
}
