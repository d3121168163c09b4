/*
 * Lists free-shipping products page by page and lets the user add one to the cart with a single
 * tap. onCreateView reads the member id, builds the list and its listeners in initView, then
 * requests page 1 through initData. The load-more listener advances pageNo and calls the same
 * initData again. A successful page is either shown in place of the list or appended by
 * showProducts, while failures and empty results show an empty panel or a toast. Tapping an item's
 * add button calls addToCart, which on success posts the new cart totals and a refresh request on
 * the EventBus.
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
import com.zalbenix.ezf.adapter.SpreadPriceAdapter;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.bean.ProductAddShopCartBean;
import com.zalbenix.ezf.bean.SpreadPriceBean;
import com.zalbenix.ezf.event.CartPriceEvent;
import com.zalbenix.ezf.event.CartRefreshEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.AdapterHelper;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreePostProductFragment extends BaseFragment {
    private View             rootView;
    @BindView(R.id.lv_product)
    RecyclerView     lv_product;
    @BindView(R.id.ll_empty)
    LinearLayout     llEmpty;
    @BindView(R.id.iv_empty)
    ImageView        ivEmpty;
    @BindView(R.id.tv_empty)
    TextView         tvEmpty;

    private SpreadPriceAdapter productAdapter;
    private SpreadPriceBean    spreadPriceResult;
    private List<SpreadPriceBean.ResultBean.ContentBean> products;
    /**
     * Result of the latest add-to-cart request, replaced on each response.
     */
    ProductAddShopCartBean addCartResult;

    /**
     * Fixed at 20 and sent as pageNum. pageNo starts at 1, goes out as pages, and decides replace
     * versus append.
     */
    int pageNum  = 20;
    int pageNo   = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_freepost_product, container, false);
        ButterKnife.bind(this, rootView);
        // Read before initView and initData, because initData puts it into the request parameters.
        memberId = PrefsUtils.getString2(getContext(), "memberId", "");

        initView();
        initData();


        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on the first display, so it reports each return to this
        // screen.
        trackBehavior("shopcart", "");
    }

    @Override
    protected void initView() {
        productAdapter = new SpreadPriceAdapter(R.layout.item_pmt_product, null);
        AdapterHelper.setup(productAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        lv_product.setLayoutManager(layoutManager);
        lv_product.setAdapter(productAdapter);

        productAdapter.setOnLoadMoreListener(
                new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // A zero delay defers the check to the next main-loop pass. Every
                        // successful response replaces spreadPriceResult, so the check uses the
                        // total page count from the latest page. With 4 total pages, requests go
                        // out for pages 2, 3 and 4, and the next call at pageNo 4 ends loading.
                        lv_product.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pageNo >= spreadPriceResult.getResult().getTotalPages()) {
                                            productAdapter.loadMoreEnd();
                                        }else {
                                            pageNo++;
                                            initData();
                                        }
                                    }
                                }, 0);
                    }
                }, lv_product);
        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_add:
                        // The tapped position indexes the adapter's current data, which holds
                        // every page appended so far. The numeric product id is turned into a
                        // string for the request.
                        addToCart(productAdapter.getData().get(position).getProductId() + "", productAdapter.getData().get(position).getProductCode());
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("pages", pageNo + "");
        params.put("pageNum", pageNum + "");
        // type is fixed at "1", and memberId is the value read in onCreateView.
        params.put("type", "1");
        params.put("memberId", memberId);

        addRequest3(HttpClient.createRequest(getContext(), "https://shop.example/api-mobile/shopping/getAllFreePostProduct.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                spreadPriceResult = (SpreadPriceBean) result;
                if (spreadPriceResult.getCode() == 0) {
                    products = spreadPriceResult.getResult().getContent();
                    // An empty or null content list shows the empty panel and leaves the adapter's
                    // data as it was.
                    if (products == null || products.size() == 0) {
                        ivEmpty.setImageResource(R.drawable.icon_product_empty);
                        tvEmpty.setText("商品空空如也~");
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                    else {
                        llEmpty.setVisibility(View.GONE);
                        showProducts();
                    }
                }
                else {
                    ivEmpty.setImageResource(R.drawable.icon_product_empty);
                    tvEmpty.setText("商品空空如也~");
                    llEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed later page keeps the loaded list, steps pageNo back and lets the adapter
                // offer a retry.
                if (pageNo > 1) {
                    pageNo--;
                    productAdapter.loadMoreFail();
                    ToastUtil.showError(getContext(), error);
                    return;
                }
                // On a first-page failure the error text replaces the empty message and is also
                // shown as a toast.
                ivEmpty.setImageResource(R.drawable.icon_product_empty);
                tvEmpty.setText(error);
                llEmpty.setVisibility(View.VISIBLE);
                ToastUtil.showError(getContext(), error);
            }
        }, SpreadPriceBean.class));
    }

    /**
     * Page 1 replaces the adapter data so a fresh load starts over, and later pages are appended.
     * Both paths end the adapter's loading footer so that it can request again.
     */
    private void showProducts() {
        if (pageNo == 1) {
            productAdapter.setNewData(products);
            productAdapter.loadMoreComplete();
        }
        else {
            // later pages are appended to the existing list
            productAdapter.addData((Collection) products);
            productAdapter.loadMoreComplete();
        }
    }

    private void addToCart(String productId, String productCode) {
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId);
        params.put("productCode", productCode);
        // Concatenating the char with an empty String yields the text "1", so each tap adds one
        // unit.
        params.put("count", '1' + "");
        // The member id is read from preferences again here rather than taken from the field set
        // in onCreateView.
        params.put("memberId", PrefsUtils.getString2(getContext(), "memberId", ""));
        addRequest3(HttpClient.createRequest(getContext(), "https://shop.example/api-mobile/shopping/shopCart.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                addCartResult = (ProductAddShopCartBean) result;
                if (addCartResult.getCode() == 0) {
                    // The price event carries the cart's new total price and the remaining amount
                    // returned by the server. A separate refresh event follows it.
                    de.greenrobot.event.EventBus.getDefault().post(new CartPriceEvent(addCartResult.getResult().getTotalPrice(), addCartResult.getResult().getFreePostLeftAmount()));
                    de.greenrobot.event.EventBus.getDefault().post(new CartRefreshEvent());
                    ToastUtil.showSuccess(getContext(), "加入需求清单成功");
                }
                else {
                    // the server's message is shown the same way as a failed request
                    onFailure(addCartResult.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showError(getContext(), error);
            }
        }, ProductAddShopCartBean.class));
    }

}
