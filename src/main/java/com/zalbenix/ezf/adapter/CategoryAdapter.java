/*
 * Binds each second-level catalog entry to a list row that shows its name and image, and opens the
 * product list for that catalog when the row is tapped. The sort type given at construction is
 * shared by every row and is passed along with the catalog id on each tap.
 */
package com.zalbenix.ezf.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.ProductListActivity;
import com.zalbenix.ezf.bean.SecondCatalogBean;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<SecondCatalogBean, BaseViewHolder> {

    /**
     * Fixed at construction and forwarded unchanged to ProductListActivity on every row's tap.
     */
    int sortType;

    public CategoryAdapter(int layoutResId, List<SecondCatalogBean> data, int mSortType) {
        super(layoutResId,data);
        this.sortType = mSortType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SecondCatalogBean bean) {
        helper.setText(R.id.tv_category_name,bean.getCatalogName());
        com.bumptech.glide.Glide.with(mContext).load(bean.getProCatalogImg())
                .placeholder(R.drawable.icon_placeholder)
                .error(R.drawable.icon_placeholder)
                .crossFade()
                .into((ImageView) helper.getView(R.id.iv_category));

        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with an empty string turns the catalog id into its text form, so
                // an id of 42 is sent as "42".
                ProductListActivity.startActivity(mContext,sortType,""+bean.getCatalogId());
            }
        });
    }
}
