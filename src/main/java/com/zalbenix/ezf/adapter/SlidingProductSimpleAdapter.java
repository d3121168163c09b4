/*
 * Binds each product from a sliding sort list to a compact row with its image, name, description
 * and formatted price. Tapping the product area opens the detail screen with the id and code. Taps
 * on btn_add are only registered with the base adapter, so they go to whatever child-click
 * listener the adapter's owner sets.
 */
package com.zalbenix.ezf.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.bean.SlidingSortAndProductListBean;
import com.zalbenix.ezf.util.PriceFormatter;

import java.util.List;

public class SlidingProductSimpleAdapter extends BaseQuickAdapter<SlidingSortAndProductListBean.ResultBean.ListBean, BaseViewHolder> {

    public SlidingProductSimpleAdapter(int layoutResId, List<SlidingSortAndProductListBean.ResultBean.ListBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SlidingSortAndProductListBean.ResultBean.ListBean bean) {
        ImageView iv_product = (ImageView) helper.getView(R.id.iv_product);

        // The image URL is loaded as given, with no thumbnail suffix added.
        com.bumptech.glide.Glide.with(mContext)
                .load(bean.getImageUrl())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.icon_placeholder)
                .error(R.drawable.icon_placeholder)
                .into(iv_product);
        helper.setText(R.id.tv_product,bean.getProductName());
        helper.setText(R.id.tv_product_content,bean.getProductDesc());
        helper.setText(R.id.tv_product_price, PriceFormatter.format( bean.getEcPrice()));

        helper.getView(R.id.ll_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailActivity.startActivity(mContext,""+bean.getProductId(),bean.getProductCode());
            }
        });
        // Registers btn_add for the base adapter's item-child click callback instead of handling
        // the tap here, so the screen that owns the adapter decides what happens.
        helper.addOnClickListener(R.id.btn_add);
    }
}
