/*
 * Binds one shop-cart header per product type, each with a nested RecyclerView of its products.
 * Prescription types (isPrescription 1) show the dose count, an edit icon that opens
 * CompilePrescriptionActivity, and either the chosen processing or its placeholder; their products
 * are listed flat through ProductCartAdapter. Other types list their promotion groups through
 * PromotionDtoAdapter. The head checkbox posts a ProductSelectEvent with the toggled selection,
 * keyed by product type or by a joined product-code string. In load-edit mode that listener is
 * replaced by one that posts ItemSelectEvent with the row position, so the order of the steps
 * below decides which listener stays.
 */
package com.zalbenix.ezf.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

@Deprecated
public class ShopCartHeadAdapter extends GenericListAdapter<ShopCartBean.ResultBean.ProductBeanX> {
    public ShopCartHeadAdapter(Context context, List<ShopCartBean.ResultBean.ProductBeanX> beanList) {
        super(context, beanList, R.layout.item_shop_cart_head);
    }

    @Override
    public void convert(final CommonViewHolder holder, final ShopCartBean.ResultBean.ProductBeanX item, int position) {
        View processSelect = holder.getView(R.id.process_select);
        View processUnSelect = holder.getView(R.id.process_un_select);
        View llProcess = holder.getView(R.id.ll_process);
        TextView tvNum = (TextView) holder.getView(R.id.tv_num);
        ImageView ivAlter = (ImageView) holder.getView(R.id.iv_alter);
        final ImageView cbHeadSelect = (ImageView) holder.getView(R.id.cb_head_select);

        holder.setText2(R.id.tv_header_name, item.getProductTypeName());
        RecyclerView rlvProduct = (RecyclerView) holder.getView(R.id.rlv_product);
        rlvProduct.setLayoutManager(new LinearLayoutManager(context));
        // Clicks on the process row are consumed without action
        llProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // isSelect is compared as a string; a value other than "true" or "false" leaves the
        // previous image in place.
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
                    CompilePrescriptionActivity.startActivity(context, "" + item.getProductType(), item.getCount(), 1);
                }
            });
            // A processId of 0 means no processing is chosen. The placeholder row is shown, and
            // llProcess is set INVISIBLE rather than GONE, so it keeps its space.
            if (item.getProcessId() == 0) {
                processSelect.setVisibility(View.GONE);
                processUnSelect.setVisibility(View.VISIBLE);
                llProcess.setVisibility(View.INVISIBLE);
                holder.getView(R.id.ll_process_none).setVisibility(View.VISIBLE);
            } else {
                llProcess.setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_process_none).setVisibility(View.GONE);
                processSelect.setVisibility(View.VISIBLE);
                processUnSelect.setVisibility(View.GONE);
                holder.setText2(R.id.tv_process_name, item.getProcessName() + "/");
                holder.setText2(R.id.tv_process_price, item.getProcessPrice() != 0 ? PriceFormatter.format(item.getProcessPrice() + "") : "免费");
            }
            // Products from every promotion group are merged into one list, so prescription types
            // show no group boundaries.
            List<ProductBean> beanList = new ArrayList<>();
            for (int i = 0; i < item.getPromotionDtoList().size(); i++) {
                beanList.addAll(item.getPromotionDtoList().get(i).getProduct());
            }
            rlvProduct.setAdapter(new ProductCartAdapter(R.layout.item_shop_cart_product, beanList, item.getIsPrescription()));
            cbHeadSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keyed by product type with an empty code string. The last argument is the
                    // inverse of isSelect, so "true" sends "false" and any other value sends
                    // "true".
                    EventBus.getDefault().post(new ProductSelectEvent("false", item.getProductType() + "", "", item.getIsSelect().equals("true") ? "false" : "true"));
                }
            });
        } else {
            llProcess.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
            ivAlter.setVisibility(View.GONE);
            PromotionDtoAdapter promotionDtoAdapter = new PromotionDtoAdapter(R.layout.item_shop_cart_dot, item.getPromotionDtoList());
            rlvProduct.setAdapter(promotionDtoAdapter);
            List<ProductBean> beanList = new ArrayList<>();
            for (int i = 0; i < item.getPromotionDtoList().size(); i++) {
                beanList.addAll(item.getPromotionDtoList().get(i).getProduct());
            }
            // Each product is encoded as
            // productId_productCode_processId_groupId_packId_bagId_cardId, and the products are
            // joined by commas. For example, two products give "1_A_0_0_0_0_0,2_B_3_0_0_0_0,"
            // before the last comma is trimmed.
            String productCode = "";
            for (int i = 0; i < beanList.size(); i++) {
                productCode += beanList.get(i).getProductId() + "_"
                        + beanList.get(i).getProductCode() + "_"
                        + beanList.get(i).getProcessId() + "_"
                        + beanList.get(i).getGroupId() + "_"
                        + beanList.get(i).getPackId() + "_"
                        + beanList.get(i).getBagId() + "_"
                        + beanList.get(i).getCardId() + ",";
            }
            // Drops the final comma. This needs at least one product; with an empty string the end
            // index would be -1 and substring would throw.
            final String s = productCode.substring(0, productCode.length() - 1);

            cbHeadSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ProductSelectEvent("false", "", s, item.getIsSelect().equals("true") ? "false" : "true"));
                }
            });
        }
        // Load-edit mode overrides both the image set from isSelect and the listener set above. It
        // uses the LoadEditBean's own select flag instead.
        if (item.getIsLoadEdit().isLoadEdit()) {
            if (item.getIsLoadEdit().isSelect()) {
                cbHeadSelect.setImageResource(R.drawable.icon_checkbox_select);
            } else {
                cbHeadSelect.setImageResource(R.drawable.icon_checkbox_unselect);
            }
            cbHeadSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Prescription types post their product type, the inverted edit selection and
                    // the holder's position. Their products are not touched here.
                    if (item.getIsPrescription() == 1) {
                        Log.e("resp", holder.getPosition() + "psotion");
                        EventBus.getDefault().post(new ItemSelectEvent("" + item.getProductType(), item.getIsLoadEdit().isSelect()?false:true, holder.getPosition()));
                    } else {
                        // Every product in every group gets a new LoadEditBean with the inverted
                        // selection, the header position and its group index i. This happens
                        // before the event is posted, so subscribers find the products already
                        // marked.
                        for (int i = 0; i < item.getPromotionDtoList().size(); i++) {
                            for (int j = 0; j < item.getPromotionDtoList().get(i).getProduct().size(); j++) {
                                item.getPromotionDtoList().get(i).getProduct().get(j).setLoadEditBean(new LoadEditBean(
                                        true, !item.getIsLoadEdit().isSelect(), holder.getPosition(), i));
                            }
                        }
                        EventBus.getDefault().post(new ItemSelectEvent("", item.getIsLoadEdit().isSelect()?false:true, holder.getPosition()));
                    }
                }
            });
        }
    }
}
