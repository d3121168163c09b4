/*
 * Reuses the shared two-button layout as a one-button notice: cancel is hidden and OK only closes.
 * The text comes from the fragment arguments, so the caller must attach a Bundle holding a "title"
 * string before showing it.
 */
package com.zalbenix.ezf.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalbenix.ezf.R;

/**
 * Shows the nickname tip given as the "title" argument, with one button that closes it.
 */
public class UpdateNickNameDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_common, container, false);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(getArguments().getString("title"));
        // GONE rather than INVISIBLE, so the hidden cancel button takes no space in the layout.
        rootView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        rootView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }
}
