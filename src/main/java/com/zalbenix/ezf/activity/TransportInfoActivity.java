/*
 * Shows the logistics progress of one order: the tracking code, the carrier name, the order commit
 * time and the list of trace entries. startActivity passes the order number and commit time as
 * extras. onCreate binds the views, then initView reads the extras and sets up StateView and the
 * list adapter, and initData posts the order number and fills the screen from the
 * TransportInfoResponse. StateView shows loading during a request, content after any successful
 * response and a retry view on error; retry runs initData again. onResume reports a
 * "logisticsProgress" behaviour each time the screen comes to the front.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.TransportInfoAdapter;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.TransportInfo;
import com.zalbenix.ezf.bean.TransportInfoResponse;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.StateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物流详情信息查询页面
 */
public class TransportInfoActivity extends BaseActivity {
    @BindView(R.id.lv_transport_list)
    ListView lvTransportList;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_commite_times)
    TextView tvOrderCommiteTimes;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_unlogistic)
    TextView tvUnlogistic;
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    String orderNo;
    String commitTime;
    /**
     * Replaced by the trace list of each successful response, which then reaches the adapter
     * through setData.
     */
    private List<TransportInfo> transports;
    private TransportInfoAdapter adapter;

    public static void startActivity(Context context, String orderNo, String commitTime) {
        Intent intent = new Intent(context, TransportInfoActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("commitTime", commitTime);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_info);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackBehavior("logisticsProgress","");
    }

    @Override
    protected void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("物流进度");
        // Appending "" turns any extra value into a String; a missing extra becomes the text
        // "null" rather than a null reference.
        orderNo = getIntent().getExtras().get("orderNo") + "";
        commitTime =getIntent().getExtras().get("commitTime") + "";
        // StateView is created before initData runs, because initData calls showLoading on it
        // right away.
        stateView = StateView.inject(activity);
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry shows the loading view again and repeats the same request with the same
                // orderNo.
                stateView.showLoading();
                initData();
            }
        });
        // List rows arrive later through adapter.setData in the success callback.
        adapter = new TransportInfoAdapter(this, transports, R.layout.item_transport_list);
        lvTransportList.setAdapter(adapter);
        tvOrderCommiteTimes.setText(commitTime);
    }

    @Override
    protected void initData() {
        // A new list is made on each call, so a retry starts from an empty list before the
        // response replaces it.
        transports = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        stateView.showLoading();
        addRequest2(HttpClient.post(TransportInfoActivity.this, "https://api.store.example/ezf-api-mobile/order/orderLogistics.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                TransportInfoResponse transportInfoResponse = (TransportInfoResponse) response;
                // Code 0 fills the screen, 106 is shown as "no logistics", and any other code only
                // toasts the server message.
                if (transportInfoResponse.getCode() == 0) {
                    transports = transportInfoResponse.getResult().getTraces();
                    tvOrderNumber.setText(transportInfoResponse.getResult().getLogisticCode());
                    tvOrderNumber.setTextIsSelectable(true);
                    // The carrier label is overwritten only when a name is present; otherwise the
                    // layout's text stays.
                    if (!TextUtils.isEmpty(transportInfoResponse.getResult().getLogisticCompanyName())) {
                        tvOrderNo.setText(transportInfoResponse.getResult().getLogisticCompanyName() + ":");
                    }

                    // An empty trace list shows the no-logistics message and hides the list; a
                    // non-empty one hides the message and hands the traces to the adapter.
                    if (transports.isEmpty()) {
                        tvUnlogistic.setText(getString(R.string.str_unlogistic));
                        lvTransportList.setVisibility(View.GONE);
                    } else {
                        tvUnlogistic.setVisibility(View.GONE);
                        adapter.setData(transports);
                    }
                } else if (transportInfoResponse.getCode() == 106) {
                    tvUnlogistic.setText(getString(R.string.str_unlogistic));
                    lvTransportList.setVisibility(View.GONE);
                } else {
                    Toast.makeText(activity, transportInfoResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Runs after every branch, including the toast branch, so the loading view is
                // dismissed whatever code came back.
                stateView.showContent();
            }

            @Override
            public void onError(String error) {
                // Request failures show the retry view, whose listener calls initData again.
                stateView.showRetry();
            }
        }, TransportInfoResponse.class));
    }

}
