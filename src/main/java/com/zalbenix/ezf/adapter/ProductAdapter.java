package com.zalbenix.ezf.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.bumptech.glide.Glide;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.ProductBean;
import com.zalbenix.ezf.util.BitmapUtils;
import com.zalbenix.ezf.util.PriceFormatter;

import java.util.List;

/**
 * Compact product row. Price, arrow, option bar, divider and check area are always hidden. The
 * prescription flag only picks the label and amount text.
 */
public class ProductAdapter extends c_2<ProductBean, e_2> {
    private int isPrescription;

    public ProductAdapter(@LayoutRes int layoutResId, @Nullable List<ProductBean> data, int isPrescription) {
        super(layoutResId, data);
        this.isPrescription = isPrescription;
    }

    @Override
    protected void a(e_2 helper, ProductBean item) {
        helper.e(R.id.iv_sanjiao).setVisibility(View.GONE);
        helper.e(R.id.ll_process).setVisibility(View.GONE);
        helper.e(R.id.tv_line).setVisibility(View.GONE);
        View rl_check = helper.e(R.id.rl_check);
        helper.a(R.id.tv_product_name, item.getGoodsName());
        TextView tv_prescription_product_num = helper.e(R.id.tv_prescription_product_num);
        helper.e(R.id.tv_product_price).setVisibility(View.GONE);
        rl_check.setVisibility(View.GONE);
        Glide.with(p)
                .load(BitmapUtils.addThumb200Suffix(item.getImageUrl()))
                .j(R.drawable.icon_placeholder)
                .f()
                .into((ImageView) helper.e(R.id.iv_product));
        if (isPrescription == 1) {
            // 每付药方净重
            helper.a(R.id.t1, "每付药方净重:");
            // Prescription rows append the unit to the amount.
            tv_prescription_product_num.setText(item.getGoodsAmount() + item.getUnit());
        } else {

            // These fields are filled even though ll_process was hidden above.
            helper.a(R.id.tv_process_name, item.getProcessName() + "/");
            helper.a(R.id.tv_process_price, item.getProcessPrice() == 0 ? "免费" : PriceFormatter.formatPrice(item.getProcessPrice() + ""));
            helper.a(R.id.t1, "数量:");
            // Non-prescription rows show the bare amount with no unit.
            tv_prescription_product_num.setText(item.getGoodsAmount() + "");
        }

    }
}
