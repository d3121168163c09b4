/*
 * A text field whose right compound drawable becomes a clear icon while it has focus and text.
 * updateClearIcon recomputes the icon after each text or focus change, and a tap released over the
 * right padding empties the field, which then hides the icon through onTextChanged.
 */
package com.zalbenix.ezf.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Text field with a clear icon at its right end, shown while it has focus and holds text. A tap on
 * the icon empties the field.
 */
public class ClearEditText extends EditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square 1.2 times the text size: 40px text gives a 48px icon.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Called from TextView's constructor too, before clearDrawable is set.
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = isFocused() && length() > 0 ? clearDrawable : null;
        // The left, top and bottom drawables are kept; only the right one is replaced.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap counts only on release, while the icon is shown, and inside the right padding,
        // which includes the icon's width.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
