package com.zalbenix.ezf.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbenix.ezf.R;

/**
 * Covers content with a loading, retry or empty view. The StateView itself takes no space and
 * draws nothing: it marks where those views go. Each is inflated on first use (layouts
 * view_state_loading, view_state_retry, view_state_empty) and added to the StateView's parent at
 * the StateView's place and with its layout params, so a StateView placed last over the content
 * covers it. At most one of them is visible; showContent hides them all.
 */
public class StateView extends View {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private View loadingView;
    private View retryView;
    private View emptyView;
    private OnRetryClickListener onRetryClickListener;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setWillNotDraw(true);
    }

    /**
     * Adds a StateView over the whole content of the activity; call after setContentView.
     */
    public static StateView inject(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        StateView stateView = new StateView(activity);
        content.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return stateView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public void draw(Canvas canvas) {
    }

    public void setOnRetryClickListener(OnRetryClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showLoading() {
        loadingView = show(loadingView, R.layout.view_state_loading);
    }

    /**
     * A tap on the retry view calls the OnRetryClickListener; the listener decides what to show
     * next.
     */
    public void showRetry() {
        if (retryView == null) {
            retryView = show(null, R.layout.view_state_retry);
            retryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRetryClickListener != null) {
                        onRetryClickListener.onRetryClick();
                    }
                }
            });
        } else {
            show(retryView, R.layout.view_state_retry);
        }
    }

    public void showEmpty() {
        emptyView = show(emptyView, R.layout.view_state_empty);
    }

    public void showContent() {
        hide(loadingView);
        hide(retryView);
        hide(emptyView);
    }

    private View show(View view, int layoutRes) {
        showContent();
        if (view == null) {
            ViewGroup parent = (ViewGroup) getParent();
            view = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
            parent.addView(view, parent.indexOfChild(this), getLayoutParams());
        }
        view.setVisibility(VISIBLE);
        return view;
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(GONE);
        }
    }
}
