/*
 * Inflates the date picker layout in onCreate and caps the picker at the current time. One click
 * handler closes the dialog for both buttons and formats the picked date only for OK. The listener
 * must be set before OK is tapped.
 */
package com.zalbenix.ezf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.DatePicker;

import com.zalbenix.ezf.R;

import java.util.Locale;

/**
 * Picks a date no later than today. OK closes and passes it to OnDatePickedListener as
 * "yyyy-MM-dd" (for example "1990-03-07"); cancel only closes.
 */
public class DataPickeDialog extends Dialog implements View.OnClickListener {

    private DatePicker datePicker;
    private OnDatePickedListener listener;

    public DataPickeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker);
        datePicker = (DatePicker) findViewById(R.id.date_picker);
        // Capped at the moment onCreate runs, so dates after that moment cannot be picked.
        datePicker.setMaxDate(System.currentTimeMillis());
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.btn_ok) {
            // getMonth is zero-based, hence the +1: March is 2 and is written as 03. %02d pads
            // month and day to two digits, and Locale.US keeps the digits ASCII whatever the
            // device locale.
            listener.onDatePicked(String.format(Locale.US, "%d-%02d-%02d",
                    datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
        }
    }

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    public void setListener(OnDatePickedListener listener) {
        this.listener = listener;
    }
}
