package com.zalbenix.ezf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child (the top view, e.g. a banner) scrolls away before the content
 * does: its last child (the scrolling content, e.g. a RecyclerView) gets the layout's height less
 * the children between (e.g. a sort bar, which then sticks at the top). Scrolls of the content
 * first hide the top view; at the content's start, scrolls down show it again. The SmartCall hears
 * the hidden height of the top view after each change (0 when it is fully shown).
 */
public class StickyNavLayout1 extends LinearLayout {

    public interface SmartCall {
        void call(int currentHeight);
    }

    private SmartCall smartCall;

    public StickyNavLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setSmartCall(SmartCall smartCall) {
        this.smartCall = smartCall;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if (count < 2) {
            return;
        }
        int contentHeight = getMeasuredHeight();
        for (int i = 1; i < count - 1; i++) {
            contentHeight -= getChildAt(i).getMeasuredHeight();
        }
        View content = getChildAt(count - 1);
        content.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
                content.getLayoutParams().width),
                MeasureSpec.makeMeasureSpec(Math.max(contentHeight, 0), MeasureSpec.EXACTLY));
    }

    private int topHeight() {
        return getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        boolean hideTop = dy > 0 && getScrollY() < topHeight();
        boolean showTop = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideTop || showTop) {
            int before = getScrollY();
            scrollBy(0, dy);
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, topHeight())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (smartCall != null) {
            smartCall.call(t);
        }
    }
}
