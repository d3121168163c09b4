/*
 * Binds each product group of an order to a row with the group name and a nested vertical list
 * drawn by ProductItemAdapter, which also receives the group's product type. Prescription groups
 * (isPrescription == 1) also show a dose count and the group-level process name and price; other
 * groups hide both.
 */
package com.zalbenix.ezf.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.CartHeadProduct;
import com.zalbenix.ezf.util.PriceFormatter;

import java.util.List;

public class OrderHeadAdapter extends BaseQuickAdapter<CartHeadProduct, BaseViewHolder> {
    public OrderHeadAdapter(@LayoutRes int layoutResId, @Nullable List<CartHeadProduct> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartHeadProduct item) {
        // Reset first because rows are recycled; only the prescription branch turns the process
        // row back on.
        helper.getView(R.id.ll_process).setVisibility(View.GONE);
        helper.setText(R.id.tv_header_name, item.getProductTypeName());
        ProductItemAdapter mProductAdapter;
        RecyclerView rlv_product = helper.getView(R.id.rlv_product);
        rlv_product.setLayoutManager(new LinearLayoutManager(mContext));
        if (item.getIsPrescription() == 1) {
            helper.getView(R.id.tv_num).setVisibility(View.VISIBLE);
            // Example: an amount of 3 gives 数量：3付.
            helper.setText(R.id.tv_num, "数量：" + item.getAmount() + "付");
            helper.setText(R.id.tv_process_name, item.getProcessName() + "/");
            // A process price of exactly 0 shows the free label instead of a formatted price;
            // otherwise the price is passed to the formatter as a string.
            helper.setText(R.id.tv_process_price, item.getProcessPrice() == 0 ? "免费" : PriceFormatter.formatPrice(item.getProcessPrice() + ""));
            helper.getView(R.id.ll_process).setVisibility(View.VISIBLE);
            mProductAdapter = new ProductItemAdapter(R.layout.item_orde_product, item.getProductList(), item.getProductType(), 1);
        } else {
            helper.getView(R.id.tv_num).setVisibility(View.GONE);
            helper.getView(R.id.ll_process).setVisibility(View.GONE);
            mProductAdapter = new ProductItemAdapter(R.layout.item_orde_product, item.getProductList(), item.getProductType(), 0);
        }
        rlv_product.setAdapter(mProductAdapter);
    }
}
