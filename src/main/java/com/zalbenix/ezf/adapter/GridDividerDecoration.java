/*
 * Draws a horizontal divider under every visible row of a three-column grid except the last row.
 * The color comes from a color resource and the height from a dimension resource.
 */
package com.zalbenix.ezf.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbenix.ezf.R;

/**
 * 添加分割线，一行3列
 */

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;
    private float dividerHeight;

    public GridDividerDecoration(Context context, int dividerHeight) {
        // The dividerHeight argument is a dimension resource id, converted to pixels here.
        this.dividerHeight = context.getResources().getDimension(dividerHeight);
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.default_dicider));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawDividers(c, parent);
        super.onDrawOver(c, parent, state);
    }

    public void drawDividers(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        // i is the child count of the last row. With 7 children, 7 % 3 = 1, so children 0 to 5 get
        // bars; with 9 children, i is 3, so again children 0 to 5 do. Each child draws a
        // full-width bar at its bottom edge, so the three cells of a row paint the same bar.
        int i = childCount % 3 == 0 ? 3 : childCount % 3;
        for (int j = 0; j < childCount - i; j++) {
            View childView = parent.getChildAt(j);
            final float top = childView.getBottom();
            final float bottom = top + dividerHeight;
            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
