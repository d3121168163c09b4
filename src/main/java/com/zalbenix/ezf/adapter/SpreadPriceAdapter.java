package com.zalbenix.ezf.adapter;

import android.view.View;
import android.widget.ImageView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.bean.SpreadPriceBean;
import com.zalbenix.ezf.util.PriceFormatter;

import java.util.List;

/**
 * Binds a product row with image, name and formatted price. Tapping the row opens the product
 * detail.
 */
public class SpreadPriceAdapter extends c_2<SpreadPriceBean.ResultBean.ContentBean, e_2> {


    public SpreadPriceAdapter(int layoutResId, List<SpreadPriceBean.ResultBean.ContentBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void a(e_2 helper, final SpreadPriceBean.ResultBean.ContentBean bean) {
        ImageView iv_product = (ImageView) helper.e(R.id.iv_product);

        com.bumptech.glide.l.c(p)
                .a(bean.getImageUrl())
                .a(com.bumptech.glide.load.b.c_2.SOURCE)
                .d(R.drawable.icon_placeholder)
                .j(R.drawable.icon_placeholder)
                .a(iv_product);
        helper.a(R.id.tv_product,bean.getProductName());
        helper.a(R.id.tv_product_price, PriceFormatter.format( bean.getEcPrice()));

        helper.e(R.id.ll_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the product id as a string and the product code unchanged.
                ProductDetailActivity.startActivity(p,""+bean.getProductId(),bean.getProductCode());
            }
        });
        helper.b(R.id.btn_add);
    }
}
