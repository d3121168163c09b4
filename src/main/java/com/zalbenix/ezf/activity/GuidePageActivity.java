/*
 * Shows a three-page image guide in a ViewPager, records in preferences that the first launch is
 * done, and shows an animated start button only on the last page. onCreate inflates the layout and
 * binds the views. It then writes "isFirst" as false and calls initView, which sets up the adapter
 * and the page listener. Tapping the start button opens MainTabActivity and finishes this screen,
 * so the guide is not left on the back stack.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.GuidePageAdapter;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.util.PrefsUtils;

public class GuidePageActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_dot)
    LinearLayout llDot;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.iv_white_point)
    ImageView ivWhitePoint;
    private int pageIndex;
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Drawable ids for the three guide pages, filled in initView; index 2 is the last page, which
     * onPageSelected checks for.
     */
    int[] guideImages = new int[3];

    /**
     * Launches this screen with an explicit intent from any caller's context.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GuidePageActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        ButterKnife.bind(this);

        //修改首次登陆状态
        PrefsUtils.putBoolean2(this, "isFirst", false);

        // Called here after binding, because initView uses vp and ivStart.
        initView();
    }


    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        guideImages[0] = R.mipmap.icon_guide_page1;
        guideImages[1] = R.mipmap.icon_guide_page2;
        guideImages[2] = R.mipmap.icon_guide_page3;
        vp.setAdapter(new GuidePageAdapter(activity, guideImages));

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The literal 2 is the last of the three pages in guideImages; adding or removing
                // pages means this check must change with them.
                if (position == 2) {
                    AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(activity, R.anim.animation_set);
                    // Fill-after keeps the button at the animation's final frame instead of
                    // snapping back when the animation ends.
                    animationSet.setFillAfter(true);
                    ivStart.setVisibility(View.VISIBLE);
                    ivStart.startAnimation(animationSet);
                } else {
                    // Swiping back off the last page stops the animation before hiding the button,
                    // so its fill-after state does not linger.
                    ivStart.clearAnimation();
                    ivStart.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Disables the button first so that a second tap before finish() cannot start the main screen
     * twice.
     */
    @OnClick(R.id.iv_start)
    public void onclick(View view) {
        //从首页进入
        ivStart.setEnabled(false);
        MainTabActivity.goHomeActivity(activity, 0);
        finish();
    }
}
