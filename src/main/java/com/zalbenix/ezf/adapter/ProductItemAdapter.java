/*
 * Binds a product row of an order with price, image and quantity, and opens product detail on tap.
 * Prescription rows (isPrescription 1) hide the process area. Other rows show it and fill either
 * the gift sub-row, when productType is 31, or the process sub-row otherwise, based on the item's
 * group and process ids. A final check hides the whole area when both ids are 0.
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
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.bean.ProductBean;
import com.zalbenix.ezf.util.PriceFormatter;

import java.util.List;

public class ProductItemAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    /**
     * The product type of the enclosing group; only the value 31 is tested, to pick the gift
     * sub-row.
     */
    int productType;
    private int isPrescription;

    public ProductItemAdapter(@LayoutRes int layoutResId, @Nullable List<ProductBean> data, int productType, int isPrescription) {
        super(layoutResId, data);
        this.productType = productType;
        this.isPrescription = isPrescription;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductBean item) {
        View ll_process = helper.getView(R.id.ll_process);
        View process_select = helper.getView(R.id.process_select);
        View process_un_select = helper.getView(R.id.process_un_select);
        View gift_select = helper.getView(R.id.gift_select);
        View gift_un_select = helper.getView(R.id.gift_un_select);
        View ll_gift = helper.getView(R.id.ll_gift);
        View l1 = helper.getView(R.id.l1);
        // The goods id is passed as a string together with the goods number.
        helper.getView(R.id.rl1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailActivity.startActivity(mContext, item.getGoodsId() + "", item.getGoodsNo());
            }
        });
        View rl_check = helper.getView(R.id.rl_check);
        helper.setText(R.id.tv_product_name, item.getGoodsName());
        TextView tv_prescription_product_num = helper.getView(R.id.tv_prescription_product_num);
        TextView tv_product_price = helper.getView(R.id.tv_product_price);
        rl_check.setVisibility(View.GONE);
        PriceFormatter.setPriceText(mContext, tv_product_price, "" + item.getGoodsPrice(), 18, 12);
        Glide.with(mContext).load(item.getImageUrl())
                .error(R.drawable.icon_placeholder)
                .crossFade()
                .into((ImageView) helper.getView(R.id.iv_product));
        if (isPrescription == 1) {
            ll_process.setVisibility(View.GONE);
            helper.getView(R.id.iv_sanjiao).setVisibility(View.GONE);
            // 每付药方净重
            helper.setText(R.id.t1, "每付药方净重:");
            tv_prescription_product_num.setText(item.getGoodsAmount() + item.getUnit());
        } else {
            ll_process.setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_sanjiao).setVisibility(View.VISIBLE);
            helper.setText(R.id.t1, "数量:");
            // The quantity here also carries the unit; for example an amount of 2 with unit g
            // shows 2g.
            tv_prescription_product_num.setText(item.getGoodsAmount() + item.getUnit());
            // Gift branch: the process sub-row l1 is always hidden. A groupId of 0 hides the gift
            // sub-row too; otherwise the gift sub-row shows the selected state with group name and
            // pack price, and a pack price of 0 shows as free.
            if (productType == 31) {
                ll_process.setVisibility(View.VISIBLE);
                l1.setVisibility(View.GONE);
                ll_gift.setVisibility(View.VISIBLE);
                if (item.getGroupId() == 0) {
                    // BaseViewHolder.setVisible with false makes the arrow INVISIBLE rather than
                    // GONE, so it keeps its space.
                    helper.setVisible(R.id.iv_sanjiao, false);
                    ll_gift.setVisibility(View.GONE);
                } else {
                    helper.setVisible(R.id.iv_sanjiao, true);
                    gift_select.setVisibility(View.VISIBLE);
                    gift_un_select.setVisibility(View.GONE);
                    helper.setText(R.id.tv_gift_name, item.getGroupName() + "/");
                    helper.setText(R.id.tv_gift_price, item.getPackPrice() == 0 ? "免费" : PriceFormatter.formatPrice(item.getPackPrice() + ""));
                }
            } else {
                // Process branch: a processId of 0 hides l1; otherwise l1 shows the selected
                // process with its name and price, and a process price of 0 shows as free.
                if (item.getProcessId() == 0) {
                    helper.setVisible(R.id.iv_sanjiao, false);
                    l1.setVisibility(View.GONE);
                } else {
                    helper.setVisible(R.id.iv_sanjiao, true);
                    l1.setVisibility(View.VISIBLE);
                    process_select.setVisibility(View.VISIBLE);
                    process_un_select.setVisibility(View.GONE);
                    helper.setText(R.id.tv_process_name, item.getProcessName() + "/");
                    helper.setText(R.id.tv_process_price, item.getProcessPrice() != 0 ? PriceFormatter.formatPrice(item.getProcessPrice() + "") : "免费");
                }
            }
            // Runs after either branch and checks both ids whatever the type. For example, type 31
            // with groupId 0 and processId 5 is not caught, so the process area stays visible with
            // both sub-rows hidden.
            if (item.getGroupId() == 0 && item.getProcessId() == 0) {
                ll_process.setVisibility(View.GONE);
                helper.setVisible(R.id.iv_sanjiao, false);
            }
        }

    }
}
