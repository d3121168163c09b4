/*
 * Binds each spread-price content item to a row with its image, name and formatted price. Tapping
 * the product area opens the product detail screen with the id and code. btn_add is registered as
 * a child-click target, so the adapter's owner handles it through the base adapter's child-click
 * callback.
 */
package com.zalbenix.ezf.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.bean.SpreadPriceBean;
import com.zalbenix.ezf.util.PriceFormatter;

import java.util.List;

public class SpreadPriceAdapter extends BaseQuickAdapter<SpreadPriceBean.ResultBean.ContentBean, BaseViewHolder> {


    public SpreadPriceAdapter(int layoutResId, List<SpreadPriceBean.ResultBean.ContentBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SpreadPriceBean.ResultBean.ContentBean bean) {
        ImageView iv_product = (ImageView) helper.getView(R.id.iv_product);

        // The image URL is loaded unchanged and the downloaded original is kept in the disk cache;
        // the placeholder shows while loading and on error.
        com.bumptech.glide.Glide.with(mContext)
                .load(bean.getImageUrl())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.icon_placeholder)
                .error(R.drawable.icon_placeholder)
                .into(iv_product);
        helper.setText(R.id.tv_product,bean.getProductName());
        helper.setText(R.id.tv_product_price, PriceFormatter.format( bean.getEcPrice()));

        helper.getView(R.id.ll_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id becomes text through concatenation with an empty string, and the product
                // code is passed unchanged.
                ProductDetailActivity.startActivity(mContext,""+bean.getProductId(),bean.getProductCode());
            }
        });
        helper.addOnClickListener(R.id.btn_add);
    }
}
