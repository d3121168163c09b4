/*
 * Shows the refund progress for one order: a header with order number, status, reason and paid
 * amount, above a list of progress stages. goRefundScheduleActivity starts it with the order and
 * refund application numbers as extras. onCreate binds views, then initView reads those extras,
 * builds the list header and adapter and shows the loading state, and then initData posts the
 * detail request. The response callback fills the header and hands the stage list to the adapter;
 * a failure shows the empty layout instead.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.TransportInfoAdapter;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.ListshowStageDto;
import com.zalbenix.ezf.bean.RefundDetail;
import com.zalbenix.ezf.bean.RefundScheduleBean;
import com.zalbenix.ezf.bean.TransportInfo;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.StateView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//退款进度
public class RefundScheduleActivity extends BaseActivity {

    /**
     * The three view fields are filled by ButterKnife.bind in onCreate from the activity's own
     * layout.
     */
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.lv_schedule)
    ListView lv_schedule;

    /**
     * Both are read from the launching intent in initView, before initData sends them to the
     * server.
     */
    private String orderNo, refundApplyNo;
    /**
     * These views live in the inflated list header rather than the activity layout, so they are
     * found by hand in initView instead of through BindView.
     */
    private TextView orderNoText, stateText, priceText, stateTitleText, reasonText;
    private View headerView;

    private RefundDetail refundDetail;
    private List<ListshowStageDto> stageList;
    /**
     * Rebuilt on every successful response from stageList; null until then.
     */
    private List<TransportInfo> transportList;

    private TransportInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_schedule);
        // Has to come before initView, which uses headerLayout and lv_schedule straight away.
        ButterKnife.bind(this);
        initView();
        // initData depends on orderNo, memberId, the header TextViews and the adapter, all of
        // which initView sets up, so the order of these two calls matters.
        initData();
    }

    /**
     * The extra keys written here must match the keys initView reads back.
     */
    public static void goRefundScheduleActivity(Context context, String orderNo, String refundApplyNo) {
        Intent intent = new Intent(context, RefundScheduleActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("refundApplyNo", refundApplyNo);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        String interFace = "https://shop.example/api-mobile/order/orderRefundDetail.html";
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // memberId is the BaseActivity field that initView loads from preferences, or "" when none
        // is stored.
        params.put("memberId", memberId);
        params.put("refundApplyNo", refundApplyNo);
        // The response is parsed into RefundScheduleBean and delivered as Object, which is why
        // onSuccess casts it.
        addRequest2(HttpClient.post(activity, interFace, params, new ResponseCallback() {
            @Override
            public void onFailure(String msg) {
                // A failure clears the loading state and shows the empty layout; the list keeps
                // whatever it had, which on first load is nothing.
                stateView.showContent();
                ll_empty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object data) {
                RefundScheduleBean bean = (RefundScheduleBean) data;
                // Only code 0 fills the screen; for any other code the views stay as they were and
                // only the loading state is removed below.
                if (bean.getCode() == 0) {
                    stageList = bean.getResult().getStageInfo();
                    transportList = new ArrayList<>();
                    for (int i = stageList.size() - 1; i >= 0; i--) {//逆序
                        TransportInfo info = new TransportInfo();
                        info.setAcceptStation(stageList.get(i).getStageMsg());
                        info.setAcceptTime(stageList.get(i).getStageTime());
                        transportList.add(info);
                    }
                    // An empty stage list gives an empty transportList, and the adapter then shows
                    // no rows.
                    Collections.reverse(transportList);
                    adapter.setData(transportList);
                    ll_empty.setVisibility(View.GONE);
                    lv_schedule.setVisibility(View.VISIBLE);

                    orderNoText.setText(orderNo);
                    refundDetail = bean.getResult().getRefundDetail();
                    // When the reason is the generic "other reason" label, the free-text reason
                    // the user typed is shown instead.
                    if (refundDetail.getRefundReason().equals("其他原因")) {
                        reasonText.setText(refundDetail.getRefundOtherReason());
                    } else {
                        reasonText.setText(refundDetail.getRefundReason());
                    }
                    String applyStatusNotes = refundDetail.getApplyStatusNotes();
                    stateText.setText(applyStatusNotes);
                    // The isEmpty check keeps a null status from reaching equals; the title is
                    // shown only for the "refund in progress" status.
                    if (!TextUtils.isEmpty(applyStatusNotes) && applyStatusNotes.equals("退款中")) {
                        stateTitleText.setVisibility(View.VISIBLE);
                    } else {
                        stateTitleText.setVisibility(View.GONE);
                    }
                    // The paid fee is turned into a String by concatenation before formatting, so
                    // a number like 12.5 is passed as "12.5".
                    PriceFormatter.showPrice(priceText, "" + refundDetail.getPaidFee(), activity);
                }
                // Runs for any response code, so the loading indicator never stays up once a
                // response arrives.
                stateView.showContent();
            }
        }, RefundScheduleBean.class));
    }

    @Override
    protected void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("退款进度");
        headerLayout.showLeftBackButton();
        orderNo = getIntent().getStringExtra("orderNo");
        refundApplyNo = getIntent().getStringExtra("refundApplyNo");
        // memberId defaults to "" when no value is stored, and is then sent in the request as it
        // is.
        memberId = PrefsUtils.getString2(activity, "memberId", "");

        // The state view shows loading from here until a callback calls showContent.
        stateView = StateView.inject(activity);
        stateView.showLoading();

        // Inflates the header only once per activity instance, so the TextView references stay
        // tied to the one header added to the list.
        if (headerView == null) {
            // Inflated with no parent because the ListView adds it as a header below.
            headerView = LayoutInflater.from(activity).inflate(R.layout.refund_schedule_header_view, null, false);
            orderNoText = (TextView) headerView.findViewById(R.id.tv_order_no);
            stateText = (TextView) headerView.findViewById(R.id.tv_state);
            priceText = (TextView) headerView.findViewById(R.id.tv_price);
            stateTitleText = (TextView) headerView.findViewById(R.id.tv_state_title);
            reasonText=(TextView)headerView.findViewById(R.id.tv_reason);
        }
        // The header is added before setAdapter, which ListView requires on older platform
        // versions.
        lv_schedule.addHeaderView(headerView);

        // transportList is still null here; the rows arrive later through adapter.setData in the
        // success callback.
        adapter = new TransportInfoAdapter(this, transportList, R.layout.item_transport_list);
        lv_schedule.setAdapter(adapter);

        // Tapping the order number opens the order detail screen with the same order and refund
        // application numbers.
        orderNoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.startActivity(activity, orderNo, refundApplyNo);
            }
        });
    }
}
