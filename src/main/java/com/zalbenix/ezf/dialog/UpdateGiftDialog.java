/*
 * A two-button confirm dialog whose title text is the message given to the constructor, kept until
 * onCreate builds the view. OK closes and fires the one registered callback; cancel just closes.
 */
package com.zalbenix.ezf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.zalbenix.ezf.R;

/**
 * Warns that the chosen gift options make an incomplete package and asks whether to go on. OK
 * closes and tells ConfirmListener; cancel only closes.
 */
public class UpdateGiftDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept from construction because the text view does not exist until onCreate runs.
     */
    private String message;
    private ConfirmListener listener;

    public UpdateGiftDialog(@NonNull Context context, @StyleRes int themeResId, String message) {
        super(context, themeResId);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_title)).setText(message);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses on either button. The callback runs only for the OK id and needs
        // setConfirmListener to have been called first.
        dismiss();
        if (v.getId() == R.id.btn_ok) {
            listener.onConfirm();
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }
}
