package com.zalbenix.ezf.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog of long operations (uploading, logging in): a spinner over a message on a dark
 * rounded panel. A tap outside does not close it; the screen dismisses it when done.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme, String message) {
        super(context, theme);
        // The views take the dialog's themed context.
        context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#cc000000"));
        background.setCornerRadius(8 * density);
        panel.setBackground(background);

        panel.addView(new ProgressBar(context));
        TextView messageText = new TextView(context);
        messageText.setText(message);
        messageText.setTextColor(Color.WHITE);
        messageText.setTextSize(14);
        messageText.setPadding(0, (int) (10 * density), 0, 0);
        panel.addView(messageText);

        setContentView(panel);
        setCanceledOnTouchOutside(false);
    }
}
