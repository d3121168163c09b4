/*
 * Reuses the dialog_common layout but takes no arguments. The title and the OK label come from
 * string resources, and the cancel label is whatever the layout sets. setListener is the only
 * setup needed before the service button is tapped.
 */
package com.zalbenix.ezf.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalbenix.ezf.R;

/**
 * Offers customer service to a user whose old number receives no code. The service button closes
 * the dialog and tells OnServiceClickListener; cancel only closes. Shown through the framework
 * fragment manager.
 */
public class CustomerServiceDialog extends DialogFragment {

    private OnServiceClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar before the view is inflated, which requestWindowFeature requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_common, container, false);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(R.string.screens_no_code_service);
        Button okButton = (Button) rootView.findViewById(R.id.btn_ok);
        okButton.setText(R.string.screens_contact_service);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before calling back, unlike CommonDialog, whose listener must close the
                // dialog itself.
                dismiss();
                listener.onServiceClick();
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

    public interface OnServiceClickListener {
        void onServiceClick();
    }

    public void setListener(OnServiceClickListener listener) {
        this.listener = listener;
    }
}
