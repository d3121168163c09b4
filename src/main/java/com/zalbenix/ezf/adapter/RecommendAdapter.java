package com.zalbenix.ezf.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.HomeRecommentBean;

import java.util.List;

/**
 * One item per loaded page of the home recommendations: each page's recommended products are
 * listed in a nested list whose rows HomeRecommendAdapter binds.
 */
public class RecommendAdapter extends BaseQuickAdapter<HomeRecommentBean.ResultBean, BaseViewHolder> {

    public RecommendAdapter(List<HomeRecommentBean.ResultBean> data) {
        super(R.layout.item_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommentBean.ResultBean item) {
        RecyclerView productList = (RecyclerView) helper.getView(R.id.rlv_recommend);
        productList.setLayoutManager(new LinearLayoutManager(mContext));
        productList.setNestedScrollingEnabled(false);
        productList.setAdapter(new HomeRecommendAdapter(R.layout.item_home_product, item.getRecommendList()));
    }
}
