/*
 * Binds each row of a product list used for adding items to a prescription: name, unit, image, a
 * quantity stepper capped at the available stock, and an add button. Each quantity change is
 * written back into the row's own bean. When the add button fires through the adapter's
 * child-click listener, the host can read the chosen amount from the item.
 */
package com.zalbenix.ezf.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.PrescriptionAddProductBean;
import com.zalbenix.ezf.view.AmountViewout;

import java.util.List;

public class PrescriptionAddProductAdapter extends BaseQuickAdapter<PrescriptionAddProductBean.ResultBean.ListBean, BaseViewHolder> {

    public PrescriptionAddProductAdapter(int layoutResId, List<PrescriptionAddProductBean.ResultBean.ListBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PrescriptionAddProductBean.ResultBean.ListBean item) {
        helper.setText(R.id.tv_product_name, item.getProductName());
        helper.setText(R.id.tv_unit, item.getUnit());
        final AmountViewout num = (AmountViewout) helper.getView(R.id.num);
        num.setGoods_storage(item.getAvailableStock());
        // The listener is created on every bind and closes over this row's item, so a recycled
        // view writes only into the bean it currently shows.
        num.setOnAmountChangeListener(new AmountViewout.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                item.setAmount(amount);
            }
        });
        // Restores the stepper from the bean so a recycled view does not keep the quantity of the
        // row it showed before.
        num.setAmount(item.getAmount());
        Glide.with(mContext)
                .load(item.getImageUrl())
                .error(R.drawable.icon_placeholder)
                .crossFade()
                .into((ImageView) helper.getView(R.id.iv_product));
        helper.addOnClickListener(R.id.btn_add_to_prescription);
    }
}
