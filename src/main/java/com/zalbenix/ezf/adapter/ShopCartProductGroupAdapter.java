/*
 * Binds one shop-cart header per product type through BaseQuickAdapter, with a nested RecyclerView
 * of its products. Prescription types (isPrescription 1) show the dose count and the chosen
 * processing. Their edit icon and the "no processing" placeholder both open
 * CompilePrescriptionActivity, and their head checkbox is disabled until processing exists. Other
 * types list their promotion groups through PromotionDtoAdapter. The head checkbox posts
 * ProductSelectEvent keyed by type or by a joined product-code string. In load-edit mode it is
 * re-enabled and rebound to post ItemSelectEvent with the layout position; that step runs last, so
 * its listener wins.
 */
package com.zalbenix.ezf.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.CompilePrescriptionActivity;
import com.zalbenix.ezf.bean.LoadEditBean;
import com.zalbenix.ezf.bean.ProductBean;
import com.zalbenix.ezf.bean.ShopCartBean;
import com.zalbenix.ezf.event.ItemSelectEvent;
import com.zalbenix.ezf.event.ProductSelectEvent;
import com.zalbenix.ezf.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class ShopCartProductGroupAdapter extends BaseQuickAdapter<ShopCartBean.ResultBean.ProductBeanX, BaseViewHolder> {
    public ShopCartProductGroupAdapter(@LayoutRes int layoutResId, @Nullable List<ShopCartBean.ResultBean.ProductBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ShopCartBean.ResultBean.ProductBeanX item) {
        View processSelect = holder.getView(R.id.process_select);
        View processUnSelect = holder.getView(R.id.process_un_select);
        View llProcess = holder.getView(R.id.ll_process);
        TextView tvNum = holder.getView(R.id.tv_num);
        ImageView ivAlter = holder.getView(R.id.iv_alter);
        final ImageView cbHeadSelect = holder.getView(R.id.cb_head_select);

        holder.setText(R.id.tv_header_name, item.getProductTypeName());
        RecyclerView rlvProduct = holder.getView(R.id.rlv_product);
        rlvProduct.setLayoutManager(new LinearLayoutManager(mContext));
        // The placeholder opens the prescription editor with the same arguments as the edit icon:
        // product type, count and mode 1. The listener is set on every bind, even for types where
        // the placeholder ends up hidden.
        holder.getView(R.id.ll_process_none).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompilePrescriptionActivity.startActivity(mContext, "" + item.getProductType(), item.getCount(), 1);
            }
        });
        // A string value other than "true" or "false" leaves the image the recycled view last
        // showed.
        if (item.getIsSelect().equals("true")) {
            cbHeadSelect.setImageResource(R.drawable.icon_checkbox_select);
        } else if (item.getIsSelect().equals("false")) {
            cbHeadSelect.setImageResource(R.drawable.icon_checkbox_unselect);
        }
        if (item.getIsPrescription() == 1) {
            llProcess.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.VISIBLE);
            ivAlter.setVisibility(View.VISIBLE);
            tvNum.setText("数量：" + item.getCount() + "付");
            ivAlter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CompilePrescriptionActivity.startActivity(mContext, "" + item.getProductType(), item.getCount(), 1);
                }
            });
            // With no processing chosen, the head checkbox is disabled so the type cannot be
            // selected. Load-edit mode below enables it again.
            if (item.getProcessId() == 0) {
                cbHeadSelect.setEnabled(false);
                processSelect.setVisibility(View.GONE);
                processUnSelect.setVisibility(View.VISIBLE);
                llProcess.setVisibility(View.INVISIBLE);
                holder.getView(R.id.ll_process_none).setVisibility(View.VISIBLE);
            } else {
                // The enabled state and the placeholder visibility are set in every branch because
                // rows are recycled. A row disabled for an earlier item would otherwise stay
                // disabled.
                cbHeadSelect.setEnabled(true);
                llProcess.setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_process_none).setVisibility(View.GONE);
                processSelect.setVisibility(View.VISIBLE);
                processUnSelect.setVisibility(View.GONE);

                holder.setText(R.id.tv_process_name, item.getProcessName() + "/");
                // A price of 0 shows 免费. Any other price is turned into a string and passed
                // through PriceFormatter.
                holder.setText(R.id.tv_process_price, item.getProcessPrice() != 0 ? PriceFormatter.format(item.getProcessPrice() + "") : "免费");
            }
            // Products from all promotion groups are merged into one flat list for the
            // prescription view.
            List<ProductBean> beanList = new ArrayList<>();
            for (int i = 0; i < item.getPromotionDtoList().size(); i++) {
                beanList.addAll(item.getPromotionDtoList().get(i).getProduct());
            }
            rlvProduct.setAdapter(new ProductCartAdapter(R.layout.item_shop_cart_product, beanList, item.getIsPrescription()));
            cbHeadSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keyed by product type with an empty code string. The inverse of isSelect is
                    // sent, so "true" becomes "false" and any other value becomes "true".
                    EventBus.getDefault().post(new ProductSelectEvent("false", item.getProductType() + "", "", item.getIsSelect().equals("true") ? "false" : "true"));
                }
            });
        } else {
            cbHeadSelect.setEnabled(true);
            // The placeholder is hidden here too, in case the recycled row had shown it for a
            // prescription item.
            holder.getView(R.id.ll_process_none).setVisibility(View.GONE);
            llProcess.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
            ivAlter.setVisibility(View.GONE);
            PromotionDtoAdapter promotionDtoAdapter = new PromotionDtoAdapter(R.layout.item_shop_cart_dot, item.getPromotionDtoList());
            rlvProduct.setAdapter(promotionDtoAdapter);
            List<ProductBean> beanList = new ArrayList<>();
            for (int i = 0; i < item.getPromotionDtoList().size(); i++) {
                beanList.addAll(item.getPromotionDtoList().get(i).getProduct());
            }
            String productCode = "";
            // Each product becomes productId_productCode_processId_groupId_packId_bagId_cardId,
            // and the products are joined by commas. For example, one product with ids 7, code X
            // and zeros elsewhere gives "7_X_0_0_0_0_0,".
            for (int i = 0; i < beanList.size(); i++) {
                productCode += beanList.get(i).getProductId() + "_"
                        + beanList.get(i).getProductCode() + "_"
                        + beanList.get(i).getProcessId() + "_"
                        + beanList.get(i).getGroupId() + "_"
                        + beanList.get(i).getPackId() + "_"
                        + beanList.get(i).getBagId() + "_"
                        + beanList.get(i).getCardId() + ",";
            }
            // Removes the trailing comma. At least one product is required; an empty string would
            // give an end index of -1 and substring would throw.
            final String s = productCode.substring(0, productCode.length() - 1);

            cbHeadSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ProductSelectEvent("false", "", s, item.getIsSelect().equals("true") ? "false" : "true"));
                }
            });
        }
        // Load-edit mode re-enables the checkbox, even for a prescription type with no processing.
        // It takes the image from the LoadEditBean and replaces the ProductSelectEvent listener
        // set above.
        if (item.getIsLoadEdit().isLoadEdit()) {
            cbHeadSelect.setEnabled(true);
            if (item.getIsLoadEdit().isSelect()) {
                cbHeadSelect.setImageResource(R.drawable.icon_checkbox_select);
            } else {
                cbHeadSelect.setImageResource(R.drawable.icon_checkbox_unselect);
            }
            cbHeadSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getIsPrescription() == 1) {
                        Log.e("resp", holder.getLayoutPosition() + "psotion");
                        // getLayoutPosition is read at click time, so the posted index matches
                        // where the row is currently shown.
                        EventBus.getDefault().post(new ItemSelectEvent("" + item.getProductType(), item.getIsLoadEdit().isSelect()?false:true, holder.getLayoutPosition()));
                    } else {
                        // Before posting, each product in each group is given a LoadEditBean with
                        // the inverted selection, this header's position and its group index i.
                        // Subscribers then see the products already marked.
                        for (int i = 0; i < item.getPromotionDtoList().size(); i++) {
                            for (int j = 0; j < item.getPromotionDtoList().get(i).getProduct().size(); j++) {
                                item.getPromotionDtoList().get(i).getProduct().get(j).setLoadEditBean(new LoadEditBean(
                                        true, !item.getIsLoadEdit().isSelect(), holder.getLayoutPosition(), i));
                            }
                        }
                        EventBus.getDefault().post(new ItemSelectEvent("", item.getIsLoadEdit().isSelect()?false:true, holder.getLayoutPosition()));
                    }
                }
            });
        }
    }
}
