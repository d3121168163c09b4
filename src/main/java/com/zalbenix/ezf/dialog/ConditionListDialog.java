/*
 * Loads the reasons from a string array resource and shows them in a ListView with the platform's
 * one-line item layout. A tap is answered with the text at that position. The dialog has no title
 * bar and also closes on a touch outside. setListener must be called before any item is tapped.
 */
package com.zalbenix.ezf.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalbenix.ezf.R;

/**
 * Lists the refund reasons (the last one is "其他原因"). A tap closes the dialog and passes the
 * reason text to ConditionSelectListener; cancel only closes.
 */
public class ConditionListDialog extends DialogFragment {

    private ConditionSelectListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.dialog_condition_list, container, false);
        // Final so the click handler can read it; the adapter shows this same array, so a list
        // position is also an index into reasons.
        final String[] reasons = getResources().getStringArray(R.array.screens_refund_reasons);
        ListView listView = (ListView) rootView.findViewById(R.id.lv_condition);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, reasons));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the listener runs, so the listener sees it already
                // dismissed.
                dismiss();
                listener.onItemClick(reasons[position]);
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

    public interface ConditionSelectListener {
        void onItemClick(String reason);
    }

    public void setListener(ConditionSelectListener listener) {
        this.listener = listener;
    }
}
