/*
 * Binds a product row in a read-only style: the name and image are shown, while the price,
 * checkbox, process row, arrow and divider are hidden. The isPrescription flag set at construction
 * decides the quantity field. It shows either per-dose net weight with its unit, or a plain
 * quantity alongside the process name and price text.
 */
package com.zalbenix.ezf.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.ProductBean;
import com.zalbenix.ezf.util.BitmapUtils;
import com.zalbenix.ezf.util.PriceFormatter;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    private int isPrescription;

    public ProductAdapter(@LayoutRes int layoutResId, @Nullable List<ProductBean> data, int isPrescription) {
        super(layoutResId, data);
        this.isPrescription = isPrescription;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        helper.getView(R.id.iv_sanjiao).setVisibility(View.GONE);
        helper.getView(R.id.ll_process).setVisibility(View.GONE);
        helper.getView(R.id.tv_line).setVisibility(View.GONE);
        View rl_check = helper.getView(R.id.rl_check);
        helper.setText(R.id.tv_product_name, item.getGoodsName());
        TextView tv_prescription_product_num = helper.getView(R.id.tv_prescription_product_num);
        helper.getView(R.id.tv_product_price).setVisibility(View.GONE);
        rl_check.setVisibility(View.GONE);
        // The image URL is passed through BitmapUtils.addThumb200Suffix before loading; load
        // errors show the placeholder.
        Glide.with(mContext)
                .load(BitmapUtils.addThumb200Suffix(item.getImageUrl()))
                .error(R.drawable.icon_placeholder)
                .crossFade()
                .into((ImageView) helper.getView(R.id.iv_product));
        // Only exactly 1 selects the prescription layout; for example an amount of 10 with unit g
        // shows 10g.
        if (isPrescription == 1) {
            // 每付药方净重
            helper.setText(R.id.t1, "每付药方净重:");
            tv_prescription_product_num.setText(item.getGoodsAmount() + item.getUnit());
        } else {

            helper.setText(R.id.tv_process_name, item.getProcessName() + "/");
            // A process price of 0 shows the free label instead of a formatted price.
            helper.setText(R.id.tv_process_price, item.getProcessPrice() == 0 ? "免费" : PriceFormatter.formatPrice(item.getProcessPrice() + ""));
            helper.setText(R.id.t1, "数量:");
            tv_prescription_product_num.setText(item.getGoodsAmount() + "");
        }

    }
}
