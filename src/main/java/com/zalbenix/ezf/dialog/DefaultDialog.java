/*
 * Unlike CommonDialog, every text comes from the arguments with no fallback, and confirm closes
 * the dialog itself before calling back. The arguments must be set before the dialog is shown, and
 * the listener must be set before confirm is tapped.
 */
package com.zalbenix.ezf.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalbenix.ezf.R;

/**
 * Message dialog with two labelled buttons, from the arguments "title", "confirm" and "cancle".
 * Confirm closes the dialog and tells OnConfirmListener; the other button only closes.
 */
public class DefaultDialog extends DialogFragment {

    private OnConfirmListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_common, container, false);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(getArguments().getString("title"));
        Button okButton = (Button) rootView.findViewById(R.id.btn_ok);
        Button cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        // The label is used as given; a missing key yields null, which a TextView shows as empty
        // text.
        okButton.setText(getArguments().getString("confirm"));
        // The key is spelled cancle, so a caller must use that exact spelling.
        cancelButton.setText(getArguments().getString("cancle"));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, so the dialog is closed whatever the listener then does.
                dismiss();
                listener.onConfirm();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
