/*
 * Binds each cart product group to a row that shows only the group name and a nested vertical list
 * of that group's products, drawn by ProductAdapter. The row layout's selection, edit, process,
 * count and arrow views are hidden here. The nested adapter gets a prescription flag of 1 or 0,
 * which decides how each product's quantity is shown.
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

import java.util.List;

public class CartHeadAdapter extends BaseQuickAdapter<CartHeadProduct, BaseViewHolder> {
    public CartHeadAdapter(@LayoutRes int layoutResId, @Nullable List<CartHeadProduct> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartHeadProduct item) {
        // These are hidden on every bind so a recycled row never shows the controls; this adapter
        // offers no editing.
        helper.getView(R.id.cb_head_select).setVisibility(View.GONE);
        helper.getView(R.id.iv_alter).setVisibility(View.GONE);
        helper.getView(R.id.ll_process).setVisibility(View.GONE);
        helper.getView(R.id.tv_num).setVisibility(View.GONE);
        helper.getView(R.id.iv_sanjiao).setVisibility(View.GONE);
        helper.getView(R.id.ll_process).setVisibility(View.GONE);

        helper.setText(R.id.tv_header_name, item.getProductTypeName());
        ProductAdapter mProductAdapter;
        RecyclerView rlv_product = helper.getView(R.id.rlv_product);
        rlv_product.setLayoutManager(new LinearLayoutManager(mContext));
        // Any isPrescription value other than 1, such as 0 or 2, passes 0 to the nested adapter.
        if (item.getIsPrescription() == 1) {
            mProductAdapter = new ProductAdapter(R.layout.item_shop_cart_product, item.getProductList(), 1);
        } else {
            mProductAdapter = new ProductAdapter(R.layout.item_shop_cart_product, item.getProductList(), 0);
        }
        rlv_product.setAdapter(mProductAdapter);
    }
}
