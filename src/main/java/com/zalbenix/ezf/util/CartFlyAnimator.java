/*
 * Flies a view from one view's window position toward another's along a curve while it shrinks and
 * spins, then tells a listener. The constructor puts the flying view into a full-screen
 * transparent layer on the activity's decor view. startFly places the view at the start location,
 * builds keyframed translations and runs the animation. The animator is built on the first
 * startFly call only, so later calls reuse its keyframes and listener.
 */
package com.zalbenix.ezf.util;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import com.zalbenix.ezf.view.AddShopListener;

public class CartFlyAnimator {

	private Context context;
	private LinearLayout overlay;

	private ObjectAnimator animator;

	private View startView;
	private View endView;
	private View flyView;
	float curveCoefficient = -4f / 300;
	float curveSlope = 0;

	public CartFlyAnimator(Context context, View startView, View endView,
			View flyView) {

		this.context = context;
		this.startView = startView;
		this.endView = endView;
		this.flyView = flyView;

		attachOverlay();
	}

	private void attachOverlay() {

		// The context must be an Activity, or this cast throws.
		ViewGroup localViewGroup = (ViewGroup) ((Activity) this.context)
				.getWindow().getDecorView();

		overlay = new LinearLayout(this.context);

		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		overlay.setLayoutParams(localLayoutParams);
		overlay.setId(Integer.MAX_VALUE);
		overlay.setBackgroundResource(android.R.color.transparent);
		localViewGroup.addView(this.overlay);
		overlay.addView(this.flyView);
	}

	/**
	 * Gives the height of the path at frame x. With 225 frames the slope is 3, so x = 112.5 gives
	 * 168.75 and x = 225 gives 0, which brings the view back to its start height.
	 */
	private float curveOffset(float x) {
		return curveCoefficient * x * x + curveSlope * x;
	}

	public void startFly(final AddShopListener listener) {

		// //把图1放在起点位置
		int[] arrayOfInt1 = new int[2];
		startView.getLocationInWindow(arrayOfInt1);

		placeView(this.overlay, this.flyView, arrayOfInt1);

		// 小球最终落点坐标
		int[] arrayOfInt2 = new int[2];
		endView.getLocationInWindow(arrayOfInt2);

		float framesPerSecond = 75;// 自定义帧率
		// 关键帧数量，至少 225 帧
		float frameCount = DisplayUtils.dp2px(context, 100);
		if (frameCount < 225) {
			frameCount = 225;
		}
		curveSlope = frameCount / framesPerSecond;

		// 开始作动画
		Keyframe[] kf = new Keyframe[(int) frameCount];
		float xDurationRate = 1f / frameCount;

		// Horizontal step per frame. For example, start x 600, end x 150 and 225 frames give 2, so
		// the last keyframe (i = 224, fraction 1.0) sits at -448.
		float intervalX = (arrayOfInt1[0] - arrayOfInt2[0]) / frameCount;

		float offsetRate = xDurationRate;
		for (int i = 0; i < kf.length; i++) {
			kf[i] = Keyframe.ofFloat(offsetRate, -intervalX * i);
			offsetRate += xDurationRate;
		}

		PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(
				"translationX", kf);

		offsetRate = xDurationRate;
		for (int i = 0; i < kf.length; i++) {
			// Negated because screen y grows downward, so a positive curve height moves the view
			// up.
			kf[i] = Keyframe.ofFloat(offsetRate, -curveOffset(i + 1));
			offsetRate += xDurationRate;
		}
		PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(
				"translationY", kf);

		PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX",
				new float[] { 1.0f, 0.5f });

		PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY",
				new float[] { 1.0f, 0.5f });

		PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat(
				"rotation", 0, 360, 1, 0.5f, 1, 0.5f);

		if (animator == null) {
			animator = ObjectAnimator
					.ofPropertyValuesHolder(flyView, pvhX, pvhY, pvhScaleX,
							pvhScaleY, pvhRotation)
					.setDuration(1000L);
			animator.setInterpolator(new AccelerateInterpolator());
			animator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
					flyView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					flyView.setVisibility(View.GONE);
					listener.addSucess();
				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}
			});
		}

		// A call while the animation is running is ignored.
		if (!animator.isStarted()) {
			animator.start();
		}
	}

	/**
	 * 放置到起始位置
	 */
	private View placeView(ViewGroup paramViewGroup1, View paramView,
			int[] paramArrayOfInt) {

		int i = paramArrayOfInt[0];
		int j = paramArrayOfInt[1];

		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// The margins place the flying view at the start view's window coordinates inside the
		// overlay.
		localLayoutParams.leftMargin = i;
		localLayoutParams.topMargin = j;

		paramView.setLayoutParams(localLayoutParams);

		return paramView;
	}
}
