/*
 * Renders each promotion group of a cart product type. Each row has a tag chosen from pmtType, the
 * two titles run together, and a nested vertical list of the group's products drawn by
 * ProductCartAdapter with prescription flag 0. Only type 21 gets a click handler on the dot row.
 * That handler opens FullReductionProductListActivity with the joined texts and a product id taken
 * from the group's first product. The dot row is hidden when pmtId is 0, whatever the type.
 */
package com.zalbenix.ezf.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.FullReductionProductListActivity;
import com.zalbenix.ezf.bean.ShopCartBean;

import java.util.List;

public class PromotionDtoAdapter extends BaseQuickAdapter<ShopCartBean.ResultBean.ProductBeanX.PromotionDtoListBean, BaseViewHolder> {

    public PromotionDtoAdapter(@LayoutRes int layoutResId, @Nullable List<ShopCartBean.ResultBean.ProductBeanX.PromotionDtoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopCartBean.ResultBean.ProductBeanX.PromotionDtoListBean item) {
        helper.setText(R.id.tv_content, item.getPmtTitle() + item.getPmtTitle2());
        TextView tvHot = helper.getView(R.id.tv_hot);
        // Clearing the listener first stops a recycled row from keeping the type-21 handler bound
        // for an earlier item.
        helper.getView(R.id.ll_dot).setOnClickListener(null);
        // A type not listed here leaves tvHot showing whatever text the recycled view last held.
        switch (item.getPmtType()) {
            case 11:// 包邮
                tvHot.setText("包邮");
                break;
            case 12:// 特价
                tvHot.setText("特价");
                break;
            case 13:// 限时抢购
                tvHot.setText("限时抢购");
                break;
            case 21:// 满减
                tvHot.setText("满减");
                helper.getView(R.id.ll_dot).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String text = "";
                        String productCode = "";
                        // Only the first product's pmtList is scanned. Each entry with isUsed 1
                        // appends its showText and a full-width comma, and productCode keeps the
                        // id of the last such entry. For example, "A" (used, id 5), "B" (unused)
                        // and "C" (used, id 9) give text "A，C，" and productCode "9".
                        for (int i = 0; i < item.getProduct().get(0).getPmtList().size(); i++) {
                            if (item.getProduct().get(0).getPmtList().get(i).getIsUsed() == 1) {
                                text += item.getProduct().get(0).getPmtList().get(i).getShowText() + "，";
                                productCode = "" + item.getProduct().get(0).getPmtList().get(i).getProductId();
                            }
                        }
                        // Removes the trailing separator, so the example becomes "A，C". When no
                        // entry is used, both strings stay empty and are passed on that way.
                        if (!TextUtils.isEmpty(text)) {
                            text = text.substring(0, text.length() - 1);
                        }
                        FullReductionProductListActivity.startActivity(mContext, productCode, item.getPmtId(), text);
                    }
                });
                break;
            case 22:// 满赠
                tvHot.setText("满赠");
                break;
            case 23:// 换购
                tvHot.setText("换购");
                break;
        }
        if (item.getPmtId() == 0) {
            helper.getView(R.id.ll_dot).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_dot).setVisibility(View.VISIBLE);
        }

        RecyclerView rlvProduct = helper.getView(R.id.rlv_product);
        // A new layout manager and a new adapter are created on every bind, so the nested list is
        // rebuilt each time a row is recycled.
        rlvProduct.setLayoutManager(new LinearLayoutManager(mContext));
        ProductCartAdapter productCartAdapter = new ProductCartAdapter(R.layout.item_shop_cart_product, item.getProduct(), 0);
        rlvProduct.setAdapter(productCartAdapter);
    }
}
