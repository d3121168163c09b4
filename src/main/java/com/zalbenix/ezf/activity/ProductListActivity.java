/*
 * Product search results screen that builds search queries from its launch extras, the chosen sort
 * order and the filters picked in a right-side drawer, sends them to a search endpoint and shows
 * the paged results. onCreate binds the views, then initView reads the extras, wires adapters and
 * listeners, fetches the drawer's filter lists once through loadSortLists and prepares the product
 * list, after which initData fetches the first page. The query state (pageNum, orderNum, orderBy,
 * catalogIds, productTypeIds, minPrice, maxPrice, keyWords, couponId) is held in fields that every
 * request reads. Filter changes go through applyFilters, which rebuilds the id strings and resets
 * paging, before initData is called again; the freshSearch flag decides whether closing the drawer
 * sends a new query.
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

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.CatalogSortAdapter;
import com.zalbenix.ezf.adapter.ProductTypeSortAdapter;
import com.zalbenix.ezf.adapter.SlidingProductAdapter;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.SlidingSortAndProductListBean;
import com.zalbenix.ezf.util.AdapterHelper;
import com.zalbenix.ezf.util.KeyboardUtils;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.StateView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//搜索结果页
public class ProductListActivity extends BaseActivity {
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.btn_comprehensive)
    Button btn_comprehensive;
    @BindView(R.id.btn_sales)
    TextView btn_sales;
    @BindView(R.id.ll_head)
    View ll_head;
    @BindView(R.id.rlv_product)
    RecyclerView rlv_product;
    @BindView(R.id.rlv_zf)
    RecyclerView rlv_zf;
    @BindView(R.id.rlv_zy)
    RecyclerView rlv_zy;
    @BindView(R.id.rlv_type)
    RecyclerView rlv_type;

    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_price_sort)
    ImageView iv_price_sort;

    @BindView(R.id.rl_zf)
    RelativeLayout rl_zf;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.rl_zy)
    RelativeLayout rl_zy;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t0)
    TextView t0;

    @BindView(R.id.t0_empty)
    TextView t0_empty;
    @BindView(R.id.et_max_price)
    EditText et_max_price;
    @BindView(R.id.et_mine_price)
    EditText et_mine_price;

    @BindView(R.id.stateView)
    StateView stateView;

    @BindView(R.id.header_product)
    LinearLayout header_product;

    @BindView(R.id.item_empty)
    LinearLayout item_empty;
    @BindView(R.id.rl_empty_head)
    RelativeLayout rl_empty_head;

    @BindView(R.id.iv_empty_back)
    ImageView iv_empty_back;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.rl_empty_found)
    RelativeLayout rl_empty_found;
    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;

    /**
     * Last successful product response; the load-more check reads its total page count.
     */
    SlidingSortAndProductListBean productBean;
    private SlidingProductAdapter productAdapter;
    private CatalogSortAdapter sortAdapterCatalog, sortAdapterSales;
    private ProductTypeSortAdapter productTypeAdapter;

    private List<SlidingSortAndProductListBean.ResultBean.CatalogListBean> subCatalogList, catalogList;
    private List<SlidingSortAndProductListBean.ResultBean.ProductTypeListBean> productTypeList;

    /**
     * Catalog id from an ad or category launch; initData falls back to it for catalogIdStr when no
     * catalog filter is set.
     */
    private String adCatalogId = "";

    /**
     * "1" is ascending and "2" descending, set by togglePriceSort; it is sent on every request,
     * not only under price sorting.
     */
    private String orderBy = "2"; //价格排序
    private String orderNum = "5"; //排序条件综合5销量起4 降价2
    /**
     * Page to request next; every new query resets it to 1, and loading more raises it by one.
     */
    private int pageNum = 1; //当前页数
    private int catalogType = 0;
    /**
     * Sent only while catalogIds is not empty; applyFilters sets it back to 1 once catalog filters
     * are chosen.
     */
    private int catalogLevel = 1; //默认传  1
    String couponId;
    private String keyWords = ""; //搜索关键词

    /**
     * Comma-joined id lists. catalogIds and productTypeIds go into the request; the two checked
     * strings keep the drawer ticks to restore in bindSortLists.
     */
    String productTypeIds = "", catalogIds = "", checkedCatalogIds = "", checkedSubCatalogIds = "";
    /**
     * A null bound is not sent, so the search has no limit on that side.
     */
    Double minPrice = null, maxPrice = null;
    /**
     * freshSearch is true right after filters are applied or the filter lists load, and false once
     * any drawer control is touched; showEmptyHead lets the full empty header replace the filter
     * bar only on the first page-1 result.
     */
    boolean needProductTypes = true, productTypeChecked = false, freshSearch = true, showEmptyHead = true;
    /**
     * Kept so initData can change the filter bar's scroll flags and set them back on the view.
     */
    AppBarLayout.LayoutParams llHeadParams;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Ad launch: sends the ad catalog id and keywords with catalog level 2, but does not fill
     * catalogIds, so that level is not sent until catalog filters are applied.
     */
    public static void startActivityForAd(Context context, String adCatalogId, String keyWords) {  //广告跳转
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("AdcatalogId", adCatalogId);
        intent.putExtra("keyWords", keyWords);
        intent.putExtra("catalogLevel", 2);
        context.startActivity(intent);
    }

    /**
     * Coupon launch: couponId makes every request add couponId and pmtSearch.
     */
    public static void startActivityForDis(Context context, String keyWords, String couponId) {  //优惠券跳转
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("keyWords", keyWords);
        intent.putExtra("couponId", couponId);
        context.startActivity(intent);
    }

    /**
     * Category launch: the id fills both adCatalogId and catalogIds, so the first query sends
     * catalogLevel 2 and catalogIdStr.
     */
    public static void startActivity(Context context, int catalogType, String catalogId) { //分类跳转
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("catalogType", catalogType);
        intent.putExtra("catalogLevel", 2);
        intent.putExtra("catalogId", catalogId);
        context.startActivity(intent);
    }

    /**
     * Plain keyword search; catalogLevel stays at its default of 1.
     */
    public static void startActivity(Context context, String keyWords) { //搜索
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("keyWords", keyWords);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Missing extras leave the defaults of catalogType 0 and catalogLevel 1.
        catalogType = getIntent().getIntExtra("catalogType", 0);
        catalogLevel = getIntent().getIntExtra("catalogLevel", 1);
        if (getIntent().getStringExtra("AdcatalogId") != null)
            adCatalogId = getIntent().getStringExtra("AdcatalogId");
        // A category id overrides an ad id here and also becomes the active catalog filter.
        if (getIntent().getStringExtra("catalogId") != null)
            adCatalogId = catalogIds = getIntent().getStringExtra("catalogId");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("keyWords"))) {
            keyWords = getIntent().getStringExtra("keyWords");
            t0.setText(keyWords);
            t0_empty.setText(keyWords);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("couponId")))
            couponId = getIntent().getStringExtra("couponId");

        // These params are the same object that initData later edits and hands back to ll_head.
        llHeadParams = (AppBarLayout.LayoutParams) ll_head.getLayoutParams();

        GridLayoutManager gridLayoutManager_zf = new GridLayoutManager(activity, 3);
        GridLayoutManager gridLayoutManager_zy = new GridLayoutManager(activity, 3);
        GridLayoutManager gridLayoutManager_type = new GridLayoutManager(activity, 3);
        rlv_zf.setLayoutManager(gridLayoutManager_zf);
        rlv_zy.setLayoutManager(gridLayoutManager_zy);
        rlv_type.setLayoutManager(gridLayoutManager_type);

        // The lists are still null here; bindSortLists gives the adapters real data once the
        // filter request returns.
        sortAdapterSales = new CatalogSortAdapter(R.layout.item_sliding_sort, subCatalogList);
        rlv_zf.setAdapter(sortAdapterSales);
        sortAdapterCatalog = new CatalogSortAdapter(R.layout.item_sliding_sort, catalogList);
        rlv_zy.setAdapter(sortAdapterCatalog);
        productTypeAdapter = new ProductTypeSortAdapter(R.layout.item_sliding_sort, productTypeList);
        rlv_type.setAdapter(productTypeAdapter);

        //点击分类
        sortAdapterSales.setOnCatalogCheckedListener(new CatalogSortAdapter.OnCatalogCheckedListener() {
            @Override
            public void onCatalogChecked() {
                freshSearch = false;
            }
        });

        // Each drawer control clears freshSearch so closing the drawer runs the query again.
        sortAdapterCatalog.setOnCatalogCheckedListener(new CatalogSortAdapter.OnCatalogCheckedListener() {
            @Override
            public void onCatalogChecked() {
                freshSearch = false;
            }
        });

        // Any focus change on a price box, gaining or losing, counts as touching the filters.
        et_mine_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                freshSearch = false;
            }
        });

        et_max_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                freshSearch = false;
            }
        });

        // productTypeChecked is set here as well as the freshSearch flag the other listeners
        // clear.
        productTypeAdapter.setOnProductTypeCheckedListener(new ProductTypeSortAdapter.OnProductTypeCheckedListener() {
            @Override
            public void onProductTypeChecked() {
                freshSearch = false;
                productTypeChecked = true;
            }
        });

        //监听 左右滑动的
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                Log.d("drawerLayout", "onDrawerClosed");
                KeyboardUtils.hideSoftInputIfActive(activity);
                // Re-query only if a filter was touched since the last apply. applyFilters sets
                // freshSearch to true before it closes the drawer, so the close caused by the OK
                // button does not send a second request.
                if (!freshSearch) {
                    applyFilters();
                    initData();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                Log.d("drawerLayout", "onDrawerOpened");
            }
        });

        // The filter-list request is sent before the product adapter exists; its reply only fills
        // the drawer adapters, which are already set.
        loadSortLists();
        initProductList();
    }

    //获取侧滑筛选的分类数据
    private void loadSortLists() {
        // Marks the state as applied so an early drawer close does not query again.
        freshSearch = true;
        pageNum = 1;
        String encodedKeyWords = "";
        Map<String, String> params = new HashMap<>();
        params.put("catalogType", "0");
        params.put("systemType", "3");
        // Only the keyword, coupon and catalog level narrow this request; catalog ids, product
        // types and prices are not sent.
        if (!TextUtils.isEmpty(catalogIds))
            params.put("catalogLevel", catalogLevel + "");

        if (!TextUtils.isEmpty(couponId)) {
            params.put("couponId", couponId);
            params.put("pmtSearch", "1");
        }

        params.put("orderBy", orderBy);
        params.put("orderNum", orderNum);
        params.put("pageNum", pageNum + "");
        // Only the filter lists of this reply are used, so one product per page is enough.
        params.put("pageSize", "1");
        if (!TextUtils.isEmpty(keyWords)) {
            try {
                // UTF-8 is always supported by Java, so the catch is not expected to run; if it
                // did, an empty keyWords value would be sent.
                encodedKeyWords = URLEncoder.encode(keyWords, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("keyWords", encodedKeyWords);
        }
        String url = "https://api.shop.example/search-api-mobile/productSearch/searchForPlatform";

        // addRequest2 is given the request handle HttpClient.request returns.
        addRequest2(HttpClient.request(activity, url, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                SlidingSortAndProductListBean sortBean = (SlidingSortAndProductListBean) obj;
                // Replies with a non-zero code are dropped without a message; only network errors
                // show a toast.
                if (sortBean.getCode() == 0) {
                    bindSortLists(sortBean);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(activity, error);
            }
        }, SlidingSortAndProductListBean.class));
    }

    /**
     * Fetches page pageNum with all current filters and sort order. Page 1 replaces the list and
     * picks between the result and empty views; higher pages append. Each click handler and the
     * drawer close call it after resetting pageNum.
     */
    @Override
    protected void initData() {
        String encodedKeyWords = "";
        Map<String, String> params = new HashMap<>();
        params.put("catalogType", "0");
        params.put("systemType", "3");
        if (!TextUtils.isEmpty(catalogIds))
            params.put("catalogLevel", catalogLevel + "");

        if (!TextUtils.isEmpty(couponId)) {
            params.put("couponId", couponId);
            params.put("pmtSearch", "1");
        }

        params.put("orderBy", orderBy);
        params.put("orderNum", orderNum);
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "20");
        // Prices go out as Java double text, for example 20 becomes "20.0".
        if (minPrice != null)
            params.put("minPrice", minPrice + "");
        if (maxPrice != null)
            params.put("maxPrice", maxPrice + "");
        if (!TextUtils.isEmpty(keyWords)) {
            try {
                encodedKeyWords = URLEncoder.encode(keyWords, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("keyWords", encodedKeyWords);
        }
        // A catalog filter wins over the launch catalog; when catalogIds is empty or "0",
        // adCatalogId is sent instead, so clearing the filters falls back to the ad or category
        // catalog.
        if (!TextUtils.isEmpty(catalogIds) && !catalogIds.equals("0")) {
            params.put("catalogIdStr", catalogIds);
        } else if (!TextUtils.isEmpty(adCatalogId))
            params.put("catalogIdStr", adCatalogId);

        if (!TextUtils.isEmpty(productTypeIds))
            params.put("productTypeStr", productTypeIds);

        Log.d("resp", productTypeIds);
        // Captures the page this request asked for, to compare with pageNum when the reply
        // arrives.
        final int requestPage = pageNum;
        String url = "https://api.shop.example/search-api-mobile/productSearch/searchForPlatform";

        addRequest2(HttpClient.request(activity, url, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // A reply for an older page is dropped, for example a page-2 reply arriving after
                // a new sort has reset pageNum to 1.
                if (requestPage != pageNum) {
                    return;
                }
                SlidingSortAndProductListBean bean = (SlidingSortAndProductListBean) obj;
                if (bean.getCode() == 0) {
                    productBean = bean;
                    // Any non-empty page brings the list and filter bar back, whether it is page 1
                    // or a later page.
                    if (productBean.getResult().getList().size() != 0) {
                        item_empty.setVisibility(View.GONE);
                        ll_head.setVisibility(View.VISIBLE);
                        rl_empty_head.setVisibility(View.GONE);
                        rlv_product.setVisibility(View.VISIBLE);
                    }
                    // Page 1 replaces the adapter data; later pages go to the else branch and are
                    // appended.
                    if (pageNum == 1) {
                        productAdapter.setNewData(productBean.getResult().getList());
                        productAdapter.loadMoreComplete();
                        if (productBean.getResult().getList().size() == 0) {
                            llHeadParams.setScrollFlags(4);
                            // First empty result: the empty header replaces the filter bar. After
                            // that showEmptyHead is false, so a later empty filtered search keeps
                            // the filter bar and only shows the empty message.
                            if (showEmptyHead) {
                                ll_head.setVisibility(View.GONE);
                                rl_empty_head.setVisibility(View.VISIBLE);
                                showEmptyHead = false;
                            }
                            item_empty.setVisibility(View.VISIBLE);
                            rlv_product.setVisibility(View.GONE);
                        } else {
                            showEmptyHead = false;
                            llHeadParams.setScrollFlags(5);
                            rl_empty_head.setVisibility(View.GONE);
                            item_empty.setVisibility(View.GONE);
                            ll_head.setVisibility(View.VISIBLE);
                            header_product.setVisibility(View.VISIBLE);
                            rlv_product.setVisibility(View.VISIBLE);
                        }
                        ll_head.setLayoutParams(llHeadParams);
                    } else {
                        // Appends a later page and ends the loading footer so scrolling can ask
                        // for the next page.
                        productAdapter.addData((Collection) productBean.getResult().getList());
                        productAdapter.loadMoreComplete();
                    }
                } else {
                    // A non-zero code is handled like a network failure, with the server message
                    // as the text.
                    onError(bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                // For a failed later page, pageNum goes back one so the next load-more trigger
                // asks for the same page again.
                if (pageNum > 1) {
                    pageNum--;
                    productAdapter.loadMoreFail();
                    ToastUtil.showToast(activity, error);
                    return;
                }
                // A failed first page shows the empty layout with its own header and hides the
                // list.
                rl_empty_head.setVisibility(View.VISIBLE);
                item_empty.setVisibility(View.VISIBLE);
                ll_head.setVisibility(View.GONE);
                rlv_product.setVisibility(View.GONE);
                ToastUtil.showToast(activity, error);
            }
        }, SlidingSortAndProductListBean.class));
    }

    @OnClick({R.id.rl_found, R.id.ll_sort, R.id.btn_cancel, R.id.ll_price, R.id.btn_comprehensive,
            R.id.btn_sales, R.id.iv_back, R.id.btn_ok, R.id.iv_empty_back, R.id.rl_empty_found})
    public void onClick(View view) {
        // Handlers that change the query call applyFilters first, so the drawer choices are read
        // and the page reset before the new request.
        switch (view.getId()) {
            case R.id.btn_ok:
                // applyFilters sets freshSearch before closing the drawer, so the close does not
                // send a second query.
                applyFilters();
                initData();
                break;
            case R.id.iv_empty_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_found:
            case R.id.rl_empty_found:
                // With a coupon the coupon id goes to the history screen too; this screen finishes
                // either way.
                if (TextUtils.isEmpty(couponId)) {
                    HistoryRecordActivity.startActivity(activity, keyWords);
                } else {
                    if (!TextUtils.isEmpty(couponId)) {
                        HistoryRecordActivity.startActivity(activity, keyWords, couponId);
                    } else {
                        HistoryRecordActivity.startActivity(activity, keyWords);
                    }
                }
                finish();
                break;
            // Clears every filter in the fields and the views, then queries at once while leaving
            // the drawer open.
            case R.id.btn_cancel:
                et_max_price.setText("");
                et_mine_price.setText("");
                catalogIds = "";
                productTypeIds = "";
                checkedCatalogIds = "";
                checkedSubCatalogIds = "";
                if (subCatalogList != null) {
                    for (int i = 0; i < subCatalogList.size(); i++) {
                        subCatalogList.get(i).setChecked(false);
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
                minPrice = null;
                maxPrice = null;
                pageNum = 1;
                // Left false, so closing the drawer later runs applyFilters and queries again with
                // the cleared state.
                freshSearch = false;
                sortAdapterSales.notifyDataSetChanged();
                productTypeAdapter.notifyDataSetChanged();
                sortAdapterCatalog.notifyDataSetChanged();
                initData();
                break;
            case R.id.ll_price:
                // togglePriceSort resets the page, clears the list and queries by itself.
                applyFilters();
                togglePriceSort();
                break;
            case R.id.btn_comprehensive:
                // The current drawer choices are kept and only the sort order changes to
                // comprehensive ("5").
                applyFilters();
                pageNum = 1;
                // Clears the shown list at once so old rows are not shown while page 1 loads.
                productAdapter.setNewData((List) null);
                orderNum = "5";
                setChooseState(orderNum);
                initData();
                break;
            case R.id.btn_sales:
                applyFilters();
                pageNum = 1;
                productAdapter.setNewData((List) null);
                orderNum = "4";
                setChooseState(orderNum);
                initData();
                break;
            case R.id.ll_sort:
                // Opening the drawer changes no state; only touching a control inside it clears
                // freshSearch.
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    //收集筛选条件，清空列表并关闭侧滑栏
    private void applyFilters() {
        // Set before closeDrawer below so onDrawerClosed sees true and skips its own query.
        freshSearch = true;
        pageNum = 1;
        // The id strings are cleared first because collectCheckedFilters appends to them.
        catalogIds = "";
        productTypeIds = "";
        checkedCatalogIds = "";
        checkedSubCatalogIds = "";
        collectCheckedFilters();
        readPriceInputs();

        // Catalog level goes back to 1 only when catalog filters were chosen; type or price
        // filters alone leave it unchanged.
        if (!TextUtils.isEmpty(catalogIds) || !TextUtils.isEmpty(productTypeIds) || minPrice != null || maxPrice != null) {
            if (!TextUtils.isEmpty(catalogIds)) {
                catalogLevel = 1;
            }
        }
        // Empties the list so the next page-1 reply fills it from scratch.
        productAdapter.setNewData((List) null);
        drawerLayout.closeDrawer(Gravity.RIGHT);
        KeyboardUtils.hideSoftInputIfActive(activity);
    }

    /**
     * Reads both price boxes into minPrice and maxPrice; an empty box gives null. If the minimum
     * exceeds the maximum, the values and the box texts are swapped.
     */
    private void readPriceInputs() {
        String maxStr = et_max_price.getText().toString();
        String minStr = et_mine_price.getText().toString();
        if (!TextUtils.isEmpty(maxStr)) {
            maxPrice = PriceFormatter.parsePrice(maxStr);
        } else {
            maxPrice = null;
        }
        if (!TextUtils.isEmpty(minStr)) {
            minPrice = PriceFormatter.parsePrice(minStr);
        } else {
            minPrice = null;
        }
        // Example: min "50", max "20" gives max box "50.0", min box "20.0", maxPrice 50 and
        // minPrice 20.
        if (minPrice != null && maxPrice != null && minPrice > maxPrice) {
            et_max_price.setText(minPrice + "");
            et_mine_price.setText(maxPrice + "");
            maxPrice = Double.valueOf(minStr);
            minPrice = Double.valueOf(maxStr);
        }
    }

    /**
     * Appends to the id strings, so callers must clear them first, as applyFilters does.
     * catalogIds gets the checked ids from subCatalogList followed by those from catalogList.
     */
    private void collectCheckedFilters() {
        if (subCatalogList != null) {
            for (int i = 0; i < subCatalogList.size(); i++) {
                if (subCatalogList.get(i).isChecked()) {
                    checkedSubCatalogIds += subCatalogList.get(i).getCatalogId() + ",";
                    catalogIds += subCatalogList.get(i).getCatalogId() + ",";
                }
            }
        }

        if (catalogList != null) {
            for (int i = 0; i < catalogList.size(); i++) {
                if (catalogList.get(i).isChecked()) {
                    catalogIds += catalogList.get(i).getCatalogId() + ",";
                    checkedCatalogIds += catalogList.get(i).getCatalogId() + ",";
                }
            }
        }

        // Product types are read from the adapter's own data, not from productTypeList.
        if (productTypeAdapter != null && productTypeAdapter.getData() != null) {
            for (int i = 0; i < productTypeAdapter.getData().size(); i++) {
                if (productTypeAdapter.getData().get(i).isChecked())
                    productTypeIds += productTypeAdapter.getData().get(i).getProductType() + ",";
            }
        }

        // Drops the last comma: ticks on types 3 and 7 give "3,7,", then "3,7". The checked
        // strings keep theirs, since split(",") ignores a trailing empty item.
        if (!TextUtils.isEmpty(productTypeIds)) {
            productTypeIds = productTypeIds.substring(0, productTypeIds.length() - 1);
        }
        if (!TextUtils.isEmpty(catalogIds)) {
            catalogIds = catalogIds.substring(0, catalogIds.length() - 1);
        }
    }

    /**
     * Sets up the product list with a vertical layout and an adapter with no data, and wires
     * paging so each load-more trigger asks for the next page or ends loading.
     */
    private void initProductList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rlv_product.setLayoutManager(linearLayoutManager);
        // The adapter starts with null data; the first page-1 reply fills it through setNewData.
        productAdapter = new SlidingProductAdapter(R.layout.item_home_product, null);
        rlv_product.setAdapter(productAdapter);

        setChooseState(orderNum);
        AdapterHelper.setupAdapter(productAdapter);

        productAdapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posted to the list's message queue instead of running inside the adapter's
                // callback, then checked there.
                rlv_product.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // productBean is the last page received. With totalPages 3, pages 1, 2
                        // and 3 are requested, and the fourth trigger stops loading instead.
                        if (pageNum >= productBean.getResult().getTotalPages()) {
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
     * Paints all three sort labels grey, then the selected one red; the price icon goes back to
     * its default only for comprehensive ("5") and sales ("4").
     */
    public void setChooseState(String s) {
        btn_comprehensive.setTextColor(Color.parseColor("#333333"));
        btn_sales.setTextColor(Color.parseColor("#333333"));
        tv_price.setTextColor(Color.parseColor("#333333"));
        // Both price values "1" and "2" only color the price label; the arrow icon is set by
        // togglePriceSort.
        if (s.equals("5")) {
            //综合排序=5
            btn_comprehensive.setTextColor(Color.RED);
            iv_price_sort.setImageResource(R.drawable.icon_price_default);

        } else if (s.equals("2")) {
            //价格排序降=2
            tv_price.setTextColor(Color.RED);
        } else if (s.equals("1")) {
            //价格排序升
            tv_price.setTextColor(Color.RED);
        } else if (s.equals("4")) {
            //销量排序=4
            btn_sales.setTextColor(Color.RED);
            iv_price_sort.setImageResource(R.drawable.icon_price_default);

        }
    }

    /**
     * Switches to price sorting and flips the direction kept in the price icon's tag, then queries
     * page 1 again.
     */
    private void togglePriceSort() {
        pageNum = 1;
        orderNum = "2";
        //给值升降标志
        String tag = iv_price_sort.getTag() + "";
        setChooseState(orderNum);
        // The tag reads "0" or "1"; any other value, such as an unset tag read as "null", leaves
        // orderBy and the icon as they were.
        if (tag.equals("0")) {
            //升序
            iv_price_sort.setImageResource(R.drawable.icon_price_asc);
            iv_price_sort.setTag("1");
            orderBy = "1";
        } else if (tag.equals("1")) {
            //降序
            iv_price_sort.setImageResource(R.drawable.icon_price_dec);
            iv_price_sort.setTag("0");
            orderBy = "2";
        }
        productAdapter.setNewData((List) null);
        initData();
    }

    //填充左右滑动列表数据，商品catalog分类数据，须考虑是否选中的设置
    private void bindSortLists(SlidingSortAndProductListBean bean) {
        // Replaces the lists that collectCheckedFilters and the cancel button read.
        catalogList = bean.getResult().getCatalogList();
        subCatalogList = bean.getResult().getCatalogList2();
        productTypeList = bean.getResult().getProductTypeList();

        if (subCatalogList.size() == 0) {
            t1.setVisibility(View.GONE);
            rl_zf.setVisibility(View.GONE);
        } else {
            // Restores ticks from the saved id strings: with checkedSubCatalogIds "12,15," the
            // entries with ids 12 and 15 are marked checked.
            if (!TextUtils.isEmpty(checkedSubCatalogIds)) {
                List<String> subCatalogIds = Arrays.asList(checkedSubCatalogIds.split(","));
                for (int i = 0; i < subCatalogIds.size(); i++) {
                    for (int j = 0; j < subCatalogList.size(); j++) {
                        if (subCatalogIds.get(i).equals(subCatalogList.get(j).getCatalogId()))
                            subCatalogList.get(j).setChecked(true);
                    }
                }
            }
            sortAdapterSales.setNewData(subCatalogList);
            t1.setVisibility(View.VISIBLE);
            rl_zf.setVisibility(View.VISIBLE);
        }

        if (catalogList.size() == 0) {
            t2.setVisibility(View.GONE);
            rl_zy.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(checkedCatalogIds)) {
                List<String> catalogIds = Arrays.asList(checkedCatalogIds.split(","));
                for (int i = 0; i < catalogIds.size(); i++) {
                    for (int j = 0; j < catalogList.size(); j++) {
                        if (catalogIds.get(i).equals(catalogList.get(j).getCatalogId()))
                            catalogList.get(j).setChecked(true);
                    }
                }
            }
            sortAdapterCatalog.setNewData(catalogList);
            t2.setVisibility(View.VISIBLE);
            rl_zy.setVisibility(View.VISIBLE);
        }

        //产品类型  默认只设置一次
        if (needProductTypes) {
            // Product types are shown only from the first reply, so later replies leave the
            // adapter's list and its ticks as they are.
            productTypeAdapter.setNewData(productTypeList);
            needProductTypes = false;
        }
    }

    /**
     * Back closes the drawer first; a drawer close can itself send a query if a filter was
     * touched.
     */
    @Override
    public void onBackPressed() {
        KeyboardUtils.hideSoftInputIfActive(activity);
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            finish();
        }
    }
}
