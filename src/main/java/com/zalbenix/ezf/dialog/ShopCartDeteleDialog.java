/*
 * Shows a full-screen delete confirmation with OK and Cancel. OK closes the dialog and then calls
 * ConfirmListener.onConfirm; Cancel only closes it. The listener must be set before OK is pressed.
 */
package com.zalbenix.ezf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;

public class ShopCartDeteleDialog extends Dialog {
    private ConfirmListener listener;

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * themeResId selects the dialog style passed straight to Dialog.
     */
    public ShopCartDeteleDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shopcart_delete);

        Window window = getWindow();
        window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding needs the content view, so it follows setContentView.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {

    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // The dialog is dismissed first, so onConfirm runs after the dialog has started
                // closing.
                dismiss();
                listener.onConfirm();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
