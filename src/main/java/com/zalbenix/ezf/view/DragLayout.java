package com.zalbenix.ezf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.zalbenix.ezf.event.ScrollToTopEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Two pages stacked vertically, each as tall as the layout: the first child on top, the second
 * below. Pulling up at the end of the first page brings the second one in (onDragNext); pulling
 * down at the start of the second page brings the first one back (onShowFirst). A drag shorter
 * than a sixth of the height springs back. A ScrollToTopEvent (the second page's "back to top")
 * returns to the first page.
 */
public class DragLayout extends ViewGroup {

    public interface ShowNextPageNotifier {
        void onDragNext();

        void onShowFirst();
    }

    private final Scroller scroller;
    private final int touchSlop;
    private ShowNextPageNotifier nextPageListener;
    private boolean secondShown;
    private float downY;
    private int downScrollY;
    private boolean dragging;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNextPageListener(ShowNextPageNotifier nextPageListener) {
        this.nextPageListener = nextPageListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        if (changed) {
            scrollTo(0, secondShown ? height : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downScrollY = getScrollY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                break;
        }
        return dragging;
    }

    /**
     * A drag starts when the finger pulls past the touch slop towards the other page and the
     * shown page cannot scroll that way any more.
     */
    private void startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (getChildCount() < 2 || !scroller.isFinished()) {
            return;
        }
        if (!secondShown && dy < -touchSlop && !canScroll(getChildAt(0), 1)) {
            dragging = true;
        } else if (secondShown && dy > touchSlop && !canScroll(getChildAt(1), -1)) {
            dragging = true;
        }
        if (dragging) {
            downY = ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(event);
                }
                if (dragging) {
                    int y = downScrollY - (int) (event.getY() - downY);
                    scrollTo(0, Math.max(0, Math.min(y, getHeight())));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int moved = Math.abs(getScrollY() - downScrollY);
                    showPage(moved > getHeight() / 6 ? !secondShown : secondShown);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Scrolls to the first or second page and tells the listener when the page changes.
     */
    private void showPage(boolean second) {
        int target = second ? getHeight() : 0;
        scroller.startScroll(0, getScrollY(), 0, target - getScrollY());
        invalidate();
        if (second != secondShown) {
            secondShown = second;
            if (nextPageListener != null) {
                if (second) {
                    nextPageListener.onDragNext();
                } else {
                    nextPageListener.onShowFirst();
                }
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * Whether the view or a visible view inside it can still scroll in the direction (positive is
     * down).
     */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ScrollToTopEvent event) {
        if (secondShown) {
            showPage(false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
