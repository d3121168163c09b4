package com.zalbenix.ezf.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.CartHeadProduct;

import java.util.List;

/**
 * Cart group header with its products in a nested vertical list. The selection, edit, count and
 * processing controls are always hidden here.
 */
public class CartHeadAdapter extends c_2<CartHeadProduct, e_2> {
    public CartHeadAdapter(@LayoutRes int layoutResId, @Nullable List<CartHeadProduct> data) {
        super(layoutResId, data);
    }

    @Override
    protected void a(e_2 helper, CartHeadProduct item) {
        helper.e(R.id.cb_head_select).setVisibility(View.GONE);
        helper.e(R.id.iv_alter).setVisibility(View.GONE);
        helper.e(R.id.ll_process).setVisibility(View.GONE);
        helper.e(R.id.tv_num).setVisibility(View.GONE);
        helper.e(R.id.iv_sanjiao).setVisibility(View.GONE);
        helper.e(R.id.ll_process).setVisibility(View.GONE);

        helper.a(R.id.tv_header_name, item.getProductTypeName());
        ProductAdapter mProductAdapter;
        RecyclerView rlv_product = helper.e(R.id.rlv_product);
        // A new layout manager and adapter are built on every bind.
        rlv_product.setLayoutManager(new LinearLayoutManager(p));
        // 1 marks prescription groups so nested rows show weight per dose instead of quantity.
        if (item.getIsPrescription() == 1) {
            mProductAdapter = new ProductAdapter(R.layout.item_shop_cart_product, item.getProductList(), 1);
        } else {
            mProductAdapter = new ProductAdapter(R.layout.item_shop_cart_product, item.getProductList(), 0);
        }
        rlv_product.setAdapter(mProductAdapter);
    }
}
