/*
 * Shows a product list under two top tabs, with an ad carousel, a grid of catalog chips and sort
 * controls, each filled from its own HTTP request sent through addRequest3. The filter and paging
 * fields (catalogType, catalogId, catalogLevel, productTypes, price bounds, orderBy, orderNum,
 * pageNum) are shared state: each user action or EventBus event changes some of them, then calls
 * initData. initData copies them into request parameters, so it must run after they are set.
 * productRequestSeq makes sure only the newest product response touches the list. Refresh and
 * retry do not reload products themselves; they post a RefreshEvent for other subscribers.
 */
package com.zalbenix.ezf.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.SlidingProductAdapter;
import com.zalbenix.ezf.adapter.HomeSortAdapter;
import com.zalbenix.ezf.adapter.TestLoopAdapter;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.bean.AdList;
import com.zalbenix.ezf.bean.AdListResponse;
import com.zalbenix.ezf.bean.HomeZfSortBean;
import com.zalbenix.ezf.bean.LoadAdBean;
import com.zalbenix.ezf.bean.SlidingSortAndProductListBean;
import com.zalbenix.ezf.event.CategoryTabEvent;
import com.zalbenix.ezf.event.CatalogFilterEvent;
import com.zalbenix.ezf.event.RefreshEvent;
import com.zalbenix.ezf.event.ReloadEvent;
import com.zalbenix.ezf.event.TabSwitchEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.AdLinkHandler;
import com.zalbenix.ezf.util.AdapterHelper;
import com.zalbenix.ezf.util.JsonUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.HintView;
import com.zalbenix.ezf.view.MyGridView;
import com.zalbenix.ezf.view.StateView;
import com.zalbenix.ezf.view.StickyNavLayout1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeZhaoYaoFragment extends BaseFragment {

    /**
     * Tab selector sent as catalogType: 2 pairs with rb_home_tl and tlCatalogs, 1 with rb_home_zg
     * and zgCatalogs. It is also carried by the RefreshEvent, CategoryTabEvent and TabSwitchEvent
     * that get posted.
     */
    int catalogType = 2;

    /**
     * Default restored on filter reset and on every tab switch; initData also sends this same
     * string whenever the field is empty.
     */
    String productTypes = "31,32,33";

    /**
     * A null bound is left out of the request; only a non-null value is sent, using
     * Double.toString.
     */
    Double minPrice = null;

    Double maxPrice = null;


    private SlidingProductAdapter productAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rb_home_tl)
    RadioButton rb_home_tl;

    @BindView(R.id.rb_home_zg)
    RadioButton rb_home_zg;

    @BindView(R.id.iv_left_sj)
    ImageView iv_left_sj;

    @BindView(R.id.iv_right_sj)
    ImageView iv_right_sj;

    @BindView(R.id.rlv_home_sort)
    MyGridView rlv_home_sort;

    @BindView(R.id.rg_home)
    RadioGroup rg_home;

    @BindView(R.id.roll_view_pager)
    RollPagerView roll_view_pager;


    @BindView(R.id.id_recycle)
    RecyclerView id_recycle;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.stateView)
    StateView stateView;


    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_price_sort)
    ImageView iv_price_sort;


    private HomeSortAdapter sortAdapter;
    /**
     * Both lists are replaced by bindSortCategories with the server lists; sortAdapter shows one
     * of them at a time, chosen by catalogType.
     */
    private List<HomeZfSortBean.ResultBean.SecondCatalogBean> tlCatalogs = new ArrayList<>();
    private List<HomeZfSortBean.ResultBean.SecondCatalogBean> zgCatalogs = new ArrayList<>();

    /**
     * One-based page of the product search; every new query resets it to 1, load-more increments
     * it, and a failed later page rolls it back.
     */
    private int pageNum = 1;
    /**
     * Incremented by every initData call; each callback keeps the value from its own send and
     * returns early if a newer request has started since, e.g. a reply to request 3 that lands
     * after request 4 was sent is ignored.
     */
    private int productRequestSeq = 0;
    /**
     * Empty means no catalog filter; catalogLevel is only sent while this is non-empty.
     */
    private String catalogId = "";
    private String catalogLevel = "";
    private String orderBy = "2";//排序方式 1、升序 2、降序
    private String orderNum = "5";//排序指标 5 综合排序，2 价格，4 销量

    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;


    @BindView(R.id.btn_sales)
    TextView btn_sales;

    @BindView(R.id.btn_comprehensive)
    Button btn_comprehensive;

    @BindView(R.id.stickyNavLayout)
    StickyNavLayout1 stickyNavLayout1;

    /**
     * 广告页
     */
    private TestLoopAdapter adLoopAdapter;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must come before any bound view is used. initRollPager runs before
        // loadAds so that adLoopAdapter exists when the ad response is handled. initView, through
        // initRecycler, creates productAdapter and emptyContainer, which the product callbacks
        // use.
        rootView = inflater.inflate(R.layout.fragment_zhaoyao_sticky, container, false);
        // greenrobot EventBus rejects registering the same subscriber twice, and onCreateView can
        // run again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, rootView);
        pageNum = 1;

        loadSortCategories();
        initRollPager();
        loadAds();
        initData();
        initView();


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Last category response; bindSortCategories reads it.
     */
    HomeZfSortBean sortData;
    /**
     * Last successful product response; load-more reads its totalPages to decide whether another
     * page exists.
     */
    SlidingSortAndProductListBean slidingResult;

    @Subscribe
    public void event(CatalogFilterEvent filterEvent) {
        loadSortCategories();

        if (filterEvent.isReset()) {
            pageNum = 1;
            catalogLevel = "";
            catalogId = "";
            productTypes = "31,32,33";
            maxPrice = null;
            minPrice = null;
            initData();
        } else {
            pageNum = 1;
            catalogLevel = "1";
            catalogId = filterEvent.getCatalogId();
            productTypes = filterEvent.getProductTypes();
            maxPrice = filterEvent.getMaxPrice();
            minPrice = filterEvent.getMinPrice();

            // Empties the list so the old results are gone while the filtered query is loading.
            productAdapter.setNewData((List) null);
            initData();
        }
    }


    @Override
    protected void initView() {

        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {


                loadAds();
                pageNum = 1;
                // Products are not requested here directly; a RefreshEvent carrying the current
                // catalogType is posted instead.
                EventBus.getDefault().post(new RefreshEvent(catalogType));
                loadSortCategories();

            }
        });

        stickyNavLayout1.setSmartCall(new StickyNavLayout1.SmartCall() {

            @Override
            public void call(int status) {
                // Pull-to-refresh is enabled only while the sticky layout reports a status of zero
                // or below, e.g. 0 enables it and 1 disables it.
                if (status <= 0) {
                    refreshLayout.setEnableRefresh(true);
                } else {
                    refreshLayout.setEnableRefresh(false);
                }
            }
        });


        initRecycler();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout h1) {

                // Builds a new ad adapter first, so the ad response fills a fresh carousel.
                initRollPager();
                loadAds();
                pageNum = 1;
                EventBus.getDefault().post(new RefreshEvent(catalogType));
                loadSortCategories();

            }
        });

        // Starts with no data; bindSortCategories later supplies the list for the current tab.
        sortAdapter = new HomeSortAdapter(getContext(), null, R.layout.item_home_sort);
        rlv_home_sort.setAdapter(sortAdapter);

        sortAdapter.setListener(new HomeSortAdapter.OnSortCheckedListener() {
            @Override
            public void onSortChecked(boolean checked, int position) {


                List<HomeZfSortBean.ResultBean.SecondCatalogBean> list = sortAdapter.getData();
                // The last item is the "more" entry appended by bindSortCategories. Tapping it
                // posts CategoryTabEvent, leaves it unchecked and does not change the product
                // filter.
                if (position == sortAdapter.getData().size() - 1) {//更多  清空高亮
                    list.get(position).setCheck(false);
                    EventBus.getDefault().post(new CategoryTabEvent(catalogType));

                    sortAdapter.notifyDataSetChanged();
                } else {

                    // Single selection: every chip is cleared here, and only the tapped one gets
                    // the new state at the end. Unchecking a chip removes the catalog filter.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setCheck(false);
                    }

                    if (checked) {
                        // Stored as strings, e.g. catalog id 12 at level 2 becomes "12" and "2",
                        // sent as catalogIdStr and catalogLevel.
                        catalogId = "" + list.get(position).getCatalogId();
                        catalogLevel = "" + list.get(position).getCateLevel();

                    } else {
                        catalogId = "";
                        catalogLevel = "";
                    }

                    EventBus.getDefault().post(new ReloadEvent());
                    stateView.showLoading();

                    pageNum = 1;
                    initData();


                    // Set after the clear loop above, otherwise the loop would undo it.
                    list.get(position).setCheck(checked);
                    sortAdapter.notifyDataSetChanged();
                }

            }
        });

        rg_home.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Both branches reset to comprehensive order, drop the catalog filter and product
                // types, swap the chip list and restart at page 1; orderBy and the price bounds
                // are kept. The other tab's checks are cleared so its chips show nothing selected
                // when that tab returns.
                switch (checkedId) {
                    case R.id.rb_home_tl:

                        stateView.showLoading();


                        orderNum = "5";
                        updateSortHighlight(orderNum);
                        EventBus.getDefault().post(new ReloadEvent());

                        catalogType = 2;
                        iv_left_sj.setVisibility(View.VISIBLE);
                        iv_right_sj.setVisibility(View.INVISIBLE);
                        clearChecks(zgCatalogs);
                        sortAdapter.setData(tlCatalogs);
                        catalogLevel = "";
                        catalogId = "";
                        productTypes = "31,32,33";

                        pageNum = 1;
                        initData();

                        break;
                    case R.id.rb_home_zg:
                        stateView.showLoading();
                        orderNum = "5";
                        updateSortHighlight(orderNum);
                        EventBus.getDefault().post(new ReloadEvent());


                        catalogType = 1;
                        iv_left_sj.setVisibility(View.INVISIBLE);
                        iv_right_sj.setVisibility(View.VISIBLE);
                        clearChecks(tlCatalogs);
                        sortAdapter.setData(zgCatalogs);
                        catalogLevel = "";
                        catalogId = "";
                        productTypes = "31,32,33";

                        pageNum = 1;
                        initData();
                        break;
                }
            }
        });

    }

    private View emptyView;
    private View emptyContainer;

    /**
     * The inner container starts hidden; initData shows it when the first page comes back empty or
     * a request fails. It needs productAdapter, so it runs last in initRecycler.
     */
    private void initEmptyView() {
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, null, false);
        emptyContainer = emptyView.findViewById(R.id.ll_empty);
        emptyContainer.setVisibility(View.GONE);
        productAdapter.setEmptyView(emptyView);
    }


    /**
     * Only changes the beans; the adapter is not notified here. The tab switch follows it with
     * setData on the other list.
     */
    public void clearChecks(List<HomeZfSortBean.ResultBean.SecondCatalogBean> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(false);
        }
    }


    /**
     * 请求广告位
     */
    private void loadAds() {

        // Requests a single ad slot; the list of code and client type pairs is sent as one JSON
        // string parameter.
        List<LoadAdBean> codes = new ArrayList<LoadAdBean>();

        LoadAdBean adBean1 = new LoadAdBean();
        adBean1.setClientType(1);
        adBean1.setCode("EZFZHAOFANG01");
        codes.add(adBean1);

        String adList = JsonUtils.toJson(codes);
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("adCodeAndClientType", adList);

        addRequest3(HttpClient.get(getContext(),
                "https://ads.shop.example/mall-api-mobile" + "/ad/adContent3.html", httpParams,
                new ResponseCallback() {

                    @Override
                    public void onSuccess(Object responseObject) {
                        AdListResponse response = (AdListResponse) responseObject;
                        handleAdResponse(response);
                    }

                    @Override
                    public void onFailure(String info) {

                    }
                }, AdListResponse.class));


    }


    private void initRollPager() {
        adLoopAdapter = new TestLoopAdapter(roll_view_pager, null, getContext());
        roll_view_pager.setAdapter(adLoopAdapter);
        // The indicator is kept in a field so showAdList can remove it or add it back depending on
        // the ad count.
        hintView = new HintView(getContext(), Color.parseColor("#f12d2d"), Color.parseColor("#323035"));
        roll_view_pager.setHintView(hintView);

    }

    /**
     * 广告
     **/

    private HintView hintView;

    private void handleAdResponse(AdListResponse response) {
        // Returns early on a null response, a null or empty ad list, or a non-zero code. Only
        // entries whose code matches the requested slot are shown.
        if (response == null || response.getAdList() == null || response.getAdList().isEmpty() || response.getCode() != 0) {
            // 请求失败，或者没有数据
            return;
        }


        for (int i = 0; i < response.getAdList().size(); i++) {
            switch (response.getAdList().get(i).getCode()) { //code 编码
                case "EZFZHAOFANG01":
                    showAdList(response.getAdList().get(i));
                    break;
            }
        }
    }

    private void showAdList(final AdList adList) {

        // An empty content list returns before setAds, leaving the previous ads in place.
        if (adList.getAdContentList().isEmpty()) {
            // 没有数据
            return;
        }

        adLoopAdapter.setAds(adList.getAdContentList());
        // With one ad the indicator is removed and auto-play paused; with two or more the
        // indicator is put back and play resumed.
        if (adList.getAdContentList().size() <= 1) {
            // 只有一个
            roll_view_pager.removeView(hintView);
            roll_view_pager.pause();
        } else {
            roll_view_pager.setHintView(hintView);
            roll_view_pager.resume();
        }

        roll_view_pager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks up the clicked ad by position in the same list given to the adapter, and
                // passes its link type, link value, name, an empty string, its content and 1 to
                // AdLinkHandler.
                AdLinkHandler.handle(getContext(), adList.getAdContentList().get(position).getLinkType(),
                        adList.getAdContentList().get(position).getLinkValue(),
                        adList.getAdContentList().get(position).getName(),
                        "",
                        adList.getAdContentList().get(position).getContent(),
                        1);
            }


        });

    }


    @Override
    protected void initData() {
        // Keeps the page and sequence from send time; the callbacks use these, not pageNum or
        // productRequestSeq, because both can change before the reply arrives.
        final int requestedPage = pageNum;
        final int requestSeq = ++productRequestSeq;
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        params.put("catalogType", catalogType + "");
        params.put("systemType", "3");
        params.put("orderBy", orderBy);
        params.put("orderNum", orderNum);

        if (minPrice != null) {
            params.put("minPrice", minPrice.toString());
        }
        if (maxPrice != null) {
            params.put("maxPrice", maxPrice.toString());
        }


        // catalogLevel is only sent together with a non-empty catalogId.
        if (!TextUtils.isEmpty(catalogLevel) && !TextUtils.isEmpty(catalogId)) {
            params.put("catalogLevel", catalogLevel);
        }

        if (!TextUtils.isEmpty(catalogId)) {
            params.put("catalogIdStr", catalogId);
        }

        if (!TextUtils.isEmpty(productTypes)) {
            params.put("productTypeStr", productTypes);
        } else {
            params.put("productTypeStr", "31,32,33");
        }

        addRequest3(HttpClient.get(getContext(), "https://api.shop.example/search-api-mobile/productSearch/searchForPlatform", params,
                new ResponseCallback() {

                    @Override
                    public void onSuccess(Object responseObject) {
                        // A reply to an older request is dropped.
                        if (requestSeq != productRequestSeq) {
                            return;
                        }
                        SlidingSortAndProductListBean bean = (SlidingSortAndProductListBean) responseObject;
                        // Only code 0 counts as success; any other code goes to onFailure with the
                        // server message, which repeats the stale check.
                        if (bean.getCode() == 0) {
                            slidingResult = bean;
                            stateView.showContent();

                            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh();
                            }

                            // Page 1 replaces the list; a later page is appended to it.
                            if (requestedPage == 1) {//第一页
                                productAdapter.setNewData(slidingResult.getResult().getList());
                                productAdapter.loadMoreComplete();
                                // 如果第一页就没有数据的话，就显示空布局
                                if (slidingResult.getResult().getList() != null && slidingResult.getResult().getList().size() == 0) {
                                    // The empty view shows only when the first page is a non-null
                                    // list of size 0.
                                    emptyContainer.setVisibility(View.VISIBLE);
                                } else
                                    emptyContainer.setVisibility(View.GONE);
                            } else {
                                productAdapter.addData((Collection) slidingResult.getResult().getList());
                                productAdapter.loadMoreComplete();
                            }
                        } else {
                            onFailure(bean.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(String info) {
                        if (requestSeq != productRequestSeq) {
                            return;
                        }

                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        // Rolls the page back so the next load-more asks for the same page, e.g. a
                        // failed page 3 sets pageNum to 2, and load-more raises it to 3 again.
                        if (requestedPage > 1) {
                            pageNum = requestedPage - 1;
                            productAdapter.loadMoreFail();
                        }
                        // Any failure, on any page, shows both the empty container and the retry
                        // state.
                        emptyContainer.setVisibility(View.VISIBLE);
                        stateView.showRetry();

                        ToastUtil.show(getContext(), info);
                    }
                }, SlidingSortAndProductListBean.class));
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void initRecycler() {

        // initRecycler creates productAdapter and updates the sort highlight, load-more and empty
        // view, so it must run before anything else uses the adapter.
        layoutManager = new LinearLayoutManager(getContext());
        id_recycle.setLayoutManager(layoutManager);

        //item布局
        productAdapter = new SlidingProductAdapter(R.layout.item_home_product, null);
        id_recycle.setAdapter(productAdapter);
        updateSortHighlight(orderNum);

        AdapterHelper.setup(productAdapter);
        productAdapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posted with no delay, so the check runs in a later pass of the main loop, not
                // inside the adapter's callback.
                id_recycle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Compares with the total pages of the last successful response, e.g.
                        // pageNum 3 with 3 total pages ends loading, while pageNum 2 asks for page
                        // 3.
                        if (pageNum >= slidingResult.getResult().getTotalPages()) {
                            productAdapter.loadMoreEnd();
                        } else {//此时没有加载完成
                            pageNum++;
                            initData();
                        }
                    }
                }, 0);
            }
        }, id_recycle);
        initEmptyView();

    }


    /**
     * 分类
     */
    private void loadSortCategories() {
        // The category request sends no parameters.
        Map<String, String> params = new HashMap<>();
        addRequest3(HttpClient.get(getContext(), "https://api.shop.example/ezf-api-mobile" + "/product/viewCategory/recommendCategory.html", params,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object responseObject) {
                        sortData = (HomeZfSortBean) responseObject;
                        // A non-zero code changes nothing; only a failure shows the retry state.
                        if (sortData.getCode() == 0) {

                            bindSortCategories();

                        }

                    }

                    @Override
                    public void onFailure(String info) {
                        stateView.showRetry();
                    }
                }, HomeZfSortBean.class));

    }


    /**
     * 填充分类数据
     */
    private void bindSortCategories() {
        // First catalog id 2 fills tlCatalogs and the tl tab title, id 1 fills zgCatalogs and the
        // zg title; other ids are ignored.
        List<HomeZfSortBean.ResultBean> list = sortData.getResult();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFirstCatalogId() == 2) {
                tlCatalogs = list.get(i).getSecondCatalog();
                rb_home_tl.setText(list.get(i).getFirstCatalogName());
            } else if (list.get(i).getFirstCatalogId() == 1) {
                zgCatalogs = list.get(i).getSecondCatalog();
                rb_home_zg.setText(list.get(i).getFirstCatalogName());
            }

        }


        //添加更多
        HomeZfSortBean.ResultBean.SecondCatalogBean bean = new HomeZfSortBean.ResultBean.SecondCatalogBean();
        // One bean instance, with catalog id -1, is appended to both lists, so its check state is
        // shared between the tabs.
        bean.setCatalogName("更多>>");
        bean.setCatalogId(-1);
        bean.setCheck(false);
        tlCatalogs.add(bean);
        zgCatalogs.add(bean);


        // Shows the list for the current tab, then sets the adapter again and shows the content
        // view.
        if (catalogType == 2) {
            sortAdapter.setData(tlCatalogs);
        } else {
            sortAdapter.setData(zgCatalogs);
        }
        rlv_home_sort.setAdapter(sortAdapter);
        stateView.showContent();


    }

    @OnClick({R.id.ll_price, R.id.btn_comprehensive, R.id.btn_sales, R.id.ll_sort})
    public void onClick(View v) {
        // Each ordering choice restarts at page 1, empties the list and highlights the new order
        // before querying; ll_sort only posts a TabSwitchEvent with the current catalogType.
        switch (v.getId()) {
            case R.id.ll_price:
                togglePriceSort();
                break;
            case R.id.btn_comprehensive:  //综合排序
                pageNum = 1;
                productAdapter.setNewData((List) null);
                orderNum = "5";
                updateSortHighlight(orderNum);
                initData();
                break;

            case R.id.btn_sales://销量

                pageNum = 1;
                productAdapter.setNewData((List) null);
                orderNum = "4";
                updateSortHighlight(orderNum);
                initData();
                break;

            case R.id.ll_sort:
                EventBus.getDefault().post(new TabSwitchEvent(catalogType));
                break;
        }
    }


    /**
     * Every caller here passes orderNum. It first resets all three labels to the default color,
     * then highlights one: "5" comprehensive, "2" or "1" price, "4" sales. Only "5" and "4" reset
     * the price arrow icon.
     */
    public void updateSortHighlight(String orderBy) {
        btn_comprehensive.setTextColor(Color.parseColor("#333333"));
        btn_sales.setTextColor(Color.parseColor("#333333"));
        tv_price.setTextColor(Color.parseColor("#333333"));
        if (orderBy.equals("5")) {//综合排序
            btn_comprehensive.setTextColor(Color.RED);
            iv_price_sort.setImageResource(R.drawable.icon_price_default);
        } else if (orderBy.equals("2")) {
            tv_price.setTextColor(Color.RED);
        } else if (orderBy.equals("1")) {
            tv_price.setTextColor(Color.RED);
        } else if (orderBy.equals("4")) {
            btn_sales.setTextColor(Color.RED);
            iv_price_sort.setImageResource(R.drawable.icon_price_default);
        }
    }


    private void togglePriceSort() {
        pageNum = 1;
        orderNum = "2";

        // Adding "" turns a null tag into the string "null", which matches neither branch below.
        String tag = iv_price_sort.getTag() + "";
        updateSortHighlight(orderNum);

        // Tag "0" switches to ascending: the icon changes, the tag becomes "1" and orderBy "1".
        // Tag "1" switches back to descending with tag "0" and orderBy "2". Any other tag leaves
        // orderBy and the icon as they were.
        if (tag.equals("0")) {//降序
            iv_price_sort.setImageResource(R.drawable.icon_price_asc);
            iv_price_sort.setTag("1");
            orderBy = "1";
        } else if (tag.equals("1")) {//升序
            iv_price_sort.setImageResource(R.drawable.icon_price_dec);
            iv_price_sort.setTag("0");
            orderBy = "2";
        }
        productAdapter.setNewData((List) null);
        initData();
    }

}
