/*
 * Builds the product image pager, with one page per product image and a final page for viewing the
 * text-and-image details. The constructor inflates every page view up front and keeps them in
 * views, indexed by position. instantiateItem binds those views lazily with Glide and attaches
 * them, and destroyItem detaches them again. When the first image has type "10", it is a video,
 * and its page shows a cover image with a play button.
 */
package com.zalbenix.ezf.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.ProductDetailVideoActivity;
import com.zalbenix.ezf.activity.ShowImageActivity;
import com.zalbenix.ezf.bean.Img;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    public List<Img> images;
    private Activity activity;
    /**
     * Holds the page most recently handed to the pager; it starts as the details page built in the
     * constructor and is overwritten on every instantiateItem.
     */
    private View currentView;
    private ArrayList<View> views;
    /**
     * Set only when the first image is a video; otherwise it stays null.
     */
    private View videoView;   // 视频图片的View


    public ImagePagerAdapter(Activity activity, List<Img> images) {
        this.views = new ArrayList<>();
        this.images = images;
        this.activity = activity;
        // With null or empty images no pages are built, so getCount returns 0 and even the details
        // page is absent.
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {     // 为每个产品图添加一个View
                // 当图片类型为10时为视频文件  需要把它加在第一个
                if( i == 0 && images.get(0).getImageType().equals("10") ){
                    videoView = LayoutInflater.from(activity).inflate(R.layout.item_video_image, null, false);
                    // views is still empty at this point, so inserting at 0 is the same as
                    // appending, and the video page stays first.
                    views.add( 0,videoView);
                }else {
                    views.add(LayoutInflater.from(activity).inflate(R.layout.item_product_img, null, false));
                }
            }
            currentView = LayoutInflater.from(activity).inflate(R.layout.item_look_img_text, null, false);
            // The details page sits at index images.size(), after all image pages: 3 images give 4
            // pages, with the details page at position 3.
            views.add(currentView); // 最后一个为查看图文详情
        }
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached and stays cached in views, so a later instantiateItem for the
        // same position reuses it.
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        currentView = views.get(position);
        // The video page loads getVideoImage as its cover. The play button opens the video screen,
        // and tapping the cover opens the image viewer at position 0.
        if (position == 0 && images.get(0).getImageType().equals("10")) {   // 说明有视频文件   需要添加进入 并且设置图片 和播放
            container.addView(currentView);
            ImageView imageView = (ImageView) currentView.findViewById(R.id.iv_img);
            ImageView playView = (ImageView) currentView.findViewById(R.id.iv_play);
            com.bumptech.glide.Glide.with(activity)
                    .load(images.get(position).getVideoImage())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.icon_placeholder2)
                    .error(R.drawable.icon_placeholder2)
                    .into(imageView);
            playView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductDetailVideoActivity.startActivity(activity, images.get(position).getImageUrl(),images.get(position).getVideoImage());
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowImageActivity.goShowImageActivity(activity, images, position );
                }
            });
        } else if (position == images.size()) {    // 最后一个为查看图文详情
            container.addView(currentView);
        } else {   // 其他的商品图 添加
            // Ordinary image pages load getImageUrl, and tapping one opens the image viewer at
            // that page's own position.
            ImageView imageView = (ImageView) currentView.findViewById(R.id.iv_img);
            com.bumptech.glide.Glide.with(activity)
                    .load(images.get(position).getImageUrl())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.icon_placeholder2)
                    .error(R.drawable.icon_placeholder2)
                    .into(imageView);
            container.addView(currentView);
            currentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowImageActivity.goShowImageActivity(activity, images, position);
                }
            });
        }
        // The page view itself is returned as the key, which matches the identity check in
        // isViewFromObject.
        return currentView;
    }
}
