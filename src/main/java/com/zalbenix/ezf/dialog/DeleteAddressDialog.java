/*
 * A support-library dialog fragment that builds its view in onCreateView from the shared
 * two-button layout. It hands back no result object, since its only output is a data-less event on
 * the default EventBus, so nothing has to be set on the fragment before it is shown.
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
import com.zalbenix.ezf.event.DeleteAddressEvent;

import de.greenrobot.event.EventBus;

/**
 * Asks before an address is deleted. OK closes the dialog and posts DeleteAddressEvent; the
 * address list, which noted the address to delete, does the deletion. Cancel only closes.
 */
public class DeleteAddressDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drops the system title bar. This has to happen before the dialog's content is set, which
        // DialogFragment does only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // attachToRoot is false because DialogFragment puts the returned view into the dialog
        // itself.
        View rootView = inflater.inflate(R.layout.dialog_common, container, false);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(R.string.screens_delete_address);
        rootView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Posted after dismissing. If no subscriber is registered at that moment, the
                // event goes unhandled and nothing is deleted.
                EventBus.getDefault().post(new DeleteAddressEvent());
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
}
