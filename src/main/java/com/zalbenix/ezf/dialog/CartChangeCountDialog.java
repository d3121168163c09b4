/*
 * Keeps the starting count and the cap from the constructor and fills the text field with the
 * count in onCreate. All four buttons go through onClick, which parses the field, steps it, clamps
 * it, and then either writes it back or hands it on. setListener must be called before the user
 * can tap OK.
 */
package com.zalbenix.ezf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zalbenix.ezf.R;

/**
 * Lets the user type a quantity, starting from the current count. The number is kept between 1
 * and max (the stock, or the caller's cap); OK closes and passes it to CountConfirmListener.
 */
public class CartChangeCountDialog extends Dialog implements View.OnClickListener {

    private int count;
    private int max;
    private EditText countText;
    private CountConfirmListener listener;

    public CartChangeCountDialog(@NonNull Context context, @StyleRes int themeResId, int count, int max) {
        super(context, themeResId);
        this.count = count;
        this.max = max;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cart_change_count);
        countText = (EditText) findViewById(R.id.et_count);
        countText.setText(String.valueOf(count));
        // Puts the cursor after the last digit so that typing extends the number.
        countText.setSelection(countText.getText().length());
        findViewById(R.id.btn_decrease).setOnClickListener(this);
        findViewById(R.id.btn_increase).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
            return;
        }
        String text = countText.getText().toString().trim();
        // An empty field makes every button except cancel do nothing, OK included.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The field must hold a whole number in int range, as Integer.parseInt throws
        // NumberFormatException otherwise.
        int value = Integer.parseInt(text);
        if (id == R.id.btn_decrease) {
            value--;
        } else if (id == R.id.btn_increase) {
            value++;
        }
        // Clamps to 1..max: with max 5, increase on 5 gives 6, which is held at 5; decrease on 1
        // gives 0, which becomes 1. If max is below 1 the result is always 1.
        value = Math.max(1, Math.min(value, max));
        if (id == R.id.btn_ok) {
            dismiss();
            listener.onConfirm(value);
        } else {
            // Minus and plus only rewrite the field; the listener hears nothing until OK.
            countText.setText(String.valueOf(value));
            countText.setSelection(countText.getText().length());
        }
    }

    public interface CountConfirmListener {
        void onConfirm(int count);
    }

    public void setListener(CountConfirmListener listener) {
        this.listener = listener;
    }
}
