package com.zalbenix.ezf.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * Tab bar whose indicator the screen moves along with its pager's scroll.
 */
public class SlidingTabLayout extends TabLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Places the indicator between tab position and the next one, offset 0..1 of the way.
     */
    public void redrawIndicator(int position, float offset) {
        setScrollPosition(position, offset, false);
    }
}
