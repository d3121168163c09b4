/*
 * Reads its texts from the fragment arguments, so they must be set before the dialog is shown. The
 * OK button does not close the dialog on its own, so the listener decides whether the dialog stays
 * open and closes it after its work.
 */
package com.zalbenix.ezf.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalbenix.ezf.R;

/**
 * Confirm dialog: shows the "title" argument, with the "confirm" argument as the OK label when
 * given. OK is passed to ConfirmListener, which closes the dialog itself; cancel only closes.
 */
public class CommonDialog extends DialogFragment {

    private ConfirmListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title bar before any view is added, which requestWindowFeature requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_common, container, false);
        TextView titleView = (TextView) rootView.findViewById(R.id.tv_title);
        Button okButton = (Button) rootView.findViewById(R.id.btn_ok);
        titleView.setText(getArguments().getString("title"));
        String confirm = getArguments().getString("confirm");
        // A null or empty confirm keeps the OK label from the layout.
        if (!TextUtils.isEmpty(confirm)) {
            okButton.setText(confirm);
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no dismiss here; the listener must call dismiss on the dialog when it
                // is done.
                listener.onConfirm();
            }
        });
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
}
