/*
 * Shows the outcome of a payment and routes the user onward. The launching intent carries pay
 * type, price, a success flag and the order number; initView reads them into fields, fills the
 * header and labels, and picks the status text from the flag. After that, onCreate sends two
 * analytics events and uploads a trail record built from the same fields, and each resume logs a
 * behavior event. The done button, the home button and back all return to the first main tab and
 * finish, while the view-order button opens the order or the order list depending on the flag.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.xiaoneng.coreapi.TrailActionBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.ProductAdapter2;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.HomeTopProduct;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.StateView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PaySuccessActivity extends BaseActivity {
    /**
     * Filled from the intent in initView, shown with a ￥ prefix, and reported as the trail order
     * price.
     */
    private String price = "";

    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    /**
     * These views carry no binding annotation; initView looks them up with findViewById.
     */
    TextView tvPayType;
    RelativeLayout rlPaySuccess;
    TextView tvOrderMoney;
    Button btnViewOrder;
    Button btnHome;
    private View rootView;
    private ProductAdapter2 productAdapter;
    private List<HomeTopProduct> topProducts;
    private String orderNo;//订单编号

    private String payType = "";
    /**
     * 支付结果标识。
     * true：成功
     * false：未知
     */
    private boolean payState = false;


    @BindView(R.id.tv_pay_state)
    TextView tv_pay_state;

    private Handler handler = new Handler();
    private int counter = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        // initView must run first. It reads price and orderNo from the intent, and uploadTrailAction
        // puts them into the trail record.
        initView();
        initData();
        reportCartSettle();
        reportWaitPay();
        uploadTrailAction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackBehavior("paymentSuccess", "");
    }

    private void uploadTrailAction() {
        int i = 0;
        try {
            TrailActionBody trailBody = new TrailActionBody();
            trailBody.ttl = "支付成功页面";
            trailBody.url = "";
            trailBody.sellerid = "";
            trailBody.ref = "";
            trailBody.orderid = orderNo;
            trailBody.orderprice = price;
            trailBody.isvip = 0;
            trailBody.userlevel = 0;
            trailBody.ntalkerparam = "";
            // startAction returns 0 on success; any other value is logged along with the code, and
            // any exception is caught so a trail upload problem never stops onCreate.
            i = Ntalker.getInstance().startAction(trailBody);
            if (i == 0) {
                Log.e("startChat", "上传轨迹成功");
            } else {
                Log.e("startChat", "上传轨迹失败" + i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void reportCartSettle() {
        // The listed page ids and the label go into one analytics event, sent on every creation of
        // this screen.
        List<String> pageIds = new ArrayList<>();
        pageIds.add("CartClear");
        pageIds.add("OrdersConfirmation");
        pageIds.add("PaySuccess");
        MobclickAgent.onEvent(activity, pageIds, 11, "购物车结算");
    }

    private void reportWaitPay() {
        List<String> pageIds = new ArrayList<>();
        pageIds.add("WaitPay");
        pageIds.add("PaySuccess");
        MobclickAgent.onEvent(activity, pageIds, 4, "点击待支付商品");
    }

    /**
     * A payState of false leads to the delayed-result text and to the order list instead of the
     * order detail.
     */
    public static void goPaySuccessActivity(Context context, String payType, String price, boolean payState, String orderNo) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("payType", payType);  // 支付方式
        intent.putExtra("price", price);
        intent.putExtra("payState", payState);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        headerLayout.showTitle("支付结果");
        headerLayout.showRightTextButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after the switch keeps this page off the back stack, so back from the
                // home tab does not return here.
                MainTabActivity.goHomeActivity(activity, 0);
                activity.finish();
            }
        });

        tvPayType = (TextView) findViewById(R.id.tv_pay_type);
        tvOrderMoney = (TextView) findViewById(R.id.tv_order_money);
        rlPaySuccess = (RelativeLayout) findViewById(R.id.rl_pay_success);
        btnViewOrder = (Button) findViewById(R.id.btn_view_order);
        btnHome = (Button) findViewById(R.id.btn_home);
        btnViewOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewOrder();
            }
        });
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainTabActivity.goHomeActivity(activity, 0);
                activity.finish();
            }
        });

        price = getIntent().getStringExtra("price");
        payType = getIntent().getStringExtra("payType");
        // A missing payState extra reads as false, which selects the delayed-result path.
        payState = getIntent().getBooleanExtra("payState", false);
        orderNo = getIntent().getStringExtra("orderNo");
        // The flag picks only the status text: a success message when true, otherwise a notice
        // that payment was submitted and the result may show later.
        if (payState) {
            rlPaySuccess.setVisibility(View.VISIBLE);
            tv_pay_state.setText("支付成功");
        } else {
            rlPaySuccess.setVisibility(View.VISIBLE);
            tv_pay_state.setText("该订单已提交支付 ,网络有延迟请稍后查看支付结果");
        }

        stateView = StateView.inject(activity);
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // The retry handler shows loading and reruns initData.
                stateView.showLoading();
                initData();
            }
        });

        tvPayType.setText(payType);
        tvOrderMoney.setText("￥" + price);
    }

    @Override
    public void onBackPressed() {
        MainTabActivity.goHomeActivity(activity, 0);
        activity.finish();
    }

    @Override
    protected void initData() {
    }

    private void viewOrder() {
        // A confirmed payment opens that order's detail by orderNo; otherwise the order list opens
        // with 3 as its argument.
        if (payState) {  //支付成功
            OrderDetailActivity.startActivity(activity, orderNo);
        } else {
            OrderListActivity.goOrderListActivity(activity, 3);
        }
    }

    private void goHome() {
        MainTabActivity.goHomeActivity(this, 0);
        activity.finish();
    }
}
