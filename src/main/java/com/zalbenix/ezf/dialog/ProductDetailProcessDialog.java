/*
 * A full-screen dialog where the user picks a processing option and a quantity for one product,
 * then adds it to the cart. Product data arrives through the constructor. onCreate binds the
 * views, shows price, unit and image, and wires up the option grid and the quantity control. An
 * option tap or a quantity change updates processId or quantity, then reloads the option list from
 * the server with the new values. Adding to the cart sends the same values plus the stored member
 * id. onCreate never loads the list itself, so the grid stays empty until loadProcessList is
 * called.
 */
package com.zalbenix.ezf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.event.AddShopCartEvent;
import com.zalbenix.ezf.event.CartRefreshEvent;
import com.zalbenix.ezf.event.ProcessSelectedEvent;
import com.zalbenix.ezf.activity.CompilePrescriptionActivity;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.adapter.ProcessSelectAdapter;
import com.zalbenix.ezf.bean.ProductAddShopCartBean;
import com.zalbenix.ezf.bean.ProductProcessBean;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.constant.App;
import com.zalbenix.ezf.view.AmountViewout;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情选择加工对话框
 */

public class ProductDetailProcessDialog extends Dialog {
    @BindView(R.id.btn_add_shop_cart)
    Button btn_add_shop_cart;
    @BindView(R.id.iv_product)
    ImageView iv_product;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.amoun)
    AmountViewout amoun;
    @BindView(R.id.rlv_process)
    RecyclerView rlv_process;//加工项列表
    @BindView(R.id.btn_jg)
    Button btn_jg;//约方加工按钮
    @BindView(R.id.tv_unit)
    TextView tvUnit;//单位
    @BindView(R.id.tv_process_name2)
    TextView tv_process_name2;
    @BindView(R.id.tv_unit2)
    TextView tvUnit2;//单位
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.scl_process)
    NestedScrollView scl_process;
    @BindView(R.id.ll_hunhejiagong)
    LinearLayout ll_hunhejiagong;
    /**
     * Holds the latest cart response. It is read only in addToShopCart's success callback.
     */
    ProductAddShopCartBean addShopCartResult;//添加购物车结果
    /**
     * Sent as processId with both the list query and the cart request. It is empty until a choice
     * is made, "0" after deselecting, and the tapped process's id after a tap. After each list load it
     * becomes the processId of an item flagged isSelected.
     */
    private String processId = "";
    /**
     * Created with no data in setupProcessList. Each successful, non-empty loadProcessList
     * response replaces its data.
     */
    private ProcessSelectAdapter processAdapter;

    private String productId;
    private String productCode;
    private String productType;
    /**
     * Stock limit passed to the quantity control.
     */
    private int goodsStorage;
    private String imageUrl;
    private String priceText;
    private String unitText;
    /**
     * Sent as count in both requests. It starts at 1 to match amoun.setAmount(1), then follows the
     * quantity control.
     */
    private int quantity = 1;

    /**
     * All product data is taken up front. productType must be non-null, since setupProcessList
     * calls equals on it.
     */
    public ProductDetailProcessDialog(@NonNull Context context, @StyleRes int themeResId, String productId, String productCode, String productType, int goodsStorage, String imageUrl, String priceText, String unitText) {
        super(context, themeResId);
        this.productId = productId;
        this.productCode = productCode;
        this.productType = productType;
        this.goodsStorage = goodsStorage;
        this.imageUrl = imageUrl;
        this.priceText = priceText;
        this.unitText = unitText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_process);
        Window window = getWindow();
        window.getAttributes();
        // MATCH_PARENT in both directions makes the window fill the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.setCanceledOnTouchOutside(true);

        // Binding a Dialog looks views up in its window, so this must follow setContentView or the
        // required views are not found.
        ButterKnife.bind(this);

        tvPrice.setText(PriceFormatter.format(priceText));
        tvUnit.setText(unitText);
        // The second unit label gets a leading slash, so unit "kg" shows as "/kg".
        tvUnit2.setText("/"+unitText);
//        刷新商品主图
        Glide.with(getContext())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.icon_placeholder)
                .error(R.drawable.icon_placeholder)
                .into(iv_product);
        // Runs last because it uses the bound views.
        setupProcessList();
    }

    private void setupProcessList() {
        // "33" is the only type that shows the ll_hunhejiagong section.
        if (productType.equals("33")) {
            ll_hunhejiagong.setVisibility(View.VISIBLE);
        } else {
            ll_hunhejiagong.setVisibility(View.GONE);
        }
//        加工列表
        rlv_process.setLayoutManager(new GridLayoutManager(getContext(), 2));
        processAdapter = new ProcessSelectAdapter(R.layout.item_prescription_process, null);
        rlv_process.setAdapter(processAdapter);
        processAdapter.setListener(new ProcessSelectAdapter.OnProcessSelectListener() {
            @Override
            public void onProcessSelect(int tappedProcessId, String processName, double price) {
                // Tapping the current choice clears it. With processId "2", tapping process 2
                // shows "无" and sets "0", while tapping process 3 shows that name and price and
                // sets "3".
                if (processId.equals(tappedProcessId + "")) {
//                    取消已选的加工项
                    tv_process_name2.setText("无");
                    processId = "0";
                } else {
                    // A price of exactly 0 shows "免费". Any other price goes to PriceFormatter as
                    // the double's string form, so 12.5 is passed as "12.5".
                    tv_process_name2.setText(processName + "/" + (price == 0 ? "免费" : PriceFormatter.format(price + "")));
                    processId = tappedProcessId + "";
                }
                // Posted on every tap, including a deselection where processId is "0". The tapped
                // name and price are sent either way.
                EventBus.getDefault().post(new ProcessSelectedEvent(processName, processId, price));
                // Reloads so the grid and processId reflect the server's answer for the new
                // choice.
                loadProcessList();
            }
        });
//        数量加减控件
        amoun.setGoods_storage(goodsStorage);
        amoun.setEditSelect();
        // Matches the initial value of quantity.
        amoun.setAmount(1);
        amoun.setOnAmountChangeListener(new AmountViewout.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // quantity is updated before the reload so the request carries the new count.
                quantity = amount;
                loadProcessList();
            }
        });
    }

    protected void addRequest5(Request<?> request) {
        App.getInstance().addRequest(request, this);
    }

    /**
     * Presets the choice for the next request without updating any view. The next successful list
     * load can overwrite it.
     */
    public void setProcessId(String processId) {
        this.processId = processId;
    }

    /**
     * 查询加工项列表
     */
    public void loadProcessList() {
        // Each call sends the current processId and quantity. Callbacks may arrive after later
        // taps, and each one writes processId when it lands.
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId);
        params.put("productCode", productCode);
        params.put("processId", processId);
        params.put("count", quantity + "");
        addRequest5(HttpClient.buildRequest(getContext(), "https://api.example/api-mobile/productProcess/processList.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                ProductProcessBean requestResult = (ProductProcessBean) response;
                if (requestResult.getCode() == 0) {
                    // A missing or empty result hides the section and returns before the adapter
                    // is touched, so the grid keeps its previous data.
                    if (requestResult.getResult() == null || requestResult.getResult().size() == 0) {
                        scl_process.setVisibility(View.GONE);
                        return;
                    } else {
                        scl_process.setVisibility(View.VISIBLE);
                    }
                    processAdapter.setNewData(requestResult.getResult());
                    // When several items have isSelected 1, the last one wins. When none does,
                    // processId keeps its current value.
                    for (int i = 0; i < requestResult.getResult().size(); i++) {
//                        查询加工项是有已选项
                        if (requestResult.getResult().get(i).getIsSelected() == 1) {
                            processId = requestResult.getResult().get(i).getProcessId() + "";
                        }
                    }
                } else {
                    // A nonzero code also hides the option section.
                    scl_process.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String errorResponse) {
            }
        }, ProductProcessBean.class));
    }

    @OnClick({R.id.btn_add_shop_cart, R.id.iv_close, R.id.btn_jg, R.id.ll_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_shop_cart:
//                登录状态才能加入购物车
                if (TextUtils.isEmpty(PrefsUtils.getString2(getContext(), "memberKey", ""))) {
                    LoginActivity.goLoginActivity(getContext());
                } else {
                    addToShopCart();
                }
                break;
            // Both close views dismiss the dialog.
            case R.id.ll_close:
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_jg://订制，约方加工
                CompilePrescriptionActivity.startActivity(getContext());
                break;
        }
    }

    /**
     * 加入购物车
     */
    private void addToShopCart() {
        // Sends the same productId, productCode, count and processId as the last list query. If
        // nothing was chosen, preset or loaded, processId goes out empty.
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId);//商品id
        params.put("productCode", productCode);//商品码
        params.put("count", quantity + "");//商品数量
        params.put("processId", processId);//商品加工项id
        params.put("memberId", PrefsUtils.getString2(getContext(), "memberId", ""));//会员id
        addRequest5(HttpClient.buildRequest(getContext(), "https://api.example/api-mobile/shopping/shopCart.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                addShopCartResult = (ProductAddShopCartBean) response;
                // On code 0, CartRefreshEvent is posted before dismiss and AddShopCartEvent after
                // it. Any other code shows the server's message through onError.
                if (addShopCartResult.getCode() == 0) {//请求成功
                    EventBus.getDefault().post(new CartRefreshEvent());
                    ToastUtil.showSuccess(getContext(), "加入需求清单成功");
                    dismiss();
                    EventBus.getDefault().post(new AddShopCartEvent());
                } else {
                    onError(addShopCartResult.getMsg());
                }
            }

            @Override
            public void onError(String errorResponse) {
                // Used both for request failures and for nonzero result codes.
                ToastUtil.showError(getContext(), errorResponse);
            }
        }, ProductAddShopCartBean.class));
    }
}
