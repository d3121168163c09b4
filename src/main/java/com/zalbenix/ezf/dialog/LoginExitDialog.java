/*
 * Presents a full-screen confirmation dialog fragment with OK and cancel buttons and reports OK to
 * a ConfirmListener. onCreateView removes the title bar, inflates the layout and binds the two
 * buttons through ButterKnife, and onActivityCreated then stretches the window. OK only calls
 * onConfirm and leaves the dialog open, while cancel dismisses it.
 */
package com.zalbenix.ezf.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;

public class LoginExitDialog extends DialogFragment {
    private View rootView;

    private ConfirmListener listener;

    private int mode;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come before any content is added to the dialog, because the platform rejects window
        // feature requests made after that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//隐去标题
        getDialog().setCanceledOnTouchOutside(true);
        rootView = inflater.inflate(R.layout.dialog_address_delete, container, false);

        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initViews() {

    }


    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Requires setListener to have been called beforehand. This branch does not
                // dismiss the dialog.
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

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
}
