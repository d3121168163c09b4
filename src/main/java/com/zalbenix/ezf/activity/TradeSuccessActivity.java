/*
 * Shows the trade-success screen for one order and sends its two buttons to the comment screen or
 * the order detail screen. Both screens get the order number that came in the launching intent:
 * startActivity puts it in the "orderNo" extra, initView reads it back, and onClick passes it on.
 * The activity registers with the default EventBus in onCreate and unregisters in onDestroy. While
 * it is registered, any RefreshOrderTypeEvent hides the evaluate button.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.event.RefreshOrderTypeEvent;
import com.zalbenix.ezf.view.HeaderLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 交易成功页面
 * 点击评价按钮执行增加评论动作
 */
public class TradeSuccessActivity extends BaseActivity {
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.btn_evaluate)
    Button btnEvaluate;
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_success);
        // This registration pairs with the unregister in onDestroy, which limits the event
        // subscription to this activity's lifetime.
        EventBus.getDefault().register(this);
        // Binding must come before initView, which calls methods on headerLayout.
        ButterKnife.bind(activity);
        initView();
    }

    public static void startActivity(Context context, String orderNo) {
        Intent intent = new Intent(context, TradeSuccessActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("交易成功");
        // getStringExtra returns null when the launching intent has no "orderNo" extra, and that
        // null is then passed to both target screens.
        orderNo = getIntent().getStringExtra("orderNo");
    }

    /**
     * Hides the evaluate button whenever a RefreshOrderTypeEvent is posted; the event's contents
     * are ignored.
     */
    @Subscribe
    public void onRefreshOrderTypeEvent(RefreshOrderTypeEvent orderTypeEvent) {
        btnEvaluate.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_evaluate, R.id.btn_order_detail})
    public void onClick(View v) {
        // The two ids registered in @OnClick are told apart here, and both branches pass the same
        // orderNo read in initView.
        switch (v.getId()) {
            case R.id.btn_evaluate:
                AddCommentActivity.goAddCommentActivity(activity, orderNo);
                break;
            case R.id.btn_order_detail:
                OrderDetailActivity.startActivity(activity, orderNo);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(TradeSuccessActivity.this);
    }
}
