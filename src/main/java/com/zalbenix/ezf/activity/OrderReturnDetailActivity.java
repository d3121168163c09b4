/*
 * Shows one order's after-sale detail. initData fetches the order by the orderCode taken from the
 * intent; on success it stores the response and renders the product list, the order and refund
 * info, and a button row cut down to delete only. Clicks open the full product list, the refund
 * progress or a customer-service chat, or ask for confirmation before cancelling or deleting the
 * order. A confirmed action posts an OrderChangedEvent and then either closes the screen or
 * reloads the detail; a RefreshOrderTypeEvent also reloads it.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.ImageAdapter;
import com.zalbenix.ezf.adapter.OrderHeadAdapter;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.CartHeadProduct;
import com.zalbenix.ezf.bean.OrderDetail;
import com.zalbenix.ezf.constant.AppConstant;
import com.zalbenix.ezf.dialog.CommonDialog;
import com.zalbenix.ezf.event.OrderChangedEvent;
import com.zalbenix.ezf.event.RefreshOrderTypeEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.HeaderLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退货/售后详情
 */
@Deprecated
public class OrderReturnDetailActivity extends BaseActivity {
    @BindView(R.id.headerLayout) HeaderLayout headerLayout;
    @BindView(R.id.tv_order_code) TextView tvOrderCode;
    @BindView(R.id.tv_state) TextView tvState;
    @BindView(R.id.rl_process) RelativeLayout rlProcess;
    @BindView(R.id.tv_order_refund_state) TextView tvOrderRefundState;
    @BindView(R.id.iv_order_address_icon) ImageView ivOrderAddressIcon;
    @BindView(R.id.tv_order_username) TextView tvOrderUsername;
    @BindView(R.id.tv_order_phone) TextView tvOrderPhone;
    @BindView(R.id.tv_order_address) TextView tvOrderAddress;
    @BindView(R.id.rl_name_phone) RelativeLayout rlNamePhone;
    @BindView(R.id.rlv_order_detail) RecyclerView rlvOrderDetail;
    @BindView(R.id.tv_count) TextView tvCount;
    @BindView(R.id.view) View view;
    @BindView(R.id.tv_product_price) TextView tvProductPrice;
    @BindView(R.id.tv_transport_price) TextView tvTransportPrice;
    @BindView(R.id.tv_process_price) TextView tvProcessPrice;
    @BindView(R.id.tv_gift_price) TextView tvGiftPrice;
    @BindView(R.id.tv_discount_price) TextView tvDiscountPrice;
    @BindView(R.id.tv_free_post) TextView tvFreePost;
    @BindView(R.id.tv_xdsj) TextView tvXdsj;
    @BindView(R.id.tv_order_time) TextView tvOrderTime;
    @BindView(R.id.tv_pay_way) TextView tvPayWay;
    @BindView(R.id.tv_order_notes) TextView tvOrderNotes;
    @BindView(R.id.tv_invoice) TextView tvInvoice;
    @BindView(R.id.tv_sfk) TextView tvSfk;
    @BindView(R.id.tv_price) TextView tvPrice;

    @BindView(R.id.rl_gift) RelativeLayout rlGift;
    @BindView(R.id.tv_invoice_title) TextView tvInvoiceTitle;
    @BindView(R.id.tv_invoice_content) TextView tvInvoiceContent;
    @BindView(R.id.tv_invoice_info) TextView tvInvoiceInfo;
    @BindView(R.id.tv_invoice_left) TextView tvInvoiceLeft;
    @BindView(R.id.ll_wait_pay) LinearLayout llWaitPay;
    @BindView(R.id.ll_cancel) LinearLayout ll_cancel;
    @BindView(R.id.btn_order_1) Button btnOrder1;
    @BindView(R.id.btn_order_2) Button btnOrder2;
    @BindView(R.id.btn_return_money) Button btnReturnMoney;
    @BindView(R.id.ll_delete) LinearLayout llDelete;
    @BindView(R.id.ll_service) LinearLayout llService;
    /**
     * Holds the last detail response that had a non-null result. It stays null until the first
     * load succeeds and is replaced on each later successful load.
     */
    private OrderDetail orderDetail;
    /**
     * Rebuilt every time a chat is started, so it holds only the last set of chat parameters.
     */
    private ChatParamsBody chatParams;

    /**
     * Both come from the intent extras in onCreate. orderCode is the orderNo sent with every
     * request, while refundApplyNo is only handed on to the refund progress screen.
     */
    String orderCode;
    String refundApplyNo;

    /**
     * @param activity Context
     * @param code 订单号
     */
    public static void startActivity(Context activity, String code, String refundApplyNo) {
        // These keys must match the getStringExtra calls in onCreate.
        Intent intent = new Intent(activity, OrderReturnDetailActivity.class);
        intent.putExtra("orderCode", code);
        intent.putExtra("refundApplyNo", refundApplyNo);
        activity.startActivity(intent);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_return_detail_activity);
        ButterKnife.bind(this);

        // Read before initView and initData, since initData sends orderCode as the order number.
        orderCode = getIntent().getStringExtra("orderCode");
        refundApplyNo = getIntent().getStringExtra("refundApplyNo");

        initView();
        initData();
    }

    @Override protected void initView() {
        headerLayout.showTitle("订单详情");
        headerLayout.showLeftBackButton();
    }

    @OnClick({
        2131690262, 2131689998, 2131690405, 2131690375, 2131690382, 2131689695
    }) public void onClick(View v) {
        // Dispatches on the clicked view's ID; an ID without a case does nothing.
        switch (v.getId()) {
            case R.id.tv_count:
                // Opens the full product list with the grouped products and the total item count,
                // the same screen the image strip in setupProductList opens.
                OrderDetialListACtivity.startActivity(activity, orderDetail.getResult().getDressList(),
                    orderDetail.getResult().getItemSumCount());
                break;
            case R.id.ll_cancel:
                // The non-empty cancel note makes the success path reload the detail instead of
                // closing the screen.
                showConfirmDialog("https://shop.example/api-mobile/order/cancelOrder.html", "确定取消订单吗？", "暂无取消原因");
                break;
            case R.id.ll_return:
                RefundScheduleActivity.goRefundScheduleActivity(activity, orderCode, refundApplyNo);
                break;
            case R.id.ll_delete: //删除订单
                // An empty note keeps cancelNotes out of the request and makes a successful
                // response close this screen.
                showConfirmDialog("https://shop.example/api-mobile/order/deleteOrder.html", "确定删除订单吗？", "");
                break;
            case R.id.ll_service:
                // Starts the chat with the device-derived title and with no page URL or goods ID.
                startCustomerChat(DeviceUtils.getChatTitle(activity), "", "");
                break;
            default:
        }
    }

    /**
     * Shows a confirm dialog titled with msg, and on confirm sends orderNo, plus cancelNotes when
     * that is non-empty, to url. A response code of 0 counts as success: it posts
     * OrderChangedEvent, then finishes when cancelNotes is empty and reloads through initData
     * otherwise. Any other code shows the server message as a toast. For example, cancel passes a
     * note, so after success the screen stays and refreshes, while delete passes "" and the screen
     * closes.
     */
    private void showConfirmDialog(final String url, String msg, final String cancelNotes) {
        final CommonDialog dialog = new CommonDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", msg);
        bundle.putString("confirm", "确定");
        dialog.setArguments(bundle);
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
        dialog.show(getSupportFragmentManager(), "");
        // Nothing is sent until onConfirm runs, and the dialog is dismissed before the request
        // starts.
        dialog.setListener(new CommonDialog.ConfirmListener() {
            @Override public void onConfirm() {
                dialog.dismiss();
                Map<String, String> params = new HashMap<>();
                params.put("orderNo", orderCode);
                if (!TextUtils.isEmpty(cancelNotes)) {
                    params.put("cancelNotes", cancelNotes);
                }
                // The callback casts its data to OrderDetail, the class given as the last
                // argument. It routes non-zero codes through onFailure, so they end in the same
                // toast as failures reported by the client.
                addRequest2(HttpClient.request(activity, url, params, new ResponseCallback() {
                    @Override public void onSuccess(Object data) {
                        // The action response is kept apart from orderDetail, which keeps the last
                        // loaded detail until the reload in initData returns.
                        OrderDetail response = (OrderDetail) data;
                        if (response.getCode() == 0) {
                            // Posted before finishing, so subscribers learn of the change even
                            // though this screen then closes.
                            EventBus.getDefault().post(new OrderChangedEvent());
                            if (TextUtils.isEmpty(cancelNotes)) {
                                finish();
                            } else {
                                initData();
                            }
                        } else {
                            onFailure(response.getMsg());
                        }
                    }

                    @Override public void onFailure(String msg) {
                        ToastUtil.showToast(activity, msg);
                    }
                }, OrderDetail.class));
            }
        });
    }

    /**
     * Any RefreshOrderTypeEvent triggers a full reload of the detail; EventBus delivers it only
     * while this activity is registered.
     */
    @Subscribe public void onRefreshOrderTypeEvent(RefreshOrderTypeEvent event) {
        initData();
    }

    /**
     * Requests the detail for orderCode. Only a code of 0 with a non-null result replaces
     * orderDetail and re-renders the screen; otherwise the message is toasted and the previous
     * data and views stay as they were.
     */
    @Override protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderCode);
        addRequest2(
            HttpClient.request(activity, "https://shop.example/api-mobile/order/orderDetail.html", params, new ResponseCallback() {
                @Override public void onSuccess(Object data) {
                    OrderDetail response = (OrderDetail) data;
                    if (response.getCode() == 0 && response.getResult() != null) {
                        orderDetail = response;
                        // setupProductList and showOrderInfo both read orderDetail, so it is
                        // assigned first. showOnlyDeleteButton then overrides the action row
                        // whatever the status is.
                        setupProductList();
                        showOrderInfo();
                        showOnlyDeleteButton();
                    } else {
                        onFailure(response.getMsg());
                    }
                }

                @Override public void onFailure(String msg) {
                    ToastUtil.showToast(activity, msg);
                }
            }, OrderDetail.class));
    }

    /**
     * 隐藏操作按钮，只显示删除订单
     */
    private void showOnlyDeleteButton() {
        // Every action except delete is hidden. btnOrder1's text colour and background are also
        // reset to the default style while it is hidden.
        ll_cancel.setVisibility(View.GONE);
        btnOrder1.setVisibility(View.GONE);
        btnOrder1.setTextColor(Color.parseColor("#333333"));
        btnOrder1.setBackgroundResource(R.drawable.shap_btn_order);
        btnOrder2.setVisibility(View.GONE);
        btnReturnMoney.setVisibility(View.GONE);
        llDelete.setVisibility(View.VISIBLE);
    }

    private void showOrderInfo() {
        // The count text uses the total item quantity; for example, itemSumCount 3 gives "共3件".
        tvCount.setText("共" + orderDetail.getResult().getItemSumCount() + "件");
        // Statuses 3 and 5 share one label. A status outside 1 to 5 leaves the text unchanged, so
        // on a reload the previous label stays.
        switch (orderDetail.getResult().getApplyStatus()) {//applyStatus 售后的状态
            case 1:
                tvOrderRefundState.setText("退款审核中/查看进度");
                break;
            case 2:
                tvOrderRefundState.setText("退款失败/查看原因");
                break;
            case 3:
                tvOrderRefundState.setText("退款中/查看进度");
                break;
            case 4:
                tvOrderRefundState.setText("退款成功");
                break;
            case 5:
                tvOrderRefundState.setText("退款中/查看进度");
                break;
        }
        llWaitPay.setVisibility(View.GONE);
        tvOrderCode.setText(orderDetail.getResult().getOrderNo());
        tvState.setText(orderDetail.getResult().getCodeNotes());

        tvOrderUsername.setText(orderDetail.getResult().getReceiveInfo().getReceiveUser());
        tvOrderAddress.setText(orderDetail.getResult().getReceiveInfo().getReceiveAddress());
        tvOrderPhone.setText(orderDetail.getResult().getReceiveInfo().getReceiveMobile());
        tvOrderNotes.setText(orderDetail.getResult().getOrderMsg());
        PriceFormatter.setPriceText(activity, tvProductPrice, orderDetail.getResult().getProductTotalPrice() + "", 15.0F, 12.0F);
        PriceFormatter.setPriceText(activity, tvTransportPrice, orderDetail.getResult().getDeliveryFee() + "", 15.0F, 12.0F);
        PriceFormatter.setPriceText(activity, tvProcessPrice, orderDetail.getResult().getProcessPrice() + "", 15.0F, 12.0F);
        PriceFormatter.setPriceText(activity, tvGiftPrice, orderDetail.getResult().getPackPrice() + "", 15.0F, 12.0F);
        // The parentheses make the three discount amounts combine before "" is appended, so one
        // discount figure is shown; Java adds them arithmetically when they are numeric.
        PriceFormatter.setPriceText(activity, tvDiscountPrice, (orderDetail.getResult().getOrderVouchers() +
            orderDetail.getResult().getOtherDiscountFee() + orderDetail.getResult().getActivityDiscountFee()) + "", 15.0F, 12.0F);
        tvOrderTime.setText(orderDetail.getResult().getCommitTime());
    }

    /**
     * Chooses the layout by getItemCount. More than one gives a horizontal strip of product
     * images; otherwise a vertical list shows only the first product group.
     */
    private void setupProductList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        if (orderDetail.getResult().getItemCount() > 1) {
            List<String> imageList = new ArrayList<>();
            // Flattens the images of every product in every group, in order; for example, groups
            // holding 2 and 1 products yield 3 URLs.
            for (int i = 0; i < orderDetail.getResult().getDressList().size(); i++) {
                for (int j = 0; j < orderDetail.getResult().getDressList().get(i).getProductList().size(); j++) {
                    imageList.add(orderDetail.getResult().getDressList().get(i).getProductList().get(j).getImageUrl());
                }
            }
            // tvCount is shown in this branch and hidden in the other, so its visibility is set
            // again on every reload.
            tvCount.setVisibility(View.VISIBLE);
            ImageAdapter imageAdapter = new ImageAdapter(activity, imageList);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlvOrderDetail.setLayoutManager(layoutManager);
            rlvOrderDetail.setAdapter(imageAdapter);
            // Tapping any image opens the same full product list as the count link.
            imageAdapter.setOnImageClickListener(new ImageAdapter.OnImageClickListener() {
                @Override public void onImageClick() {
                    OrderDetialListACtivity.startActivity(activity, orderDetail.getResult().getDressList(),
                        orderDetail.getResult().getItemSumCount());
                }
            });
        } else {
            tvCount.setVisibility(View.GONE);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            List<CartHeadProduct> dressList;
            // subList(0, 1) keeps only the first group, as a view backed by the original list; an
            // empty list gives the adapter null instead.
            dressList = orderDetail.getResult().getDressList().size() == 0 ? null
                : orderDetail.getResult().getDressList().subList(0, 1);
            OrderHeadAdapter orderHeadAdapter = new OrderHeadAdapter(R.layout.item_order_product_head2, dressList);
            rlvOrderDetail.setLayoutManager(layoutManager);
            rlvOrderDetail.setAdapter(orderHeadAdapter);
        }
    }

    /**
     * Fills the chat parameters with the page title, URL and goods ID, then starts the after-sale
     * service chat through two Ntalker entry points. Only the code returned by
     * getInstance().startChat is checked: 0 is logged as success, and any other value is logged
     * together with the code.
     */
    private void startCustomerChat(String title, String url, String goods_id) {
        chatParams = new ChatParamsBody();
        chatParams.startPageTitle = title;
        chatParams.startPageUrl = url;
        chatParams.erpParam = "";
        //商品参数
        chatParams.itemparams.clientgoodsinfo_type = 1;
        chatParams.itemparams.clicktoshow_type = 1;
        chatParams.itemparams.itemparam = "";
        chatParams.itemparams.appgoodsinfo_type = 1;
        chatParams.itemparams.goods_id = goods_id;
        int errCode = Ntalker.getInstance()
            .startChat(activity, AppConstant.AFTER_SALE_SERVICE_ID, AppConstant.AFTER_SALE_SERVICE_NAME, null, null, chatParams);
        Ntalker.getBaseInstance().startChat(activity, AppConstant.AFTER_SALE_SERVICE_ID, AppConstant.AFTER_SALE_SERVICE_NAME, chatParams);
        if (errCode == 0) {
            Log.e("startChat", "打开聊窗成功");
        } else {
            Log.e("startChat", "打开聊窗失败，错误码:" + errCode);
        }
    }
}
