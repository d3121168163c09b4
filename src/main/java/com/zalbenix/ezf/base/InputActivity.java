/*
 * Hides the soft keyboard when a touch starts outside the focused EditText, and tells the subclass
 * through closeInput. dispatchTouchEvent tests each ACTION_DOWN with isTouchOutsideEditText and,
 * when it is outside, calls hideKeyboard and then closeInput. addKeyboardListener also calls
 * closeInput whenever a layout pass shows the visible area taking up most of the root view's
 * height.
 */
package com.zalbenix.ezf.base;

import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public abstract class InputActivity extends BaseActivity {

    public abstract void closeInput();

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the start of a gesture is tested, so moves and lifts never close the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // True only when the focused view is an EditText, so a non-null v is guaranteed on the
            // next line.
            if (isTouchOutsideEditText(v, event)) {
                IBinder token = v.getWindowToken();
                hideKeyboard(token);
                closeInput();
            }
        }
        // The event is always passed on, so the touched view still receives it after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(event);
    }

    protected boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean result = false;
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int x_l = l[0], y_l = l[1], y_r = y_l + v.getHeight(),
                    x_r = x_l + v.getWidth();
            // The bounds are exclusive, so a touch exactly on an edge counts as outside. For
            // example, with an EditText at (40,200) sized 300x60, a touch at (100,230) is inside
            // and gives false, and a touch at (100,300) is outside and gives true.
            if (event.getX() > x_l && event.getX() < x_r
                    && event.getY() > y_l && event.getY() < y_r) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    protected void hideKeyboard(IBinder token) {
        // A null token, such as from a view with no window, hides nothing.
        if (token != null) {
            InputMethodManager im = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void addKeyboardListener(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                int screenHeight = view.getRootView().getHeight();
                int heightDifference = screenHeight - (r.bottom - r.top);
                // 可见区域超过屏幕高度的80%时视为键盘已收起
                boolean isClosed = (double) (r.bottom - r.top) / screenHeight > 0.8;
                if (isClosed) {
                    closeInput();
                }
            }
        });
    }
}
