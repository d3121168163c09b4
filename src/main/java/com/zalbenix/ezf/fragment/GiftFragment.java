/*
 * Shows a product listing under an ad banner, fetching pages of search results and banner ads over
 * HTTP. The sort buttons, the price toggle and FilterEvent messages from EventBus each change
 * query state held in fields, reset pageNum to 1 and call initData. initData's callback replaces
 * the list for page 1 and appends for later pages. Pull-to-refresh rebuilds the banner and reloads
 * ads, and reaching the end of the list asks for the next page until totalPages is reached. Each
 * response is checked against the page it asked for, so an answer for a page that is no longer
 * current is dropped.
 */
package com.zalbenix.ezf.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.rollviewpager.RollPagerView;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.SlidingProductAdapter;
import com.zalbenix.ezf.adapter.TestLoopAdapter;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.bean.AdList;
import com.zalbenix.ezf.bean.AdListResponse;
import com.zalbenix.ezf.bean.LoadAdBean;
import com.zalbenix.ezf.bean.SlidingSortAndProductListBean;
import com.zalbenix.ezf.event.FilterEvent;
import com.zalbenix.ezf.event.RefreshEvent;
import com.zalbenix.ezf.event.TabSwitchEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.AdLinkHandler;
import com.zalbenix.ezf.util.AdapterHelper;
import com.zalbenix.ezf.util.JsonUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.HintView;
import com.zalbenix.ezf.view.StickyNavLayout1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftFragment extends BaseFragment {
    @BindView(R.id.stickyNavLayout)
    StickyNavLayout1 stickyNavLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.id_recycle)
    RecyclerView id_recycle;
    @BindView(R.id.btn_sales)
    TextView btn_sales;
    @BindView(R.id.btn_comprehensive)
    Button btn_comprehensive;
    @BindView(R.id.iv_price_sort)
    ImageView iv_price_sort;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;
    @BindView(R.id.roll_view_pager)
    RollPagerView roll_view_pager;


    /**
     * 1-based page of the product search. Every query change sets it back to 1, load-more raises
     * it, and a failed load-more lowers it again.
     */
    private int pageNum = 1;
    /**
     * Last successful search response. Load-more reads its totalPages to decide whether another
     * page exists.
     */
    SlidingSortAndProductListBean productResult;
    /**
     * Price bounds from the filter. Null means the bound is left out of the request entirely.
     */
    Double minPrice = null;
    Double maxPrice = null;
    /**
     * These filter strings are always sent, so an empty value goes out as an empty parameter
     * rather than being omitted.
     */
    String ableObject = "";
    String ableFestival = "";
    String effect="";
    private SlidingProductAdapter productAdapter;
    /**
     * Sort direction sent as orderBy. togglePriceSort sets "1" or "2", and the sales and
     * comprehensive buttons leave it as it was.
     */
    private String orderByCode = "2";
    /**
     * Sort field sent as orderNum: "5" comprehensive, "4" sales, "2" price, matching the branches
     * in updateSortColor.
     */
    private String sortType = "5";
    private TestLoopAdapter loopAdapter;
    private HintView hintView;//滚动轮播
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift, container, false);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);
        // Paging restarts because the fragment instance can outlive its view, and initView builds
        // a new, empty adapter for the recreated view.
        pageNum = 1;
        // The first search starts here, before initView creates the productAdapter that the search
        // callbacks fill.
        initData();
        initView();
        initBanner();
        loadAds();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy keeps the subscription across view rebuilds. The isRegistered
        // check in onCreateView stops a second registration when the view is created again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        updateSortColor(sortType);
        stickyNavLayout.setSmartCall(new StickyNavLayout1.SmartCall() {
            @Override
            public void call(int currenyHeight) {
                // The sticky layout reports a value on each change, and refresh is allowed only at
                // zero or below. For example, 0 enables pull-to-refresh and 120 disables it.
                if (currenyHeight <= 0) {
                    refreshLayout.setEnableRefresh(true);
                } else {
                    refreshLayout.setEnableRefresh(false);
                }
            }
        });

        initProductList();

        //刷新监听，每次刷新都重新加载广告
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // A new banner adapter is built before the ad request, so old ads are gone until
                // new ones arrive. The product search is not started here, and finishRefresh is
                // only called from initData's callbacks.
                initBanner();
                loadAds();
                pageNum = 1;
                EventBus.getDefault().post(new RefreshEvent(3));
            }

        });
    }

    private void initBanner() {
        // A fresh adapter with no ads is made each time. The dot indicator is rebuilt too, because
        // showAds may have removed it.
        loopAdapter = new TestLoopAdapter(roll_view_pager, null, getActivity());
        roll_view_pager.setAdapter(loopAdapter);
        //设置圆点指示器颜色
        hintView = new HintView(getActivity(), Color.parseColor("#f12d2d"), Color.parseColor("#323035"));
        roll_view_pager.setHintView(hintView);
    }

    private void loadAds() {
        List<LoadAdBean> params = new ArrayList<>();
        LoadAdBean loadAdBean = new LoadAdBean();
        // One request entry with a fixed code and client type, sent as a JSON array under
        // adCodeAndClientType.
        loadAdBean.setClientType(1);
        loadAdBean.setCode("EZFSHIWU1");
        params.add(loadAdBean);
        String paramsJson = JsonUtils.toJson(params);

        Map<String, String> map = new HashMap<>();
        map.put("adCodeAndClientType", paramsJson);
        addRequest3(HttpClient.request(getActivity(), "https://api.example/mall-api-mobile/ad/adContent3.html", map,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        AdListResponse response = (AdListResponse) t;
                        handleAdResponse(response);
                    }

                    // A failed ad request is ignored, so the banner stays as initBanner left it.
                    @Override
                    public void onFailure(String fault) {
                    }
                }, AdListResponse.class));
    }

    private void handleAdResponse(AdListResponse response) {//处理广告返回情况
        // Ads are shown only when the response exists, has a non-empty ad list and has code 0.
        // Entries are matched by code; if several match, each showAds call replaces the banner and
        // the last one stays.
        if (response != null && response.getAdList() != null && !response.getAdList().isEmpty()) {
            if (response.getCode() == 0) {
                for (int i = 0; i < response.getAdList().size(); i++) {
                    if (response.getAdList().get(i).getCode().equals("EZFSHIWU1")) {
                        showAds(response.getAdList().get(i));
                    }
                }
            }
        }
    }

    private void showAds(final AdList adList) {
        // An empty content list changes nothing, so the banner keeps whatever it held before.
        if (!adList.getAdContentList().isEmpty()) {
            loopAdapter.setAds(adList.getAdContentList());
            // With one ad, the dot indicator is removed and auto-play paused. With two or more,
            // the indicator is put back and play resumes, undoing an earlier single-ad state.
            if (adList.getAdContentList().size() <= 1) {
                roll_view_pager.removeView(hintView);
                roll_view_pager.pause();
            } else {
                roll_view_pager.setHintView(hintView);
                roll_view_pager.resume();
            }
            //点击事件
            roll_view_pager.setOnItemClickListener(new com.jude.rollviewpager.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    AdLinkHandler.handleLink(getActivity(),
                            adList.getAdContentList().get(position).getLinkType(),
                            adList.getAdContentList().get(position).getLinkValue(),
                            adList.getAdContentList().get(position).getName(),
                            "",
                            adList.getAdContentList().get(position).getContent(),
                            1);
                }
            });
        }


    }


    private void initProductList() {
        //列表
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        id_recycle.setLayoutManager(manager);
        productAdapter = new SlidingProductAdapter(R.layout.item_home_product, null);
        id_recycle.setAdapter(productAdapter);
        updateSortColor(sortType);//把当前排序变色

        AdapterHelper.setup(productAdapter);

        // 上拉加载更多
        productAdapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A zero delay still runs the check on a later pass of the UI thread's message
                // loop, not inside the adapter's callback.
                id_recycle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With totalPages 3, pages 1 and 2 each request one more page, while at
                        // pageNum 3 loadMoreEnd stops further requests. productResult has to hold
                        // a response by this point.
                        if (pageNum < productResult.getResult().getTotalPages()) {
                            pageNum++;
                            initData();
                        } else {
                            productAdapter.loadMoreEnd();
                        }
                    }
                }, 0);
            }
        }, id_recycle);
    }

    //筛选条件变化
    @Subscribe
    public void event(FilterEvent event) {
        // A reset clears every filter, and the price bounds go back to null so they are omitted.
        // Both paths restart at page 1, so the response replaces the list.
        pageNum = 1;
        if (event.isReset()) {
            ableObject = "";
            ableFestival = "";
            effect="";
            maxPrice = null;
            minPrice = null;
            initData();
        } else {
            ableFestival = event.getAbleFestival();
            ableObject = event.getAbleObject();
            effect=event.getEffect();
            maxPrice = event.getMaxPrice();
            minPrice = event.getMinPrice();
            // Only this path empties the list before the request, so old items disappear until the
            // page-1 response arrives. The reset path leaves them showing until they are replaced.
            productAdapter.setNewData((List) null);
            initData();
        }

    }


    @Override
    protected void initData() {
        String url = "https://search.example/search-api-mobile/productSearch/searchForPlatform";
        // All values are strings. The price bounds are added only when set; for example, minPrice
        // 50.0 is sent as "50.0".
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("catalogType", 0 + "");
        params.put("pageSize", "20");//每页条数
        params.put("systemType", "3");
        params.put("orderBy", orderByCode);//排序规则
        params.put("orderNum", sortType);//排序字段 5 表示 综合
        if (minPrice != null) {
            params.put("minPrice", minPrice.toString());
        }
        if (maxPrice != null) {
            params.put("maxPrice", maxPrice.toString());
        }
        params.put("ableObjectStr", ableObject);
        params.put("ableFestivalStr", ableFestival);
        params.put("effectStr",effect);
        params.put("productTypeStr","31");
        // The page is captured so the callback can tell whether pageNum has moved on. For example,
        // if page 3 is still loading when a filter resets pageNum to 1, the page-3 answer is
        // discarded.
        final int requestPage = pageNum;
        addRequest3(HttpClient.request(getActivity(), url, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object t) {
                if (requestPage != pageNum) {
                    return;
                }
                SlidingSortAndProductListBean bean = (SlidingSortAndProductListBean) t;
                // A non-zero code is treated like a failed request and passed to onFailure with
                // the server's message.
                if (bean.getCode() == 0) {
                    productResult = bean;
                    // Ends the pull-to-refresh spinner if one is showing. The null check covers a
                    // binding that has already cleared the field.
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    // Page 1 replaces the adapter contents and later pages are appended. Both then
                    // end the loading-more state.
                    if (pageNum == 1) {
                        productAdapter.setNewData(productResult.getResult().getList());
                        productAdapter.loadMoreComplete();
                    } else {
                        productAdapter.addData((Collection) productResult.getResult().getList());
                        productAdapter.loadMoreComplete();
                    }
                } else {
                    onFailure(bean.getMsg());
                }

            }

            @Override
            public void onFailure(String fault) {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // A failed later page steps pageNum back, for example from 4 to 3, so the next
                // load-more asks for page 4 again. A failed page 1 only shows the message.
                if (pageNum > 1) {
                    pageNum--;
                    productAdapter.loadMoreFail();
                }
                ToastUtil.showMessage(getActivity(), fault);
            }
        }, SlidingSortAndProductListBean.class));
    }


    @OnClick({R.id.btn_comprehensive, R.id.btn_sales, R.id.ll_price, R.id.ll_sort})
    public void onClick(View v) {
        // Sales and comprehensive both restart at page 1 with an empty list, and both keep
        // orderByCode from the last price toggle.
        switch (v.getId()) {
            case R.id.btn_sales:
                pageNum = 1;
                productAdapter.setNewData((List) null);
                sortType = "4";
                updateSortColor(sortType);//把选中的项变色，其它不变色
                initData();
                break;
            case R.id.btn_comprehensive:
                pageNum = 1;
                productAdapter.setNewData((List) null);
                sortType = "5";
                updateSortColor(sortType);//把选中的项变色，其它不变色
                initData();
                break;
            case R.id.ll_price:
                togglePriceSort();
                break;
            case R.id.ll_sort:
                // The sort area does not change the query here. It only posts a TabSwitchEvent on
                // EventBus.
                EventBus.getDefault().post(new TabSwitchEvent(3));
                break;
        }
    }


    /**
     * 更新选中排序的颜色
     */
    public void updateSortColor(String sortType) {

        //先都设置为黑色，变色的时候再设置为红色
        btn_comprehensive.setTextColor(Color.parseColor("#333333"));
        btn_sales.setTextColor(Color.parseColor("#333333"));
        tv_price.setTextColor(Color.parseColor("#333333"));

        // "1" and "2" highlight only the price label and leave the arrow icon as togglePriceSort
        // set it. "5" and "4" also reset the icon to its neutral image. Any other value leaves all
        // three labels grey.
        if (sortType.equals("5")) {//默认，综合——如果是这四个按钮中的任意一个，字体变为红色，
            btn_comprehensive.setTextColor(Color.RED);
            iv_price_sort.setImageResource(R.drawable.icon_price_default);
        } else if (sortType.equals("2")) {//价格
            tv_price.setTextColor(Color.RED);
        } else if (sortType.equals("1")) {//价格
            tv_price.setTextColor(Color.RED);
        } else if (sortType.equals("4")) {//销量
            btn_sales.setTextColor(Color.RED);
            iv_price_sort.setImageResource(R.drawable.icon_price_default);
        }
    }

    /**
     * 切换价格排序的升降序
     */
    private void togglePriceSort() {
        pageNum = 1;
        sortType = "2";//价格
        // Appending "" turns a missing tag into the text "null", which matches neither branch
        // below.
        String tag = iv_price_sort.getTag() + "";

        updateSortColor(sortType);//把选中的项变色，其它不变色

        // Each tap flips the tag. "0" switches to ascending with orderByCode "1", and "1" switches
        // to descending with "2". Any other tag leaves the icon and direction unchanged, yet the
        // list still reloads sorted by price.
        if (tag.equals("0")) {
            //切换为升序
            iv_price_sort.setImageResource(R.drawable.icon_price_asc);
            iv_price_sort.setTag("1");
            orderByCode = "1";
        } else if (tag.equals("1")) {
            iv_price_sort.setImageResource(R.drawable.icon_price_dec);
            iv_price_sort.setTag("0");
            orderByCode = "2";
        }

        //改变价格排序之后清空adapter
        productAdapter.setNewData((List) null);
        initData();
    }


}
