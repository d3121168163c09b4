/*
 * Draws adapter items in rows centred on currentItem and turns touches into a new current item.
 * The row height comes from the adapter's text size, and onMeasure, onDraw and onTouchEvent all
 * use it, so the view's height is visibleItems rows plus padding. During a drag only dragOffset
 * changes, and onDraw shifts every row by it. On release the offset becomes whole steps, is reset
 * to zero and is applied through setCurrentItem.
 */
package com.zalbenix.ezf.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zalbenix.ezf.view.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: the current item sits in the middle between two lines, with
 * (visibleItems - 1) / 2 items above and below, fainter. Dragging turns the wheel and it stops on
 * the item nearest the middle; a tap on an item above or below turns to it. Every change of the
 * current item, by hand or by setCurrentItem, is told to the changing listeners.
 */
public class WheelView extends View {

    private ArrayWheelAdapter<?> viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Distance in pixels a finger must travel before the gesture counts as a drag rather than a
     * tap.
     */
    private final int touchSlop;
    private float downY;
    /**
     * Pixels every row is shifted from its rest position while a finger is down; positive moves
     * rows down. It is zero once the finger is lifted or the gesture is cancelled.
     */
    private float dragOffset;
    private boolean moved;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#dddddd"));
        linePaint.setStrokeWidth(1);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Relayout is needed because the row height, and so the measured height, depends on the
        // adapter's text size.
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item; an index outside the items (e.g. -1 for "not found") is ignored.
     */
    public void setCurrentItem(int index) {
        // Without an adapter every index is ignored, so currentItem stays 0 until an adapter is
        // set.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        // Setting the same index again neither notifies listeners nor redraws.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterates over a copy so that a listener can add listeners during its callback
            // without breaking the loop.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    private float textSizePx() {
        // Falls back to 16 sp when there is no adapter, so measuring works before setViewAdapter.
        int sp = viewAdapter == null ? 16 : viewAdapter.getTextSize();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private int itemHeight() {
        // Example: at 16 sp where one sp is two pixels, the text is 32 px and each row is 80 px.
        return (int) (textSizePx() * 2.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 5 visible rows of 80 px and no padding, the wanted height is 400 px; resolveSize
        // lets an exact or smaller parent limit win.
        int height = itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // The two lines sit half a row above and below the centre, framing the current item's row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (viewAdapter == null) {
            return;
        }
        textPaint.setTextSize(textSizePx());
        textPaint.setColor(viewAdapter.getTextColor());
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so this shift places the text's vertical centre
        // on the row's y.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        // One extra row is drawn on each side so that rows sliding in during a drag are already
        // visible. For 5 visible items, half is 3, covering currentItem-3 to currentItem+3.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= viewAdapter.getItemsCount()) {
                continue;
            }
            float y = centerY + (i - currentItem) * itemHeight + dragOffset;
            // Alpha fades linearly with distance from the centre: 255 at the middle and 76 (30%)
            // at half rows or farther away.
            float distance = Math.min(Math.abs(y - centerY) / (itemHeight * half), 1f);
            textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(viewAdapter.getItemText(i).toString(), getWidth() / 2f, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        int itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the vertical drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = event.getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    moved = true;
                }
                // The wheel stops at its first and last items.
                float maxDown = currentItem * itemHeight;
                float maxUp = (viewAdapter.getItemsCount() - 1 - currentItem) * itemHeight;
                // Example: 10 items, current 2, 80-px rows gives maxDown 160 and maxUp 560. A drag
                // of +300 is clamped to 160, which brings item 0 to the middle.
                dragOffset = Math.max(-maxUp, Math.min(dy, maxDown));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int steps;
                if (moved) {
                    // Dragging rows down moves to earlier items. For example, dragOffset 170 with
                    // 80-px rows gives round(-2.125) = -2.
                    steps = Math.round(-dragOffset / itemHeight);
                } else {
                    // A tap counts rows from the centre. A tap 100 px above the centre with 80-px
                    // rows gives round(-1.25) = -1, the item above.
                    steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                }
                dragOffset = 0;
                setCurrentItem(Math.max(0, Math.min(currentItem + steps, viewAdapter.getItemsCount() - 1)));
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only springs the rows back and keeps the current item.
                dragOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
