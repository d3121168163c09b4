/*
 * Shows one page-by-page list of orders, filtered by the "orderStatus" argument, and reloads it
 * from page 1 on pull-to-refresh, on either EventBus event and after a confirmed delete. Every
 * load goes through initData. Its callback replaces the list for page 1 and appends for later
 * pages. Load-more reads the total page count from the last successful response, which is kept in
 * orderBean. pageNo is the state all these paths share, and each response checks it against the
 * page it asked for, so answers to superseded requests are dropped. onCreateView must bind views
 * and run initView before initData, and onDestroyView undoes both the binding and the EventBus
 * registration.
 */
package com.zalbenix.ezf.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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
import butterknife.Unbinder;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.event.OrderChangedEvent;
import com.zalbenix.ezf.event.RefreshOrderTypeEvent;
import com.zalbenix.ezf.adapter.OrderListAdapter;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.bean.OrderBean;
import com.zalbenix.ezf.bean.OrderDetail;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.dialog.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class OrderAllFragment extends BaseFragment {
    private View rootView;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    private OrderListAdapter adapter;

    Unbinder unbinder;
    /**
     * Order status filter, read from the arguments in initView; 0 sends no status at all, and 14
     * also sends isComment.
     */
    int orderStatus = 0;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.item_empty)
    LinearLayout item_empty;

    /**
     * Sent as the text "true" or "false", and only when orderStatus is 14.
     */
    boolean isComment = true;
    /**
     * Page being shown or fetched, starting at 1. Every reload sets it back to 1, load-more adds
     * one, and a failed later page takes it back by one.
     */
    int pageNo = 1;
    int pageSize = 20;
    /**
     * Holds only the latest response. Load-more reads its total page count.
     */
    private OrderBean orderBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registration lets the two @Subscribe handlers below receive events; onDestroyView undoes
        // it.
        EventBus.getDefault().register(this);
        // initView must come first: it reads orderStatus and creates the adapter, and initData and
        // its callback use both.
        initView();
        initData();
        return rootView;
    }

    @Subscribe
    public void event(RefreshOrderTypeEvent event) {
        // Both events restart from the first page, so the list is replaced rather than appended
        // to.
        pageNo = 1;
        initData();
    }

    @Subscribe
    public void event(OrderChangedEvent event) {
        pageNo = 1;
        initData();
    }

    @Override
    protected void initView() {
        iv_empty.setImageResource(R.drawable.icon_order_empty);
        // Empty-state picture and text, which initData's callback shows when page 1 comes back
        // with no orders.
        tv_empty.setText("还没有相关的订单呢");

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                initData();
            }
        });
        orderStatus = getArguments().getInt("orderStatus");
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data; the first page response fills it through setNewData.
        adapter = new OrderListAdapter(R.layout.item_order, null);
        rlv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting with zero delay runs the check on a later pass of the main loop instead
                // of inside the adapter's own callback.
                rlv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With 3 total pages, pageNo 3 ends load-more, while pageNo 2 becomes 3
                        // and page 3 is fetched.
                        if (pageNo >= orderBean.getResult().getTotalPages()) {
                            adapter.loadMoreEnd();
                        } else {
                            pageNo++;
                            initData();
                        }
                    }
                }, 0);
            }
        }, rlv);

        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Only the delete button is handled; clicks on other child views do nothing.
                switch (view.getId()) {
                    case R.id.ll_delete:
                        final CommonDialog dialog = new CommonDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "确定删除订单吗？");
                        bundle.putString("confirm", "确定");
                        dialog.setArguments(bundle);
                        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
                        dialog.show(getChildFragmentManager(), "");
                        dialog.setListener(new CommonDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                Map<String, String> map = new HashMap<>();
                                // The order number is read from the adapter's data at the clicked
                                // position when the user confirms.
                                map.put("orderNo", ((OrderBean.ResultBean.ContentBean) adapter.getData().get(position)).getOrderNo());
                                addRequest3(HttpClient.request(getContext(), "https://shop.example/api-mobile/order/deleteOrder.html", map, new ResponseCallback() {
                                    @Override
                                    public void onSuccess(Object bean) {
                                        OrderDetail mOrderDetail = (OrderDetail) bean;
                                        // Code 0 counts as success and reloads page 1 so the
                                        // deleted order disappears. Any other code passes the
                                        // server message to onFailure, which only shows it as a
                                        // toast.
                                        if (mOrderDetail.getCode() == 0) {
                                            pageNo = 1;
                                            initData();
                                        } else {
                                            onFailure(mOrderDetail.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        ToastUtil.showToast(getContext(), message);
                                    }
                                }, OrderDetail.class));
                            }
                        });
                        break;

                }
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, String> request = new HashMap<>();
        // For orderStatus 0 the request holds only pageNo and pageSize. For 14 it holds
        // orderStatus=14, isComment=true, pageNo and pageSize.
        if (orderStatus != 0)
            request.put("orderStatus", orderStatus + "");
        if (orderStatus == 14)
            request.put("isComment", isComment + "");
        request.put("pageNo", pageNo + "");
        request.put("pageSize", pageSize + "");
        // Page this request is for, kept so the callback can tell whether pageNo has moved on
        // since.
        final int requestPage = pageNo;

        addRequest3(HttpClient.request(getContext(), "https://shop.example/api-mobile/order/orderList.html", request, new ResponseCallback() {
            @Override
            public void onSuccess(Object bean) {
                // Suppose a refresh resets pageNo to 1 while page 3 is loading: the page 3 answer
                // carries requestPage 3 and is dropped. A null item_empty means onDestroyView has
                // unbound the views.
                if (requestPage != pageNo || item_empty == null) {
                    return;
                }
                // Ends the pull-to-refresh spinner, whichever load finished.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                OrderBean response = (OrderBean) bean;
                if (response.getCode() == 0) {
                    // Stored only on code 0, so load-more always compares against the last
                    // successful total page count.
                    orderBean = response;
                    if (pageNo == 1) {
                        adapter.setNewData(orderBean.getResult().getContent());
                        adapter.loadMoreComplete();
                        // An empty first page shows the empty view; a non-empty one hides it.
                        if (orderBean.getResult().getContent().size() == 0) {
                            item_empty.setVisibility(View.VISIBLE);
                        } else {
                            item_empty.setVisibility(View.GONE);
                        }
                    } else {
                        item_empty.setVisibility(View.GONE);
                        // Collection 重载：追加到已有列表
                        adapter.addData((Collection) orderBean.getResult().getContent());
                        // Lets the adapter request the next page again when the user reaches the
                        // end of the list.
                        adapter.loadMoreComplete();
                    }
                } else {
                    onFailure(response.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                // Same staleness check as in onSuccess: a failure for a superseded page changes
                // nothing.
                if (requestPage != pageNo) {
                    return;
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // A failed page 2 sets pageNo back to 1 and shows the adapter's load-more failure
                // state, so the next load-more asks for page 2 again. A failed page 1 leaves
                // pageNo at 1.
                if (requestPage > 1) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
                // After onDestroyView the views are gone, so only the page rollback above is done.
                if (item_empty == null) {
                    return;
                }
                item_empty.setVisibility(View.GONE);
                ToastUtil.showToast(getContext(), message);
            }
        }, OrderBean.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Counterpart of the EventBus call in onCreateView. unbind may run only once per binding, and a
        // second call throws IllegalStateException.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
