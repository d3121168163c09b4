package com.zalbenix.ezf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Overlay of the picture cropper: dims everything but the clip box and outlines the box. The box
 * spans the given width, its height is width times the ratio, and it is centred in the area below
 * the top bar (custom top bar height) of the given height. Margins are in the overlay's own
 * coordinates. The draw-complete listener is called after every draw until it is removed.
 */
public class ClipView extends View {

    public interface OnDrawListenerComplete {
        void onDrawCompelete();
    }

    private final int viewWidth;
    private final int viewHeight;
    private final int clipWidth;
    private final int clipHeight;
    private int customTopBarHeight;
    private OnDrawListenerComplete onDrawListenerComplete;
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint();

    public ClipView(Context context, double clipRatio, int width, int height) {
        super(context);
        viewWidth = width;
        viewHeight = height;
        clipWidth = width;
        clipHeight = (int) (width * clipRatio);
        shadePaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
    }

    public void setCustomTopBarHeight(int customTopBarHeight) {
        this.customTopBarHeight = customTopBarHeight;
    }

    public int getCustomTopBarHeight() {
        return customTopBarHeight;
    }

    public void addOnDrawCompleteListener(OnDrawListenerComplete listener) {
        onDrawListenerComplete = listener;
    }

    public void removeOnDrawCompleteListener() {
        onDrawListenerComplete = null;
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public int getClipHeight() {
        return clipHeight;
    }

    public int getClipLeftMargin() {
        return (viewWidth - clipWidth) / 2;
    }

    public int getClipTopMargin() {
        return customTopBarHeight + (viewHeight - customTopBarHeight - clipHeight) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getClipLeftMargin();
        int top = getClipTopMargin();
        int right = left + clipWidth;
        int bottom = top + clipHeight;
        canvas.drawRect(0, customTopBarHeight, viewWidth, top, shadePaint);
        canvas.drawRect(0, bottom, viewWidth, viewHeight, shadePaint);
        canvas.drawRect(0, top, left, bottom, shadePaint);
        canvas.drawRect(right, top, viewWidth, bottom, shadePaint);
        canvas.drawRect(left, top, right, bottom, borderPaint);
        if (onDrawListenerComplete != null) {
            onDrawListenerComplete.onDrawCompelete();
        }
    }
}
