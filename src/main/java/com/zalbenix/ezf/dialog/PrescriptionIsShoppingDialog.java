/*
 * Shows a full-screen dialog fragment whose OK button posts a ShopCartEvent to the default
 * EventBus and whose close icon only dismisses. onCreateView removes the title bar, inflates the
 * layout and binds btn_ok and the click handler through ButterKnife, and onActivityCreated then
 * stretches the window. No listener is involved: the OK action reaches whatever is registered on
 * the EventBus for ShopCartEvent.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.event.ShopCartEvent;

import de.greenrobot.event.EventBus;

public class PrescriptionIsShoppingDialog extends DialogFragment {
    private View rootView;
    @BindView(R.id.btn_ok)
    TextView btn_ok;

    private int mode;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//隐去标题
        getDialog().setCanceledOnTouchOutside(true);
        rootView = inflater.inflate(R.layout.dialog_pre_isshopping, container, false);

        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    /**
     * Runs after onCreateView, once the dialog window exists, and makes it fill the screen.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initViews() {

    }


    @OnClick({R.id.iv_close, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // The event is posted before dismiss and carries the constant 2 as its only
                // argument.
                EventBus.getDefault().post(new ShopCartEvent(2));
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

}
