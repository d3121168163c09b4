/*
 * Offers a full-screen menu of pharmacist actions and reports the chosen one to a
 * PharmacistActionListener. onCreate sets the layout and window size and then binds views, after
 * which onClick handles five controls. Close and cancel only dismiss, while customer service and
 * calling the pharmacist dismiss and then notify the listener. The back-to-dial entry first checks
 * for a stored memberId and, without one, opens the login screen instead.
 */
package com.zalbenix.ezf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.util.PrefsUtils;

public class PharmacistDialog extends Dialog {

    @BindView(R.id.ll_call_pharmacist)
    LinearLayout ll_call_pharmacist;
    @BindView(R.id.ll_back_to_dial)
    LinearLayout ll_back_to_dial;
    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;

    private PharmacistActionListener listener;


    public PharmacistDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pharmacist);
        Window dialogWindow = getWindow();
        dialogWindow.getAttributes();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(true);
        // Binding follows setContentView so the bound ids exist in the dialog's content.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {

    }


    @OnClick({R.id.ll_call_pharmacist, R.id.ll_customer_service, R.id.ll_back_to_dial, R.id.ll_cancel,R.id.tv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
            case R.id.ll_cancel:
                dismiss();
                break;
            case R.id.ll_customer_service://联系客服
                // Each listener branch dismisses before the callback, and the listener must be set
                // by then.
                dismiss();
                listener.onCustomerService();
                break;
            case R.id.ll_call_pharmacist: //拨打药剂师电话
                dismiss();
                listener.onCallPharmacist();
                break;
            // An empty or missing memberId opens the login screen and returns without dismissing,
            // so the dialog is still shown afterwards. Only when a memberId is stored is the
            // dialog dismissed and onBackToDial called.
            case R.id.ll_back_to_dial:
                // 未登录时先跳转登录页
                String memberId = PrefsUtils.getString2(getContext(), "memberId", "");
                if (TextUtils.isEmpty(memberId)) {
                    LoginActivity.goLoginActivity(getContext());
                    return;
                }
                dismiss();
                listener.onBackToDial();
                break;
        }
    }

    /**
     * Every method here is called after the dialog has been dismissed.
     */
    public interface PharmacistActionListener {
        void onCustomerService();

        void onBackToDial();

        void onCallPharmacist();
    }

    public void setListener(PharmacistActionListener listener) {
        this.listener = listener;
    }
}
