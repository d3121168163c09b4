/*
 * Binds each recommended product to a list row with a thumbnail, name, description, formatted
 * price, optional book and doctor lines, and a row of label chips. Tapping the product area opens
 * the product detail screen with the product id and code. Every view is set again on each bind
 * because rows are reused for other products.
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
import com.zalbenix.ezf.bean.HomeRecommentBean;
import com.zalbenix.ezf.util.BitmapUtils;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.view.FlowLayout;

import java.util.List;

public class HomeRecommendAdapter extends BaseQuickAdapter<HomeRecommentBean.ResultBean.RecommendListBean, BaseViewHolder> {


    public HomeRecommendAdapter(int layoutResId, List<HomeRecommentBean.ResultBean.RecommendListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeRecommentBean.ResultBean.RecommendListBean bean) {
        ImageView iv_product = (ImageView) helper.getView(R.id.iv_product);
        FlowLayout ll_pmt=(FlowLayout) helper.getView(R.id.ll_pmt);
        // BitmapUtils.addThumb300Suffix rewrites the image URL before loading, and
        // DiskCacheStrategy.SOURCE keeps the downloaded original in the disk cache.
        com.bumptech.glide.Glide.with(mContext)
                .load(BitmapUtils.addThumb300Suffix(bean.getProductImgUrl()))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.icon_placeholder)
                .error(R.drawable.icon_placeholder)
                .into(iv_product);
        helper.setText(R.id.tv_product,bean.getProductShowName());
        helper.setText(R.id.tv_product_content,bean.getProductDesc());
        // The price is turned into a string by concatenation before formatting, so a price of 12.5
        // is passed as "12.5".
        helper.setText(R.id.tv_product_price, PriceFormatter.format( ""+bean.getPrice()));

        View iv_author=helper.getView(R.id.iv_author);
        View iv_book=helper.getView(R.id.iv_book);
        // Both branches set the icon and the text explicitly, because a reused row may still show
        // the previous product's state; a null or empty book name hides both views.
        if(TextUtils.isEmpty(bean.getFromBook())){
            iv_book.setVisibility(View.GONE);
            helper.getView(R.id.tv_book_name).setVisibility(View.GONE);
        }else {
            iv_book.setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_book_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_book_name,bean.getFromBook());
        }
        // The doctor line follows the same rule: a null or empty value hides both the icon and the
        // text.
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
                ProductDetailActivity.startActivity(mContext,""+bean.getProductId(),bean.getProductCode());
            }
        });

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The chip container of a reused row still holds the previous product's chips, so it is
        // emptied before the labels are added.
        ll_pmt.removeAllViews();
        // Adds one chip per label, in list order; an empty list leaves the container empty.
        for (int i=0;i<bean.getLabelList().size();i++) {
            String str=bean.getLabelList().get(i);
        // Inflated against the container but not attached, so the chip gets the container's layout
        // params and is then added explicitly.
        TextView view = (TextView)inflater.inflate(R.layout.item_tv_hot, ll_pmt,false);
        view.setText(str);
        ll_pmt.addView(view);
        }

        helper.getView(R.id.ll_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailActivity.startActivity(mContext,""+bean.getProductId(),bean.getProductCode());
            }
        });
    }
}
