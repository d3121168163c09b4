/*
 * Shows one tab of a member's coupons as a paged list, filtered by a use state passed in through
 * the fragment arguments. onCreateView binds the views, then initView reads the state and member
 * id and builds the adapter. Only after that does initData send the first request, because the
 * request is built from fields that initView fills. Each successful page either replaces the
 * adapter data (page 1) or is appended, and page 1 also posts the per-state coupon counts on the
 * EventBus. Reaching the end of the list advances pageNo and calls initData again until the
 * server's total page count is reached.
 */
package com.zalbenix.ezf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.DiscountAdapter;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.bean.MemberCouponMobileDto;
import com.zalbenix.ezf.bean.MyPmtBean;
import com.zalbenix.ezf.event.CouponCountEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.view.StateView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DisCountPageFragment extends BaseFragment {
    /**
     * Values passed to newInstance. initView matches them as 1, 2 and 3 to pick the empty text,
     * and initData sends the same number as useStatus.
     */
    public static final int STATE_UNUSED  = 1;
    public static final int STATE_USED    = 2;
    public static final int STATE_EXPIRED = 3;

    private static final String STATE_ARG_KEY = "discount_state";

    private View             rootView;
    @BindView(R.id.lv_discount)
    RecyclerView      listView;
    @BindView(R.id.stateView)
    StateView         stateView;
    @BindView(R.id.tv_empty)
    TextView          tv_empty;

    private List<MemberCouponMobileDto> coupons;

    private int discountState = 0;
    private Handler handler   = new Handler();
    /**
     * 1-based page index. The load-more runnable increments it, and page 1 is what decides replace
     * versus append in the callback.
     */
    private int pageNo   = 1;
    private int pageSize = 10;
    /**
     * Last counts from a code-0 response. They are kept across pages and across non-zero codes, so
     * the posted event carries the latest known values.
     */
    private int unusedCount  = 0;
    private int usedCount    = 0;
    private int expiredCount = 0;
    private String       loadedMemberId;
    private DiscountAdapter adapter;
    /**
     * Last response with code 0; the load-more check reads its total page count.
     */
    private MyPmtBean       pmtResult;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_discount_page, container, false);
        ButterKnife.bind(this, rootView);

        initView();
        initData();
        return rootView;
    }
    private String memberId8;

    /**
     * Puts the coupon state in the arguments Bundle, which the framework restores on recreation,
     * so initView reads it from there rather than from a field.
     */
    public static DisCountPageFragment newInstance(int discountState) {
        Bundle arg = new Bundle();
        arg.putInt(STATE_ARG_KEY, discountState);
        DisCountPageFragment fragment = new DisCountPageFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected void initView() {
        memberId8 = PrefsUtils.getString2(getActivity(), "memberId", "");
        discountState = getArguments().getInt(STATE_ARG_KEY);

        // The loading state stays until a response arrives. onSuccess switches to the content and
        // onFailure to the retry view, whose button requests the current pageNo again.
        stateView.showLoading();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                stateView.showLoading();
                initData();
            }
        });
        adapter = new DiscountAdapter(null);
        adapter.setOnLoadMoreListener(
                new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // A zero delay runs the check on a later pass of the main loop rather than
                        // inside the adapter's callback. With pageNo 2 of 3 total pages, the next
                        // request asks for page 3; at pageNo 3 the adapter is told there is no
                        // more data.
                        listView.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pageNo >= pmtResult.getResult().getPage().getTotalPages()) {
                                            adapter.loadMoreEnd();
                                        }
                                        else {

                                            pageNo++;

                                            initData();
                                        }
                                    }
                                }, 0);
                    }
                });

        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(adapter);
        switch (discountState){
            case 1:
                tv_empty.setText("暂无可用的优惠劵!");
                break;
            case 2:
                tv_empty.setText("暂无已使用的优惠劵!");
                break;
            case 3:
                tv_empty.setText("暂无过期的优惠劵!");
                break;
        }


        // Read here so that initData, which onCreateView calls next, sends it as memberId.
        loadedMemberId = PrefsUtils.getString2(getActivity(), "memberId", "");
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", loadedMemberId);
        // For example, the used tab sends useStatus "2", and page 1 with pageSize 10 asks for the
        // first ten coupons.
        params.put("useStatus", "" + discountState);
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        addRequest3(HttpClient.createRequest(getActivity(), "https://shop.example/api-mobile/member/coupon/memberCouponList.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                MyPmtBean bean = (MyPmtBean) result;
                // On a non-zero code, coupons is an empty list and the counts keep their values.
                if (bean.getCode() == 0) {
                    pmtResult = bean;
                    coupons = pmtResult.getResult().getPage().getContent();
                    usedCount = pmtResult.getResult().getUsedCount();
                    unusedCount = pmtResult.getResult().getUnUsedCount();
                    expiredCount = pmtResult.getResult().getExpiredCount();
                } else {
                    coupons = new ArrayList<>();
                }
                // Only page 1 chooses between the empty text and the list and posts the counts; a
                // null content list also counts as empty.
                if(pageNo==1){
                    if (coupons == null || coupons.size() < 1) {
                        tv_empty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        tv_empty.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    // The event's arguments are in unused, used, expired order.
                    de.greenrobot.event.EventBus.getDefault().post(new CouponCountEvent(unusedCount, usedCount, expiredCount));
                    adapter.setNewData(coupons);
                    adapter.loadMoreComplete();
                }else{
                    // later pages are appended to the existing list
                    adapter.addData((Collection) coupons);
                    adapter.loadMoreComplete();
                }
                stateView.showContent();
            }
            @Override
            public void onFailure(String error) {
                stateView.showRetry();
            }
        }, MyPmtBean.class));
    }
}
