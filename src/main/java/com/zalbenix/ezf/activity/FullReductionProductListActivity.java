/*
 * Shows the products of one promotion, identified by pmtId, as a paged list with sort buttons, a
 * right-hand drawer of catalog, product-type and price filters, and a footer with the promotion's
 * subtotal. onCreate binds the views, then initView reads the launch extras, builds the list and
 * sidebar adapters and requests the promotion summary. initData posts the search built from shared
 * fields: orderBy, orderNum, pageNum, the price bounds and the comma-joined id strings. Sort
 * clicks, the drawer buttons and closing the drawer reset pageNum to 1 and search again, while
 * load-more increments it. The first successful search also fills the sidebar, and a product's add
 * button sends that product to the cart request, whose response refreshes the footer.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.CatalogSortAdapter;
import com.zalbenix.ezf.adapter.ProductTypeSortAdapter;
import com.zalbenix.ezf.adapter.SlidingProductSimpleAdapter;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.RedemptionList;
import com.zalbenix.ezf.bean.RedemptionListResponse;
import com.zalbenix.ezf.bean.SlidingSortAndProductListBean;
import com.zalbenix.ezf.event.CartRefreshEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.AdapterHelper;
import com.zalbenix.ezf.util.KeyboardUtils;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.StateView;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FullReductionProductListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_price_sort)
    ImageView iv_price_sort;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;
    @BindView(R.id.et_mine_price)
    EditText et_mine_price;
    @BindView(R.id.et_max_price)
    EditText et_max_price;
    @BindView(R.id.stateView)
    StateView stateView;
    @BindView(R.id.item_empty)
    View item_empty;
    @BindView(R.id.btn_comprehensive)
    Button btn_comprehensive;
    @BindView(R.id.btn_sales)
    TextView btn_sales;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_reduce)
    TextView tv_reduce;
    @BindView(R.id.tv_activity_content)
    TextView tv_activity_content;

    @BindView(R.id.rlv_product)
    RecyclerView rlv_product;

    @BindView(R.id.ll_head)
    View ll_head;
    /**
     * The header's AppBarLayout params, captured in initView and edited on each first-page
     * response to switch scroll flags, so they must exist before any search response arrives.
     */
    AppBarLayout.LayoutParams layoutParams;


    @BindView(R.id.rl_zy)
    RelativeLayout rl_zy;
    @BindView(R.id.rlv_zy)
    RecyclerView rlv_zy;
    @BindView(R.id.t1)
    TextView t1;

    @BindView(R.id.rl_zf)
    RelativeLayout rl_zf;
    @BindView(R.id.rlv_zf)
    RecyclerView rlv_zf;
    @BindView(R.id.t2)
    TextView t2;


    @BindView(R.id.rlv_type)
    RecyclerView rlv_type;

    private SlidingProductSimpleAdapter productAdapter;
    /**
     * catalogAdapter shows catalogList2 in rlv_zf, while catalogAdapter2 shows catalogList in
     * rlv_zy, so the adapter and list numbering is crossed.
     */
    private CatalogSortAdapter catalogAdapter;
    private CatalogSortAdapter catalogAdapter2;
    private ProductTypeSortAdapter productTypeAdapter;
    /**
     * The latest successful search response, read by load-more for totalPages and by the add
     * button's guard.
     */
    SlidingSortAndProductListBean sortAndProductData ;

    /**
     * Price direction sent as orderBy: togglePriceSort sets "1" for ascending and "2" for
     * descending.
     */
    private String orderBy = "2";
    /**
     * Sort mode sent as orderNum and passed to setChooseState: "5" is comprehensive, "4" is sales
     * and "2" is price.
     */
    private String orderNum = "5";
    /**
     * A 1-based page index, and each request asks for 20 items per page.
     */
    private int pageNum = 1;

    private int pmtId = 0;
    /**
     * Comma-joined checked catalog ids from both catalog lists, built by collectFilterConditions;
     * an empty value means no catalogIdStr parameter is sent.
     */
    String catalogIds = "";
    String productTypeIds = "";
    /**
     * The sidebar lists are null until the first search response, when bindFilterData sets them.
     * Their checked flags are toggled through the adapters and read back by
     * collectFilterConditions.
     */
    private List<SlidingSortAndProductListBean.ResultBean.CatalogListBean> catalogList;
    private List<SlidingSortAndProductListBean.ResultBean.CatalogListBean> catalogList2;
    private List<SlidingSortAndProductListBean.ResultBean.ProductTypeListBean> productTypeList;

    /**
     * null leaves the bound out of the request. The initial 0.0 is sent as "0.0" until
     * collectFilterConditions first runs.
     */
    Double minPrice = 0.0;
    Double maxPrice = 0.0;
    /**
     * The promotion summary from the latest successful cart request.
     */
    private RedemptionList redemptionList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_reduction_product_list);
        ButterKnife.bind(this);
        // initView must run first because it creates productAdapter and captures layoutParams, and
        // initData's callback uses both.
        initView();
        initData();
    }

    /**
     * The extra keys must match those read in initView, and a missing pmtId reads back as 0.
     */
    public static void startActivity(Context context, String productId, int pmtId, String desc) {
        Intent intent = new Intent(context, FullReductionProductListActivity.class);
        Log.e("resp", pmtId + "");
        intent.putExtra("pmtId", pmtId);
        intent.putExtra("productId", productId);
        intent.putExtra("desc", desc);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {

        // The sales button is hidden, so from the screen only comprehensive and price sorting can
        // be chosen.
        btn_sales.setVisibility(View.GONE);
        pmtId = getIntent().getIntExtra("pmtId", 0);
        String productId = getIntent().getStringExtra("productId");
        String desc = getIntent().getStringExtra("desc");

        String desc2 = "限时促销：" + desc;
        tv_desc.setText(desc2);
        initProductList();

        // Sends addFlag false, so the callback skips the success toast and the event and only
        // fills the footer text.
        addShopCartForPmtId(pmtId + "", productId, "", false);

        layoutParams = (AppBarLayout.LayoutParams) ll_head.getLayoutParams();


        // Each grid shows three sidebar options per row, and each RecyclerView needs its own
        // layout manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activity, 3);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(activity, 3);

        rlv_zf.setLayoutManager(gridLayoutManager);
        rlv_zy.setLayoutManager(gridLayoutManager2);
        rlv_type.setLayoutManager(gridLayoutManager3);

        // The lists are still null here, and bindFilterData supplies the data later through
        // setNewData.
        rlv_zf.setAdapter(catalogAdapter = new CatalogSortAdapter(R.layout.item_sliding_sort, catalogList2));
        rlv_zy.setAdapter(catalogAdapter2 = new CatalogSortAdapter(R.layout.item_sliding_sort, catalogList));
        rlv_type.setAdapter(productTypeAdapter = new ProductTypeSortAdapter(R.layout.item_sliding_sort, productTypeList));


        // Any change in the sidebar sets filterUnchanged to false. onDrawerClosed then collects the
        // filters again and reloads.
        catalogAdapter.setOnCatalogCheckedListener(new CatalogSortAdapter.OnCatalogCheckedListener() {
            @Override
            public void onCatalogChecked() {
                filterUnchanged = false;
            }
        });
        catalogAdapter2.setOnCatalogCheckedListener(new CatalogSortAdapter.OnCatalogCheckedListener() {
            @Override
            public void onCatalogChecked() {
                filterUnchanged = false;
            }
        });
        et_mine_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                filterUnchanged = false;
            }
        });
        et_max_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                filterUnchanged = false;
            }
        });
        productTypeAdapter.setOnProductTypeCheckedListener(new ProductTypeSortAdapter.OnProductTypeCheckedListener() {
            @Override
            public void onProductTypeChecked() {
                filterUnchanged = false;
            }
        });

        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                Log.d("drawerLayout", "onDrawerClosed");

                KeyboardUtils.hideSoftInputIfActive(activity);
                // Nothing in this class sets filterUnchanged back to true, so after the first
                // sidebar change every drawer close reloads the list.
                if (!filterUnchanged) {
                    pageNum = 1;
                    collectFilterConditions();
                    initData();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                Log.d("drawerLayout", "onDrawerOpened");
            }
        });
    }

    @Override
    protected void initData() {
        // Builds the parameters fresh from the current fields, so any field change must happen
        // before this call to take effect.
        Map<String, String> map = new HashMap<>();
        map.put("catalogType", "0");
        map.put("catalogLevel", "1");
        map.put("pmtSearch", "1");
        map.put("pmtId", pmtId + "");
        map.put("systemType", "3");
        map.put("orderBy", orderBy);
        map.put("orderNum", orderNum);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "20");
        // A null bound is left out, and a Double is sent as its toString, so 15.5 becomes "15.5".
        if (minPrice != null)
            map.put("minPrice", minPrice + "");
        if (maxPrice != null)
            map.put("maxPrice", maxPrice + "");
        if (!TextUtils.isEmpty(catalogIds)) {
            map.put("catalogIdStr", catalogIds);
        }
        if (!TextUtils.isEmpty(productTypeIds)) {
            map.put("productTypeStr", productTypeIds);
        }
        // Records the page this request asked for. The callback drops the response if pageNum has
        // moved since, for example when a page 3 load-more is in flight and a sort click resets
        // pageNum to 1.
        final int requestPage = pageNum;

        addRequest2(HttpClient.createRequest(activity, "https://shop.example/search-api-mobile/productSearch/searchForPlatform"
                , map
                , new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (requestPage != pageNum) {
                            return;
                        }
                        SlidingSortAndProductListBean bean = (SlidingSortAndProductListBean) response;
                        if (bean.getCode() == 0) {
                            sortAndProductData = bean;
                            // Page 1 replaces the list and sets how the header scrolls, and later
                            // pages are appended.
                            if (pageNum == 1) {
                                productAdapter.setNewData(sortAndProductData.getResult().getList());
                                productAdapter.loadMoreComplete();
                                if (sortAndProductData.getResult().getList() != null && sortAndProductData.getResult()
                                        .getList().size() != 0) {
                                    // With results, the header scrolls away and comes back on any
                                    // downward scroll. With none, it loses SCROLL_FLAG_SCROLL, so
                                    // it stays in place above the empty view.
                                    layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                                            | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                                    item_empty.setVisibility(View.GONE);
                                } else {
                                    layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                                    item_empty.setVisibility(View.VISIBLE);
                                }
                                // Assigning the params again applies the changed flags.
                                ll_head.setLayoutParams(layoutParams);
                            } else {
                                productAdapter.addData((Collection<SlidingSortAndProductListBean.ResultBean.ListBean>) sortAndProductData.getResult().getList());
                                productAdapter.loadMoreComplete();
                            }
                            // Only the first successful response fills the sidebar, so later
                            // searches keep the items the user has checked.
                            if (firstLoad) {
                                bindFilterData(sortAndProductData);
                            }
                        } else {
                            // A non-zero code goes through the same error path as a network
                            // failure.
                            onError(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.showError(activity, error);
                        // A failed load-more rolls pageNum back, for example from 4 to 3, so the
                        // next load-more asks for page 4 again. A failed first page leaves pageNum
                        // at 1.
                        if (pageNum > 1) {
                            pageNum--;
                            productAdapter.loadMoreFail();
                        }
                    }
                }, SlidingSortAndProductListBean.class));
    }

    /**
     * Posts the promotion cart request: addFlag true adds the given product, while false only
     * fetches the summary. On code 0 it stores the result and refreshes the subtotal and title
     * text. Code 300 opens the login screen, other codes toast the message, and a network failure
     * shows the retry state.
     */
    public void addShopCartForPmtId(String pmtId, String productId, String productCode, boolean
            addFlag) {
        Map<String, String> map = new HashMap<>();
        map.put("pmtId", pmtId);
        map.put("productId", productId);
        map.put("productCode", productCode);
        map.put("addFlag", addFlag + "");
        addRequest2(HttpClient.createRequest(activity, "https://shop.example/ezf-api-mobile/shopping/pmtProductListQueryAndAdd.html"
                , map
                , new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        RedemptionListResponse resp = ((RedemptionListResponse) response);
                        if (resp.getCode() == 0) {
                            redemptionList = resp.getResult();
                            // Only a real add shows the success toast and posts CartRefreshEvent
                            // on the default EventBus.
                            if (addFlag) {
                                ToastUtil.showSuccess(activity, "加入需求清单成功");
                                EventBus.getDefault().post(new CartRefreshEvent());
                            }
                            tv_total_price.setText("小计：¥" + PriceFormatter.format(redemptionList.getTotalPrice()
                                    + ""));
                            tv_activity_content.setText(redemptionList.getTitle());
                            // tv_reduce keeps its earlier text when the next-tier title is empty.
                            if (!TextUtils.isEmpty(redemptionList.getTitleNext())) {
                                tv_reduce.setText(redemptionList.getTitleNext());
                            }
                        } else if (resp.getCode() == 300) {
                            LoginActivity.goLoginActivity(activity, 1995);
                        } else {
                            ToastUtil.showError(activity, resp.getMsg());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        stateView.showRetry();
                    }
                }, RedemptionListResponse.class));
    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel, R.id.ll_sort, R.id.btn_comprehensive, R.id.btn_sales
        , R.id.iv_back, R.id.btn_shop_cart, R.id.rl_found, R.id.ll_price})
    public void onClick(View view) {
        switch (view.getId()) {
            // initData copies catalogIds and productTypeIds into its request map before they are
            // cleared here, so this search still uses them.
            case R.id.btn_ok://确定
                pageNum = 1;
                collectFilterConditions();
                productAdapter.setNewData((List<SlidingSortAndProductListBean.ResultBean.ListBean>) null);
                initData();
                catalogIds = "";
                productTypeIds = "";
                // Closing the drawer fires onDrawerClosed, which collects the filters and searches
                // again if filterUnchanged is false.
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.ll_sort:
                Log.e("筛选", "筛选");
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            // Clears the price fields, the ids and every checked flag, and sets both bounds to
            // null so no price parameters are sent. It then reloads page 1 at once.
            case R.id.btn_cancel:
                et_max_price.setText("");
                et_mine_price.setText("");
                catalogIds = "";
                productTypeIds = "";
                minPrice = null;
                maxPrice = null;
                pageNum = 1;
                if (catalogList2 != null) {
                    for (int i = 0; i < catalogList2.size(); i++) {
                        catalogList2.get(i).setChecked(false);
                    }
                }
                if (catalogList != null) {
                    for (int i = 0; i < catalogList.size(); i++) {
                        catalogList.get(i).setChecked(false);
                    }
                }
                if (productTypeList != null) {
                    for (int i = 0; i < productTypeList.size(); i++) {
                        productTypeList.get(i).setChecked(false);
                    }
                }
                filterUnchanged = false;
                catalogAdapter.notifyDataSetChanged();
                productTypeAdapter.notifyDataSetChanged();
                catalogAdapter2.notifyDataSetChanged();
                initData();

                break;
            // Collects the current filters before switching to comprehensive order, so the sidebar
            // state applies to the new search.
            case R.id.btn_comprehensive://综合
                pageNum = 1;
                collectFilterConditions();
                productAdapter.setNewData((List<SlidingSortAndProductListBean.ResultBean.ListBean>) null);
                orderNum = "5";
                setChooseState(orderNum);
                initData();
                break;
            // Unlike the other sort clicks, this branch does not call collectFilterConditions, so
            // it sends whatever id strings and bounds the fields hold now.
            case R.id.btn_sales://销量
                pageNum = 1;
                productAdapter.setNewData((List<SlidingSortAndProductListBean.ResultBean.ListBean>) null);
                orderNum = "4";
                setChooseState(orderNum);
                initData();
                break;
            // Reads the filters first, and togglePriceSort then resets the page and reloads.
            case R.id.ll_price:
                collectFilterConditions();
                togglePriceSort();
                break;
            case R.id.iv_back:
                finish();
                break;
            // Both navigation targets finish this screen after launching the next one.
            case R.id.btn_shop_cart:
                ShopCartActivity.startActivity(activity);
                finish();
                break;
            case R.id.rl_found:
                HistoryRecordActivity.startActivity(activity);
                finish();
                break;
        }
    }

    /**
     * 根据侧边栏的勾选项和价格输入收集筛选条件
     */
    private void collectFilterConditions() {
        // Rebuilds both id strings from the checked flags, with catalogList2 ids before
        // catalogList ids. For example, checked ids 3 and 7 give "3,7,", which is trimmed below to
        // "3,7".
        catalogIds = "";
        productTypeIds = "";
        if (catalogList2 != null) {
            for (int i = 0; i < catalogList2.size(); i++) {
                if (catalogList2.get(i).isChecked()) {
                    catalogIds += catalogList2.get(i).getCatalogId() + ",";
                }
            }
        }

        if (catalogList != null) {
            for (int i = 0; i < catalogList.size(); i++) {
                if (catalogList.get(i).isChecked()) {
                    catalogIds += catalogList.get(i).getCatalogId() + ",";
                }
            }
        }

        if (productTypeList != null) {
            for (int i = 0; i < productTypeList.size(); i++) {
                if (productTypeList.get(i).isChecked()) {
                    productTypeIds += productTypeList.get(i).getProductType() + ",";
                }
            }
        }
        // Drops the trailing comma left by the loops.
        if (!TextUtils.isEmpty(productTypeIds)) {
            productTypeIds = productTypeIds.substring(0, productTypeIds.length() - 1);
        }
        if (!TextUtils.isEmpty(catalogIds)) {
            catalogIds = catalogIds.substring(0, catalogIds.length() - 1);
        }

        // Non-empty text that Double.valueOf rejects is treated like an empty field.
        String max_price = et_max_price.getText().toString();
        String min_price = et_mine_price.getText().toString();

        // An empty field sets its bound to null, so initData leaves it out.
        if (!TextUtils.isEmpty(max_price)) {
            maxPrice = PriceFormatter.parsePrice(max_price);
        } else {
            maxPrice = null;
        }
        if (!TextUtils.isEmpty(min_price)) {
            minPrice = PriceFormatter.parsePrice(min_price);
        } else {
            minPrice = null;
        }

        // When both fields are filled and min is greater than max, the values and fields are
        // swapped. For example, min "50" and max "20" become minPrice 20.0 and maxPrice 50.0, and
        // the fields show "20.0" and "50.0".
        if (!TextUtils.isEmpty(max_price) && !TextUtils.isEmpty(min_price)) {
            if (minPrice != null && maxPrice != null && minPrice > maxPrice) {
                et_max_price.setText(minPrice + "");
                et_mine_price.setText(maxPrice + "");
                maxPrice = Double.valueOf(min_price);
                minPrice = Double.valueOf(max_price);
            }
        }

        // Any active filter restarts paging at page 1.
        if (!TextUtils.isEmpty(productTypeIds) || !TextUtils.isEmpty(catalogIds) || minPrice != null ||
                maxPrice != null) {
            pageNum = 1;
        }

    }


    /**
     * 初始化商品列表及其点击、加载更多
     */
    private void initProductList() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rlv_product.setLayoutManager(manager);
        // Starts with no data, and the first page from initData supplies it.
        productAdapter = new SlidingProductSimpleAdapter(R.layout.item_pmt_product, null);
        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_add:
                        // The item is looked up by position in the list shown (all pages loaded).
                        // Nothing is added when the latest response's list is missing or empty.
                        if (sortAndProductData != null && sortAndProductData.getResult()
                                .getList() != null && sortAndProductData.getResult()
                                .getList().size() != 0) {
                            // Passes this row's product id and code to the cart request with
                            // addFlag true.
                            SlidingSortAndProductListBean.ResultBean.ListBean listBeans = productAdapter.getData().get(position);
                            addShopCartForPmtId(pmtId + "", listBeans.getProductId() + "", listBeans
                                    .getProductCode(), true);
                        }
                        break;
                }
            }
        });
        rlv_product.setAdapter(productAdapter);
        setChooseState(orderNum);
        AdapterHelper.setup(productAdapter);

        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting with zero delay runs the page check on a later pass of the UI thread,
                // after the adapter's callback has returned.
                rlv_product.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Compares against totalPages from the latest response. With 3 total
                        // pages, pageNum 3 ends loading, while pageNum 2 becomes 3 and fetches.
                        if (pageNum >= sortAndProductData.getResult().getTotalPages()) {
                            productAdapter.loadMoreEnd();
                        } else {
                            pageNum++;
                            initData();
                        }
                    }
                }, 0);
            }
        }, rlv_product);
    }

    /**
     * Paints all three sort labels grey, then marks the one for orderNum red. Comprehensive and
     * sales also reset the price arrow to its default icon, while the price modes leave the arrow
     * that togglePriceSort set.
     */
    public void setChooseState(String orderNum) {
        btn_comprehensive.setTextColor(Color.parseColor("#333333"));
        btn_sales.setTextColor(Color.parseColor("#333333"));
        tv_price.setTextColor(Color.parseColor("#333333"));
        switch (orderNum) {
            case "5":
                btn_comprehensive.setTextColor(Color.RED);
                iv_price_sort.setImageResource(R.drawable.icon_price_default);
                //综合
                break;
            case "2":
                tv_price.setTextColor(Color.RED);
                break;
            case "1":
                tv_price.setTextColor(Color.RED);
                break;
            case "4":
                btn_sales.setTextColor(Color.RED);
                iv_price_sort.setImageResource(R.drawable.icon_price_default);

                break;
        }
    }

    /**
     * Uses the arrow's view tag as state: "0" switches to ascending (orderBy "1", tag "1") and "1"
     * switches to descending (orderBy "2", tag "0"). Any other tag, including an unset one that
     * concatenates to "null", leaves the icon, tag and orderBy unchanged, but the list still
     * reloads with orderNum "2".
     */
    private void togglePriceSort() {
        pageNum = 1;
        orderNum = "2";
        String tagStr = iv_price_sort.getTag() + "";
        setChooseState(orderNum);
        if (tagStr.equals("0")) {
            //切换成升序
            iv_price_sort.setImageResource(R.drawable.icon_price_asc);
            iv_price_sort.setTag("1");
            orderBy = "1";
        } else if (tagStr.equals("1")) {
            //切换成降序
            iv_price_sort.setImageResource(R.drawable.icon_price_dec);
            iv_price_sort.setTag("0");
            orderBy = "2";
        }
        productAdapter.setNewData((List<SlidingSortAndProductListBean.ResultBean.ListBean>) null);
        initData();
    }

    /**
     * Cleared by bindFilterData after the first successful search.
     */
    boolean firstLoad = true;

    /**
     * Stores the sidebar lists and gives them to the adapters with the same crossed pairing as
     * initView. Both catalog lists must be non-null, because their sizes decide whether t1 and t2
     * are shown.
     */
    private void bindFilterData(SlidingSortAndProductListBean responseBean) {
        catalogList = responseBean.getResult().getCatalogList();
        catalogList2 = responseBean.getResult().getCatalogList2();
        productTypeList = responseBean.getResult().getProductTypeList();
        productTypeAdapter.setNewData(productTypeList);
        catalogAdapter.setNewData(catalogList2);
        catalogAdapter2.setNewData(catalogList);
        t1.setVisibility(catalogList2.size() == 0 ? View.GONE : View.VISIBLE);
        t2.setVisibility(catalogList.size() == 0 ? View.GONE : View.VISIBLE);
        firstLoad = false;
    }

    /**
     * 侧边分类筛选未改变时为 true
     */
    private boolean filterUnchanged = true;


}
