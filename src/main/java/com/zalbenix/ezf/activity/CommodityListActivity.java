/*
 * Lists products grouped under product-type headers. goCommodityListActivity passes the groups as
 * a Serializable extra along with a count; initView reads them back, attaches ProductHeadAdapter
 * and hands it the list. Each header row builds its own nested list of products and shows
 * processing details for prescription groups. A one-shot timer started in initView is cancelled in
 * onDestroy.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.ProductListAdapter;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.CartHeadProduct;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.view.HeaderLayout;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CommodityListActivity extends BaseActivity {

    @BindView(R.id.listView)
    RecyclerView listView;


    private ProductHeadAdapter adapter;

    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;

    /**
     * The extra is cast without a check, so a list holding another element type fails only when an
     * item is bound.
     */
    private List<CartHeadProduct>  products;
    private int productCount;

    /**
     * Kept so onDestroy can cancel it.
     */
    private Timer refreshTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_list);
        ButterKnife.bind(this, activity);
        initView();
    }

    public static void goCommodityListActivity(Context context, List<CartHeadProduct> list, int productCount){
        Intent it = new Intent(context, CommodityListActivity.class);
        // The list must be Serializable at runtime, such as an ArrayList, or this cast throws
        // ClassCastException.
        it.putExtra("list", (Serializable) list);
        it.putExtra("productCount", productCount);
        context.startActivity(it);
    }

    @Override
    protected void initView() {
        headerLayout.showTitle("商品清单");
        headerLayout.showLeftBackButton();
        products = (List<CartHeadProduct>) getIntent().getSerializableExtra("list");
        productCount = getIntent().getIntExtra("productCount",0);

        // Starts with no data. The list is supplied just below via setNewData().
        adapter = new ProductHeadAdapter(R.layout.item_order_product_head2, null);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);

        adapter.setNewData(products);

        refreshTimer = new Timer();
        // Fires once, 100 ms after initView, and switches to the UI thread before running its
        // body.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                    }
                });

            }
        }, 100);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer's thread and drops the task if it has not fired yet.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Binds one CartHeadProduct per row, with the type name as the header and a nested
     * RecyclerView of its products.
     */
    class ProductHeadAdapter extends BaseQuickAdapter<CartHeadProduct, BaseViewHolder> {
        public ProductHeadAdapter(@LayoutRes int layoutResId,
                                  @Nullable List<CartHeadProduct> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CartHeadProduct item) {
            helper.getView(R.id.ll_process).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_header_name,
                    item.getProductTypeName());
            RecyclerView rv = helper
                    .getView(R.id.rlv_product);
            // A new layout manager and adapter are created on every bind, so a recycled row shows
            // only the current item's products.
            rv.setLayoutManager(new LinearLayoutManager(activity));

            // An isPrescription value of 1 shows the processing name, price and quantity and
            // passes 1 as ProductListAdapter's last argument. Any other value hides those views
            // and passes 0.
            if(item.getIsPrescription() == 1){
                helper.getView(R.id.tv_num).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_process).setVisibility(View.VISIBLE);

                helper.setText(R.id.tv_process_name,
                        item.getProcessName() + "/");
                // A processing price of 0 shows the free label instead of a price; other values
                // are converted to strings and formatted by PriceFormatter.
                helper.setText(R.id.tv_process_price, item.getProcessPrice()!=0?PriceFormatter.format("" + item
                        .getProcessPrice()):"免费");
                helper.setText(R.id.tv_num,
                        "数量：" + item.getCount() + "付");
                ProductListAdapter rp_adapter = new ProductListAdapter(R.layout.item_shop_cart_product,
                        item.getProduct(), 1);
                rv.setAdapter(rp_adapter);
            }else {
                helper.getView(R.id.tv_num).setVisibility(View.GONE);
                helper.getView(R.id.ll_process).setVisibility(View.GONE);
                ProductListAdapter rp_adapter = new ProductListAdapter(R.layout.item_shop_cart_product,
                        item.getProduct(), 0);
                rv.setAdapter(rp_adapter);
            }

        }
    }
}
