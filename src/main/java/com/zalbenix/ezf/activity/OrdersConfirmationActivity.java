/*
 * Loads the checkout settlement for the current member (a cart checkout or a buy-now purchase, per
 * the isBuyNow flag), shows it, lets the user adjust it, and submits the order. initData fetches
 * the settlement into settleAccount. fillSettleData and fillAddressData then render the list
 * header (address and product thumbnails) and footer (prices, coupon, prescription photos), with
 * loadDefaultAddress and loadCoupons filling gaps asynchronously. Child screens report back
 * through onActivityResult, and changes the server must know about (address choice, prescription
 * photos) go to it first and then trigger initData again. Prescription photos flow from the
 * gallery picker through a compression thread, uiHandler, uploadImages and savePrescriptionPics.
 * EventBus events reload or close the page between the registration in onCreate and the
 * unregistration in onDestroy.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.coreapi.TrailActionBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.event.CartRefreshEvent;
import com.zalbenix.ezf.event.OrderListRefreshEvent;
import com.zalbenix.ezf.event.PatientInfoUpdateEvent;
import com.zalbenix.ezf.adapter.CommonViewHolder;
import com.zalbenix.ezf.adapter.GenericListAdapter;
import com.zalbenix.ezf.adapter.ImageAdapter;
import com.zalbenix.ezf.adapter.PhotoSelectAdapter;
import com.zalbenix.ezf.adapter.ProductListAdapter;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.AddPhotoResponse;
import com.zalbenix.ezf.bean.AddressList;
import com.zalbenix.ezf.bean.AddressListResponse;
import com.zalbenix.ezf.bean.BaseResponse;
import com.zalbenix.ezf.bean.CartHeadProduct;
import com.zalbenix.ezf.bean.ImageEdit;
import com.zalbenix.ezf.bean.OrderSubmitResponse;
import com.zalbenix.ezf.bean.ProductBean;
import com.zalbenix.ezf.bean.ProductCouponMobileDtoBean;
import com.zalbenix.ezf.bean.SettleAccountResponse;
import com.zalbenix.ezf.bean.UsableUDiscountListResponse;
import com.zalbenix.ezf.constant.AppConstant;
import com.zalbenix.ezf.dialog.ChoosePicDialog;
import com.zalbenix.ezf.dialog.SettingAddressDialog;
import com.zalbenix.ezf.dialog.ShowOrderConfirBigImage;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.http.UploadImageTask;
import com.zalbenix.ezf.util.BitmapUtils;
import com.zalbenix.ezf.util.JsonUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.CustomDialog;
import com.zalbenix.ezf.view.GlideImageLoader;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.StateView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 填写订单结算界面
 */
public class OrdersConfirmationActivity extends BaseActivity implements SettingAddressDialog.AddressListener {

    /**
     * Fields bound by ButterKnife.bind in onCreate; they stay null until that call, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.lv_order)
    ListView lv_order;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ll_failed)
    LinearLayout ll_failed;
    @BindView(R.id.ll_retry)
    LinearLayout ll_retry;
    @BindView(R.id.btn_return)
    Button btn_return;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.btn_retry)
    Button btn_retry;
    /**
     * Shows the settlement total, which loadCoupons and coupon selection later overwrite with the
     * total minus couponAmount.
     */
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    /**
     * Read from preferences in initView and sent with every request this screen makes; it defaults
     * to an empty string when absent.
     */
    private String memberId;
    /**
     * Assigned from every settleAccounts response before its code is checked; most handlers below
     * read it, so they rely on a prior load.
     */
    private SettleAccountResponse.ResultBean settleAccount;
    /**
     * Copied from settleAccount in fillAddressData and used only to render the consignee and
     * address lines.
     */
    private AddressList defaultAddress;

    private ImageView defaultAddressImage;// 是否是默认收货地址图片
    private TextView nameText;// 默认收货人
    private TextView countText;  // 商品数量
    private TextView addressText;// 默认收货地址
    private TextView orderPriceText;//商品金额
    private TextView freightText;//运费
    private TextView remarksText;//备注
    private TextView frankingText;//配送方式
    private TextView invoiceText;//是否使用发票
    private TextView discountPriceText;//使用优惠券信息
    private TextView couponPriceText;//优惠券金额
    private LinearLayout payTypeLayout;//支付方式布局
    private LinearLayout useDiscountLayout;//使用优惠券
    private LinearLayout useInvoiceLayout;//是否使用发票
    private LinearLayout couponLayout, reducedLayout;//优惠券，减免金额
    private TextView reducedText;//减免金额文本
    private View leftView;
    private TextView addProcessText, addGiftText, addFreightText;//加号
    private View giftLayout, processLayout;

    private RecyclerView headerRecyclerView;
    private LinearLayout lookMoreLayout;
    /**
     * Created only when the member has no saved address; this activity becomes its listener for
     * creating one or closing.
     */
    SettingAddressDialog addressDialog;
    private ProductHeadAdapter productAdapter;


    private View headerView, footerView;
    /**
     * addressId is the string form of the chosen memberAddressId sent with the order; productIds
     * is a comma-joined list of "id_code" pairs built in fillSettleData, and an empty value makes
     * loadCoupons skip its request.
     */
    private String addressId, productIds = "";//地址id，商品id
    /**
     * Zero means no coupon, in which case submitOrder leaves memberCouponId out of the request.
     */
    private int couponId = 0;//优惠券id
    /**
     * couponAmount is subtracted from the settlement total for display; both start at zero until a
     * settlement or coupon arrives.
     */
    private double couponAmount = 0.00, totalPrice = 0.00;//优惠券金额,总金额
    private String orderComment;//备注
    private List<ProductCouponMobileDtoBean> coupons;
    private String personalInvoiceContent = "商品明细";//个人发票内容
    private String companyInvoiceContent = "商品明细";//公司发票内容
    private String invoiceTitle = "";//发票title
    private String invoiceTaxNumber = "";//识别号
    private String invoiceType = "", invoiceContent = "";//发票类型，发票内容
    /**
     * Gates every invoice parameter in submitOrder and picks the label shown by updateInvoiceText.
     */
    private boolean needInvoice = false;//是否开发票
    private ImageView invoiceImage;
    TextView processPrice;
    TextView giftPrice;

    private RecyclerView prescriptionRecyclerView;
    private PhotoSelectAdapter prescriptionAdapter;
    /**
     * The same list object is handed to the picker config via pathList; it is cleared before each
     * pick and refilled with the picker's results.
     */
    private List<String> selectedImagePaths = new ArrayList<>(); // 图片地址
    private com.yancy.gallerypick.config.GalleryConfig imagePicker;
    private com.yancy.gallerypick.inter.IHandlerCallBack imagePickerListener;
    /**
     * URLs of uploaded prescription photos, mirrored to the server by savePrescriptionPics and
     * replaced by the server's list in fillSettleData; its size limits how many more photos can be
     * picked.
     */
    private List<String> prescriptionPics = new ArrayList<>();
    private CustomDialog loadingDialog;
    /**
     * Built without a looper argument while the activity is constructed on the main thread, so
     * handleMessage runs there and may show dialogs and start the upload.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The payload is a copy of selectedImagePaths, already rewritten to compressed
            // file paths by the worker thread.
            List<String> paths = (List<String>) msg.obj;
            uploadImages(paths);
        }
    };
    private ImageView discountImage;
    private TextView patientInfoText;
    private LinearLayout upImageLayout;

    /**
     * Cap on the total number of prescription photos; openImagePicker subtracts the ones already
     * uploaded.
     */
    public static final int MAX_COUNT = 5;
    /**
     * Overwritten in initView by the intent extra and sent unchanged as isBuyNow on the
     * settlement, photo and order requests.
     */
    private String buyNowFlag = "false";
    /**
     * Recomputed on every fillSettleData call; they decide whether the gift row and the processing
     * row are shown.
     */
    private boolean hasNormalProduct = false, hasSpecialProduct = false;

    /**
     * Stores the flag under "isBuyNow", the key initView reads it back from.
     */
    public static void goOrdersConfirmationActivity(Context context, String buyNowFlag) {
        Intent intent = new Intent(context, OrdersConfirmationActivity.class);
        intent.putExtra("isBuyNow", buyNowFlag);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the foreground, not only on first creation.
        trackBehavior("submitOrder", "");
    }

    @Subscribe
    public void event(PatientInfoUpdateEvent event) {
        // Reloads the settlement so the patient info line reflects the edit made elsewhere.
        initData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_confirmation);

        ButterKnife.bind(this);
        // Must run before the builder below, because iHandlerCallBack receives the listener
        // field's value at that moment and would get null otherwise.
        initImagePicker();
        imagePicker = new com.yancy.gallerypick.config.GalleryConfig
                .Builder()
                .imageLoader(new GlideImageLoader())    //设置图片加载器
                .iHandlerCallBack(imagePickerListener)//设置图片选择结果监听
                .provider("com.zalbenix.ezf.fileprovider")   // provider的authorities值
                .pathList(selectedImagePaths)  // 已选的图片地址集合
                .multiSelect(false)
                .multiSelect(true, MAX_COUNT)
                .maxSize(MAX_COUNT)
                .crop(false)
                .crop(false, 1, 1, 500, 500)
                .isShowCamera(true)
                .filePath("/ezf")//图片存放路径
                .build();
        // initView comes before initData since the response callbacks write into views and
        // stateView that initView sets up.
        initView();
        initData();
        // Registered after the first request is queued; responses arrive asynchronously, so no
        // event is missed in between.
        EventBus.getDefault().register(this);
        reportCartSettle();

        uploadTrailAction();
    }

    /**
     * Reports this page to the chat SDK with only its title filled in; a zero return logs success,
     * any other value is logged with the code, and exceptions are swallowed so a failure cannot
     * stop the page from opening.
     */
    private void uploadTrailAction() {
        try {
            TrailActionBody trailBody = new TrailActionBody();
            trailBody.ttl = "提交订单页面";// ttl 为页面标题
            trailBody.url = "";
            trailBody.sellerid = "";
            trailBody.ref = "";
            trailBody.orderid = "";
            trailBody.orderprice = "";
            trailBody.isvip = 0;
            trailBody.userlevel = 0;
            trailBody.ntalkerparam = "";
            int startAction = Ntalker.getInstance().startAction(trailBody);
            if (startAction == 0) {

                Log.e("startChat", "上传轨迹成功");

            } else {

                Log.e("startChat", "上传轨迹失败" + startAction);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one analytics event tagged with both page names.
     */
    private void reportCartSettle() {
        List<String> exceptionPage = new ArrayList<>();
        //指定页面
        exceptionPage.add("CartClear");
        exceptionPage.add("OrdersConfirmation");
        com.umeng.analytics.MobclickAgent.onEvent(activity, exceptionPage, 11, "购物车结算");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus no longer holds this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        memberId = PrefsUtils.getString2(this, "memberId", "");
        // Null when the activity was started without the starter method, and that null is then put
        // into every request map.
        buyNowFlag = getIntent().getStringExtra("isBuyNow");
        LinearLayout leftBackButton = headerLayout.getLeftBackButton();
        leftBackButton.setVisibility(View.VISIBLE);
        leftBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        headerLayout.showTitle("确认需求清单");
        // Header and footer are inflated without a parent and added to the list once; they survive
        // later adapter swaps in fillAddressData.
        headerView = LayoutInflater.from(this).inflate(R.layout.orders_confirmation_header_view, null, false);
        footerView = LayoutInflater.from(this).inflate(R.layout.orders_confirmation_footer_view, null, false);
        upImageLayout = (LinearLayout) footerView.findViewById(R.id.ll_up_image);
        discountImage = (ImageView)footerView.findViewById(R.id.iv_discount);
        patientInfoText = (TextView)footerView.findViewById(R.id.tv_patientInfo);
        invoiceImage = (ImageView)footerView.findViewById(R.id.image_invoice);
        headerRecyclerView = (RecyclerView) headerView.findViewById(R.id.recycler_view);
        lookMoreLayout = (LinearLayout) headerView.findViewById(R.id.ll_look_more);
        defaultAddressImage = (ImageView) headerView.findViewById(R.id.iv_default_address);
        nameText = (TextView) headerView.findViewById(R.id.tv_name);
        countText = (TextView) headerView.findViewById(R.id.tv_count);
        addressText = (TextView) headerView.findViewById(R.id.tv_address);
        orderPriceText = (TextView) footerView.findViewById(R.id.tv_order_price);
        freightText = (TextView) footerView.findViewById(R.id.tv_freight);
        remarksText = (TextView) footerView.findViewById(R.id.tv_remarks);
        frankingText = (TextView) footerView.findViewById(R.id.tv_franking);
        payTypeLayout = (LinearLayout) footerView.findViewById(R.id.ll_pay_type);
        useDiscountLayout = (LinearLayout) footerView.findViewById(R.id.ll_use_discount);
        useInvoiceLayout = (LinearLayout) footerView.findViewById(R.id.ll_use_invoice);
        discountPriceText = (TextView) footerView.findViewById(R.id.tv_discount_price);
        invoiceText = (TextView) footerView.findViewById(R.id.tv_invoice);
        reducedLayout = (LinearLayout) footerView.findViewById(R.id.ll_reduced);
        reducedText = (TextView) footerView.findViewById(R.id.tv_reduced);
        couponLayout = (LinearLayout) footerView.findViewById(R.id.ll_coupon_price);
        couponPriceText = (TextView) footerView.findViewById(R.id.tv_coupon_price);
        leftView = footerView.findViewById(R.id.tv_left);
        giftPrice = (TextView) footerView.findViewById(R.id.tv_gift_price);
        processPrice = (TextView) footerView.findViewById(R.id.tv_process_price);
        giftLayout = (View) footerView.findViewById(R.id.rl_gift);
        processLayout = (View) footerView.findViewById(R.id.rl_process);
        addProcessText = (TextView) footerView.findViewById(R.id.add_process);
        addGiftText = (TextView) footerView.findViewById(R.id.add_gift);
        addFreightText = (TextView) footerView.findViewById(R.id.add_freight);

        // Header and footer are added here, before any setAdapter call, which older ListView
        // versions require.
        lv_order.addHeaderView(headerView);
        lv_order.addFooterView(footerView);

        prescriptionRecyclerView = (RecyclerView) footerView.findViewById(R.id.rlv_image);
        // Starts with no photos; fillSettleData supplies the server's list when a prescription is
        // needed.
        prescriptionAdapter = new PhotoSelectAdapter(activity, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        prescriptionRecyclerView.setLayoutManager(layoutManager);
        prescriptionRecyclerView.setAdapter(prescriptionAdapter);
        prescriptionAdapter.setOnPhotoActionListener(new PhotoSelectAdapter.OnPhotoActionListener() {
            @Override
            public void onPhotoClick(final int position) {
              // Positions below the photo count are real photos; the one past them is the add
              // tile.
              if (position < prescriptionAdapter.getPhotoCount()) {
                    showBigImage(position);
                } else {//点击添加图片
                    openImagePicker();
                }
            }

            @Override
            public void onPhotoDelete(int position) {
                // Removes the URL locally and pushes the full list; a successful save reloads the
                // settlement, which replaces prescriptionPics with the server's copy.
                prescriptionPics.remove(position);
                savePrescriptionPics();
            }
        });

        remarksText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current comment so the editor opens with it.
                OrderCommentActivity.goOrderCommentActivity(OrdersConfirmationActivity.this, orderComment);
            }
        });
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the header opens the address list.
                AddressActivity.goAddressActivity(activity, 1);
            }
        });
        useDiscountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the available coupons and the selected id so the list can mark the
                // current choice.
                UsableDiscountListActivity.goUsableDiscountListActivity(activity, coupons, couponId);
            }
        });
        useInvoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        lookMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommodityListActivity.goCommodityListActivity(activity, settleAccount.getProduct(), settleAccount.getAllProductCount());
            }
        });
        // The state view covers the content and shows loading until fillSettleData calls
        // showContent or a failure calls showRetry; retry shows loading and reruns initData.
        stateView = StateView.inject(activity);
        stateView.showLoading();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                stateView.showLoading();
                initData();
            }
        });

        // Forwards the buy-now flag so the patient screen works on the same kind of checkout.
        patientInfoText.setOnClickListener(v -> PatientInfoActivity.startActivuty(OrdersConfirmationActivity.this.activity, buyNowFlag));
    }


    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("isBuyNow", buyNowFlag);
        addRequest2(HttpClient.createRequest(activity, "https://api.shop.example/ezf-api-mobile/shopping/settleAccounts.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                SettleAccountResponse response = (SettleAccountResponse) o;
                settleAccount = response.getResult();
                if (response.getCode() == 0) {
                    fillSettleData();
                } else if (response.getCode() == 100) {
                    ToastUtil.show(activity, response.getMsg());
                    stateView.showRetry();
                    EventBus.getDefault().post(new CartRefreshEvent());
                    finish();
                } else {
                    onFailure(response.getMsg());
                    stateView.showRetry();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(activity, msg);
                stateView.showRetry();
            }
        }, SettleAccountResponse.class));
    }

    /**
     * Renders everything that does not depend on the address, then hands off to the address and
     * coupon paths.
     */
    private void fillSettleData() {
        stateView.showContent();
        // When a prescription is needed the upload area appears and adopts the server's photo
        // list; otherwise the area is hidden and prescriptionPics keeps its previous value.
        if(settleAccount.getNeedPrescription().equals("Y")){
            upImageLayout.setVisibility(View.VISIBLE);
            prescriptionPics = settleAccount.getPrescriptionPics();
            prescriptionAdapter.setPhotos(prescriptionPics);
        }else {
            upImageLayout.setVisibility(View.GONE);
        }
        patientInfoText.setText(settleAccount.getPatientInfo());
        // With no default address the address request runs first and calls fillAddressData itself
        // once an address is found.
        if (settleAccount.getDefaultAddress() == null) {
            loadDefaultAddress();
        } else {
            fillAddressData();
        }
        // Reset on each call because initData reruns after many events; without it ids and flags
        // would pile up across reloads.
        productIds = "";
        hasNormalProduct = false;
        hasSpecialProduct = false;
        // Prescription groups (isPrescription 1) only mark a normal product and add no ids. In
        // other groups productType 31 marks a special product and anything else a normal one, and
        // each product adds "id_code,"; for products 5/A and 8/B this builds "5_A,8_B,".
        for (int i = 0; i < settleAccount.getProduct().size(); i++) {
            if (settleAccount.getProduct().get(i).getIsPrescription() != 1) {
                for (int j = 0; j < settleAccount.getProduct().get(i).getProduct().size(); j++) {
                    ProductBean bean = settleAccount.getProduct().get(i).getProduct().get(j);
                    if (bean.getProductType() == 31) {
                        hasSpecialProduct = true;
                    } else {
                        hasNormalProduct = true;
                    }
                    productIds += bean.getProductId() + "_" + bean.getProductCode() + ",";
                }
            } else {
                hasNormalProduct = true;
            }
        }
        giftLayout.setVisibility(hasSpecialProduct ? View.VISIBLE : View.GONE);
        processLayout.setVisibility(hasNormalProduct ? View.VISIBLE : View.GONE);
        countText.setText("共" + settleAccount.getGoodsTotalNumber() + "件");
        if (!TextUtils.isEmpty(productIds)) {
            // Drops the trailing comma, turning "5_A,8_B," into "5_A,8_B".
            productIds = productIds.substring(0, productIds.lastIndexOf(","));
        }
        // With coupons allowed, loadCoupons fills the row later; otherwise the row is disabled and
        // shows a zero amount.
        if (settleAccount.getUseCoupon() == 1) {//是否使用优惠券
            discountImage.setVisibility(View.VISIBLE);
            loadCoupons();
        } else {
            stateView.showContent();
            leftView.setVisibility(View.GONE);
            PriceFormatter.setPriceText(activity, couponPriceText, "0", 15, 12);
            discountImage.setVisibility(View.INVISIBLE);
            useDiscountLayout.setEnabled(false);
        }
        if (settleAccount.getUseInvoice() == 1) {//是否使用发票
            invoiceImage.setVisibility(View.INVISIBLE);
        } else {
            invoiceImage.setVisibility(View.INVISIBLE);
        }
        // Shows the total before any coupon; loadCoupons overwrites it with the discounted total
        // when it succeeds.
        String price = settleAccount.getTotalPrice() + "";
        PriceFormatter.setTotalPriceText(tv_total_price, price, activity);
    }

    /**
     * With an empty product list it shows the out-of-stock panel offering only the return button;
     * otherwise it fills the extra charges, address, product display and price rows.
     */
    private void fillAddressData() {
        if (settleAccount.getProduct().size() < 1) {
            ll_retry.setVisibility(View.GONE);
            ll_failed.setVisibility(View.VISIBLE);
            btn_return.setVisibility(View.VISIBLE);
            tv_content.setText("亲爱的用户，您所购买的商品部分缺货，我们会尽快为您补货");
            btn_retry.setVisibility(View.INVISIBLE);
            stateView.showContent();
        } else {
            // The reduction row is shown only for a non-zero totalAmount.
            if (settleAccount.getTotalAmount() == 0) {
                reducedLayout.setVisibility(View.GONE);
            } else {
                reducedLayout.setVisibility(View.VISIBLE);
                PriceFormatter.setPriceText(activity, reducedText, settleAccount.getTotalAmount() + "", 15, 12);
            }
            // The plus signs before processing and gift charges appear only when the charge is
            // non-zero.
            addProcessText.setVisibility(settleAccount.getProcessPrice() == 0 ? View.GONE : View.VISIBLE);
            addGiftText.setVisibility(settleAccount.getPackPrice() == 0 ? View.GONE : View.VISIBLE);
            PriceFormatter.setPriceText(activity, processPrice, settleAccount.getProcessPrice() + "", 15, 12);
            PriceFormatter.setPriceText(activity, giftPrice, settleAccount.getPackPrice() + "", 15, 12);
            lv_order.setVisibility(View.VISIBLE);
            defaultAddress = settleAccount.getDefaultAddress();
            // submitOrder sends this id, so it always follows the address held in the latest
            // settlement.
            addressId = defaultAddress.getMemberAddressId() + "";
            // The default badge shows only when isDefault is exactly "Y".
            if (!TextUtils.isEmpty(defaultAddress.getIsDefault()) && defaultAddress.getIsDefault().equals("Y")) {
                defaultAddressImage.setVisibility(View.VISIBLE);
            } else {
                defaultAddressImage.setVisibility(View.INVISIBLE);
            }

            // One group holding at most one product goes to the list adapter as a full row.
            // Anything larger leaves the adapter empty and shows a horizontal strip of every
            // product image plus "look more"; one group of three gives three thumbnails, and two
            // groups of one give two.
            if (settleAccount.getProduct() != null && settleAccount.getProduct().size() <= 1 && settleAccount.getProduct().get(0).getProduct() != null && settleAccount.getProduct().get(0).getProduct().size() <= 1) {
                productAdapter = new ProductHeadAdapter(activity, settleAccount.getProduct().subList(0, 1));
                lv_order.setAdapter(productAdapter);
                lookMoreLayout.setVisibility(View.GONE);
            } else {
                productAdapter = new ProductHeadAdapter(activity, null);
                lv_order.setAdapter(productAdapter);
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < settleAccount.getProduct().size(); i++) {
                    for (int j = 0; j < settleAccount.getProduct().get(i).getProduct().size(); j++) {
                        urls.add(settleAccount.getProduct().get(i).getProduct().get(j).getImageUrl());
                    }
                }
                lookMoreLayout.setVisibility(View.VISIBLE);
                ImageAdapter imageAdapter = new ImageAdapter(activity, urls);
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);
                layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                headerRecyclerView.setLayoutManager(layoutManager2);
                headerRecyclerView.setAdapter(imageAdapter);
                // Tapping any thumbnail opens the same full product list as the look-more row.
                imageAdapter.setOnImageClickListener(new ImageAdapter.OnImageClickListener() {
                    @Override
                    public void onImageClick() {
                        CommodityListActivity.goCommodityListActivity(activity, settleAccount.getProduct(), settleAccount.getAllProductCount());
                    }
                });
            }

            totalPrice = settleAccount.getTotalPrice();
            String name = defaultAddress.getConsignee();
            // Consignee names longer than five characters are cut to five plus "...", so "ABCDEFG"
            // shows as "ABCDE...".
            if (name.length()>5){
                name = name.substring(0, 5) + "...";
            }
            nameText.setText(" " + name + " " + PriceFormatter.formatMobile(defaultAddress.getMobile()));
            // Joins province, city, area and street address with single spaces.
            addressText.setText(defaultAddress.getProvinceName() + " " + defaultAddress.getCityIdName() + " " + defaultAddress.getAreaIdName() + " "
                    + defaultAddress.getFullAddress());
            // Without a distribution name the delivery row keeps the text it already had.
            if (settleAccount.getDistribution() != null) {
                if (!TextUtils.isEmpty(settleAccount.getDistribution().getDistributionName())) {
                    frankingText.setText(settleAccount.getDistribution().getDistributionName());
                }
            }
            PriceFormatter.setPriceText(activity, orderPriceText, settleAccount.getPrice() + "", 15, 12);
            PriceFormatter.setPriceText(activity, freightText, settleAccount.getPostage() + "", 15, 12);
            // The plus sign before freight appears only when postage is non-zero.
            addFreightText.setVisibility(settleAccount.getPostage() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Fetches the member's addresses with isDefault "N" and takes the first one. Writing it into
     * settleAccount keeps later reads of the settlement consistent with what is shown.
     */
    private void loadDefaultAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("isDefault", "N");
        addRequest2(HttpClient.createRequest(this, "https://soa.shop.example/mall-api-mobile/member/query-member-address.queryMemberAddress.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                AddressListResponse response = (AddressListResponse) o;
                if (response.getCode() == 0) {
                    List<AddressList> memberAddress = response.getMemberAddress();
                    if (memberAddress != null && memberAddress.size() >= 1) {
                        settleAccount.setDefaultAddress(memberAddress.get(0));
                        fillAddressData();
                    } else {
                        // No address at all: the dialog lets the user create one or close the
                        // page, and the order list and total are blanked so no stale order is
                        // shown.
                        addressDialog = new SettingAddressDialog();
                        addressDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
                        addressDialog.show(getSupportFragmentManager(), "");
                        addressDialog.setAddressListener(OrdersConfirmationActivity.this);
                        lv_order.setVisibility(View.GONE);
                        tv_total_price.setText("");
                    }
                } else {
                    // A non-zero code is handled like a network failure: toast plus the retry
                    // state.
                    onFailure(response.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(activity, msg);
                stateView.showRetry();
            }
        }, AddressListResponse.class));
    }

    /**
     * Looks up the coupons usable for productIds with checkPrice "true"; with no ids it disables
     * the coupon row and sends nothing.
     */
    private void loadCoupons() {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("checkPrice", "true");
        if (TextUtils.isEmpty(productIds)) {
            discountImage.setVisibility(View.INVISIBLE);
            useDiscountLayout.setEnabled(false);
        } else {
            params.put("productIdStr", productIds);
            addRequest2(HttpClient.createRequest(activity, "https://api.shop.example/ezf-api-mobile/member/coupon/orderUseAbleList.html", params, new ResponseCallback() {
                @Override
                public void onSuccess(Object o) {
                    UsableUDiscountListResponse response = (UsableUDiscountListResponse) o;
                    coupons = response.getResult();
                    // Cleared before choosing, so every reload goes back to the server's optimal
                    // coupon and drops any earlier manual pick.
                    couponAmount = 0.00;
                    couponId = 0;
                    if (coupons == null || coupons.size() < 1) {
                        // With no coupons the row reads as unavailable in grey and can no longer
                        // be tapped.
                        discountPriceText.setText("无可用优惠劵");
                        discountImage.setVisibility(View.INVISIBLE);
                        discountPriceText.setTextColor(Color.parseColor("#999999"));
                        useDiscountLayout.setEnabled(false);
                    } else {
                        discountImage.setVisibility(View.VISIBLE);
                        // The first coupon flagged "Y" as optimal supplies the amount and id. If
                        // none is flagged, couponAmount and couponId stay at 0.
                        for (int i = 0; i < coupons.size(); i++) {
                            if (coupons.get(i).getIsOptimal().equals("Y")) {
                                couponAmount = coupons.get(i).getCouponAmt();//优惠券金额
                                couponId = coupons.get(i).getMemberCouponId();
                                break;
                            }
                        }
                        discountPriceText.setText("¥" + PriceFormatter.formatAmount(couponAmount + ""));
                        discountPriceText.setTextColor(0xffff0000);
                        useDiscountLayout.setEnabled(true);
                    }
                    // The discounted total is built as a double and turned into text, so a 100.0
                    // total with a 20.0 coupon passes "80.0" to the formatter.
                    String price = (settleAccount.getTotalPrice() - couponAmount) + "";
                    PriceFormatter.setTotalPriceText(tv_total_price, price, activity);
                    // The coupon amount row and its marker show only for a positive amount;
                    // otherwise a zero is written and the marker hidden.
                    if (couponAmount > 0) {
                        PriceFormatter.setPriceText(activity, couponPriceText, couponAmount + "", 15, 12);
                        couponLayout.setVisibility(View.VISIBLE);
                        leftView.setVisibility(View.VISIBLE);
                    } else {
                        leftView.setVisibility(View.GONE);
                        PriceFormatter.setPriceText(activity, couponPriceText, "0", 15, 12);
                    }
                    stateView.showContent();
                }

                @Override
                public void onFailure(String msg) {
                }
            }, UsableUDiscountListResponse.class));
        }
    }


    /**
     * Requires non-empty patient info text; without it the button disabled by onClick is
     * re-enabled and nothing is sent. Otherwise it builds the order request, adding optional
     * fields only when set.
     */
    private void submitOrder() {

        if (TextUtils.isEmpty(patientInfoText.getText().toString())) {
            ToastUtil.show(activity, "请填写用药人信息");
            btn_submit.setEnabled(true);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("memberId", memberId);
            params.put("addressId", addressId);
            params.put("multiChannelId", "ezf-android");//移动端渠道
            params.put("isBuyNow", buyNowFlag);//是否为立即购买
            if (!TextUtils.isEmpty(orderComment)) {
                params.put("orderMsg", orderComment);//备注
            }
            // Only a chosen coupon is sent; zero means none.
            if (couponId != 0) {
                params.put("memberCouponId", couponId + "");//优惠券id
            }
            if (needInvoice) {//是否开发票
                params.put("invoiceType", invoiceType);//发票类型
                // Invoice type "2" is the company title and alone carries the taxpayer number.
                if (invoiceType.equals("2")) {//公司抬头
                    params.put("invoiceDutyParagraph", invoiceTaxNumber);//纳税人识别号
                }
                params.put("invoiceContent", invoiceContent);
                params.put("invoiceTitle", invoiceTitle);
            }
            // fromMedia falls back to "android" when no user name is stored; the remaining user
            // fields are added only when non-empty.
            if (TextUtils.isEmpty(AppConstant.USER_NAME)) {
                params.put("fromMedia", "android");
            } else {
                params.put("fromMedia", AppConstant.USER_NAME);
            }
            if (!TextUtils.isEmpty(AppConstant.USER_NICKNAME)) {
                params.put("wi_yiqifa", AppConstant.USER_NICKNAME);
            }
            if (!TextUtils.isEmpty(AppConstant.USER_PHONE)) {
                params.put("euid", AppConstant.USER_PHONE);
            }
            if (!TextUtils.isEmpty(AppConstant.USER_AVATAR)) {
                params.put("mid", AppConstant.USER_AVATAR);
            }
            addRequest2(HttpClient.createRequest(activity, "https://api.shop.example/ezf-api-mobile/order/order.html", params, new ResponseCallback() {
                @Override
                public void onSuccess(Object o) {
                    // Re-enabled on every response so the user can act again whatever the outcome.
                    btn_submit.setEnabled(true);
                    OrderSubmitResponse response = (OrderSubmitResponse) o;
                    switch (response.getCode()) {
                        // Success refreshes the cart, opens payment with the new order number and
                        // closes this page.
                        case 0:
                            ll_failed.setVisibility(View.GONE);
                            EventBus.getDefault().post(new CartRefreshEvent());
                            PayTypeActivity.goPayTypeActivity(activity, response.getResult().getOrderNo());
                            finish();
                            break;
                        // Code -2 only toasts the message and leaves the page as it is.
                        case -2:
                            ToastUtil.show(activity, response.getMsg());
                            break;
                        default:
                            // Any other code shows the error panel with the server message and a
                            // return button.
                            showErrorState(1, response.getMsg());
                            break;
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // A network failure shows the panel with the retry button, which calls
                    // submitOrder again.
                    showErrorState(0, "");
                    btn_submit.setEnabled(true);
                }
            }, OrderSubmitResponse.class));
        }
    }

    /**
     * State 0 shows the network message with retry; any other state shows the given message with a
     * return button instead.
     */
    private void showErrorState(int state, String msg) {
        ll_failed.setVisibility(View.VISIBLE);
        if (state == 0) {
            ll_retry.setVisibility(View.VISIBLE);
            btn_return.setVisibility(View.GONE);
            tv_content.setText("亲爱的用户, 目前网络不佳,请检查网络");
        } else {
            ll_retry.setVisibility(View.GONE);
            btn_return.setVisibility(View.VISIBLE);
            tv_content.setText(msg);
        }
    }

    /**
     * The listed ids are matched against the resource ids in the switch; ids without a case fall
     * through to default and do nothing.
     */
    @OnClick({2131690369, 2131690370, 2131690371, 2131689690, 2131689834})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Disabled before sending so a second tap cannot post a second order while the
                // first is pending.
                btn_submit.setEnabled(false);
                submitOrder();
                break;
            case R.id.btn_return:
                // The return button and the back-to-cart button both just close the page.
                finish();
                break;
            case R.id.btn_retry:
                submitOrder();
                break;
            case R.id.btn_return_cart:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Only RESULT_OK results are handled; any other result code leaves the page unchanged.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://地址管理
                    // An id of 0 means no address came back, so the whole settlement is reloaded;
                    // any other id is first stored on the server by changeAddress.
                    addressId = data.getIntExtra("addressId", 0) + "";
                    if (addressId.equals("0")) {
                        stateView.showLoading();
                        initData();
                    } else changeAddress();
                    break;
                case 2://订单备注
                    // A null or empty comment restores the placeholder text and is then left out
                    // of the order.
                    orderComment = data.getStringExtra("orderComment");
                    if (!TextUtils.isEmpty(orderComment)) {
                        remarksText.setText(orderComment);
                    } else {
                        remarksText.setText("点击这里输入备注");
                    }
                    break;
                case 3:
                    stateView.showLoading();
                    initData();
                    break;
                case 4://选择优惠券返回
                    // A manual pick overrides the optimal coupon chosen by loadCoupons until the
                    // next reload resets it; the total is recomputed from the settlement total
                    // minus the new amount.
                    ProductCouponMobileDtoBean coupon = (ProductCouponMobileDtoBean) data.getSerializableExtra("coupon");
                    couponId = coupon.getMemberCouponId();
                    couponAmount = coupon.getCouponAmt();
                    discountPriceText.setText("¥" + PriceFormatter.formatAmount(couponAmount + ""));
                    PriceFormatter.setTotalPriceText(tv_total_price, (settleAccount.getTotalPrice() - couponAmount) + "", activity);
                    if (couponAmount > 0) {
                        PriceFormatter.setPriceText(activity, couponPriceText, couponAmount + "", 15, 12);
                        leftView.setVisibility(View.VISIBLE);
                    } else {
                        PriceFormatter.setPriceText(activity, couponPriceText, "0", 15, 12);
                        leftView.setVisibility(View.GONE);
                    }

                    break;
                case 5:
                    // The returned intent is passed along, but updateInvoiceText builds its text
                    // from the invoice fields alone.
                    updateInvoiceText(data);
                    break;
                default:
                    break;
            }
        }
        // Called for every result so fragments still receive theirs.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With needInvoice set, a non-empty company content selects type "2" and the company label,
     * otherwise type "1" and the personal label; invoiceType and invoiceContent are the values
     * submitOrder then sends. Without it only the no-invoice label is shown.
     */
    private void updateInvoiceText(Intent data) {
        if (needInvoice) {
            if (!TextUtils.isEmpty(companyInvoiceContent)) {
                invoiceContent = companyInvoiceContent;
                invoiceText.setText(companyInvoiceContent + " (公司) -" + invoiceTitle);
                invoiceType = "2";
            } else {
                invoiceContent = personalInvoiceContent;
                invoiceText.setText(personalInvoiceContent + " (个人) -" + invoiceTitle);
                invoiceType = "1";
            }
        } else {
            invoiceText.setText("不开发票");
        }
    }

    /**
     * Sends the chosen address id to the server, then reloads the settlement so it is read with
     * that address; on any failure the previous content stays and a toast explains it.
     */
    private void changeAddress() {
        stateView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("memberAddressId", addressId);
        params.put("memberId", memberId);
        addRequest2(HttpClient.createRequest(activity, "https://soa.shop.example/mall-api-mobile/shopping160/addCache.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse response = (BaseResponse) o;
                if (response.getCode() == 0) {
                    initData();
                } else {
                    Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                    stateView.showContent();
                }
            }

            @Override
            public void onFailure(String msg) {
                stateView.showContent();
                Toast.makeText(activity, "地址更换失败", Toast.LENGTH_SHORT).show();
            }
        }, BaseResponse.class));
    }

    //没有收货地址时去新建地址
    @Override
    public void onDisposeAddress() {
        NewAddressActivity.goNewAddressActivity(activity, 1);
    }

    @Override
    public void onClose() {
        // Closing the no-address dialog closes the page, since there is nothing to deliver to.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void closePage(OrderListRefreshEvent refreshEvent) {
        activity.finish();
    }

    /**
     * Only onSuccess does work; start, cancel, finish and error are no-ops.
     */
    private void initImagePicker() {
        imagePickerListener = new com.yancy.gallerypick.inter.IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> pathList) {
                // The shared list is cleared first so it holds only this pick's paths.
                selectedImagePaths.clear();
                for (String path : pathList) {
                    selectedImagePaths.add(path);
                }
                // Compression runs on a worker thread over a copy of selectedImagePaths. Each
                // entry of the copy is replaced in place by the path of its compressed copy, and
                // then that list is handed to uiHandler.
                final List<String> compressPaths = new ArrayList<>(selectedImagePaths);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < compressPaths.size(); i++) {
                            String path = compressPaths.get(i);
                            // 压缩过的路径
                            String targetPath = BitmapUtils.generateImagePath();
                            // Each image is compressed into a newly generated path, so the picked
                            // originals are never overwritten.
                            BitmapUtils.compressImage(path, targetPath);
                            compressPaths.set(i, targetPath);
                        }
                        // Message.obtain takes a message from the pool instead of allocating a new
                        // one.
                        Message message = Message.obtain();
                        message.obj = compressPaths;
                        uiHandler.sendMessage(message);
                    }
                }).start();

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {
            }
        };
    }

    /**
     * Shows a blocking "uploading" dialog, wraps each path in a File and uploads them with
     * memberId and the stored memberKey.
     */
    private void uploadImages(List<String> paths) {
        loadingDialog = new CustomDialog(this, R.style.CustomDialog, "上传中");
        loadingDialog.show();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            files.add(new File(paths.get(i)));
        }
        UploadImageTask task = new UploadImageTask
                ("https://soa.shop.example/mall-api-mobile/baseinfo/image/memberUpload.html", memberId, PrefsUtils.getString2(activity, "memberKey", ""), files) {
            @Override
            protected void onPostExecute(Object o) {
                handleResult((String) o);
            }

            @Override
            protected void handleResult(String result) {
                super.handleResult(result);
                try {
                    // An empty result counts as an error; the dialog is dismissed before returning
                    // because the dismiss at the end would be skipped.
                    if (TextUtils.isEmpty(result)) {
                        ToastUtil.showError(activity);
                        loadingDialog.dismiss();
                        return;
                    }
                    AddPhotoResponse response = (AddPhotoResponse) JsonUtils.fromJson(result, AddPhotoResponse.class);
                    // Every returned URL is appended to prescriptionPics and the whole list is
                    // pushed to the server, which then reloads the settlement.
                    if (response.getCode() == 0) {
                        for (int i = 0; i < response.getUrls().size(); i++) {
                            prescriptionPics.add(response.getUrls().get(i).getUrl());
                        }
                        savePrescriptionPics();
                    } else {
                        ToastUtil.show(activity, response.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showError(activity);
                }
                loadingDialog.dismiss();
            }
        };
        task.execute();
    }

    /**
     * Sends the whole photo list as one comma-joined string, for example "a,b" for two URLs; an
     * empty list sends an empty string. Success reloads the settlement, failure only toasts.
     */
    private void savePrescriptionPics() {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        String url = "";
        for (String path : prescriptionPics) {
            url += path + ",";
        }
        if (!TextUtils.isEmpty(url)) {
            // Drops the trailing comma left by the join loop.
            url = url.substring(0, url.length() - 1);
        }
        params.put("urls", url);
        params.put("isBuyNow", buyNowFlag);
        addRequest2(HttpClient.createRequest(activity, "https://api.shop.example/ezf-api-mobile/shopping/prescriptionPic.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                ImageEdit response = (ImageEdit) o;
                if (response.getCode() == 0) {
                    initData();
                } else {
                    onFailure(response.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(activity, msg);
            }
        }, ImageEdit.class));
    }

    /**
     * Shows the photo at the given position full screen with all photos available to swipe
     * through.
     */
    private void showBigImage(int position) {
        ShowOrderConfirBigImage showOrderBigImage = new ShowOrderConfirBigImage();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putStringArrayList("images", (ArrayList<String>)prescriptionPics);
        showOrderBigImage.setArguments(bundle);
        showOrderBigImage.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
        showOrderBigImage.show(getFragmentManager(), "");
        showOrderBigImage.setOnImageDeleteListener(new ShowOrderConfirBigImage.OnImageDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Deleting from the full-screen view is handled the same way as the delete button
                // on a thumbnail.
                prescriptionPics.remove(position);
                savePrescriptionPics();
            }
        });
    }

    /**
     * Limits the picker to the remaining slots; with 3 photos uploaded only 2 more can be picked.
     * The builder is rebuilt with an empty path list so earlier picks are not preselected.
     */
    private void openImagePicker() {
        selectedImagePaths.clear();
        int maxCount = MAX_COUNT - prescriptionPics.size();
        imagePicker
                .getBuilder()
                .multiSelect(true, maxCount)
                .pathList(new ArrayList())
                .build();
        // Zero remaining slots shows the limit message instead of the chooser.
        if (maxCount > 0) {
            showPicChooser();
        } else {
            Toast.makeText(activity, "最多可以上传" + MAX_COUNT + "张图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void showPicChooser() {
        ChoosePicDialog choosePicDialog = new ChoosePicDialog();
        choosePicDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogStyle);
        choosePicDialog.show(getSupportFragmentManager(), "");
        // The listener is attached right after showing the dialog and before the user can pick a
        // source.
        choosePicDialog.setListener(new PicChooseListener());
    }

    public class PicChooseListener implements ChoosePicDialog.PicSourceListener {
        @Override
        public void onPhotoPicked() {
            // Gallery mode switches off camera opening in the shared config before opening the
            // picker.
            imagePicker.getBuilder().isOpenCamera(false).build();
            com.yancy.gallerypick.config.GalleryPick.getInstance().setGalleryConfig(imagePicker).open(activity);
        }

        @Override
        public void onCameraChosen() {
            // Uses the current shared config, whose camera setting may have been changed by an
            // earlier gallery pick.
            com.yancy.gallerypick.config.GalleryPick.getInstance().setGalleryConfig(imagePicker).openCamera(activity);
        }
    }

    /**
     * Renders one row per product group: prescription groups show their processing name and price
     * and use list mode 1, other groups hide the processing row and use mode 0.
     */
    class ProductHeadAdapter extends GenericListAdapter<CartHeadProduct> {

        public ProductHeadAdapter(Context context, List<CartHeadProduct> data) {
            super(context, data, R.layout.item_order_product_head);
        }

        @Override
        public void convert(CommonViewHolder holder, CartHeadProduct item, int position) {
            if (item.getIsPrescription() == 1) {
                // A processing price of zero shows as "免费" instead of a formatted amount.
                holder.setText2(R.id.tv_process_name, item.getProcessName() + "/");
                if (item.getProcessPrice() == 0)
                    holder.setText2(R.id.tv_process_price, "免费");
                else
                    holder.setText2(R.id.tv_process_price, PriceFormatter.formatPrice(item.getProcessPrice() + ""));
            } else {
                holder.setVisibility2(R.id.ll_process, View.GONE);
            }
            holder.setText2(R.id.tv_header_name, item.getProductTypeName());
            // Rows are recycled, so a fresh layout manager and adapter are bound to the nested
            // list on every call to match the current group.
            RecyclerView rlvProduct = (RecyclerView) holder.getView(R.id.rlv_product);
            rlvProduct.setLayoutManager(new LinearLayoutManager(activity));
            ProductListAdapter adapter;
            if (item.getIsPrescription() == 1) {
                adapter = new ProductListAdapter(R.layout.item_order_confirm_product, item.getProduct(), 1);
            } else {
                adapter = new ProductListAdapter(R.layout.item_order_confirm_product, item.getProduct(), 0);
            }
            rlvProduct.setAdapter(adapter);
        }
    }
}
