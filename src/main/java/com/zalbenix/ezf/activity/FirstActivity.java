/*
 * Shows four TouchImageView pages in a ViewPager. The views are created once in initView, and the
 * adapter reuses the same view for a position each time that page is created or destroyed.
 */
package com.zalbenix.ezf.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.view.TouchImageView;

import java.util.ArrayList;

/**
 * 第一次运行图片
 */
public class FirstActivity extends BaseActivity{

    /**
     * One view per entry of imageResIds, so the list and the array have equal length.
     */
    private ArrayList<TouchImageView> imageViews;

    private ViewPager viewPager;
    private int[] imageResIds = new int[4] ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        initView();
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager)findViewById(R.id.vp);
        imageViews = new ArrayList<>();
        for (int i = 0; i < imageResIds.length; i++) {
            imageViews.add(new TouchImageView(this));
        }
        viewPager.setAdapter(new ImagePagerAdapter2());
    }

    @Override
    protected void initData() {

    }

    class ImagePagerAdapter2 extends PagerAdapter {

        @Override
        public int getCount() {
            // Fixed at 4, matching imageResIds and imageViews; instantiateItem indexes both by
            // position, so the count must not exceed their length.
            return 4;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the cached view from the pager; it stays in imageViews and is added
            // again when the page returns.
            container.removeView((View) imageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is returned as the page key, which is why isViewFromObject can
            // compare by identity.
            ImageView touchImageView = (ImageView) imageViews.get(position);
            touchImageView.setImageResource(imageResIds[position]);
            container.addView(touchImageView);
            return touchImageView;
        }
    }
}
