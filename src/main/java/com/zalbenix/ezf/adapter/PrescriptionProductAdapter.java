/*
 * Binds draggable prescription product rows in one of three styles: off sale (isOnsale "N"), out
 * of stock (stock 0 or less), or purchasable. Stepper taps never change the quantity locally. They
 * send the product's ppId and the target count, both as strings, to the registered
 * OnCountChangeListener, and the host is expected to update the data and rebind. Taps on the
 * delete icon go to the adapter's child-click listener.
 */
package com.zalbenix.ezf.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.PrescriptionBean;
import com.zalbenix.ezf.dialog.CartChangeCountDialog;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.view.AmountView;

import java.util.List;

public class PrescriptionProductAdapter extends BaseItemDraggableAdapter<PrescriptionBean.ResultBean.PrescriptionProductBean, BaseViewHolder> {
    /**
     * This must be set before a user taps any stepper, because the click handler calls it
     * directly.
     */
    OnCountChangeListener listener;

    public OnCountChangeListener getListener() {
        return listener;
    }

    public void setListener(OnCountChangeListener listener) {
        this.listener = listener;
    }

    public PrescriptionProductAdapter(int layoutResId, List<PrescriptionBean.ResultBean.PrescriptionProductBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PrescriptionBean.ResultBean.PrescriptionProductBean item) {
        final AmountView num = (AmountView) helper.getView(R.id.num);
        TextView tvProductPrice = helper.getView(R.id.tv_product_price);
        // Off sale is checked first, so an off-sale item with zero stock shows the off-sale
        // message rather than the out-of-stock one. Only the exact string "N" counts as off sale.
        if (item.getIsOnsale().equals("N")) {
            //无法购买
            helper.setVisible(R.id.ll_error, true);
            num.setTvTextColor(Color.parseColor("#999999"));
            helper.setText(R.id.tv_error, "该商品已下架");

            helper.setTextColor(R.id.tv_product_price, Color.parseColor("#999999"));
            PriceFormatter.setPriceTextWithColor(mContext, tvProductPrice, "" + item.getEcPrice(), 18, 12, Color.parseColor("#999999"));
            helper.setTextColor(R.id.tv_unit, Color.parseColor("#999999"));
            helper.setTextColor(R.id.tv_product_name, Color.parseColor("#999999"));
            num.setEnable(false);
        } else if (item.getAvailableStock() <= 0) {
            //无法购买缺货
            helper.setVisible(R.id.ll_error, true);
            num.setTvTextColor(Color.parseColor("#999999"));
            helper.setText(R.id.tv_error, "暂时缺货");
            helper.setTextColor(R.id.tv_product_price, Color.parseColor("#999999"));
            helper.setTextColor(R.id.tv_unit, Color.parseColor("#999999"));

            PriceFormatter.setPriceTextWithColor(mContext, tvProductPrice, "" + item.getEcPrice(), 18, 12, Color.parseColor("#999999"));
            helper.setTextColor(R.id.tv_product_name, Color.parseColor("#999999"));
            num.setEnable(false);
        } else {
            // The purchasable branch resets every colour, visibility and enable state the other
            // branches change, so a recycled row does not stay grey. The error text is set even
            // though its container is hidden.
            helper.setVisible(R.id.ll_error, false);
            num.setTvTextColor(Color.parseColor("#333333"));
            helper.setText(R.id.tv_error, "该商品已下架");
            helper.setTextColor(R.id.tv_product_price, Color.parseColor("#fa0325"));
            helper.setTextColor(R.id.tv_unit, Color.parseColor("#333333"));
            PriceFormatter.setPriceText(mContext, tvProductPrice, "" + item.getEcPrice(), 18, 12);
            helper.setTextColor(R.id.tv_product_name, Color.parseColor("#333333"));
            num.setEnable(true);
        }
        helper.setText(R.id.tv_product_name, item.getProductName());
        helper.setText(R.id.tv_unit, item.getUnit());
        num.setGoods_storage(item.getAvailableStock());
        // The handler uses the tapped view's id to choose between decrease, increase and direct
        // entry.
        num.setBtnclickListener(new AmountView.BtnOnclick() {
            @Override
            public void onclick(View view, int amount) {
                int i = view.getId();
                if (i == R.id.btnDecrease) {
                    // A decrease is only requested above 1, so the lowest count asked for is 1. An
                    // increase is only requested below stock: with a stock of 5 and an amount of
                    // 5, nothing is sent.
                    if (amount > 1) {
                        listener.onCountChange(item.getPpId() + "", (amount - 1) + "");
                    }
                } else if (i == R.id.btnIncrease) {
                    if (amount < item.getAvailableStock()) {
                        listener.onCountChange(item.getPpId() + "", (amount + 1) + "");
                    }
                } else if (i == R.id.tvAmount) {
                    // Direct entry opens a dialog given the bean's current amount and available
                    // stock. The confirmed count is passed to the listener unchanged.
                    final CartChangeCountDialog d = new CartChangeCountDialog(mContext, R.style.MyDialogStyle, item.getAmount(), item.getAvailableStock());
                    d.setListener(new CartChangeCountDialog.CountConfirmListener() {
                        @Override
                        public void onConfirm(final int count) {
                            listener.onCountChange(item.getPpId() + "", count + "");
                        }
                    });
                    d.show();
                }

            }
        });
        // Shows the bean's amount. The displayed value only changes after the host updates the
        // bean and the row is bound again.
        num.setAmount(item.getAmount());
        Glide.with(mContext)
                .load(item.getImageUrl())
                .error(R.drawable.icon_placeholder)
                .crossFade()
                .into((ImageView) helper.getView(R.id.iv_product));
        helper.addOnClickListener(R.id.iv_delete);
    }

    /**
     * Receives the product's ppId and the requested count, both converted to strings.
     */
    public interface OnCountChangeListener {
        void onCountChange(String ppId, String amount);
    }
}
