/*
 * Image view whose getBitmap returns an oval mask at the view's size: a transparent bitmap with a
 * filled black anti-aliased oval. The static overload builds the same mask at any size. Width and
 * height must be positive, because Bitmap.createBitmap rejects zero, so the instance method needs
 * a laid-out view.
 */
package com.zalbenix.ezf.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆形Imageview
 */

public class CircleImageView extends BaseImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Bitmap getBitmap() {
        return getBitmap(getWidth(), getHeight());
    }

    public static Bitmap getBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);//以bitmap为参数构建一个画布
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // The oval fills the whole rectangle, so equal width and height give a circle.
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        return bitmap;
    }


}
