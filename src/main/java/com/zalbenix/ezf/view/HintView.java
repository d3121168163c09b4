/*
 * RollPagerView calls initView with the page count to build the dots and then setCurrent on each
 * page change. The current field remembers which dot is highlighted, so setCurrent repaints only
 * the old and the new dot rather than every dot.
 */
package com.zalbenix.ezf.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Page dots of a banner (RollPagerView): one dot per page, the current one in the focus colour,
 * the others in the normal colour.
 */
public class HintView extends LinearLayout implements com.jude.rollviewpager.HintView {

    private final int focusColor;
    private final int normalColor;
    /**
     * Minus one means that no dot is highlighted.
     */
    private int current = -1;

    public HintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setOrientation(HORIZONTAL);
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        // The old dots are gone, so an index into them must not be repainted later.
        current = -1;
        // A gravity code of 0 aligns the dots left and 2 aligns them right; any other value
        // centres them. All of them are centred vertically.
        setGravity((gravity == 0 ? Gravity.LEFT : gravity == 2 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL)
                | Gravity.CENTER_VERTICAL);
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            dot.setImageDrawable(dot(normalColor));
            addView(dot, lp);
        }
    }

    @Override
    public void setCurrent(int current) {
        // Both range checks skip an index with no dot, yet the index is still stored, so a later
        // call simply skips it again.
        if (this.current >= 0 && this.current < getChildCount()) {
            ((ImageView) getChildAt(this.current)).setImageDrawable(dot(normalColor));
        }
        if (current >= 0 && current < getChildCount()) {
            ((ImageView) getChildAt(current)).setImageDrawable(dot(focusColor));
        }
        this.current = current;
    }

    /**
     * Each call builds a new drawable, so no two dots share one.
     */
    private GradientDrawable dot(int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setSize(dp(6), dp(6));
        return dot;
    }

    private int dp(int value) {
        // The cast truncates: at a density of 2.75, dp(6) is 16.5 and becomes 16 pixels.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
