/*
 * Shows a list of CartHeadProduct entries passed in through the launching intent, under a fixed
 * header title. startActivity packs the list and a count into the intent. initView unpacks them,
 * feeds the list to an OrderHeadAdapter in a vertical RecyclerView, and schedules a one-shot
 * scroll to the first row 100 ms later on a Timer. onDestroy cancels that Timer.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.OrderHeadAdapter;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.CartHeadProduct;
import com.zalbenix.ezf.view.HeaderLayout;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OrderDetialListACtivity extends BaseActivity {


    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.listView)
    RecyclerView listView;
    private List<CartHeadProduct> products;
    /**
     * Owned by this activity from initView until onDestroy cancels it.
     */
    private Timer scrollTimer;
    private int productCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_list);
        ButterKnife.bind(this, activity);
        initView();
    }

    /**
     * products must be a Serializable List such as ArrayList; otherwise the cast throws
     * ClassCastException before the activity is started.
     */
    public static void startActivity(Context context, List<CartHeadProduct> products,int productCount) {
        Intent intent = new Intent(context, OrderDetialListACtivity.class);
        intent.putExtra("list", (Serializable) products);
        intent.putExtra("productCount", productCount);
        context.startActivity(intent);
    }



    @Override
    protected void initView() {
        headerLayout.showTitle("商品清单");
        headerLayout.showLeftBackButton();
        // Null when the extra is absent, for example if the screen is started without going
        // through startActivity above.
        products = (List<CartHeadProduct>) getIntent().getSerializableExtra("list");

        // Defaults to 0 when the extra is missing.
        productCount = getIntent().getIntExtra("productCount",0);
        OrderHeadAdapter adapter = new OrderHeadAdapter(R.layout.item_order_product_head2, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        listView.setLayoutManager(layoutManager);

        listView.setAdapter(adapter);
        adapter.setNewData(products);
        scrollTimer = new Timer();
        // scroll back to the top shortly after the list has been laid out
        scrollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the scroll is posted to the
                // UI thread, where RecyclerView must be accessed.
                runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         listView.scrollToPosition(0);
                     }
                });
             }
        },100);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(scrollTimer != null) {
            // Cancelling discards the scroll task if it has not yet run, for example when the
            // activity is destroyed within 100 ms of initView.
            scrollTimer.cancel();
            scrollTimer = null;
        }
    }
}
