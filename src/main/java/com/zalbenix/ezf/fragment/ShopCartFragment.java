/*
 * Shows the signed-in member's cart and keeps it in step with the server. Each server action
 * (load, select, change count, change process or pack, delete) posts the member id and a few
 * fields, casts the reply to ShopCartBean, stores it in cartBean and calls refreshCartView, which
 * redraws the list, totals, badge count and bottom bar. Most user actions arrive as EventBus
 * events posted by the adapter and dialogs, so the fragment registers in onCreateView and
 * unregisters when its view is destroyed. Edit mode is tracked by editMode together with the
 * header and bottom-button labels, and onClick picks its branch by reading the button text.
 */
package com.zalbenix.ezf.fragment;

import android.os.Bundle;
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
import butterknife.Unbinder;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.ShopCartProductGroupAdapter;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.activity.OrdersConfirmationActivity;
import com.zalbenix.ezf.activity.SpreadPriceActivity;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.bean.LoadEditBean;
import com.zalbenix.ezf.bean.ProductBean;
import com.zalbenix.ezf.bean.ShopCartBean;
import com.zalbenix.ezf.constant.AppConstant;
import com.zalbenix.ezf.dialog.ProductDetailGiftDialog;
import com.zalbenix.ezf.dialog.ShopCartDeteleDialog;
import com.zalbenix.ezf.event.CartCountChangeEvent;
import com.zalbenix.ezf.event.CartCountEvent;
import com.zalbenix.ezf.event.CartRefreshEvent;
import com.zalbenix.ezf.event.CartRemovedEvent;
import com.zalbenix.ezf.event.CartSelectEvent;
import com.zalbenix.ezf.event.ItemSelectEvent;
import com.zalbenix.ezf.event.LoginSuccessEvent;
import com.zalbenix.ezf.event.OnlineChatEvent;
import com.zalbenix.ezf.event.ProductSelectEvent;
import com.zalbenix.ezf.event.PromotionProductSelectEvent;
import com.zalbenix.ezf.event.ShoppingCartAddEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Cart screen. Every server response replaces cartBean wholesale, except a quantity change made in
 * edit mode. In normal mode, selection goes
 * through the server and the bottom button submits the order. In edit mode, selection lives only
 * in the LoadEditBean flags on the current cartBean and the bottom button deletes.
 */
public class ShopCartFragment extends BaseFragment {


    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.rlv_shop_cart)
    RecyclerView rlvShopCart;
    @BindView(R.id.iv_checkbox)
    ImageView iv_checkbox;
    @BindView(R.id.sum_price)
    TextView sum_price;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_amt)
    LinearLayout ll_amt;
    @BindView(R.id.tv_sum_amt)
    TextView tv_sum_amt;
    @BindView(R.id.tv_sum)
    TextView tv_sum;
    @BindView(R.id.ll_bottom)
    RelativeLayout ll_bottom;
    @BindView(R.id.stateView)
    StateView stateView;


    @BindView(R.id.btn_submit)
    Button btn_submit;
    /**
     * Copy of the result's isAll value from the last refresh. A normal-mode tap on the select-all
     * box sends its opposite to the server.
     */
    private String checkAllFlag = "";
    /**
     * Created with no data in initView and filled only through setNewData, from refreshCartView or
     * when edit mode is entered.
     */
    private ShopCartProductGroupAdapter cartAdapter;
    /**
     * Last reply from the server, replaced on each successful callback and null until the first
     * one arrives. Of the handlers that read it, only the header button checks it for null.
     */
    private ShopCartBean cartBean;
    private ChatParamsBody chatParams;
    /**
     * Comma-joined id buffers built anew each time Delete is pressed (also reset on pause and on
     * every normal-mode refresh).
     */
    private String prescriptionIds = "";
    private String productIds = "";
    /**
     * When true, selection lives in the LoadEditBean flags, and a count change leaves the stored
     * cart as it is.
     */
    private boolean editMode = false;
    /**
     * Edit-mode select-all state. The select-all box flips it, and updateCheckAllState recomputes
     * it from the group flags.
     */
    private boolean allChecked = false;
    /**
     * Copied from the "isActivity" argument. A value of 1 shows a back button in the header.
     */
    private int activityMode = 0;
    private View rootView;
    Unbinder unbinder;
    private TextView spreadPriceText;
    private RelativeLayout spreadPriceLayout;

    public ShopCartFragment() {
        // Required empty public constructor
    }

    /**
     * The value is stored under "isActivity". initView reads it back, with 0 as the default when
     * there are no arguments.
     */
    public static ShopCartFragment newInstance(int isActivity) {
        ShopCartFragment fragment = new ShopCartFragment();
        Bundle args = new Bundle();
        args.putInt("isActivity", isActivity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shopcart, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registration comes before the first request, so events posted while the load is running,
        // such as LoginSuccessEvent, are not lost.
        EventBus.getDefault().register(this);
        stateView.showLoading();
        initView();
        initSpreadPrice();
        // With no stored memberKey, the login screen opens instead of a load, and the loading
        // state stays up until LoginSuccessEvent triggers initData.
        if (!TextUtils.isEmpty(PrefsUtils.getString2(getActivity(), "memberKey", ""))) {
            initData();
        } else {
            LoginActivity.goLoginActivity(getContext());
        }
        return rootView;
    }

    /**
     * Looks up the free-shipping hint row. A tap opens SpreadPriceActivity with the total price,
     * the amount still missing and the title from the current cartBean, so it depends on a reply
     * having arrived. refreshCartView shows the row only when that amount and the product count
     * are both nonzero.
     */
    private void initSpreadPrice() {
        spreadPriceLayout = (RelativeLayout) rootView.findViewById(R.id.rl_price_spread);
        spreadPriceText = (TextView) rootView.findViewById(R.id.tv_price_spread);
        rootView.findViewById(R.id.rl_price_spread).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpreadPriceActivity.startActivity(getActivity(), cartBean.getResult().getTotalPrice(), cartBean.getResult().getFreePostLeftAmount(), cartBean.getResult().getFreePostTitle());
            }
        });
    }

    //刷新购物车数据
    @Subscribe
    public void event(LoginSuccessEvent loginEvent) {
        // Shows the loading state and reloads the whole cart for the member who has just signed
        // in.
        stateView.showLoading();
        initData();
    }

    @Override
    protected void initView() {
        // Retry from the state view reloads the cart exactly as the first load does.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                stateView.showLoading();
                initData();
            }
        });
        // Must run before initHeader, which reads activityMode to decide on the back button.
        if (getArguments() != null) {
            activityMode = getArguments().getInt("isActivity", 0);
        }
        this.initHeader();

        rlvShopCart.setLayoutManager(new LinearLayoutManager(getContext()));
        cartAdapter = new ShopCartProductGroupAdapter(R.layout.item_shop_cart_head, null);
        rlvShopCart.setAdapter(cartAdapter);

        // In edit mode the tap is handled locally. It flips allChecked and writes a new
        // LoadEditBean carrying that state into every group and every promotion product, with the
        // group index i and promotion index j stored on each product. In normal mode it asks the
        // server instead.
        iv_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    allChecked = !allChecked;
                    for (int i = 0; i < cartBean.getResult().getProduct().size(); i++) {
                        cartBean.getResult().getProduct().get(i).setIsLoadEdit(new LoadEditBean(editMode, allChecked));
                        for (int j = 0; j < cartBean.getResult().getProduct().get(i).getPromotionDtoList().size(); j++) {
                            for (int m = 0; m < cartBean.getResult().getProduct().get(i).getPromotionDtoList().get(j).getProduct().size(); m++) {
                                cartBean.getResult().getProduct().get(i).getPromotionDtoList().get(j).getProduct().get(m).setLoadEditBean(new LoadEditBean(editMode, allChecked, i, j));
                            }

                        }
                    }
                    // The flags were changed on the same objects the adapter holds, so a full
                    // redraw is enough and no new data is needed.
                    cartAdapter.notifyDataSetChanged();
                    if (allChecked) {
                        iv_checkbox.setImageResource(R.drawable.icon_checkbox_select);
                    } else {
                        iv_checkbox.setImageResource(R.drawable.icon_checkbox_unselect);
                    }
                } else {
                    stateView.showLoading();
                    // isAll is "true" and no ids are sent. isSelect is the opposite of the last
                    // isAll: with checkAllFlag "true" it sends "false" to clear everything, and
                    // any other value, including "" before the first refresh, sends "true".
                    selectCartItems("true", "", "", "true".equals(checkAllFlag) ? "false" : "true");
                }
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh leaves edit mode first, so the following refreshCartView
                // restores the normal labels and drops the local edit flags.
                editMode = false;
                stateView.showLoading();
                initData();
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        // The branch depends on the current button text, not on editMode: the label set when edit
        // mode starts deletes, and the normal label submits.
        switch (view.getId()) {
            case R.id.btn_submit:
                //删除商品
                if (btn_submit.getText().equals("删除")) {
                    // The id buffers are rebuilt from scratch on every press, so leftovers from an
                    // earlier press cannot leak into the request.
                    productIds = "";
                    prescriptionIds = "";
                    for (int i = 0; i < cartBean.getResult().getProduct().size(); i++) {
                        //通配控方
                        if (cartBean.getResult().getProduct().get(i).getIsPrescription() == 1 && cartBean.getResult().getProduct().get(i).getIsLoadEdit().isSelect()) {
                            prescriptionIds += cartBean.getResult().getProduct().get(i).getProductType() + ",";
                        } else {
                            for (int j = 0; j < cartBean.getResult().getProduct().get(i).getPromotionDtoList().size(); j++) {
                                for (int k = 0; k < cartBean.getResult().getProduct().get(i).getPromotionDtoList().get(j).getProduct().size(); k++) {
                                    ProductBean productBean = cartBean.getResult().getProduct().get(i).getPromotionDtoList().get(j).getProduct().get(k);
                                    if (productBean.getLoadEditBean().isSelect()) {
                                        productIds = productIds + productBean.getProductId() + "_" + productBean.getProductCode() + "_" + productBean.getProcessId() + "_" + productBean.getGroupId() + "_" + productBean.getPackId() + "_" + productBean.getBagId() + "_" + productBean.getCardId() + ",";

                                    }
                                }
                            }
                        }
                    }
                    // Drops the trailing comma the loop leaves, turning "a_…,b_…," into "a_…,b_…".
                    // An empty buffer stays empty.
                    if (!TextUtils.isEmpty(productIds)) {
                        productIds = productIds.substring(0, productIds.length() - 1);
                    }
                    if (!TextUtils.isEmpty(prescriptionIds)) {
                        prescriptionIds = prescriptionIds.substring(0, prescriptionIds.length() - 1);
                    }
                    // A request is made only when something is selected. Otherwise a toast is
                    // shown and no dialog opens.
                    if (TextUtils.isEmpty(productIds) && TextUtils.isEmpty(prescriptionIds)) {
                        ToastUtil.showToast(getActivity(), "您还没有选择商品哦");
                    } else {
                        ShopCartDeteleDialog dialog = new ShopCartDeteleDialog(getContext(), R.style.MyDialogStyle);
                        dialog.setConfirmListener(new ShopCartDeteleDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Leaving edit mode before the request means refreshCartView, run
                                // on the reply, resets the header, the button and the price row to
                                // normal mode.
                                editMode = false;
                                stateView.showLoading();
                                deleteSelectedProducts();
                            }
                        });
                        dialog.show();
                    }
                } else if (btn_submit.getText().equals("提交")) {
                    //结算
                    if (cartBean.getResult().getProductCount() == 0) {
                        ToastUtil.showToast(getActivity(), "您还没有选择商品哦");
                    } else {
                        OrdersConfirmationActivity.goOrdersConfirmationActivity(getActivity(), "false");
                    }

                }
                break;


            default:
                break;
        }

    }

    @Override
    public void onPause() {
        // Leaving the screen always exits edit mode in the header, button and price row, and
        // clears the id buffers. The adapter keeps its data until the next refresh.
        Log.e("aaaaa", "onPause: ");
        super.onPause();
        headerLayout.setRightText("编辑");
        btn_submit.setText("提交");
        editMode = false;
        allChecked = false;
        prescriptionIds = "";
        productIds = "";
        ll_price.setVisibility(View.VISIBLE);

    }

    /**
     * Sets up the header. The right text button toggles edit mode and does nothing until a cart
     * has loaded. Entering edit mode clears all selections by writing new unselected LoadEditBeans
     * into every group and promotion product, swaps both labels, hides the price row and redraws
     * with setNewData. Leaving edit mode throws the local selection away by reloading from the
     * server.
     */
    private void initHeader() {

        if (activityMode == 1) {
            headerLayout.showLeftBackButton();
        }
        headerLayout.showTitle("需求清单");
        headerLayout.showRightTextButton("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartBean != null) {
                    if (headerLayout.getRightText().equals("编辑")) {
                        editMode = true;
                        allChecked = false;
                        iv_checkbox.setImageResource(R.drawable.icon_checkbox_unselect);
                        for (int i = 0; i < cartBean.getResult().getProduct().size(); i++) {
                            cartBean.getResult().getProduct().get(i).setIsLoadEdit(new LoadEditBean(editMode, allChecked));
                            for (int j = 0; j < cartBean.getResult().getProduct().get(i).getPromotionDtoList().size(); j++) {
                                for (int m = 0; m < cartBean.getResult().getProduct().get(i).getPromotionDtoList().get(j).getProduct().size(); m++) {
                                    cartBean.getResult().getProduct().get(i).getPromotionDtoList().get(j).getProduct().get(m).setLoadEditBean(new LoadEditBean(editMode, allChecked, i, j));


                                }

                            }
                        }

                        headerLayout.setRightText("完成");
                        btn_submit.setText("删除");
                        ll_price.setVisibility(View.GONE);
                        cartAdapter.setNewData(cartBean.getResult().getProduct());
                    } else {
                        editMode = false;
                        allChecked = false;
                        stateView.showLoading();
                        initData();

                    }
                }

            }
        });

    }

    //如果刷新购物车的列表，则刷新数据
    @Subscribe
    public void event(CartRefreshEvent refreshEvent) {
        // Reloads without showing the loading state, so the current content stays visible until
        // the reply replaces it.
        initData();
    }

    /**
     * Loads the full cart for the stored memberId. A reply with code 0 goes to refreshCartView.
     * Any other code hides the list and bottom bar, clears the header text and sends the message
     * through onFailure, which shows the content view and a toast.
     */
    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", PrefsUtils.getString2(getContext(), "memberId", ""));
        addRequest3(HttpClient.postRequest(getActivity(), "https://shop.example/api-mobile/shopping/shopCartList.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                // ButterKnife's unbind sets bound fields to null, so this check covers a reply
                // that arrives after the view is gone.
                if (refreshLayout != null)
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                cartBean = (ShopCartBean) object;
                if (cartBean.getCode() == 0) {
                    //刷新购物车的视图
                    ll_empty.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.VISIBLE);
                    rlvShopCart.setVisibility(View.VISIBLE);
                    refreshCartView();
                } else {
                    headerLayout.setRightText("");
                    ll_empty.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                    rlvShopCart.setVisibility(View.GONE);
                    onFailure(cartBean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                stateView.showContent();
                ll_empty.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
                if (refreshLayout != null)
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                ToastUtil.showToast(getContext(), msg);
            }
        }, ShopCartBean.class));
    }

    /**
     * Redraws everything from cartBean. It shows the content, sets up the free-shipping row,
     * applies the mode-specific labels, posts the badge count, sets the select-all icon, fills the
     * adapter and totals, and chooses between the list and the empty state.
     */
    private void refreshCartView() {
        stateView.showContent();
        // The free-shipping row shows only when there are products and the missing amount is
        // nonzero. The amount is formatted with at least one integer digit and two decimals: 0.5
        // shows as "0.50", 12 as "12.00".
        if (cartBean.getResult() != null && cartBean.getResult().getFreePostLeftAmount() != 0) {
            spreadPriceLayout.setVisibility(View.VISIBLE);
            if (cartBean.getResult().getProductCount() != 0) {
                spreadPriceLayout.setVisibility(View.VISIBLE);
            } else {
                spreadPriceLayout.setVisibility(View.GONE);
            }
            DecimalFormat formatter = new DecimalFormat("######0.00");
            String rate = formatter.format(cartBean.getResult().getFreePostLeftAmount());
            spreadPriceText.setText(rate);
        } else {
            spreadPriceLayout.setVisibility(View.GONE);
        }
        if (refreshLayout != null)
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
        ll_empty.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.VISIBLE);
        rlvShopCart.setVisibility(View.VISIBLE);
        // In normal mode the labels and id buffers are reset, and the result gets a fresh non-edit
        // LoadEditBean. In edit mode only the price row is decided: it is visible while the total
        // price is nonzero.
        if (editMode == false) {
            headerLayout.setRightText("编辑");
            btn_submit.setText("提交");
            prescriptionIds = "";
            productIds = "";
            ll_price.setVisibility(View.VISIBLE);
            if (cartBean.getResult() != null) {
                cartBean.getResult().setIsLoadEdit(new LoadEditBean(editMode, false));
            }
        } else {
            if (cartBean.getResult() != null && cartBean.getResult().getTotalPrice() != 0) {
                ll_price.setVisibility(View.VISIBLE);
            } else {
                ll_price.setVisibility(View.GONE);
            }
        }
        if (cartBean.getResult() != null && cartBean.getResult().getProduct() != null) {
            // Caps the badge text: 99 is posted as "99", while 100 or more is posted as "99+".
            if (cartBean.getResult().getGoodsTotalNumber() <= 99) {
                EventBus.getDefault().post(new CartCountEvent("" + cartBean.getResult().getGoodsTotalNumber()));
            } else {
                EventBus.getDefault().post(new CartCountEvent("99+"));
            }


            // Only the exact strings "true" and "false" change the icon. A null or any other value
            // leaves the previous image.
            if (cartBean.getResult().getIsAll() != null && cartBean.getResult().getIsAll().equals("true")) {
                iv_checkbox.setImageResource(R.drawable.icon_checkbox_select);
            } else if (cartBean.getResult().getIsAll() != null && cartBean.getResult().getIsAll().equals("false")) {
                iv_checkbox.setImageResource(R.drawable.icon_checkbox_unselect);

            }

            cartAdapter.setNewData(cartBean.getResult().getProduct());
            PriceFormatter.setPriceText(getActivity(), sum_price, "" + cartBean.getResult().getTotalPrice(), 18, 12);
            // A nonzero discount shows the pre-discount total as totalPrice plus totalAmt, added
            // as numbers before the string is built. For example, 80 and 20 show a total of 100
            // with 20 off.
            if (cartBean.getResult().getTotalAmt() != 0) {
                ll_amt.setVisibility(View.VISIBLE);
                tv_sum.setText("总额:" + PriceFormatter.formatPrice(cartBean.getResult().getTotalPrice() + cartBean.getResult().getTotalAmt() + ""));
                tv_sum_amt.setText("立减:" + PriceFormatter.formatPrice(cartBean.getResult().getTotalAmt() + ""));
            } else {
                ll_amt.setVisibility(View.GONE);
            }

            // Kept for the next normal-mode select-all tap, which sends the opposite of this
            // value.
            checkAllFlag = cartBean.getResult().getIsAll();
            // An empty product list shows the empty state and blanks the header text. With a blank
            // label, a header tap reloads instead of entering edit mode.
            if (cartBean.getResult().getProduct().size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
                rlvShopCart.setVisibility(View.GONE);
                headerLayout.setRightText("");
            } else {
                ll_empty.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
                rlvShopCart.setVisibility(View.VISIBLE);
            }
        } else {
            // A reply with no result or no product list is drawn as an empty cart.
            ll_empty.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            rlvShopCart.setVisibility(View.GONE);
            headerLayout.setRightText("");
        }


    }


    @Subscribe()
    public void event(CartCountChangeEvent countEvent) {
        stateView.showLoading();
        // The numeric ids from the event are turned into strings with + "" to fit the request map.
        updateProductCount(countEvent.getProductId(), countEvent.getProductCode(), countEvent.getCount(), countEvent.getProcessId(), countEvent.getGroupId() + "", countEvent.getPackId() + "", countEvent.getBagId() + "", countEvent.getCardId() + "");
    }

    /**
     * Posts the new count for one product line, identified by all seven id fields. Outside edit
     * mode the reply replaces the cart and is redrawn. A nonzero code goes to onFailure, which
     * shows the content view and a toast.
     */
    private void updateProductCount(String productId, String productCode, int count, String processId, String groupId, String packId, String bagId, String cardId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("memberId", PrefsUtils.getString2(getContext(), "memberId", ""));
        paramsMap.put("productId", productId);
        paramsMap.put("productCode", productCode);
        paramsMap.put("count", count + "");
        paramsMap.put("processId", processId);
        paramsMap.put("groupId", groupId);
        paramsMap.put("packId", packId);
        paramsMap.put("bagId", bagId);
        paramsMap.put("cardId", cardId + "");

        addRequest3(HttpClient.postRequest(getActivity(), "https://shop.example/api-mobile/shopping/shopCartCount.html", paramsMap, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                ShopCartBean countBean = (ShopCartBean) o;
                if (countBean.getCode() == 0) {
                    // In edit mode the response is not kept and the view is not rebuilt, so the
                    // on-screen edit selection stays until edit mode ends.
                    if (!editMode) {
                        cartBean = countBean;
                        refreshCartView();
                    }


                } else {
                    onFailure(countBean.getMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                stateView.showContent();
                ToastUtil.showToast(getContext(), msg);
            }
        }, ShopCartBean.class));
    }


    /**
     * Sends the id buffers built by onClick to the server and returns early when both are empty.
     * On success it posts CartRemovedEvent for other listeners and redraws from the reply. Because
     * the confirm listener has already cleared editMode, that redraw ends in normal mode.
     */
    private void deleteSelectedProducts() {
        if (TextUtils.isEmpty(productIds) && TextUtils.isEmpty(prescriptionIds)) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("memberId", PrefsUtils.getString2(getContext(), "memberId", ""));
        paramsMap.put("productIdStr", productIds);
        paramsMap.put("prescriptionIdStr", prescriptionIds);
        addRequest3(HttpClient.postRequest(getActivity(), "https://shop.example/api-mobile/shopping/shopCartProductRemove.html", paramsMap, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                cartBean = (ShopCartBean) o;
                if (cartBean.getCode() == 0) {
                    EventBus.getDefault().post(new CartRemovedEvent());
                    refreshCartView();

                } else {
                    onFailure(cartBean.getMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                stateView.showContent();
                ToastUtil.showToast(getContext(), msg);
            }
        }, ShopCartBean.class));

    }


    //选中／非选中清单中的商品
    @Subscribe()
    public void event(ProductSelectEvent selectEvent) {
        // Forwards the event's select request unchanged. selectCartItems sends the id strings only
        // when isAll is "false".
        stateView.showLoading();
        selectCartItems(selectEvent.getIsAll(), selectEvent.getPrescriptionIdStr(), selectEvent.getProductIdStr(), selectEvent.getIsSelect());
    }

    @Subscribe()
    public void event(final ItemSelectEvent itemEvent) {
        // The position indexes the group list and sets only that group's flag. Its promotion
        // products keep their own flags, and the delete loop reads those for groups that are not
        // prescription groups.
        cartBean.getResult().getProduct().get(itemEvent.getPosition()).getIsLoadEdit().setSelect(itemEvent.isSelect());
        cartAdapter.notifyDataSetChanged();
        updateCheckAllState();
    }


    /**
     * Derives the edit-mode select-all state from the group flags. Any unselected group clears
     * allChecked and shows the empty box. With none unselected it sets allChecked and shows the
     * ticked box, and this also happens for an empty list.
     */
    private void updateCheckAllState() {
        int largeCount = 0, normalCount = 0;
        for (int i = 0; i < cartBean.getResult().getProduct().size(); i++) {
            if (cartBean.getResult().getProduct().get(i).getIsLoadEdit().isSelect()) {
                largeCount++;
            } else {
                iv_checkbox.setImageResource(R.drawable.icon_checkbox_unselect);
                allChecked = false;
                normalCount++;
            }
        }
        if (normalCount == 0) {
            iv_checkbox.setImageResource(R.drawable.icon_checkbox_select);
            allChecked = true;
        }
    }

    //展示礼品对话框
    @Subscribe()
    public void event(ProductBean productBean) {
        // For a product with a nonzero packStatus, the group, pack, card and bag ids are set to 0
        // on the posted object itself before it is passed to the gift dialog.
        if (productBean.getPackStatus() != 0) {
            productBean.setGroupId(0);
            productBean.setPackId(0);
            productBean.setCardId(0);
            productBean.setBagId(0);
        }
        ProductDetailGiftDialog dialog = new ProductDetailGiftDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("productBean", productBean);
        bundle.putBoolean("source", true);
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), "");
    }

    //选中/ 非选择 满减清单中的子项
    @Subscribe
    public void event(PromotionProductSelectEvent promotionEvent) {
        // Sets the child's flag, then recomputes the parent group. The group counts as selected
        // only when every product in every one of its promotions is selected, and one unselected
        // product clears it. After that the select-all state is updated from the groups.
        cartBean.getResult().getProduct().get(promotionEvent.getGroupPosition()).getPromotionDtoList().get(promotionEvent.getPromotionPosition()).getProduct().get(promotionEvent.getProductPosition()).getLoadEditBean().setSelect(promotionEvent.isSelect());
        int largeCount = 0, normalCount = 0;
        for (int j = 0; j < cartBean.getResult().getProduct().get(promotionEvent.getGroupPosition()).getPromotionDtoList().size(); j++) {
            for (int m = 0; m < cartBean.getResult().getProduct().get(promotionEvent.getGroupPosition()).getPromotionDtoList().get(j).getProduct().size(); m++) {
                if (cartBean.getResult().getProduct().get(promotionEvent.getGroupPosition()).getPromotionDtoList().get(j).getProduct().get(m).getLoadEditBean().isSelect()) {
                    largeCount++;
                } else {
                    normalCount++;
                    cartBean.getResult().getProduct().get(promotionEvent.getGroupPosition()).getIsLoadEdit().setSelect(false);
                }
            }
        }
        if (normalCount == 0) {
            cartBean.getResult().getProduct().get(promotionEvent.getGroupPosition()).getIsLoadEdit().setSelect(true);

        }
        updateCheckAllState();
        cartAdapter.notifyDataSetChanged();
    }


    /**
     * Posts a selection change. When isAll is not "false", the id strings are left out, so the
     * request applies to the whole cart. Non-empty id strings are sent only for "false". The reply
     * replaces the cart and is redrawn.
     */
    private void selectCartItems(String isAll, String prescriptionIdStr, String productIdStr, String isSelect) {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", PrefsUtils.getString2(getContext(), "memberId", ""));
        map.put("isAll", isAll);
        if (isAll.equals("false")) {
            if (!TextUtils.isEmpty(prescriptionIdStr)) {
                map.put("prescriptionIdStr", prescriptionIdStr);
            }
            if (!TextUtils.isEmpty(productIdStr)) {
                map.put("productIdStr", productIdStr);
            }
        }
        map.put("isSelect", isSelect);

        addRequest3(HttpClient.postRequest(getActivity(), "https://shop.example/api-mobile/shopping/cartSelectList.html", map, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                cartBean = (ShopCartBean) o;
                if (cartBean.getCode() == 0) {

                    refreshCartView();

                } else {
                    onFailure(cartBean.getMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                stateView.showContent();
                ToastUtil.showToast(getContext(), msg);
            }
        }, ShopCartBean.class));
    }

    @Subscribe
    public void event(CartSelectEvent processEvent) {
        // Shows the loading state and forwards the old and new process choice for one product or
        // prescription.
        stateView.showLoading();
        selectProcess(processEvent.getNewProcessId(), processEvent.getProcessId(), processEvent.getProductId(), processEvent.getProductCode(), processEvent.getPrescriptionId());
    }


    /**
     * Changes the process of one cart line. Empty product, code or prescription ids are left out.
     * An empty newProcessId sends processId in its place, so the request keeps the current choice.
     * editMode is cleared on every reply, even a failed one, so a successful redraw always ends in
     * normal mode.
     */
    private void selectProcess(String newProcessId, String processId, String productId, String productCode, String prescriptionId) {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", PrefsUtils.getString2(getContext(), "memberId", ""));
        if (!TextUtils.isEmpty(productId)) {
            map.put("productId", productId);

        }
        if (!TextUtils.isEmpty(productCode)) {
            map.put("productCode", productCode);
        }
        if (!TextUtils.isEmpty(prescriptionId)) {
            map.put("prescriptionId", prescriptionId);

        }
        map.put("processId", processId);
        if (!TextUtils.isEmpty(newProcessId)) {
            map.put("newProcessId", newProcessId);
        } else {
            map.put("newProcessId", processId);

        }

        addRequest3(HttpClient.postRequest(getActivity(), "https://shop.example/api-mobile/shopping/shopCartProcessSelect.html", map, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                cartBean = (ShopCartBean) o;
                editMode = false;
                if (cartBean.getCode() == 0) {

                    refreshCartView();

                } else {
                    onFailure(cartBean.getMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                stateView.showContent();
                ToastUtil.showToast(getContext(), msg);
            }
        }, ShopCartBean.class));

    }


    @Subscribe
    public void event(ShoppingCartAddEvent packEvent) {
        stateView.showLoading();
        // Shows the loading state and forwards the old and new pack strings for one product.
        selectPack(packEvent.getNewPackStr(), packEvent.getOldPackStr(), packEvent.getProductId(), packEvent.getProductCode());
    }


    /**
     * Changes the pack of one product in the same way selectProcess changes its process. An empty
     * newPackStr sends oldPackStr in its place, and editMode is cleared on every reply before the
     * redraw.
     */
    private void selectPack(String newPackStr, String oldPackStr, String productId, String productCode) {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", PrefsUtils.getString2(getContext(), "memberId", ""));
        if (!TextUtils.isEmpty(productId)) {
            map.put("productId", productId);

        }
        if (!TextUtils.isEmpty(productCode)) {
            map.put("productCode", productCode);
        }
        map.put("oldPackStr", oldPackStr);
        if (!TextUtils.isEmpty(newPackStr)) {
            map.put("newPackStr", newPackStr);
        } else {
            map.put("newPackStr", oldPackStr);

        }

        addRequest3(HttpClient.postRequest(getActivity(), "https://shop.example/api-mobile/shopping/shopCartPackSelect.html", map, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                cartBean = (ShopCartBean) o;
                editMode = false;
                if (cartBean.getCode() == 0) {

                    refreshCartView();

                } else {
                    onFailure(cartBean.getMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                stateView.showContent();
                ToastUtil.showToast(getContext(), msg);
            }
        }, ShopCartBean.class));

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from reaching a fragment whose bound views are about to
        // be unbound.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    //联系客服
    @Subscribe()
    public void event(OnlineChatEvent chatEvent) {
        // Starts a support chat with the device id as the start-page title and no page URL or
        // goods id.
        startOnlineChat(DeviceUtils.getDeviceId(getContext()), "", "");
    }


    /**
     * Fills the chat parameters with the goods-info, click-to-show and app goods-info switches set
     * to 1. It then opens the pre-sale service chat through Ntalker twice, once on the instance
     * and once on the base instance. Only the first call's return code is logged, with 0 taken as
     * success.
     */
    private void startOnlineChat(String startPageTitle, String startPageUrl, String goods_id) {
        chatParams = new ChatParamsBody();
        chatParams.startPageTitle = startPageTitle;
        chatParams.startPageUrl = startPageUrl;
        chatParams.erpParam = "";
        //商品信息开关
        chatParams.itemparams.clientgoodsinfo_type = 1;
        //点击看看开关
        chatParams.itemparams.clicktoshow_type = 1;
        //商品自定义字段
        chatParams.itemparams.itemparam = "";
        //APP弹出商品信息开关
        chatParams.itemparams.appgoodsinfo_type = 1;
        //商品id
        chatParams.itemparams.goods_id = goods_id;
        int startChat = Ntalker.getInstance().startChat(getContext(), AppConstant.PRE_SALE_SERVICE_ID, AppConstant.PRE_SALE_SERVICE_NAME, null, null, chatParams);
        Ntalker.getBaseInstance().startChat(getContext(), AppConstant.PRE_SALE_SERVICE_ID, AppConstant.PRE_SALE_SERVICE_NAME, chatParams);
        if (startChat == 0) {
            Log.e("startChat", "打开聊窗成功");
        } else {
            Log.e("startChat", "打开聊窗失败，错误码:" + startChat);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
