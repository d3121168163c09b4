/*
 * Supplies looping banner pages for a RollPagerView, with one full-width ImageView per ad.
 * LoopPagerAdapter does the looping and takes the number of distinct ads from getRealCount.
 * getView loads each ad's content URL with Glide and sizes the view through
 * ScreenUtils.getScaledPx.
 */
package com.zalbenix.ezf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.AdContentList;
import com.zalbenix.ezf.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TestLoopAdapter extends LoopPagerAdapter {
    protected List<AdContentList> ads;

    private Context context;

    public TestLoopAdapter(RollPagerView viewPager,List<AdContentList> ads,Context context) {
        super(viewPager);
        this.context=context;
        // A null list is replaced by an empty one so getRealCount returns 0; a non-null list is
        // kept by reference.
        if(ads==null){
            this.ads=new ArrayList<>();
        }else{
            this.ads=ads;
        }
    }

    public void setAds(List<AdContentList> ads) {
        if(ads==null){
            ads=new ArrayList<>();
        }
        // The held list is cleared and refilled in place rather than replaced, so when the
        // constructor kept the caller's list, that list changes too.
        this.ads.clear();
        this.ads.addAll(ads);
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Each call builds a new view, and nothing is recycled.
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        com.bumptech.glide.Glide.with(context)
                .load(ads.get(position).getContent())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.icon_placeholder2)
                .error(R.drawable.icon_placeholder2)
                .into(view);
        // The width fills the container, and the height comes from ScreenUtils.getScaledPx with
        // 0.51 and dimen_30dp, truncated to an int.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) ScreenUtils.getScaledPx(context,0.51,R.dimen.dimen_30dp));
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public int getRealCount() {
        return ads.size();
    }
}
