/*
 * Shows a full-screen payment failure message that names the payment method, with a retry button
 * that hands the method back to a RetryListener. The method code comes from the fragment arguments
 * under "pay_type" and is read in showPayType, right after ButterKnife binds tv_pay_type. OK
 * dismisses the dialog and then asks the listener to retry with that same code; cancel only
 * dismisses.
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

public class PaymentFailedDialog extends DialogFragment {
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;

    private View rootView;

    private RetryListener listener;
    /**
     * Kept after showPayType so onClick can pass the same code to onRetry.
     */
    private String payType;  //支付方式

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//隐去标题
        getDialog().setCanceledOnTouchOutside(true);
        rootView = inflater.inflate(R.layout.dialog_payment_failed, container, false);

        // Binding must come before showPayType, which writes into tv_pay_type.
        ButterKnife.bind(this, rootView);
        showPayType();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }


    /**
     * The arguments must contain a non-null "pay_type", because equals is called on it.
     * "ezfWeixin" and "ezfAlipayApp" each map to a display name that is placed before the failure
     * text. Any other code leaves payName empty, so only the failure text is shown.
     */
    private void showPayType() {
        payType = getArguments().getString("pay_type");
        String payName = "";
        if (payType.equals("ezfWeixin")) {
            payName = "微信";
        } else if (payType.equals("ezfAlipayApp")) {
            payName = "支付宝";
        }
        tv_pay_type.setText(payName + "支付失败!");
    }


    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Dismisses first and then calls the listener, which must have been set by then.
                dismiss();
                listener.onRetry(payType);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }


    public interface RetryListener {
        void onRetry(String payType);
    }

    public void setListener(RetryListener listener) {
        this.listener = listener;
    }

}
