/*
 * A dialog that prefills an input with a given name and checks it on OK. Blank input shows a
 * warning toast and keeps the dialog open; otherwise the dialog closes and the callback receives
 * the trimmed text.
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
import com.zalbenix.ezf.util.ToastUtil;

/**
 * Edits the prescription name, starting from the current one. OK with a non-blank name closes and
 * passes the trimmed name to OnNameEnteredListener; cancel only closes.
 */
public class EditPrescriptionNmaeDialog extends Dialog implements View.OnClickListener {

    /**
     * The starting name from the constructor, read only in onCreate to fill the field.
     */
    private String name;
    private EditText nameText;
    private OnNameEnteredListener listener;

    public EditPrescriptionNmaeDialog(@NonNull Context context, @StyleRes int themeResId, String name) {
        super(context, themeResId);
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_prescription_name);
        nameText = (EditText) findViewById(R.id.et_prescription_name);
        nameText.setText(name);
        // Places the cursor after the prefilled text, e.g. at index 6 for a 6-character name, so
        // typing appends.
        nameText.setSelection(nameText.getText().length());
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not cancel is treated as OK, since only the two buttons get this
        // listener.
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
            return;
        }
        // Trimming first makes whitespace-only input such as "   " count as empty and be rejected
        // below.
        String newName = nameText.getText().toString().trim();
        if (TextUtils.isEmpty(newName)) {
            ToastUtil.showWarning(getContext(), getContext().getString(R.string.screens_prescription_name_empty));
            return;
        }
        // Dismisses only after the check passes. The listener must already be set, since it is
        // called without a null check.
        dismiss();
        listener.onNameEntered(newName);
    }

    public interface OnNameEnteredListener {
        void onNameEntered(String name);
    }

    public void setListener(OnNameEnteredListener listener) {
        this.listener = listener;
    }
}
