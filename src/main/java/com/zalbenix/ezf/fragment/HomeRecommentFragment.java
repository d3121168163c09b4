/*
 * Shows the home recommendation page: a banner carousel, a row of up to three ad images and a
 * paged recommendation list inside a pull-to-refresh, with a floating customer-service icon.
 * onCreateView binds the views, then initView wires the listeners, setupBanner resets the
 * carousel, loadAds fetches both ad slots in one request and initData fetches the list page held
 * in page. The page and totalPage fields are shared by the first load, pull-to-refresh, the retry
 * button and the adapter's load-more callback. The first three reset page to 1, and load-more
 * advances it until it reaches totalPage. Each successful list response adds one result object to
 * recommendList and hands that list to the adapter.
 */
package com.zalbenix.ezf.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.RecommendAdapter;
import com.zalbenix.ezf.adapter.TestLoopAdapter;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.bean.AdList;
import com.zalbenix.ezf.bean.AdListResponse;
import com.zalbenix.ezf.bean.HomeRecommentBean;
import com.zalbenix.ezf.bean.LoadAdBean;
import com.zalbenix.ezf.constant.AppConstant;
import com.zalbenix.ezf.event.HomeTabEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.AdLinkHandler;
import com.zalbenix.ezf.util.AdapterHelper;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.JsonUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.HintView;
import com.zalbenix.ezf.view.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页推荐
 */
public class HomeRecommentFragment extends BaseFragment {
    @BindView(R.id.iv_home_service)
    ImageView iv_home_service;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.rlv_recomment)
    RecyclerView rlvRecomment;
    @BindView(R.id.ll_ad_pic)
    View ll_ad_pic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stateiew)
    StateView stateiew;
    @BindView(R.id.roll_view_pager)
    RollPagerView roll_view_pager;
    @BindView(R.id.scroll)
    NestedScrollView scrollView;

    /**
     * Both animations are loaded in initView with fill-after set, so the service icon stays where
     * each animation ends instead of snapping back.
     */
    Animation toLeftAnimation;
    Animation toRightAnimation;
    /**
     * 1-based number of the list page last requested; initData sends it and its callback checks
     * responses against it.
     */
    int page = 1;
    /**
     * Page count from the latest successful list response. It starts at 1, so a load-more request
     * before any response arrives ends loading at once.
     */
    int totalPage = 1;
    private RecommendAdapter recommendAdapter;
    private View rootView;
    private Unbinder unbinder;
    /**
     * Holds one result object per loaded page, not one entry per list item.
     */
    private List<HomeRecommentBean.ResultBean> recommendList = new ArrayList<>();
    private TestLoopAdapter loopAdapter;
    private HintView hintView;
    private ChatParamsBody chatParams;

    /**
     * Clicking iv1, iv2 or iv3 posts a HomeTabEvent carrying 1, 2 or 3 to the default EventBus.
     * The service icon opens a chat with the current activity's page title and an empty URL and
     * goods id.
     */
    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv_home_service})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv1:
                EventBus.getDefault().post(new HomeTabEvent(1));
                break;
            case R.id.iv2:
                EventBus.getDefault().post(new HomeTabEvent(2));
                break;
            case R.id.iv3:
                EventBus.getDefault().post(new HomeTabEvent(3));
                break;
            case R.id.iv_home_service:
                startChat4(DeviceUtils.getPageTitle(getActivity()), "", "");
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_recomment, container, false);
        // Binding has to come first, because every annotated view field is null until it runs.
        unbinder = ButterKnife.bind(this, rootView);
        page = 1;
        // The loading state stays until the first list response switches the view to content or to
        // retry.
        stateiew.showLoading();
        initView();
        setupBanner();
        loadAds();
        initData();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        toLeftAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.view_to_left);
        toLeftAnimation.setFillAfter(true);
        toRightAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.view_to_right);
        toRightAnimation.setFillAfter(true);
        // Retry reloads everything from page 1, in the same order as onCreateView.
        stateiew.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                page = 1;
                stateiew.showLoading();
                setupBanner();
                loadAds();
                initData();
            }
        });
        roll_view_pager.setFocusableInTouchMode(true);
        roll_view_pager.requestFocus();
        stateiew.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                page = 1;
                stateiew.showLoading();
                setupBanner();
                loadAds();
                initData();
            }
        });
        rlvRecomment.setLayoutManager(new LinearLayoutManager(getContext()));
        recommendAdapter = new RecommendAdapter(null);
        AdapterHelper.configure(recommendAdapter);
        recommendAdapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (rlvRecomment != null) {
                    // Posting with a zero delay runs the check on a later pass of the main looper
                    // instead of inside the adapter's callback. For example, with totalPage 3, a
                    // request while page is 3 calls loadMoreEnd, and a request while page is 2
                    // moves it to 3 and calls initData.
                    rlvRecomment.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (page >= totalPage) {
                                recommendAdapter.loadMoreEnd();
                            } else {
                                page++;
                                initData();
                            }
                        }
                    }, 0);
                }
            }
        }, rlvRecomment);
        rlvRecomment.setAdapter(recommendAdapter);
        // Pull-to-refresh resets page to 1, so the response replaces the list. The spinner is
        // stopped by initData's callbacks, not here.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                page = 1;
                initData();
                setupBanner();
                loadAds();
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {


            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //根据监听滚动的动作让客服悬浮
                iv_home_service.startAnimation(toLeftAnimation);
                if (scrollY == oldScrollY) {
                    iv_home_service.startAnimation(toRightAnimation);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only the page number is sent. onSuccess ignores a response whose sent page no longer
        // matches the page field.
        final int requestPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        addRequest3(HttpClient.createRequest(
                getContext(),
                "https://api.example/ezf-api-mobile/home/recommendList.html",
                map,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        // For example, a load-more sets page to 2, and then a pull-to-refresh
                        // resets it to 1 before the page 2 response arrives. That response carries
                        // requestPage 2 and is dropped.
                        if (requestPage != page) {
                            return;
                        }
                        HomeRecommentBean result = (HomeRecommentBean) obj;
                        // The spinner is stopped before the code check, so it ends on both success
                        // and server-side errors.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        if (result.getCode() == 0) {
                            stateiew.showContent();
                            // totalPage is refreshed from every successful response, so the next
                            // load-more compares against the server's latest count.
                            totalPage = result.getResult().getTotalPage();
                            // On page 1 the list is cleared first, so a refresh or retry replaces
                            // earlier pages instead of appending to them. Later pages each append
                            // one result.
                            if (page == 1) {
                                recommendList.clear();
                                recommendList.add(result.getResult());
                                recommendAdapter.setNewData((List) null);
                                recommendAdapter.setNewData(recommendList);
                                recommendAdapter.loadMoreComplete();
                            } else {
                                recommendList.add(result.getResult());
                                recommendAdapter.setNewData(recommendList);
                                recommendAdapter.loadMoreComplete();
                            }
                        } else {
                            // A non-zero code goes through this callback's onFailure with the
                            // server message, so it shows retry and a toast just as a transport
                            // failure does.
                            onFailure(result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Runs for any failed list request, load-more included, and switches the
                        // whole state view to its retry display.
                        stateiew.showRetry();
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        ToastUtil.show(getContext(), error);
                    }
                },
                HomeRecommentBean.class
        ));
    }

    /**
     * Each call replaces the carousel adapter and the hint view with new ones holding no data, so
     * loadAds has to follow to fill the carousel.
     */
    private void setupBanner() {
        loopAdapter = new TestLoopAdapter(roll_view_pager, null, getContext());
        roll_view_pager.setAdapter(loopAdapter);
        hintView = new HintView(getContext(), Color.parseColor("#f12d2d"), Color.parseColor("#323035"));
        roll_view_pager.setHintView(hintView);
    }

    /**
     * Requests both ad slots in one call. Each slot is a LoadAdBean with client type 1 and its
     * code, and the pair is serialised as a JSON array into the single adCodeAndClientType
     * parameter.
     */
    private void loadAds() {
        List<LoadAdBean> loadAds = new ArrayList<>();
        LoadAdBean loadAdBean1 = new LoadAdBean();
        loadAdBean1.setClientType(1);
        loadAdBean1.setCode("EZFTUIJIAN1");//轮播图
        loadAds.add(loadAdBean1);
        LoadAdBean loadAdBean2 = new LoadAdBean();
        loadAdBean2.setClientType(1);
        loadAdBean2.setCode("EZFTUIJIAN2");//图片
        loadAds.add(loadAdBean2);

        String adCodeAndClientType = JsonUtils.toJson(loadAds);
        Map<String, String> map = new HashMap<>();
        map.put("adCodeAndClientType", adCodeAndClientType);
        addRequest3(HttpClient.createRequest(
                getContext(),
                "https://soa.example/mall-api-mobile/ad/adContent3.html",
                map,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        AdListResponse response = (AdListResponse) obj;
                        dispatchAds(response);
                    }

                    // Failures are ignored, so the carousel stays empty as setupBanner left it and
                    // the image row keeps its current state.
                    @Override
                    public void onFailure(String error) {
                    }
                },
                AdListResponse.class
        ));
    }

    /**
     * Drops a null response, an empty ad list or a non-zero code. Otherwise each entry is routed
     * by its code to the carousel or to the image row, and entries with any other code are
     * skipped. If two entries share a code, both are applied in list order and the later one wins.
     */
    private void dispatchAds(AdListResponse response) {
        if (response != null) {
            if (response.getAdList() == null || response.getAdList().isEmpty() || response.getCode() != 0) {
                return;
            }
            for (int i = 0; i < response.getAdList().size(); i++) {
                if (response.getAdList().get(i).getCode().equals("EZFTUIJIAN1")) {
                    //显示轮播图
                    showRollAds(response.getAdList().get(i));
                }
                if (response.getAdList().get(i).getCode().equals("EZFTUIJIAN2")) {
                    //显示图片
                    showAdImages(response.getAdList().get(i));
                }
            }
        }
    }

    private void showAdImages(AdList adList) {
        // An empty content list removes the whole image row from the layout.
        if (adList.getAdContentList().isEmpty()) {
            ll_ad_pic.setVisibility(View.GONE);
        } else {
            ll_ad_pic.setVisibility(View.VISIBLE);
            // All three slots are first made invisible, keeping their space, so a shorter list
            // leaves the unused slots blank. For example, two contents show iv1 and iv2 and leave
            // iv3 invisible. A fourth or later content matches no case and is ignored.
            iv1.setVisibility(View.INVISIBLE);
            iv2.setVisibility(View.INVISIBLE);
            iv3.setVisibility(View.INVISIBLE);
            for (int i = 0; i < adList.getAdContentList().size(); i++) {
                switch (i) {
                    case 0:
                        iv1.setVisibility(View.VISIBLE);
                        // Each slot uses its own drawable as both the placeholder and the error
                        // image.
                        Glide.with(this.getContext())
                                .load(adList.getAdContentList().get(i).getContent())
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.icon_zf_recomment)
                                .error(R.drawable.icon_zf_recomment)
                                .into(iv1);
                        break;
                    case 1:
                        iv2.setVisibility(View.VISIBLE);
                        Glide.with(this.getContext())
                                .load(adList.getAdContentList().get(i).getContent())
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.icon_zy_recomment)
                                .error(R.drawable.icon_zy_recomment)
                                .into(iv2);
                        break;
                    case 2:
                        iv3.setVisibility(View.VISIBLE);
                        Glide.with(this.getContext())
                                .load(adList.getAdContentList().get(i).getContent())
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.icon_gift_recomment)
                                .error(R.drawable.icon_gift_recomment)
                                .into(iv3);
                        break;
                }
            }
        }
    }


    private void showRollAds(final AdList adList) {
        // An empty list returns before setAds, so the carousel keeps the empty adapter that
        // setupBanner installed.
        if (adList.getAdContentList().isEmpty()) {
            return;
        }
        loopAdapter.setAds(adList.getAdContentList());
        // With a single ad, the page indicator is removed and auto-play is paused. With two or
        // more ads, both are restored.
        if (adList.getAdContentList().size() <= 1) {
            roll_view_pager.removeView(hintView);
            roll_view_pager.pause();
        } else {
            roll_view_pager.setHintView(hintView);
            roll_view_pager.resume();
        }
        // The click position indexes the adList captured here. Its link type, link value, name and
        // image content go to AdLinkHandler, with an empty string and 1 as the other arguments.
        roll_view_pager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AdLinkHandler.handleLink(getContext(), adList.getAdContentList().get(position).getLinkType(), adList.getAdContentList().get(position).getLinkValue(),
                        adList.getAdContentList().get(position).getName(), "", adList.getAdContentList().get(position).getContent(), 1);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound view field is null. The callbacks check refreshLayout and
        // rlvRecomment for null because responses can arrive after this.
        unbinder.unbind();
    }

    /**
     * Fills a new ChatParamsBody on each call, then asks the chat SDK to open a window for the
     * pre-sale service id and name. A return of 0 is logged as success, and any other value is
     * logged with its code.
     */
    private void startChat4(String startPageTitle, String startPageUrl, String goods_id) {
        chatParams = new ChatParamsBody();
        chatParams.startPageTitle = startPageTitle;
        chatParams.startPageUrl = startPageUrl;
        chatParams.erpParam = "";
        chatParams.itemparams.clientgoodsinfo_type = 1;
        chatParams.itemparams.clicktoshow_type = 1;
        chatParams.itemparams.itemparam = "";
        chatParams.itemparams.appgoodsinfo_type = 1;
        chatParams.itemparams.goods_id = goods_id;

        int ret = Ntalker.getInstance().startChat(getContext(),
                AppConstant.PRE_SALE_SERVICE_ID, AppConstant.PRE_SALE_SERVICE_NAME,
                null, null, chatParams);
        if (ret == 0) {
            Log.e("startChat", "打开聊窗成功");
        } else {
            Log.e("startChat", "打开聊窗失败，错误码:" + ret);
        }
    }
}
