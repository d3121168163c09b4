/*
 * Shows one prescription and lets the user change it: product lines and their counts, an overall
 * amount, a processing service and a name, then delete it, add it to the cart or buy it now.
 * Without an id, onCreate takes the initData path, which posts the current state to the
 * prescription endpoint; with an id, getPrescription loads the detail instead. Every later edit
 * sends the fields prescriptionId, processId, amount and prescriptionName back to the server and
 * redraws the screen from the PrescriptionBean that comes back, and each response writes the
 * returned id into prescriptionId. EventBus links the screen to others: a PrescriptionChangedEvent
 * reloads the detail, and finishing or destroying the screen posts cart events.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.ProcessSelectAdapter;
import com.zalbenix.ezf.adapter.PrescriptionProductAdapter;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.PrescriptionAddShopCartBean;
import com.zalbenix.ezf.bean.PrescriptionBean;
import com.zalbenix.ezf.bean.ShopcartProductCountBean;
import com.zalbenix.ezf.dialog.CartChangeCountDialog;
import com.zalbenix.ezf.dialog.DeleteProductDialog;
import com.zalbenix.ezf.dialog.EditPrescriptionNmaeDialog;
import com.zalbenix.ezf.event.CartRefreshEvent;
import com.zalbenix.ezf.event.CartRemovedEvent;
import com.zalbenix.ezf.event.PrescriptionChangedEvent;
import com.zalbenix.ezf.event.ShopCartEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.AmountView;
import com.zalbenix.ezf.view.HeaderLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompilePrescriptionActivity extends BaseActivity {

    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.tv_prescription_name)
    TextView tv_prescription_name;
    @BindView(R.id.tv_total_prescription_price)
    TextView tv_total_prescription_price;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.rlv_process)
    RecyclerView rlv_process;
    @BindView(R.id.rl_sourceFrom0)
    RelativeLayout rl_sourceFrom0;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ll_found)
    LinearLayout ll_found;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_count)
    LinearLayout ll_count;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_edit_prescription_name)
    TextView tv_edit_prescription_name;
    @BindView(R.id.rlv_prescription_product)
    RecyclerView rlv_prescription_product;
    @BindView(R.id.num)
    AmountView num;



    /**
     * Lists the product lines. Count changes and delete confirmations on its rows all end in
     * productUpdata.
     */
    private PrescriptionProductAdapter productAdapter;
    private ProcessSelectAdapter processAdapter;
    /**
     * Holds the most recent PrescriptionBean from initData, getPrescription or productUpdata. It
     * is null until the first response arrives, which is why the row delete, rename and
     * amount-dialog paths catch or check for null.
     */
    PrescriptionBean prescriptionBean;

    private String prescriptionId; //药方id

    /**
     * 0 shows the purchase bar and 1 shows the submit button (see initView). It is also sent with
     * initData and getPrescription.
     */
    private int sourceFrom = 0;
    /**
     * Kept between 1 and 999 by the amount view handlers and sent with every initData call. The
     * server's amount is shown back in num after each response.
     */
    private int amount = 1;
    /**
     * Stays empty until a process is picked or loaded. Both "" and "0" count as no process chosen
     * for submit and add-to-cart.
     */
    private String processId = "";
    /**
     * Only sent when both it and prescriptionId are non-empty.
     */
    private String prescriptionName = "";
    /**
     * Sent to the server exactly as written, either "true" or "false", and compared again in the
     * add-to-cart callback to choose what happens next.
     */
    private String isBuyNow = "false";
    private PrescriptionAddShopCartBean addShopCartBean;

    /**
     * Passes no id, so onCreate takes the initData path with the default amount of 1 and
     * sourceFrom 0.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CompilePrescriptionActivity.class));
    }

    public static void startActivity(Context context,String prescriptionId){
        Intent intent = new Intent(context, CompilePrescriptionActivity.class);
        intent.putExtra("prescriptionId",prescriptionId);
        context.startActivity(intent);
    }

    /**
     * Callers that pass sourceFrom 1 get the submit-button layout instead of the purchase bar.
     */
    public static void startActivity(Context context,String prescriptionId,int prescriptionNum,int sourceFrom){
        Intent intent = new Intent(context, CompilePrescriptionActivity.class);
        intent.putExtra("prescriptionId",prescriptionId);
        intent.putExtra("prescriptionNum",prescriptionNum);
        intent.putExtra("sourceFrom",sourceFrom);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compile_prescription);
        ButterKnife.bind(this);
        // Registration is needed for the PrescriptionChangedEvent handler and is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        prescriptionId = getIntent().getStringExtra("prescriptionId");
        sourceFrom = getIntent().getIntExtra("sourceFrom",0);
        // If prescriptionNum is absent, the amount defaults to 1.
        amount = getIntent().getIntExtra("prescriptionNum",1);
        initView();
        // With an empty id, initData asks the server to build the prescription from amount,
        // processId and sourceFrom. With an id, getPrescription loads the saved one, including its
        // processId.
        if(TextUtils.isEmpty(prescriptionId)){
            initData();
        }else {
            getPrescription();
        }
        // The cart badge is loaded on its own request, separate from the prescription loads.
        loadShopCartCount();
    }
    /**
     * Runs only when a member key is stored. A count of 0 hides the badge; any other count is
     * shown as text, for example 3 becomes "3". A non-zero response code is passed to onFailure so
     * the server message shows as a warning.
     */
    private void loadShopCartCount() {
        if (!TextUtils.isEmpty(PrefsUtils.getString2(activity, "memberKey", ""))) {
            Map<String, String> params = new HashMap<>();
            params.put("memberId", memberId);
            addRequest2(HttpClient.request(activity, "https://api.example/api-mobile/shopping/shopCartSumInfo.html", params,
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            ShopcartProductCountBean shopcartProductCountBean = (ShopcartProductCountBean) object;
                            if (shopcartProductCountBean.getCode() == 0) {
                                if (shopcartProductCountBean.getResult().getCount() == 0){
                                    ll_count.setVisibility(View.GONE);
                                }else {
                                    ll_count.setVisibility(View.VISIBLE);
                                    tv_count.setText("" + shopcartProductCountBean.getResult().getCount());
                                }
                            } else {
                                onFailure(shopcartProductCountBean.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(String code) {
                            ToastUtil.showWarning(activity, code);
                        }
                    }, ShopcartProductCountBean.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both events go out when the screen is destroyed. finish also posts CartRemovedEvent, so
        // a screen that ends through finish posts it again here.
        EventBus.getDefault().post(new CartRefreshEvent());
        EventBus.getDefault().post(new CartRemovedEvent());
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        initHeader();
        initAmountView();
        // Values other than 0 or 1 leave both the bar and the submit button as the layout defines
        // them.
        if (sourceFrom == 0) {
            rl_sourceFrom0.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);
            headerLayout.showLeftBackButton();
        } else if (sourceFrom == 1) {
            rl_sourceFrom0.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
            headerLayout.hideRightTextButton();
        }
        // Processes appear in a two-column grid. Picking one stores its id as a string and calls
        // initData, so the server recalculates prices for the new process.
        rlv_process.setLayoutManager(new GridLayoutManager(activity, 2));
        processAdapter = new ProcessSelectAdapter(R.layout.item_prescription_process, null);
        rlv_process.setAdapter(processAdapter);
        processAdapter.setListener(new ProcessSelectAdapter.OnProcessSelectListener() {
            @Override
            public void onProcessSelect(int processId, String formName, double averagePrice) {
                CompilePrescriptionActivity.this.processId = "" + processId;
                Log.e("resp", "" + CompilePrescriptionActivity.this.processId);
                initData();
            }
        });
        rlv_prescription_product.setLayoutManager(new LinearLayoutManager(activity));
        productAdapter = new PrescriptionProductAdapter(R.layout.item_prescription_product, null);
        rlv_prescription_product.setAdapter(productAdapter);
        // A count change on a row sends that row's ppId and new count through productUpdata.
        productAdapter.setListener(new PrescriptionProductAdapter.OnCountChangeListener() {
            @Override
            public void onCountChange(String pp_id, String productNum) {
                productUpdata(pp_id, productNum);
            }
        });
        // A child click on a row asks for confirmation, then sets that line's count to "0" through
        // productUpdata. The position indexes into prescriptionBean's product list, which
        // showProducts also gave the adapter. A null bean ends up in the catch block, which shows
        // a refresh warning.
        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final DeleteProductDialog dialog = new DeleteProductDialog(activity, R.style.MyDialogStyle);
                dialog.setListener(new DeleteProductDialog.OnDeleteConfirmListener() {
                    @Override
                    public void onConfirm() {
                        try {
                            int pp_id = prescriptionBean.getResult().getPrescriptionProduct().get(position).getPpId();
                            productUpdata("" + pp_id, "0");
                        }catch (NullPointerException e){
                            ToastUtil.showWarning(activity,"药方异常,请刷新");
                        }
                    }
                });
                dialog.show();
            }
        });

        // A long click opens the same delete confirmation as the child click, using the same
        // position lookup and null handling.
        productAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
                final DeleteProductDialog dialog = new DeleteProductDialog(activity, R.style.MyDialogStyle);
                dialog.setListener(new DeleteProductDialog.OnDeleteConfirmListener() {
                    @Override
                    public void onConfirm() {
                        try {
                            int pp_id = prescriptionBean.getResult().getPrescriptionProduct().get(position).getPpId();
                            productUpdata("" + pp_id, "0");
                        }catch (NullPointerException e){
                            ToastUtil.showWarning(activity,"药方异常,请刷新");
                        }
                    }
                });//删除产品
                dialog.show();
                return false;
            }
        });
    }
    /**
     * Sets the title and a right-hand text button that confirms and then calls deletePrescription.
     */
    private void initHeader() {
        headerLayout.showTitle("您的药方");
        headerLayout.showRightTextButton("删除药方", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteProductDialog dialog = new DeleteProductDialog(activity, R.style.MyDialogStyle);
                dialog.setListener(new DeleteProductDialog.OnDeleteConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deletePrescription();
                    }
                });
                dialog.show();
            }
        });
    }

    // Deletes the prescription by setting its amount to 0
    protected void deletePrescription() {
        // On code 0 it shows a toast and finishes, and finish posts CartRemovedEvent. Any other
        // code shows the server message through onFailure.
        Map<String, String> params = new HashMap<>();
        params.put("prescriptionId", prescriptionId);
        params.put("memberId", PrefsUtils.getString2(activity, "memberId", ""));
        params.put("amount", "0");
        addRequest2(HttpClient.request(activity, "https://api.example/api-mobile/shopCartPrescription/prescription.html", params,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        PrescriptionBean prescriptionBean = (PrescriptionBean) object;
                        if (prescriptionBean.getCode() == 0) {
                            ToastUtil.show(activity, "药方删除成功");
                            finish();
                        } else {
                            onFailure(prescriptionBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String code) {
                        ToastUtil.show(activity, code);
                    }
                }, PrescriptionBean.class));
    }

    /**
     * One handler serves the rename text, the add-product row, the cart icon, add-to-cart, buy and
     * submit.
     */
    @OnClick({R.id.tv_edit_prescription_name, R.id.ll_found, R.id.Rl_shop_cart, R.id.btn_add_shop_cart, R.id.btn_buy, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_prescription_name:
                try {
                    // The server sends the name URL-encoded, so it is decoded as UTF-8 before
                    // filling the dialog. The entered name is stored and initData sends it, as
                    // long as prescriptionId is known.
                    String prescription_name = URLDecoder.decode(prescriptionBean.getResult().getPrescriptionName(), "UTF-8");
                    EditPrescriptionNmaeDialog editPrescriptionNmaeDialog = new EditPrescriptionNmaeDialog(activity, R.style.ActionSheetDialogStyle, prescription_name);
                    editPrescriptionNmaeDialog.show();
                    editPrescriptionNmaeDialog.setListener(new EditPrescriptionNmaeDialog.OnNameEnteredListener() {
                        @Override
                        public void onNameEntered(String str) {
                            prescriptionName = str;
                            initData();
                        }
                    });
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    ToastUtil.showWarning(activity,"药方异常,请刷新");
                }
                break;
            case R.id.ll_found:
                // Opens the add-product screen for the current id. The event handler at the bottom
                // reloads this screen when a PrescriptionChangedEvent arrives.
                PrescriptionAddProductActivity.startActivity(activity, prescriptionId);
                break;
            // Submit sends no request. It only requires a chosen process, then posts
            // CartRefreshEvent and closes.
            case R.id.btn_submit:
                if (TextUtils.isEmpty(processId) || processId.equals("0")) {
                    ToastUtil.showWarning(activity, "请选择加工服务");
                } else {
                    EventBus.getDefault().post(new CartRefreshEvent());
                    finish();
                }
                break;
            case R.id.Rl_shop_cart:
                ShopCartActivity.startActivity(activity);
                break;
            // The flag is set before addToShopCart because both the request and its callback read
            // it.
            case R.id.btn_add_shop_cart:
                isBuyNow = "false";
                addToShopCart();
                break;
            case R.id.btn_buy:
                isBuyNow = "true";
                addToShopCart();
                break;
        }
    }

    /**
     * Checks run in order: an empty product list first, then a missing process. For example, with
     * products present but processId "0", the user gets the process warning. Otherwise it posts
     * the id, member and isBuyNow flag.
     */
    private void addToShopCart() {
        if (productAdapter.getData() == null || productAdapter.getData().size() == 0) {
            ToastUtil.showWarning(activity, "药方内没有商品");
        } else if (TextUtils.isEmpty(processId) || processId.equals("0")) {
            ToastUtil.showWarning(activity, "请选择加工服务");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("prescriptionId", prescriptionId);
            params.put("memberId", PrefsUtils.getString2(activity, "memberId", ""));
            params.put("isBuyNow", isBuyNow);
            addRequest2(HttpClient.request(activity, "https://api.example/api-mobile/shopping/prescriptionShopCart.html", params,
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            addShopCartBean = (PrescriptionAddShopCartBean) object;
                            if (addShopCartBean.getCode() == 0) {
                                // Buy-now opens order confirmation and keeps this screen open.
                                // Add-to-cart shows a toast, posts ShopCartEvent(2) and finishes.
                                if (isBuyNow.equals("true")){
                                    OrdersConfirmationActivity.goOrdersConfirmationActivity(CompilePrescriptionActivity.this.activity,isBuyNow);
                                }else {
                                    ToastUtil.show(activity, "加入需求清单成功");
                                    EventBus.getDefault().post(new ShopCartEvent(2));
                                    finish();
                                }
                            } else {
                                onFailure(addShopCartBean.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(String code) {
                            ToastUtil.showWarning(activity, code);
                        }
                    }, PrescriptionAddShopCartBean.class));
        }
    }

    /**
     * Sends the whole current state: id and name when known, plus member, amount, processId and
     * sourceFrom. It receives the full prescription back. On code 0 it redraws the amount, name,
     * both totals, products and processes. A non-zero code changes nothing on screen, while a
     * request failure shows the empty layout.
     */
    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(prescriptionId)) {
            params.put("prescriptionId", prescriptionId);
            if (!TextUtils.isEmpty(prescriptionName)) {
                params.put("prescriptionName", prescriptionName);
            }
        }
        params.put("memberId", PrefsUtils.getString2(activity, "memberId", ""));
        params.put("amount", "" + amount);

        params.put("processId", processId);
        params.put("sourceFrom", "" + sourceFrom);
        addRequest2(HttpClient.request(activity, "https://api.example/api-mobile/shopCartPrescription/prescription.html", params,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        prescriptionBean = (PrescriptionBean) object;
                        if (prescriptionBean.getCode() == 0) {
                            // The amount shown comes from the server response, not from the local
                            // amount field.
                            num.setAmount(prescriptionBean.getResult().getAmount());
                            try {
                                String prescription_name = URLDecoder.decode(prescriptionBean.getResult().getPrescriptionName(), "UTF-8");
                                tv_prescription_name.setText(prescription_name);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Both totals go through the same PriceFormatter call with identical
                            // size arguments.
                            PriceFormatter.setPriceText(activity,tv_total_prescription_price,""+prescriptionBean.getResult().getSumPrice(),18,12);
                            PriceFormatter.setPriceText(activity,tv_total_price,""+prescriptionBean.getResult().getPrescriptionProductPrice(),18,12);
                            // A first call made without an id gets its id here, and later
                            // initData, productUpdata, delete and add-to-cart calls use it.
                            prescriptionId = "" + prescriptionBean.getResult().getPrescriptionId();
                            showProducts(prescriptionBean.getResult().getPrescriptionProduct());
                            showProcesses(prescriptionBean.getResult().getProcessList());
                        }
                    }

                    @Override
                    public void onFailure(String code) {
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                }, PrescriptionBean.class));
    }

    /**
     * Uses the same parameters as initData without amount and processId, against the detail
     * endpoint, so it reads the saved prescription without changing it. It redraws the screen the
     * same way.
     */
    public void getPrescription() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(prescriptionId)) {
            params.put("prescriptionId", prescriptionId);
            if (!TextUtils.isEmpty(prescriptionName)) {
                params.put("prescriptionName", prescriptionName);
            }
        }
        params.put("memberId", PrefsUtils.getString2(activity, "memberId", ""));

        params.put("sourceFrom", "" + sourceFrom);
        addRequest2(HttpClient.request(activity, "https://api.example/api-mobile/shopCartPrescription/prescriptionDetail.html", params,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        prescriptionBean = (PrescriptionBean) object;
                        if (prescriptionBean.getCode() == 0) {
                            // The saved process id is copied in as a string. If the server has
                            // one, add-to-cart passes the process check without a new pick. A
                            // returned 0 becomes "0", which still counts as unselected.
                            processId = "" + prescriptionBean.getResult().getProcessId();
                            num.setAmount(prescriptionBean.getResult().getAmount());
                            try {
                                String prescription_name = URLDecoder.decode(prescriptionBean.getResult().getPrescriptionName(), "UTF-8");
                                tv_prescription_name.setText(prescription_name);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            PriceFormatter.setPriceText(activity,tv_total_prescription_price,""+prescriptionBean.getResult().getSumPrice(),18,12);
                            PriceFormatter.setPriceText(activity,tv_total_price,""+prescriptionBean.getResult().getPrescriptionProductPrice(),18,12);
                            prescriptionId = "" + prescriptionBean.getResult().getPrescriptionId();
                            showProducts(prescriptionBean.getResult().getPrescriptionProduct());
                            showProcesses(prescriptionBean.getResult().getProcessList());
                        }
                    }

                    @Override
                    public void onFailure(String code) {
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                }, PrescriptionBean.class));
    }

    /**
     * Limits the amount to 999. Decrease works only above 1 and increase only below 999: at 1,
     * decrease is ignored; at 998, increase gives 999 and calls initData. Each accepted change
     * goes straight to the server through initData.
     */
    private void initAmountView() {
        num.setGoods_storage(999);
        num.setBtnclickListener(new AmountView.BtnOnclick() {
            @Override
            public void onclick(View view, int amount) {
                int i = view.getId();
                if (i == R.id.btnDecrease) {
                    if (amount > 1) {
                        CompilePrescriptionActivity.this.amount = amount - 1;
                        initData();
                    }
                } else if (i == R.id.btnIncrease) {
                    if (amount < 999) {
                        CompilePrescriptionActivity.this.amount = amount + 1;
                        initData();
                    }
                } else if (i == R.id.tvAmount) {
                    // The dialog is seeded with the server's amount, so it needs a loaded bean.
                    if (prescriptionBean == null || prescriptionBean.getResult() == null) {
                        ToastUtil.showWarning(activity,"药方异常,请刷新");
                        return;
                    }
                    CartChangeCountDialog dialog = new CartChangeCountDialog(activity, R.style.MyDialogStyle,
                            prescriptionBean.getResult().getAmount(), 999);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setListener(new CartChangeCountDialog.CountConfirmListener() {
                        @Override
                        public void onConfirm(int value) {
                            // The dialog caps its value at 999, and whatever the user confirms is
                            // stored and sent through initData.
                            CompilePrescriptionActivity.this.amount = value;
                            initData();
                        }
                    });
                    dialog.show();
                }
            }
        });

    }

    /**
     * Sends one product line's new count. A count of "0" is what the delete dialogs use to remove
     * a line. The response is the full prescription, and the screen is redrawn like initData
     * except that the name is not touched.
     */
    public void productUpdata(String ppId, String productNum) {
        Map<String, String> params = new HashMap<>();
        params.put("prescriptionId", prescriptionId);
        params.put("ppId", ppId);
        params.put("amount", productNum);
        params.put("memberId", PrefsUtils.getString2(activity, "memberId", ""));
        addRequest2(HttpClient.request(activity, "https://api.example/api-mobile/shopCartPrescription/prescriptionProduct.html", params,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        prescriptionBean = (PrescriptionBean) object;
                        if (prescriptionBean.getCode() == 0) {
                            num.setAmount(prescriptionBean.getResult().getAmount());
                            PriceFormatter.setPriceText(activity,tv_total_prescription_price,""+prescriptionBean.getResult().getSumPrice(),18,12);
                            PriceFormatter.setPriceText(activity,tv_total_price,""+prescriptionBean.getResult().getPrescriptionProductPrice(),18,12);
                            prescriptionId = "" + prescriptionBean.getResult().getPrescriptionId();
                            showProducts(prescriptionBean.getResult().getPrescriptionProduct());
                            showProcesses(prescriptionBean.getResult().getProcessList());
                            // The layout is chosen by the server's isEdit flag rather than by
                            // sourceFrom. A value of 1 restores the purchase bar and the delete
                            // button; anything else shows the submit button.
                            if(prescriptionBean.getResult().getIsEdit() == 1){
                                rl_sourceFrom0.setVisibility(View.VISIBLE);
                                btn_submit.setVisibility(View.GONE);
                                headerLayout.showRightTextButton();
                            }else {
                                btn_submit.setVisibility(View.VISIBLE);
                                rl_sourceFrom0.setVisibility(View.GONE);
                                headerLayout.hideRightTextButton();
                            }
                        } else {
                            onFailure(prescriptionBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String code) {
                        ToastUtil.showWarning(activity, code);
                    }
                }, PrescriptionBean.class));
    }

    /**
     * An empty list shows ll_empty; any product hides it. The adapter then gets the list either
     * way.
     */
    private void showProducts(List<PrescriptionBean.ResultBean.PrescriptionProductBean> integers) {
        if(integers.size() != 0){
            ll_empty.setVisibility(View.GONE);
        }else {
            ll_empty.setVisibility(View.VISIBLE);
        }
        productAdapter.setNewData(integers);
    }

    /**
     * A null or empty list leaves the adapter's earlier processes in place instead of clearing
     * them.
     */
    private void showProcesses(List<PrescriptionBean.ResultBean.ProcessListBean> processList) {
        if (processList == null || processList.size() == 0) {
        } else {
            processAdapter.setNewData(processList);
        }
    }


    /**
     * Reloads the detail from the server, which also resets processId from the response.
     */
    @Subscribe
    public void event(PrescriptionChangedEvent event) {
        getPrescription();
    }

    /**
     * Posting after super.finish means every exit through finish (delete, submit, add to cart)
     * notifies cart listeners, in addition to the events posted in onDestroy.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().post(new CartRemovedEvent());
    }
}
