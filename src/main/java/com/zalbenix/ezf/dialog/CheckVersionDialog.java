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
 * Offers a new version, showing the "content" argument (the release notes). With "updateState"
 * true the update is forced: OK keeps the dialog open while the download runs. Otherwise OK
 * closes it. Cancel is passed to the listener, which closes the dialog or the app.
 */
public class CheckVersionDialog extends DialogFragment {

    private VersionCheckListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_check_version, container, false);
        ((TextView) rootView.findViewById(R.id.tv_content)).setText(getArguments().getString("content"));
        final boolean forced = getArguments().getBoolean("updateState");
        rootView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!forced) {
                    dismiss();
                }
                listener.onConfirm();
            }
        });
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
        return rootView;
    }

    public interface VersionCheckListener {
        void onConfirm();

        void onCancel();
    }

    public void setListener(VersionCheckListener listener) {
        this.listener = listener;
    }
}
