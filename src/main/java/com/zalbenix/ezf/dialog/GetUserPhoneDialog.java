/*
 * Shows a full-screen dialog that asks for a phone number, checks it, and hands a valid value to
 * the PhoneListener given by the caller. onCreate sets the layout and window size and binds views
 * through ButterKnife, which routes OK, cancel and both close controls into onClick. OK runs
 * verifyAndSubmit, which either shows an error in tv_phone_title and keeps the dialog open, or
 * dismisses the dialog and reports the number. setListener must be called before OK can succeed.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;

public class GetUserPhoneDialog extends Dialog {

    @BindView(R.id.tv_phone_title)
    TextView tv_phone_title;
    @BindView(R.id.et_phone)
    EditText et_phone;

    /**
     * Set by setListener and read only after a number passes validation.
     */
    private PhoneListener listener;


    public GetUserPhoneDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_get_user_phone);

        Window dialogWindow = getWindow();
        dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // setContentView must run before binding, because ButterKnife looks up tv_phone_title,
        // et_phone and the clickable views by id in the content just set.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {


    }


    @OnClick({R.id.btn_ok, R.id.btn_cancel, R.id.tv_close, R.id.tv_close2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                verifyAndSubmit();
                break;
            case R.id.tv_close:
            case R.id.btn_cancel:
            case R.id.tv_close2:
                dismiss();
                break;
        }
    }

    /**
     * Accepts only an 11-character string whose first character is '1'. For example, '13800000000'
     * passes, while '1380000' (7 characters) and '23800000000' fail and show the format error. An
     * empty field shows the prompt to enter a number instead. Both error branches return early, so
     * the dialog stays open. On success the error label is hidden, the dialog is dismissed, and
     * then the listener receives the raw text.
     */
    private void verifyAndSubmit() {
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            tv_phone_title.setText("请输入您的手机号码");
            tv_phone_title.setVisibility(View.VISIBLE);
            return;
        } else if (phone.length() == 11 && ("" + phone.charAt(0)).equals("1")) {
            tv_phone_title.setVisibility(View.INVISIBLE);

        } else {
            tv_phone_title.setText("您输入的电话格式不对，请输入正确的电话号码！");
            tv_phone_title.setVisibility(View.VISIBLE);
            return;
        }
        dismiss();
        listener.onSubmit(phone);
    }

    public interface PhoneListener {
        void onSubmit(String phone);
    }

    public void setListener(PhoneListener listener) {
        this.listener = listener;
    }
}
