/*
 * Is built with a theme resource and sends both buttons to one click handler that tells them apart
 * by view id; a touch outside also closes it.
 */
package com.zalbenix.ezf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.zalbenix.ezf.R;

/**
 * Shows the service hotline. Call closes the dialog and opens the dialer with the number; cancel
 * only closes.
 */
public class CallServiceDialog extends Dialog implements View.OnClickListener {

    public CallServiceDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_service);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first makes both buttons close the dialog; only OK goes on to open the
        // dialer.
        dismiss();
        if (v.getId() == R.id.btn_ok) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + getContext().getString(R.string.screens_service_phone)));
            // The dialog's context need not be an Activity, and starting an activity from a
            // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }
}
