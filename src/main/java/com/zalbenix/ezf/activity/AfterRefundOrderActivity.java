/*
 * Lists the member's refund and after-sales orders in a paged RecyclerView with pull-to-refresh
 * and load-more. Both gestures set pageNo and call initData, which posts pageNo and pageSize. Page
 * 1 replaces the adapter data and toggles the empty view; later pages are appended. Load-more
 * raises pageNo before its request, a failed request lowers it again, and a reply whose page no
 * longer matches pageNo is dropped.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.RefundOrderAdapter;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.ReturnMoneyBean;
import com.zalbenix.ezf.util.AdapterHelper;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.view.HeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AfterRefundOrderActivity extends BaseActivity {


    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.item_empty)
    LinearLayout item_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;


    private RefundOrderAdapter adapter;
    /**
     * Latest successful response; the load-more check reads its total page count.
     */
    private ReturnMoneyBean returnMoneyBean;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AfterRefundOrderActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_return_money);
        ButterKnife.bind(this);
        initHeader();
        initView();
        initData();
    }

    private void initHeader() {
        headerLayout.showTitle("退款售后");
        headerLayout.showLeftBackButton();
    }

    @Override
    protected void initView() {
        iv_empty.setImageResource(R.drawable.icon_order_empty);
        tv_empty.setText("还没有相关的订单呢");

        rlv.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with no data; the first page arrives through setNewData.
        adapter = new RefundOrderAdapter(R.layout.item_return_order, null);
        AdapterHelper.setupAdapter(adapter);
        rlv.setAdapter(adapter);

        //load more
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Defers the page check to a later message on the UI thread instead of running it
                // inside the adapter's callback.
                rlv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with totalPages 3, load-more at pages 1 and 2 requests pages 2
                        // and 3; at pageNo 3 loading ends.
                        if (pageNo >= returnMoneyBean.getResult().getTotalPages()) {
                            adapter.loadMoreEnd();
                        } else {
                            pageNo++;
                            initData();
                        }
                    }
                }, 0L);
            }
        }, rlv);

        //refresh
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1, so initData replaces the list rather than
                // appending to it.
                pageNo = 1;
                initData();
            }
        });
    }

    /**
     * Current page, counting from 1. It is changed by refresh, by load-more and by the rollback
     * after a failure.
     */
    int pageNo = 1;
    int pageSize = 20;

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        // Remembers which page this request was for, so the reply can be compared with the pageNo
        // current when it arrives.
        final int requestPage = pageNo;
        addRequest2(HttpClient.postRequest(activity, "https://order.api.example/ezf-api-mobile/order/orderRefundList.html",
                params, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // Drops stale replies: if a refresh reset pageNo to 1 while page 3 was
                        // loading, the page-3 reply is ignored.
                        if (requestPage != pageNo) {
                            return;
                        }
                        if (refreshLayout != null)
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh();
                            }
                        ReturnMoneyBean bean = (ReturnMoneyBean) response;
                        if (bean.getCode() == 0) {
                            returnMoneyBean = bean;
                            // The empty view depends only on page 1, since appended pages never
                            // empty the list.
                            if (pageNo == 1) {
                                adapter.setNewData(returnMoneyBean.getResult().getContent());
                                adapter.loadMoreComplete();

                                if (returnMoneyBean.getResult().getContent().size() == 0) {
                                    item_empty.setVisibility(View.VISIBLE);
                                } else {
                                    item_empty.setVisibility(View.GONE);
                                }
                            } else {
                                item_empty.setVisibility(View.GONE);
                                adapter.addData((Collection) returnMoneyBean.getResult().getContent());
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // A non-zero code goes through the failure path, so paging rolls back
                            // and the message is shown.
                            onFailure(bean.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        if (refreshLayout != null)
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh();
                            }
                        // Undoes the increment from load-more so the same page is requested again;
                        // page 1 has nothing to roll back.
                        if (pageNo > 1) {
                            pageNo--;
                            adapter.loadMoreFail();
                        }
                        // After a failure the empty view hides, so an error never looks like an
                        // empty order list.
                        item_empty.setVisibility(View.GONE);
                        ToastUtil.showToast(activity, message);
                    }
                }, ReturnMoneyBean.class));
    }


}
