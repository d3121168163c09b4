/*
 * Binds each product from a sliding sort list to a row with a thumbnail, name, description,
 * formatted price, optional book and doctor lines, and promotion chips. Tapping the product area
 * opens the product detail screen. Every view is set again on each bind because rows are reused
 * for other products.
 */
package com.zalbenix.ezf.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.bean.SlidingSortAndProductListBean;
import com.zalbenix.ezf.util.BitmapUtils;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.view.FlowLayout;

import java.util.List;

public class SlidingProductAdapter extends BaseQuickAdapter<SlidingSortAndProductListBean.ResultBean.ListBean, BaseViewHolder> {

    public SlidingProductAdapter(int layoutResId, List<SlidingSortAndProductListBean.ResultBean.ListBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SlidingSortAndProductListBean.ResultBean.ListBean bean) {
        ImageView iv_product = (ImageView) helper.getView(R.id.iv_product);
        FlowLayout ll_pmt=(FlowLayout) helper.getView(R.id.ll_pmt);
        // The image URL passes through BitmapUtils.addThumb300Suffix before loading, and SOURCE
        // keeps the downloaded original in the disk cache.
        com.bumptech.glide.Glide.with(mContext)
                .load(BitmapUtils.addThumb300Suffix(bean.getImageUrl()))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.icon_placeholder)
                .error(R.drawable.icon_placeholder)
                .into(iv_product);
        helper.setText(R.id.tv_product,bean.getProductName());
        helper.setText(R.id.tv_product_content,bean.getProductDesc());
        // getEcPrice is handed to PriceFormatter as is, with no string conversion.
        helper.setText(R.id.tv_product_price, PriceFormatter.format( bean.getEcPrice()));

        View iv_author=helper.getView(R.id.iv_author);
        View iv_book=helper.getView(R.id.iv_book);
        // Each branch sets both the icon and the text visibility, so a reused row never keeps the
        // previous product's book line; a null or empty name hides it.
        if(TextUtils.isEmpty(bean.getFromBook())){
            iv_book.setVisibility(View.GONE);
            helper.getView(R.id.tv_book_name).setVisibility(View.GONE);
        }else {
            iv_book.setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_book_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_book_name,bean.getFromBook());
        }
        // The doctor line follows the same rule.
        if(TextUtils.isEmpty(bean.getFromDoctor())){
            iv_author.setVisibility(View.GONE);
            helper.getView(R.id.tv_book_author).setVisibility(View.GONE);

        }else {
            helper.getView(R.id.tv_book_author).setVisibility(View.VISIBLE);
            iv_author.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_book_author,bean.getFromDoctor());
        }

        helper.getView(R.id.ll_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product id is turned into a string by concatenation, and the product code is
                // passed unchanged.
                ProductDetailActivity.startActivity(mContext,""+bean.getProductId(),bean.getProductCode());
            }
        });

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Clears chips left over from the previous product on this reused row before new ones are
        // added.
        ll_pmt.removeAllViews();
        // Non-empty getFreePost text becomes the first chip, ahead of the promotion labels.
        if(!TextUtils.isEmpty(bean.getFreePost())){
            TextView view = (TextView)inflater.inflate(R.layout.item_tv_hot, ll_pmt,false);
            view.setText(bean.getFreePost());
            ll_pmt.addView(view);
        }
        // Then adds one chip per promotion entry, using its show label; getFreePost text plus two
        // promotions gives three chips, in that order.
        for (int i=0;i<bean.getPmtList().size();i++) {
            SlidingSortAndProductListBean.ResultBean.ListBean.PmtListBean str=bean.getPmtList().get(i);
        TextView view = (TextView)inflater.inflate(R.layout.item_tv_hot, ll_pmt,false);
        view.setText(str.getShowLabel());
        ll_pmt.addView(view);
        }
    }
}
