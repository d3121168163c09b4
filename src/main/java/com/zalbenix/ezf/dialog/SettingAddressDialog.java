/*
 * Shows a full-screen prompt with OK and Cancel buttons and reports the choice through
 * AddressListener, closing itself after either button. The back key is swallowed, so only the
 * buttons or a touch outside close it. A touch outside dismisses without calling the listener.
 * setAddressListener must be called before a button is pressed.
 */
package com.zalbenix.ezf.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;

public class SettingAddressDialog extends DialogFragment {
    private View rootView;
    private AddressListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        rootView = inflater.inflate(R.layout.dialog_setting_address, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The window is resized here rather than in onCreateView because the dialog's window must
        // exist by this point.
        Window window = getDialog().getWindow();
        window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Consumes every back-key event, both down and up, so back never dismisses this dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void initViews() {

    }


    /**
     * The listener runs before dismiss, so the host gets onDisposeAddress or onClose while the
     * dialog is still showing.
     */
    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                listener.onDisposeAddress();
                dismiss();
                break;
            case R.id.btn_cancel:
                listener.onClose();
                dismiss();
                break;
        }
    }

    public void setAddressListener(AddressListener listener) {
        this.listener = listener;
    }

    /**
     * onClose follows Cancel, and onDisposeAddress follows OK.
     */
    public interface AddressListener {
        void onClose();

        void onDisposeAddress();
    }
}
