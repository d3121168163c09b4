package com.zalbenix.ezf.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenix.ezf.R;

/**
 * Title bar of the screens (layout view_header_layout): a back button on the left, a centred
 * title, a text button on the right and a line along the bottom. The back button and the right
 * button stay hidden until a screen shows them.
 */
public class HeaderLayout extends LinearLayout {

    /**
     * Replaces the default action of the back button, which finishes the screen.
     */
    public interface OnFinishListener {
        void onFinish();
    }

    private LinearLayout leftBackButton;
    private ImageView backIv;
    private TextView titleText;
    private TextView rightTextButton;
    private View line;
    private OnFinishListener onFinishListener;

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_header_layout, this);
        leftBackButton = (LinearLayout) findViewById(R.id.header_back);
        backIv = (ImageView) findViewById(R.id.header_back_iv);
        titleText = (TextView) findViewById(R.id.header_title);
        rightTextButton = (TextView) findViewById(R.id.header_right);
        line = findViewById(R.id.header_line);
        backIv.setImageDrawable(backArrow());
    }

    /**
     * The default back arrow, a "<" drawn 20dp square.
     */
    private Drawable backArrow() {
        Path path = new Path();
        path.moveTo(15, 4);
        path.lineTo(7, 12);
        path.lineTo(15, 20);
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 24, 24));
        arrow.getPaint().setColor(Color.parseColor("#333333"));
        arrow.getPaint().setStyle(Paint.Style.STROKE);
        arrow.getPaint().setStrokeWidth(2);
        arrow.getPaint().setAntiAlias(true);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        arrow.setIntrinsicWidth(size);
        arrow.setIntrinsicHeight(size);
        return arrow;
    }

    public void showTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Shows the back button. A tap calls the OnFinishListener when one is set (at tap time), and
     * otherwise finishes the activity the header belongs to.
     */
    public void showLeftBackButton() {
        leftBackButton.setVisibility(VISIBLE);
        leftBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                    return;
                }
                Context context = getContext();
                while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * The back button itself, for screens that show it and set their own click action.
     */
    public LinearLayout getLeftBackButton() {
        return leftBackButton;
    }

    public void setBackIv(int drawableRes) {
        backIv.setImageResource(drawableRes);
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void showRightTextButton(String text, OnClickListener listener) {
        rightTextButton.setText(text);
        rightTextButton.setOnClickListener(listener);
        rightTextButton.setVisibility(VISIBLE);
    }

    public void showRightTextButton(String text, int color, OnClickListener listener) {
        rightTextButton.setTextColor(color);
        showRightTextButton(text, listener);
    }

    /**
     * Shows the right button again with the text and action it was given before.
     */
    public void showRightTextButton() {
        rightTextButton.setVisibility(VISIBLE);
    }

    public void hideRightTextButton() {
        rightTextButton.setVisibility(GONE);
    }

    public void setRightText(String text) {
        rightTextButton.setText(text);
    }

    public String getRightText() {
        return rightTextButton.getText().toString();
    }

    /**
     * Hides the bottom line.
     */
    public void setLineShowGone() {
        line.setVisibility(GONE);
    }
}
