/*
 * A plain Dialog that acts as its own click listener for both buttons of the shared two-button
 * layout and reports only a confirm to one callback.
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
 * Asks before a deletion. OK closes the dialog and tells OnDeleteConfirmListener; cancel only
 * closes.
 */
public class DeleteProductDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be set through setListener before OK can be tapped, because onClick calls it without a
     * null check.
     */
    private OnDeleteConfirmListener listener;

    public DeleteProductDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after setContentView, so the lookups below depend on this order.
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.screens_delete_confirm);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog. Only the OK id goes on to the callback, so cancel just
        // dismisses.
        dismiss();
        if (v.getId() == R.id.btn_ok) {
            listener.onConfirm();
        }
    }

    public interface OnDeleteConfirmListener {
        void onConfirm();
    }

    public void setListener(OnDeleteConfirmListener listener) {
        this.listener = listener;
    }
}
