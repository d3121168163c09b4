/*
 * Displays one gift group's image, name and price from a serializable bean in the fragment
 * arguments, loading the image with Glide using one placeholder for loading and errors.
 * onCreateView binds the views and keeps the Unbinder, which onDestroyView releases. loadImage can
 * swap the image later but does nothing while the views are not bound.
 */
package com.zalbenix.ezf.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.bean.GiftDialogBean;

public class GiftVpItemFragment extends BaseFragment {

    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.tv_gift_price)
    TextView tvGiftPrice;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    private Unbinder unbinder;

    /**
     * 加载图片到ivGift
     */
    public void loadImage(String url) {
        // ivGift is null before onCreateView binds it and after onDestroyView unbinds it, so the
        // load is skipped then.
        if (ivGift != null) {
            Glide.with(getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.icon_placeholder)
                    .error(R.drawable.icon_placeholder).into(ivGift);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_gift_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        initView();

        return view;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        // The arguments must hold the bean under the key "date"; its group name, price text and
        // image URL fill the three views.
        int isVis = arguments.getInt("isVis");
        GiftDialogBean.ResultBean.PackGroupListBean packGroupListBean =
                (GiftDialogBean.ResultBean.PackGroupListBean) arguments.getSerializable("date");

        tvGiftName.setText(packGroupListBean.getGroupName());
        tvGiftPrice.setText(packGroupListBean.getPriceStr());
        Glide.with(getContext()).load(packGroupListBean.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.icon_placeholder)
                .error(R.drawable.icon_placeholder).into(ivGift);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, which is what the null check in loadImage relies on.
        unbinder.unbind();
    }

}
