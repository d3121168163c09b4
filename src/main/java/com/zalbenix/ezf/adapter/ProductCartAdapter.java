/*
 * Binds one cart product per row. convert fills the name, image, price and unit, then picks the
 * row layout by mode: mode 1 shows a read-only count with its unit, and any other mode shows a
 * checkbox, an amount control and process or gift-pack options. It then greys out and disables
 * rows that are off sale or out of stock. Last, when the bean's load-edit flag is set, it replaces
 * the checkbox handling with promotion selection. User actions never change the bean here: they
 * post EventBus events (selection, count change, promotion selection, chat, or the bean itself),
 * and updating the data is left to whoever receives them.
 */
package com.zalbenix.ezf.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.bean.ProductBean;
import com.zalbenix.ezf.dialog.CartChangeCountDialog;
import com.zalbenix.ezf.dialog.ShopCartProcessDialog;
import com.zalbenix.ezf.event.OnlineChatEvent;
import com.zalbenix.ezf.event.CartCountChangeEvent;
import com.zalbenix.ezf.event.ProductSelectEvent;
import com.zalbenix.ezf.event.PromotionProductSelectEvent;
import com.zalbenix.ezf.util.BitmapUtils;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.view.AmountView;

import java.util.List;

public class ProductCartAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    /**
     * The value 1 selects the prescription layout; any other value selects the normal cart layout.
     */
    private int mode;

    public ProductCartAdapter(@LayoutRes int layoutResId, @Nullable List<ProductBean> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ProductBean product) {
        final View processLayout = holder.getView(R.id.ll_process);//加工信息
        final View checkLayout = holder.getView(R.id.rl_check);//cb
        final View unitLayout = holder.getView(R.id.ll_amount_unit);//标准单位
        final View amountLayout = holder.getView(R.id.rl_amount_view);//amountview 数量控件

        final View rl1Layout=holder.getView(R.id.rl1);
        final View processSelect = holder.getView(R.id.process_select);
        final View processUnselect = holder.getView(R.id.process_un_select);
        final View giftSelect = holder.getView(R.id.gift_select);
        final View giftUnselect = holder.getView(R.id.gift_un_select);
        final View giftLayout=holder.getView(R.id.ll_gift);
        final View l1Layout=holder.getView(R.id.l1);
        final View giftGray = holder.getView(R.id.tv_gift_gray);
        holder.setVisible(R.id.tv_free_post, product.getFreePost() == 11);
        // Tapping the product area opens the detail screen, passing the id and the code as
        // strings.
        rl1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailActivity.startActivity(mContext, product.getProductId()+"",product.getProductCode()+"");
            }
        });


        final AmountView amountView = (AmountView) holder.getView(R.id.num);

        final ImageView productImage = (ImageView) holder.getView(R.id.iv_product);
        final TextView priceText = (TextView) holder.getView(R.id.tv_product_price);
        final ImageView checkBox = (ImageView) holder.getView(R.id.cb_head_select);

        holder.setText(R.id.tv_product_name,product.getProductName());
        // This area is only made visible when the product supports processing; see the branch
        // further down.
        l1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument is always an empty string. The dialog's onJgClick posts the
                // OnlineChatEvent the cart screen opens the chat on.
                ShopCartProcessDialog dialog = new ShopCartProcessDialog(mContext, R.style.MyDialogStyle,
                        product.getProcessId()+"",product.getProductId()+"",product.getProductCode(),"");
                dialog.loadProcessList();
                dialog.show();
                dialog.setProcessListener(new ShopCartProcessDialog.ProcessListener() {
                    @Override
                    public void onJgClick() {
                        de.greenrobot.event.EventBus.getDefault().post(new OnlineChatEvent());
                    }
                });
            }
        });
        giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the ProductBean object itself as the event, so only subscribers to
                // ProductBean receive it.
                de.greenrobot.event.EventBus.getDefault().post(product);
            }
        });

        // The flag is compared as a string. A value other than "true" or "false" leaves whatever
        // image the recycled view had, and load-edit mode below may overwrite this choice.
        if (product.getIsSelect().equals("true")) {
            checkBox.setImageResource(R.drawable.icon_checkbox_select);
        } else if (product.getIsSelect().equals("false")) {
            checkBox.setImageResource(R.drawable.icon_checkbox_unselect);
        }

        amountView.setGoods_storage(product.getAvailableStock());
        amountView.setAmount(product.getCount());

        PriceFormatter.setPriceText(mContext,priceText,product.getEcPrice()+"",18,12);

        holder.setText(R.id.tv_unit, product.getUnit());

        // Falls back to "g" when the unit is null; for example, count 5 with no unit shows "5g".
        holder.setText(R.id.tv_prescription_product_num,product.getCount() + (product.getUnit() != null ? product.getUnit() : "g"));

        com.bumptech.glide.Glide.with(mContext).load(BitmapUtils.addThumb200Suffix(product.getImageUrl())).error(R.drawable.icon_placeholder).crossFade().into(productImage);

        // The key joins productId, productCode, processId, groupId, packId, bagId and cardId with
        // "_", e.g. "12_A3_0_0_0_0_0". The last argument is the inverted selection, so "true"
        // posts "false". In load-edit mode this listener is replaced further down.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                de.greenrobot.event.EventBus.getDefault().post(new ProductSelectEvent("false", "", product.getProductId() + "_" + product.getProductCode() + "_" + product.getProcessId() + "_" + product.getGroupId() + "_" + product.getPackId()+ "_" + product.getBagId()+ "_" + product.getCardId(),
                        product.getIsSelect().equals("true") ? "false" : "true"));
            }
        });

        // amount is the control's current value. The adapter updates the control itself only in
        // load-edit mode; otherwise the event is the only effect, and the control shows the new
        // count once the row is bound again.
        amountView.setBtnclickListener(new AmountView.BtnOnclick() {
            @Override
            public void onclick(View view, int amount) {
                switch (view.getId()) {
                    case R.id.btnDecrease://减
                        // Decrease only acts above 1, so a count never drops below 1; at 1 a tap
                        // does nothing.
                        if (amount > 1) {
                            if (product.getLoadEditBean().isLoadEdit()) {
                                amountView.setAmount(amount - 1);
                            }
                            de.greenrobot.event.EventBus.getDefault().post(new CartCountChangeEvent(product.getProductId()+"", product.getProductCode(), amount - 1, product.getProcessId()+"", product.getGroupId(), product.getPackId(),product.getCardId(),product.getBagId()));
                        }
                        break;
                    case R.id.btnIncrease://加
                        // Increase is capped by stock: with stock 5, a tap at 5 does nothing and a
                        // tap at 4 posts 5.
                        if (amount < product.getAvailableStock()) {
                            if (product.getLoadEditBean().isLoadEdit()) {
                                amountView.setAmount(amount + 1);
                            }
                            de.greenrobot.event.EventBus.getDefault().post(new CartCountChangeEvent(product.getProductId()+"", product.getProductCode(), amount + 1, product.getProcessId()+"", product.getGroupId(), product.getPackId(),product.getCardId(),product.getBagId()));
                        }
                        break;
                    case R.id.tvAmount://输入
                        // The dialog receives the current count and the available stock, and the
                        // chosen number is posted the same way as the button taps.
                        CartChangeCountDialog dialog = new CartChangeCountDialog(mContext, R.style.MyDialogStyle, product.getCount(), product.getAvailableStock());
                        dialog.setListener(new CartChangeCountDialog.CountConfirmListener() {
                            @Override
                            public void onConfirm(int num) {
                                if (product.getLoadEditBean().isLoadEdit()) {
                                    amountView.setAmount(num);
                                }
                                de.greenrobot.event.EventBus.getDefault().post(new CartCountChangeEvent(product.getProductId()+"", product.getProductCode(), num, product.getProcessId()+"", product.getGroupId(), product.getPackId(),product.getCardId(),product.getBagId()));
                            }
                        });
                        dialog.show();
                        break;
                }
            }
        });

        // Prescription rows hide the checkbox, the amount control and the process area, and grey
        // the count text when the item is off sale or has no stock.
        if (mode == 1) {//处方模式
            processLayout.setVisibility(View.GONE);
            checkLayout.setVisibility(View.GONE);
            unitLayout.setVisibility(View.VISIBLE);
            amountLayout.setVisibility(View.GONE);
            if (product.getIsOnsale().equals("N") || product.getAvailableStock() <= 0) {
                holder.setTextColor(R.id.tv_prescription_product_num,Color.parseColor("#999999"));
            } else {
                holder.setTextColor(R.id.tv_prescription_product_num,Color.parseColor("#333333"));
            }
        } else {
            checkLayout.setVisibility(View.VISIBLE);
            unitLayout.setVisibility(View.GONE);
            amountLayout.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.iv_sanjiao, true);
            // The three branches cover pack-only, process-supported, and neither. Any other flag
            // combination matches none of them and leaves these views as the recycled row had
            // them.
            if (product.getIsSupportProcess() == 0&&product.getIsSupportPack()==1) {//不支持加工 支持组装包
                processLayout.setVisibility(View.VISIBLE);
                l1Layout.setVisibility(View.GONE);
                giftLayout.setVisibility(View.VISIBLE);
                // A groupId of 0 shows the unselected gift state; for unavailable items the whole
                // area is hidden, so no pack can be picked.
                if (product.getGroupId() == 0) {
                    giftSelect.setVisibility(View.GONE);
                    giftUnselect.setVisibility(View.VISIBLE);
                    if (product.getIsOnsale().equals("N") || product.getAvailableStock() <= 0) {
                        processLayout.setVisibility(View.GONE);
                    }
                } else {
                    giftSelect.setVisibility(View.VISIBLE);
                    giftUnselect.setVisibility(View.GONE);
                    // Any non-zero packStatus shows the grey marker and greys the gift texts, the
                    // same as an off-sale or out-of-stock item.
                    if(product.getPackStatus()!=0){
                        giftGray.setVisibility(View.VISIBLE);
                    }else{
                        giftGray.setVisibility(View.GONE);
                    }
                    if (product.getIsOnsale().equals("N") || product.getAvailableStock() <= 0||product.getPackStatus()!=0) {
                        holder.setTextColor(R.id.tv_gift_title,Color.parseColor("#999999"));
                        holder.setTextColor(R.id.tv_gift_name,Color.parseColor("#999999"));
                        holder.setTextColor(R.id.tv_gift_price,Color.parseColor("#999999"));
                    } else {
                        holder.setTextColor(R.id.tv_gift_title,Color.parseColor("#333333"));
                        holder.setTextColor(R.id.tv_gift_name,Color.parseColor("#333333"));
                        holder.setTextColor(R.id.tv_gift_price,Color.parseColor("#fa0325"));
                    }
                    holder.setText(R.id.tv_gift_name,product.getGroupName() + "/");
                    // A pack price of exactly 0 shows "免费"; any other value goes through
                    // PriceFormatter.formatPrice.
                    holder.setText(R.id.tv_gift_price,product.getPackPrice() != 0.00 ? PriceFormatter.formatPrice("" + product.getPackPrice()) : "免费");
                }
            } else if (product.getIsSupportProcess() == 1) {//支持加工
                giftLayout.setVisibility(View.GONE);
                l1Layout.setVisibility(View.VISIBLE);
                processLayout.setVisibility(View.VISIBLE);
                // A processId of 0 shows the unselected process state, hidden for unavailable
                // items as in the gift branch.
                if (product.getProcessId() == 0) {//没选加工
                    processSelect.setVisibility(View.GONE);
                    processUnselect.setVisibility(View.VISIBLE);
                    if (product.getIsOnsale().equals("N") || product.getAvailableStock() <= 0) {
                        processLayout.setVisibility(View.GONE);
                    }
                } else {
                    processSelect.setVisibility(View.VISIBLE);
                    processUnselect.setVisibility(View.GONE);
                    holder.setText(R.id.tv_process_name,product.getProcessName() + "/");
                    holder.setText(R.id.tv_process_price,product.getProcessPrice() != 0.00 ? PriceFormatter.formatPrice("" + product.getProcessPrice()) : "免费");
                    if (product.getIsOnsale().equals("N") || product.getAvailableStock() <= 0) {
                        holder.setTextColor(R.id.tv_process_name_text,Color.parseColor("#999999"));
                        holder.setTextColor(R.id.tv_process_name,Color.parseColor("#999999"));
                        holder.setTextColor(R.id.tv_process_price,Color.parseColor("#999999"));
                    } else {
                        holder.setTextColor(R.id.tv_process_name_text,Color.parseColor("#333333"));
                        holder.setTextColor(R.id.tv_process_name,Color.parseColor("#333333"));
                        holder.setTextColor(R.id.tv_process_price,Color.parseColor("#fa0325"));
                    }
                }
            }else if (product.getIsSupportProcess() == 0&&product.getIsSupportPack()==0) {
                // With neither processing nor packs supported, the process area and the triangle
                // marker are hidden.
                processLayout.setVisibility(View.GONE);
                holder.setVisible(R.id.iv_sanjiao, false);
            }
        }

        // This availability pass runs after the layout pass, so its colors win. Off sale is
        // checked first, so an item that is both off sale and out of stock shows "已下架". Both
        // unavailable cases disable the amount control and the process and gift taps.
        if (product.getIsOnsale().equals("N")) {
            holder.setVisible(R.id.ll_error, true);
            amountView.setTvTextColor(Color.parseColor("#999999"));
            holder.setText(R.id.tv_error,"已下架");
            holder.setTextColor(R.id.tv_product_price,Color.parseColor("#999999"));
            // The price set earlier is rendered again, this time in grey, through
            // setColoredPriceText.
            PriceFormatter.setColoredPriceText(mContext,(TextView) holder.getView(R.id.tv_product_price),product.getEcPrice()+"",18,12, Color.parseColor("#999999"));
            holder.setTextColor(R.id.tv_unit,Color.parseColor("#999999"));
            holder.setTextColor(R.id.tv_product_name,Color.parseColor("#999999"));
            amountView.setEnable(false);
            l1Layout.setEnabled(false);
            giftLayout.setEnabled(false);
        } else if (product.getAvailableStock() <= 0) {
            holder.setVisible(R.id.ll_error, true);
            amountView.setTvTextColor(Color.parseColor("#999999"));
            holder.setText(R.id.tv_error,"暂时缺货");
            holder.setTextColor(R.id.tv_product_price,Color.parseColor("#999999"));
            holder.setTextColor(R.id.tv_unit,Color.parseColor("#999999"));
            PriceFormatter.setColoredPriceText(mContext, (TextView) holder.getView(R.id.tv_product_price), product.getEcPrice()+"",18,12,Color.parseColor("#999999"));
            holder.setTextColor(R.id.tv_product_name,Color.parseColor("#999999"));
            amountView.setEnable(false);
            l1Layout.setEnabled(false);
            giftLayout.setEnabled(false);
        } else {
            // The available case resets every color and enabled state, because a recycled row may
            // still carry the grey, disabled look.
            holder.setVisible(R.id.ll_error, false);
            amountView.setTvTextColor(Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_product_name,Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_product_price,Color.parseColor("#fa0325"));
            amountView.setEnable(true);
            holder.setTextColor(R.id.tv_unit,Color.parseColor("#333333"));
            l1Layout.setEnabled(true);
            giftLayout.setEnabled(true);
        }

        // In load-edit mode the checkbox image comes from loadEditBean instead of the isSelect
        // string. The click posts PromotionProductSelectEvent in place of ProductSelectEvent.
        if (product.getLoadEditBean().isLoadEdit()) {
            if (product.getLoadEditBean().isSelect()) {
                checkBox.setImageResource(R.drawable.icon_checkbox_select);
            } else {
                checkBox.setImageResource(R.drawable.icon_checkbox_unselect);
            }
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("resp", "productclick");
                    // getLayoutPosition is read at click time, so it reflects the row's position
                    // then; the event carries the inverted selection and the bean's father and dot
                    // positions.
                    de.greenrobot.event.EventBus.getDefault().post(new PromotionProductSelectEvent(!product.getLoadEditBean().isSelect(), holder.getLayoutPosition(), product.getLoadEditBean().getFatherPosition(), product.getLoadEditBean().getDotPositon()));
                }
            });
        }
    }
}
