/*
 * Binds refund applications with the apply time, paid fee, item counts, status notes and a button
 * that opens the refund progress screen. Products go into a nested RecyclerView. When itemCount is
 * above 1, it shows a horizontal strip of every product image across all dress groups; otherwise
 * it shows a vertical product list of the first group. Taps on the count text, an image or a
 * product row all open the order detail with the order number and refund application number.
 */
package com.zalbenix.ezf.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.OrderDetailActivity;
import com.zalbenix.ezf.activity.RefundScheduleActivity;
import com.zalbenix.ezf.bean.ReturnMoneyBean;
import com.zalbenix.ezf.util.PriceFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RefundOrderAdapter extends BaseQuickAdapter<ReturnMoneyBean.ResultBean.ContentBean, BaseViewHolder> {

    public RefundOrderAdapter(@LayoutRes int layoutResId, @Nullable List<ReturnMoneyBean.ResultBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReturnMoneyBean.ResultBean.ContentBean content) {
        // A new listener is set on each bind so the click uses this row's order and refund
        // numbers.
        helper.getView(R.id.tv_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.startActivity(mContext, content.getOrderNo(), content.getRefundApplyNo());
            }
        });
        // 退款状态

        View ll_state = helper.getView(R.id.ll_state);
        View ll_delete = helper.getView(R.id.ll_delete);
        Button button1 = helper.getView(R.id.btn_order_1);
        Button button2 = helper.getView(R.id.btn_order_2);

        // Visibility and button styling are reset on every bind because row views are recycled;
        // button2 stays hidden, and button1 is shown again further down.
        ll_state.setVisibility(View.VISIBLE);
        ll_delete.setVisibility(View.GONE);

        button1.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);

        button1.setBackgroundResource(R.drawable.shap_btn_order);
        button1.setTextColor(Color.parseColor("#333333"));

        // Date(long) treats the apply time as milliseconds since the epoch. The formatter uses the
        // device's default time zone and is created anew for each row.
        Date date_g = new Date(content.getApplyTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sd = sdf.format(date_g);
        helper.setText(R.id.tv_order_time, sd);
        PriceFormatter.setPriceText(mContext, ((TextView) helper.getView(R.id.tv_price)), "" + content.getPaidFee(), 15, 10);

        button1.setVisibility(View.VISIBLE);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefundScheduleActivity.goRefundScheduleActivity(mContext, content.getOrderNo(), content.getRefundApplyNo());
            }
        });

        // Example: an itemSumCount of 3 gives "共3件商品 退款金额：", with the price shown after it.
        helper.setText(R.id.tv_product_num, "共" + content.getItemSumCount() + "件商品 退款金额：");
        helper.setText(R.id.tv_state, content.getApplyStatusNotes());

        // 商品件数
        helper.setText(R.id.tv_count, "共" + content.getItemSumCount() + "件");
        View tv_count = helper.getView(R.id.tv_count);

        RecyclerView rlv = helper.getView(R.id.rlv);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // The layout is chosen by itemCount, while the labels show itemSumCount. A count of 1 or
        // less, including 0, takes the single-list branch, which needs at least one dress group.
        if (content.getItemCount() > 1) {
            List<String> imgDatas = new ArrayList<>();
            // Flattens the image URLs of every product in every dress group into one list, in
            // group order.
            for (int i = 0; i < content.getDressList().size(); i++) {
                for (int j = 0; j < content.getDressList().get(i).getProductList().size(); j++) {
                    imgDatas.add(content.getDressList().get(i).getProductList().get(j).getImageUrl());
                }
            }
            tv_count.setVisibility(View.VISIBLE);
            // A new ImageAdapter and layout manager are created on each bind and replace those of
            // the previous binding.
            ImageAdapter adapter = new ImageAdapter(mContext, imgDatas);
            adapter.setOnImageClickListener(new ImageAdapter.OnImageClickListener() {
                @Override
                public void onImageClick() {
                    OrderDetailActivity.startActivity(mContext, content.getOrderNo(), content.getRefundApplyNo());
                }
            });
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlv.setLayoutManager(manager);
            rlv.setAdapter(adapter);
        } else {
            tv_count.setVisibility(View.GONE);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            ProductAdapter productAdapter;
            // The first group's isPrescription flag is passed to ProductAdapter as type 1 or 0,
            // which picks between its two display modes.
            if (content.getDressList().get(0).getIsPrescription() == 1) {
                productAdapter = new ProductAdapter(R.layout.item_orde_product, content.getDressList().get(0).getProductList(), 1);
            } else {
                productAdapter = new ProductAdapter(R.layout.item_orde_product, content.getDressList().get(0).getProductList(), 0);
            }
            rlv.setLayoutManager(manager);
            rlv.setAdapter(productAdapter);
            // Any product row tap leads to the same order detail screen, whatever position is
            // tapped.
            productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    OrderDetailActivity.startActivity(mContext, content.getOrderNo(), content.getRefundApplyNo());
                }
            });
        }


    }
}
