/*
 * Shows one product's comments 20 per page under four tabs (all, good, general, bad); each tab
 * sets the commentScore filter sent to the server. initData requests one page for the current
 * productId, pageNum and filter. Its response refreshes the four counts shown in the tab labels,
 * then replaces or appends the list. Load-more compares pageNum * pageSize with the current tab's
 * count to decide whether another page exists. A tab click clears the list, resets the page
 * through updateChooseState and reloads.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.CommentAdapter;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.CommentForProductResponse;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.AdapterHelper;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.StateView;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductCommentListActivity extends BaseActivity {

    /**
     * The same key names the intent extra and the request parameter for the product id.
     */
    public static String PRODUCT_ID = "productId";
    @BindView(R.id.stateView)
    StateView stateView;
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.rlv_comment)
    RecyclerView rlv_comment;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_general)
    TextView tv_general;
    @BindView(R.id.tv_good)
    TextView tv_good;
    @BindView(R.id.tv_bad)
    TextView tv_bad;
    public String productId;
    /**
     * These values are the switch cases for currentTab, both in load-more and in
     * updateChooseState.
     */
    private final int tabAll = 0;
    private final int tabGood =1;
    private final int tabGeneral = 2;
    private final int tabBad = 3;
    private int currentTab = tabAll;
    /**
     * 1-based page number. It is reset to 1 by updateChooseState, raised by load-more, and lowered
     * again when a later page fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * An empty filter means no commentScore parameter is sent, which is the all-comments tab.
     */
    private String scoreFilter = "";

    private CommentAdapter adapter;
    private CommentForProductResponse response;
    /**
     * All four counts start at 0 and are overwritten by every response with code 0.
     */
    private int allCount = 0;
    private int goodCount = 0;
    private int generalCount = 0;
    private int badCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_comment_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public static void startActivity(Context context, String productId) {
        Intent intent = new Intent(context, ProductCommentListActivity.class);
        intent.putExtra(PRODUCT_ID, productId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // productId is read here, before onCreate calls initData, which puts it in the request.
        productId = getIntent().getStringExtra(PRODUCT_ID);
        initHeader();
        adapter = new CommentAdapter(null);
        rlv_comment.setLayoutManager(new LinearLayoutManager(activity));
        rlv_comment.setAdapter(adapter);
        AdapterHelper.init(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example with allCount 45 and pageSize 20: after page 2 the check 40 >= 45 fails,
                // so page 3 is loaded. After page 3 the check 60 >= 45 calls loadMoreEnd.
                // Load-more is not disabled here, only marked as ended.
                rlv_comment.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switch (currentTab) {
                            case tabAll:
                                if (pageNum * pageSize >= allCount) {
                                    adapter.loadMoreEnd();
                                } else {
                                    pageNum++;
                                    initData();
                                }
                                break;
                            case tabGood:
                                if (pageNum * pageSize >= goodCount) {
                                    adapter.loadMoreEnd();
                                } else {
                                    pageNum++;
                                    initData();
                                }
                                break;
                            case tabGeneral:
                                if (pageNum * pageSize >= generalCount) {
                                    adapter.loadMoreEnd();
                                } else {
                                    pageNum++;
                                    initData();
                                }
                                break;
                            case tabBad:
                                if (pageNum * pageSize >= badCount) {
                                    adapter.loadMoreEnd();
                                } else {
                                    pageNum++;
                                    initData();
                                }
                                break;
                        }
                    }
                }, 0);
            }
        }, rlv_comment);
    }

    private void initHeader() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("评论");
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put(PRODUCT_ID, productId);
        params.put("pageSize", pageSize+"");
        params.put("pageNum", pageNum+"");
        // The filter is added only for the good, general and bad tabs.
        if (!TextUtils.isEmpty(scoreFilter)) {
            params.put("commentScore", scoreFilter);
        }
        addRequest(HttpClient.request(activity, "https://api.example/api-mobile/product/getCommentSuperaddition.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The state view is switched to content on both success and failure.
                stateView.showContent();
                response = (CommentForProductResponse) obj;
                if (response.getCode() == 0) {
                    // The counts come from each response whatever filter is set. Each label shows
                    // its title, a line break and the count.
                    allCount = response.getResult().getSumComment();
                    tv_all.setText("全部评价 \n" + allCount);
                    goodCount = response.getResult().getGoodComment();
                    tv_good.setText("好评 \n" + goodCount);
                    generalCount = response.getResult().getCentreComment();
                    tv_general.setText("中评 \n" + generalCount);
                    badCount = response.getResult().getNegativeComment();
                    tv_bad.setText("差评 \n" + badCount);
                    if (pageNum == 1) {
                        adapter.setNewData(response.getResult().getCommentWebDto());
                        adapter.loadMoreComplete();
                    } else {
                        adapter.addData((Collection) response.getResult().getCommentWebDto());
                        adapter.loadMoreComplete();
                    }
                } else {
                    // A non-zero code goes through the failure path with a null message.
                    onFailure(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                stateView.showContent();
                // Only a failed later page is rolled back and marked as failed; a failure on page
                // 1 leaves the list and the adapter state unchanged.
                if (pageNum > 1) {
                    pageNum--;
                    adapter.loadMoreFail();
                }
            }
        }, CommentForProductResponse.class));
    }

    /**
     * Every tab follows the same steps: set the filter, clear the list, reset paging and
     * highlight, and reload page 1. Tapping the tab that is already selected still reloads it.
     */
    @OnClick({R.id.tv_all, R.id.tv_good, R.id.tv_general, R.id.tv_bad})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                scoreFilter = "";
                adapter.setNewData((List) null);
                updateChooseState(tabAll);
                initData();
                break;
            case R.id.tv_good:
                scoreFilter = "hp";
                adapter.setNewData((List) null);
                updateChooseState(tabGood);
                initData();
                break;
            case R.id.tv_general:
                scoreFilter = "zp";
                adapter.setNewData((List) null);
                updateChooseState(tabGeneral);
                initData();
                break;
            case R.id.tv_bad:
                scoreFilter = "cp";
                adapter.setNewData((List) null);
                updateChooseState(tabBad);
                initData();
                break;
        }
    }

    /**
     * pageNum is reset on every call, but the colours change only when the tab actually differs
     * from currentTab.
     */
    public void updateChooseState(int tabState) {
        pageNum = 1;
        if (currentTab != tabState) {
            // All four labels go back to #333333 before the chosen one is set to #FF0000, so only
            // one label is highlighted at a time.
            tv_all.setTextColor(Color.parseColor("#333333"));
            tv_good.setTextColor(Color.parseColor("#333333"));
            tv_general.setTextColor(Color.parseColor("#333333"));
            tv_bad.setTextColor(Color.parseColor("#333333"));
            switch (tabState) {
                case tabAll:
                    tv_all.setTextColor(Color.parseColor("#FF0000"));
                    break;
                case tabGood:
                    tv_good.setTextColor(Color.parseColor("#FF0000"));
                    break;
                case tabGeneral:
                    tv_general.setTextColor(Color.parseColor("#FF0000"));
                    break;
                case tabBad:
                    tv_bad.setTextColor(Color.parseColor("#FF0000"));
                    break;
            }
            currentTab = tabState;
        }
    }
}
