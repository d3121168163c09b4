package com.zalbenix.ezf.adapter;

import android.view.View;
import android.widget.ImageView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.ProductListActivity;
import com.zalbenix.ezf.bean.SecondCatalogBean;

import java.util.List;

/**
 * Grid of second-level catalogs with name and image.
 */
public class CategoryAdapter extends c_2<SecondCatalogBean, e_2> {

    int sortType;

    public CategoryAdapter(int layoutResId, List<SecondCatalogBean> data, int mSortType) {
        super(layoutResId,data);
        this.sortType = mSortType;
    }

    @Override
    protected void a(e_2 helper, final SecondCatalogBean bean) {
        helper.a(R.id.tv_category_name,bean.getCatalogName());
        com.bumptech.glide.l.c(p).a(bean.getProCatalogImg())
                .d(R.drawable.icon_placeholder)
                .j(R.drawable.icon_placeholder)
                .f()
                .a((ImageView) helper.e(R.id.iv_category));

        helper.e(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product list with the sortType given at construction and the catalog
                // id as a string.
                ProductListActivity.startActivity(p,sortType,""+bean.getCatalogId());
            }
        });
    }
}
