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
import com.zalbenix.ezf.util.PriceFormatter;

import java.util.List;

/**
 * Order group header. Prescription groups show the dose count and processing option at group
 * level. Other groups hide both.
 */
public class OrderHeadAdapter extends c_2<CartHeadProduct, e_2> {
    public OrderHeadAdapter(@LayoutRes int layoutResId, @Nullable List<CartHeadProduct> data) {
        super(layoutResId, data);
    }

    @Override
    protected void a(e_2 helper, CartHeadProduct item) {
        helper.e(R.id.ll_process).setVisibility(View.GONE);
        helper.a(R.id.tv_header_name, item.getProductTypeName());
        ProductItemAdapter mProductAdapter;
        RecyclerView rlv_product = helper.e(R.id.rlv_product);
        rlv_product.setLayoutManager(new LinearLayoutManager(p));
        // For example, amount 7 shows "数量：7付". A processing price of 0 shows the free label.
        if (item.getIsPrescription() == 1) {
            helper.e(R.id.tv_num).setVisibility(View.VISIBLE);
            helper.a(R.id.tv_num, "数量：" + item.getAmount() + "付");
            helper.a(R.id.tv_process_name, item.getProcessName() + "/");
            helper.a(R.id.tv_process_price, item.getProcessPrice() == 0 ? "免费" : PriceFormatter.formatPrice(item.getProcessPrice() + ""));
            helper.e(R.id.ll_process).setVisibility(View.VISIBLE);
            // The group's product type is passed down so nested rows can switch to the gift-pack
            // line for type 31.
            mProductAdapter = new ProductItemAdapter(R.layout.item_orde_product, item.getProductList(), item.getProductType(), 1);
        } else {
            helper.e(R.id.tv_num).setVisibility(View.GONE);
            helper.e(R.id.ll_process).setVisibility(View.GONE);
            mProductAdapter = new ProductItemAdapter(R.layout.item_orde_product, item.getProductList(), item.getProductType(), 0);
        }
        rlv_product.setAdapter(mProductAdapter);
    }
}
