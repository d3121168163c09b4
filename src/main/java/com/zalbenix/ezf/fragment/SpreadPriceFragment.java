/*
 * Shows a single page of products from the free-post product endpoint and lets the user add one
 * unit of any row to the cart. onCreateView binds the views and reads the stored member id, then
 * initView sets up the list and its add-button handler, and initData sends the list request. The
 * success callback stores the rows in contentList, which the add-button handler later indexes by
 * row position. Empty results, non-zero response codes and request failures all show the
 * empty-state panel. A successful cart add posts a price event and a refresh event on the default
 * EventBus.
 */
package com.zalbenix.ezf.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.event.CartRefreshEvent;
import com.zalbenix.ezf.event.CartPriceEvent;
import com.zalbenix.ezf.adapter.SpreadPriceAdapter;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.bean.ProductAddShopCartBean;
import com.zalbenix.ezf.bean.SpreadPriceBean;
import com.zalbenix.ezf.util.AdapterHelper;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpreadPriceFragment extends BaseFragment {
    @BindView(R.id.lv_product)
    RecyclerView lv_product;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private View rootView;
    int pageSize = 5;
    /**
     * showProducts replaces the adapter data while this is 1 and appends for any other value.
     */
    int pageIndex = 1;
    private SpreadPriceBean spreadPriceBean;
    /**
     * The add-button handler indexes this list by adapter position, so it must hold exactly the
     * rows the adapter shows, in the same order.
     */
    private List<SpreadPriceBean.ResultBean.ContentBean> contentList;
    private SpreadPriceAdapter adapter;
    /**
     * Holds the most recent add-to-cart response.
     */
    ProductAddShopCartBean addCartResult;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_freepost_product, container, false);
        // Binding has to come before initView and initData, because both touch the bound list and
        // empty-state views.
        ButterKnife.bind(this, rootView);
        // Read before initData, which sends it with the list request; it is an empty string when
        // nothing is stored.
        memberId = PrefsUtils.getString2(getContext(), "memberId", "");
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackBehavior("shopcart","");
    }

    @Override
    protected void initView() {
        // The adapter starts with no data; rows arrive later through showProducts.
        adapter = new SpreadPriceAdapter(R.layout.item_pmt_product, null);
        AdapterHelper.setupAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        lv_product.setLayoutManager(manager);
        lv_product.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add button reacts; clicks on any other child view of a row are ignored.
                if (view.getId() == R.id.btn_add) {
                    // The numeric product id is turned into a string by concatenation, and the
                    // product code is passed as it is.
                    addToCart("" + contentList.get(position).getProductId(),contentList.get(position).getProductCode());
                }
            }
        });

    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("memberId", memberId);
        // onSuccess casts the parsed result to SpreadPriceBean, the class passed as the last
        // argument.
        addRequest3(HttpClient.request(getContext(), "https://shop.example/api-mobile/shopping/getAllFreePostProduct.html", map, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                spreadPriceBean = (SpreadPriceBean) data;
                // Code 0 counts as success; any other code shows the empty panel with no toast.
                if (spreadPriceBean.getCode() == 0) {
                    // Marks loading as finished so the adapter asks for no further page, which
                    // makes this a one-page list.
                    adapter.loadMoreEnd();
                    contentList = spreadPriceBean.getResult().getContent();
                    // A null or empty list is treated the same way as a failed response code.
                    if (contentList == null || contentList.size() == 0) {
                        ivEmpty.setImageResource(R.drawable.icon_product_empty);
                        tvEmpty.setText("商品空空如也~");
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        // The panel is hidden before the rows are shown, so a refresh that returns
                        // rows clears an earlier empty state.
                        llEmpty.setVisibility(View.GONE);
                        showProducts();
                    }
                } else {
                    ivEmpty.setImageResource(R.drawable.icon_product_empty);
                    tvEmpty.setText("商品空空如也~");
                    llEmpty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String message) {
                // The failure message appears both in the empty panel and as an error toast.
                ivEmpty.setImageResource(R.drawable.icon_product_empty);
                tvEmpty.setText(message);
                llEmpty.setVisibility(View.VISIBLE);
                ToastUtil.showError(getContext(), message);
            }
        }, SpreadPriceBean.class));
    }

    /**
     * With pageIndex 1 and three rows, the adapter shows exactly those three; any other pageIndex
     * would append them, giving six after a second batch of three. Both branches then mark loading
     * complete.
     */
    private void showProducts() {
        if (pageIndex == 1) {
            adapter.setNewData(contentList);
            adapter.loadMoreComplete();
        } else {
                // The raw Collection cast is there because addData is typed to the adapter's own
                // element type.
                adapter.addData((Collection) contentList);
                adapter.loadMoreComplete();
        }
    }
    /**
     * 加入购物车
     *
     * @param productId
     **/
    private void addToCart(String productId ,String productCode) {
        // Each call asks for a count of 1, and the member id is read again from preferences rather
        // than taken from the field.
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("productCode", productCode);
        map.put("count", "1");
        map.put("memberId", PrefsUtils.getString2(getContext(), "memberId", ""));
        addRequest3(HttpClient.request(getContext(), "https://shop.example/api-mobile/shopping/shopCart.html", map,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        addCartResult = (ProductAddShopCartBean) data;
                        // On code 0 the price event carries the cart total and the remaining
                        // free-post amount. The refresh event follows it, then the success toast
                        // is shown.
                        if (addCartResult.getCode() == 0) {
                            de.greenrobot.event.EventBus.getDefault().post(new CartPriceEvent(addCartResult.getResult().getTotalPrice(), addCartResult.getResult().getFreePostLeftAmount()));
                            de.greenrobot.event.EventBus.getDefault().post(new CartRefreshEvent());
                            ToastUtil.showSuccess(getContext(), "加入需求清单成功");
                        } else {
                            // Sends the server message through this callback's own onFailure, so
                            // it appears as an error toast.
                            onFailure(addCartResult.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtil.showError(getContext(), message);
                    }
                }, ProductAddShopCartBean.class));

    }


}
