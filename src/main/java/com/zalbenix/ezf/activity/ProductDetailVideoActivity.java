/*
 * Plays a product video on its own screen. startActivity packs a video URL and a thumbnail URL
 * into the intent, and onCreate binds the views, then starts playback with that thumbnail shown
 * through Glide. Pausing releases every player, and back presses go to the player first.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;

public class ProductDetailVideoActivity extends BaseActivity {

    @BindView(R.id.video)
    JZVideoPlayerStandard video;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // initView uses the bound video field, so binding must come first or the field would still
        // be null.
        ButterKnife.bind(this);
        initView();
    }

    public static void startActivity(Context context,String videoUrl,String imageUrl) {
        Intent intent = new Intent(context, ProductDetailVideoActivity.class);
        intent.putExtra("videoUrl",videoUrl);
        intent.putExtra("imageUrl",imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_close)
    public void onclick(View view){
        finish();
    }

    @Override
    protected void initView() {
        String videoUrl = getIntent().getStringExtra("videoUrl");
        String imageUrl = getIntent().getStringExtra("imageUrl");
        // The URL is taken straight from the intent extra, with no null check and no extra
        // arguments.
        video.setUp(videoUrl, 0, new Object[0]);

        // The thumbnail uses the same placeholder while loading and on failure; SOURCE caches the
        // original download on disk.
        Glide.with(activity)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.icon_placeholder2)
                .error(R.drawable.icon_placeholder2)
                .into(video.thumbImageView);

        video.startVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled the press itself, so the activity closes
        // only when it returns false.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

}
