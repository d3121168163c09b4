/*
 * Full-screen pager that shows a list of Img items passed in the intent, with a "current/total"
 * counter. onCreate binds the views, then initData reads the list and creates one TouchImageView
 * per item. initView then builds the adapter, jumps to the requested start page and keeps the
 * counter in step with page changes. The adapter reuses those prebuilt views by position and loads
 * each picture with Glide, and tapping a picture closes the screen. goShowImageActivity is the
 * entry point that packs the list and start page into the intent.
 */
package com.zalbenix.ezf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.Img;
import com.zalbenix.ezf.util.DisplayUtils;
import com.zalbenix.ezf.util.SpannableUtils;
import com.zalbenix.ezf.view.TouchImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 展示大图的Activity
 */
public class ShowImageActivity extends BaseActivity {
    /**
     * Zero-based start page, read from the "position" extra.
     */
    private int currentPosition;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private ImagePagerAdapter2 adapter;
    public static final String IMAGES = "images";
    private List<Img> images;
    /**
     * Holds one view per image at the same index as images. The views are created up front, so
     * instantiateItem and destroyItem add and remove the same object for a given position.
     */
    private ArrayList<TouchImageView> imageViews;
    private View emptyView;
    @BindView(R.id.tv_position)
    TextView tv_position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        ButterKnife.bind(this);
        // initData must run before initView, because initView reads imageViews to decide whether
        // to set the start page.
        initData();
        initView();
    }

    @Override
    protected void initView() {
        currentPosition = getIntent().getIntExtra("position", 0);
        adapter = new ImagePagerAdapter2();
        viewPager.setAdapter(adapter);
        // Skipped when no images were passed, which leaves the counter text untouched.
        if (imageViews != null && imageViews.size() > 0) {
            viewPager.setCurrentItem(currentPosition);
            // The counter is one-based: a start position of 2 with 5 images shows "3/5".
            updatePostion(currentPosition + 1, imageViews.size());
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                updatePostion(i + 1, imageViews.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Builds the counter from two spans: the current number at 18sp, then "/sum" at 12sp, both
     * black. For example, pos 3 and sum 5 give a large "3" followed by a smaller "/5". Clearing
     * the text first stops appended spans from piling up on each page change.
     */
    public void updatePostion(int pos, int sum) {
        tv_position.setText("");
        tv_position.append(
                SpannableUtils.toSpannable(new SpannableUtils.SpannableSegment(pos + "",
                        DisplayUtils.spToPx(activity, 18), Color.BLACK)));
        tv_position.append(
                SpannableUtils.toSpannable(
                        new SpannableUtils.SpannableSegment("/" + sum,
                                DisplayUtils.spToPx(activity, 12), Color.BLACK)));
    }

    @Override
    protected void initData() {
        // This is an unchecked cast of the Serializable extra that goShowImageActivity stores
        // under the same key.
        images = (List<Img>) getIntent().getSerializableExtra(IMAGES);
        if (images != null && images.size() > 0) {
            imageViews = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                TouchImageView imageView = new TouchImageView(activity);
                imageViews.add(imageView);
            }
        }
    }

    /**
     * 图片查看ViewPager的适配器
     */
    class ImagePagerAdapter2 extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so the page key and the page view are the
            // same object.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the pager; it stays in imageViews and is added again
            // when the page comes back.
            container.removeView(imageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TouchImageView imageView = imageViews.get(position);
            Img img = images.get(position);
            // Uses imageUrl, and falls back to imgUrl when imageUrl is null or empty.
            String imgUrl = "";
            if (TextUtils.isEmpty(img.getImageUrl())) {
                imgUrl = img.getImgUrl();
            } else {
                imgUrl = img.getImageUrl();
            }

            // When imageType is "10", the videoImage URL is loaded instead of the image URL; a
            // null type always uses the image URL. Both requests use the same placeholder while
            // loading and on error, and cache the source data on disk.
            if (img.getImageType() != null) {
                Glide.with((Activity) activity)
                        .load(img.getImageType().equals("10") ? img.getVideoImage(): imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_placeholder)
                        .error(R.drawable.icon_placeholder)
                        .into(imageView);
            } else {
                Glide.with((Activity) activity)
                        .load(imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.icon_placeholder)
                        .error(R.drawable.icon_placeholder)
                        .into(imageView);
            }

            container.addView(imageView);
            // A tap on any picture closes the viewer.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });
            return imageView;
        }
    }

    /**
     * 打开图片查看器
     *
     * @param position 默认从哪一页开始看
     */
    public static void goShowImageActivity(Context context, List<Img> images, int position) {
        // The list is cast to Serializable, so the implementation passed in must be serializable,
        // as ArrayList is.
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putExtra(ShowImageActivity.IMAGES, (Serializable) images);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
