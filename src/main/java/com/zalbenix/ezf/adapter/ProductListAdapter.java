/*
 * Binds read-only product rows. The check box and amount stepper are hidden, and each row shows
 * the price, unit, name and a 200-size thumbnail image. In type 1 mode the processing and packing
 * area is hidden and the count is labelled as net weight per dose. Otherwise the count is shown
 * with a default unit. The row then shows the chosen processing option, the chosen packing option,
 * or neither, depending on the item's support flags and whether a processId or groupId is set.
 */
package com.zalbenix.ezf.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.ProductBean;
import com.zalbenix.ezf.util.BitmapUtils;
import com.zalbenix.ezf.util.PriceFormatter;

import java.util.List;

public class ProductListAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    //1 处方药下面的种类详细
    private int type;

    /**
     * Any type other than 1 uses the quantity layout with the processing and packing area.
     */
    public ProductListAdapter(@LayoutRes int layoutResId, @Nullable List<ProductBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        View ll_process = helper.getView(R.id.ll_process);

        View process_select = helper.getView(R.id.process_select);
        View process_un_select = helper.getView(R.id.process_un_select);

        View gift_select = helper.getView(R.id.gift_select);
        View gift_un_select = helper.getView(R.id.gift_un_select);

        View ll_gift = helper.getView(R.id.ll_gift);
        View l1 = helper.getView(R.id.l1);

        // These two areas are hidden on every bind, which makes the list display-only.
        helper.getView(R.id.rl_check).setVisibility(View.GONE);
        helper.getView(R.id.rl_amount_view).setVisibility(View.GONE);

        TextView tv_prescription_product_num = helper.getView(R.id.tv_prescription_product_num);
        TextView tv_product_price = helper.getView(R.id.tv_product_price);

        PriceFormatter.setPriceText(mContext, tv_product_price, "" + item.getEcPrice(), 18, 12);
        helper.setText(R.id.tv_unit, item.getUnit());
        helper.setText(R.id.tv_product_name, item.getProductName());
        Glide.with(mContext)
                .load(BitmapUtils.addThumb200Suffix(item.getImageUrl()))
                .error(R.drawable.icon_placeholder)
                .crossFade()
                .into((ImageView) helper.getView(R.id.iv_product));
        if (type == 1) {
            // 隐藏 炮制，包装  品的样式
            ll_process.setVisibility(View.GONE);
            helper.getView(R.id.iv_sanjiao).setVisibility(View.GONE);
            helper.setText(R.id.t1, "每付药方净重:");
            // Count and unit are joined directly; for example, count 10 with unit "g" gives "10g".
            tv_prescription_product_num.setText(item.getCount() + item.getUnit());
        } else {
            ll_process.setVisibility(View.VISIBLE);
            helper.setText(R.id.t1, "数量:");
            helper.getView(R.id.iv_sanjiao).setVisibility(View.VISIBLE);
            // A null unit falls back to "个"; for example, count 3 with no unit shows "3个".
            tv_prescription_product_num.setText("" + "" + item.getCount() + (item.getUnit() != null ? item.getUnit() : "个"));
            // Processing support is checked before packing, so an item that supports both shows
            // only the processing selection.
            if (item.getIsSupportProcess() == 1) {
                // 炮制 显示
                ll_process.setVisibility(View.VISIBLE);
                l1.setVisibility(View.VISIBLE);
                ll_gift.setVisibility(View.GONE);

                // A processId of 0 means no processing was chosen: the triangle and l1 are hidden,
                // while ll_process stays visible from above.
                if (item.getProcessId() == 0) {
                    helper.setVisible(R.id.iv_sanjiao, false);
                    l1.setVisibility(View.GONE);
                } else {
                    helper.setVisible(R.id.iv_sanjiao, true);
                    process_select.setVisibility(View.VISIBLE);
                    process_un_select.setVisibility(View.GONE);

                    helper.setText(R.id.tv_process_name, item.getProcessName() + "/");
                    // As with packing below, a price of 0 shows "免费" instead of a formatted price.
                    helper.setText(R.id.tv_process_price, item.getProcessPrice() == 0 ? "免费" : PriceFormatter.formatPrice((item.getProcessPrice()) + ""));
                }
            } else if (item.getIsSupportProcess() == 0 && item.getIsSupportPack() == 1) {
                // 包装 显示
                ll_process.setVisibility(View.VISIBLE);
                l1.setVisibility(View.GONE);
                ll_gift.setVisibility(View.VISIBLE);
                // A groupId of 0 means no packing was chosen, so the gift line and the triangle
                // are hidden.
                if (item.getGroupId() == 0) {
                    helper.setVisible(R.id.iv_sanjiao, false);
                    ll_gift.setVisibility(View.GONE);
                } else {
                    helper.setVisible(R.id.iv_sanjiao, true);

                    gift_select.setVisibility(View.VISIBLE);
                    gift_un_select.setVisibility(View.GONE);

                    helper.setText(R.id.tv_gift_name, item.getGroupName() + "/");
                    helper.setText(R.id.tv_gift_price, item.getPackPrice() == 0 ? "免费" : PriceFormatter.formatPrice((item.getPackPrice()) + ""));
                }
            } else if (item.getIsSupportProcess() == 0 && item.getIsSupportPack() == 0 || item.getGroupId() == 0 && item.getProcessId() == 0) {
                // 普通  不显示
                ll_process.setVisibility(View.GONE);
                // This is reached only when neither branch above matched, and then only if both
                // support flags are 0 or neither a process nor a group is chosen (&& binds tighter
                // than ||). Other flag combinations keep the area visible as set above.
                helper.setVisible(R.id.iv_sanjiao, false);
            }
        }
    }
}
