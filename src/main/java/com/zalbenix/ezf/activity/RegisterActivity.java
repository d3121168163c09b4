/*
 * Collects and checks a phone number for registration. Each edit of the phone field goes through
 * PhoneTextWatcher. At 11 characters, isPhoneRegister asks the server about the number, and its
 * reply sets phoneValid and the register button's state. The register button and the header's
 * right button both call goNextStep, but only while phoneValid is true. goNextStep checks the
 * network, the local format and the agreement checkbox, then hands the number and loginType to
 * Register1Activity. A LoginFinishEvent arriving on EventBus closes the activity.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.InputActivity;
import com.zalbenix.ezf.bean.BaseResponse;
import com.zalbenix.ezf.bean.NewAddressResponse;
import com.zalbenix.ezf.bean.ResgisterResponse;
import com.zalbenix.ezf.event.LoginFinishEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.HeaderLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends InputActivity {
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.cb_agress)
    CheckBox cb_agress;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.tv_error1)
    TextView tv_error1;
    @BindView(R.id.ll_main)
    ScrollView ll_main;
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;

    /**
     * Read from the launching intent in initView, with 0 when the extra is absent, and only passed
     * on to Register1Activity.
     */
    private int loginType = 0;
    // set when the server reports the number as not yet registered
    private boolean phoneValid = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Binding must come before initData and initView, because both use the annotated view
        // fields, which stay null until bind fills them.
        ButterKnife.bind(this);
        initData();
        initView();
        // Paired with unregister in onDestroy; without this registration onEvent is never
        // delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackBehavior("register", "");
    }

    @Override
    protected void initView() {
        headerLayout.showTitle("手机注册");
        headerLayout.showLeftBackButton();
        // Uses the same guard as btn_register, so the header button does nothing until the server
        // check has set phoneValid.
        headerLayout.showRightTextButton("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (phoneValid) {
                    goNextStep();
                }
            }
        });
        addKeyboardListener(ll_main);

        loginType = getIntent().getIntExtra("loginType", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(LoginFinishEvent event) {
        finish();
    }

    @Override
    protected void initData() {
        etRegisterPhone.addTextChangedListener(new PhoneTextWatcher());
    }

    @OnClick({R.id.btn_register, R.id.tv_member_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                if (phoneValid) {
                    goNextStep();
                }
                break;
            case R.id.tv_member_agreement:
                startActivity(new Intent(this, MemberAgreementActivity.class));
                break;
        }
    }

    /**
     * The checks run in order: network, then format, then agreement. The first one that fails
     * stops the flow and shows its own message, so a user who is offline sees only the network
     * toast, even with a badly formed number.
     */
    private void goNextStep() {
        if (isNetworkConnected(activity)) {
            if (!checkPhoneFormat()) {
                return;
            }
            if (cb_agress.isChecked()) {
                Register1Activity.goRegister1Activity(activity, etRegisterPhone.getText().toString(), loginType);
            } else {
                ToastUtil.show(activity, "请勾选同意示例商城会员注册协议");
            }
        } else {
            ToastUtil.show(activity, "未联网,请检查网络");
        }
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it reports
     * whether the active network is available.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    private boolean checkPhoneFormat() {
        boolean result = false;
        // An empty field returns false without changing either error label.
        if (!TextUtils.isEmpty(etRegisterPhone.getText().toString())) {
            // Compares the length and first character as strings. "13812345678" has length 11 and
            // starts with "1", so it passes. "23812345678" or a 10-digit number shows the format
            // error and hides tv_error1, so only one message is visible.
            if ((etRegisterPhone.getText().toString().length() + "").equals("11") && (etRegisterPhone.getText().toString().charAt(0) + "").equals("1")) {
                tv_error.setVisibility(View.GONE);
                result = true;
            } else {
                tv_error.setText("请输入正确格式的手机号");
                tv_error.setVisibility(View.VISIBLE);
                tv_error1.setVisibility(View.GONE);
            }
        }
        return result;
    }

    /**
     * Sends the current number to the server and sets phoneValid and the button from the response
     * code. Code 0 enables the button and hides tv_error1. Code 103 disables the button and shows
     * the already-used message. Code 101 shows the format message but leaves the button as it was.
     * Other codes change nothing, and a request failure clears phoneValid and shows a generic
     * error toast.
     */
    public void isPhoneRegister() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", etRegisterPhone.getText().toString());
        addRequest2(HttpClient.request(this, "https://mall.example/mall-api-mobile/login-register/registers.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                BaseResponse response = (BaseResponse) result;
                if (response.getCode() == 0) {
                    phoneValid = true;
                    btn_register.setBackgroundResource(R.drawable.jy_btn_black);
                    btn_register.setEnabled(true);
                    btn_register.setTextColor(Color.WHITE);
                    tv_error1.setVisibility(View.GONE);
                } else if (response.getCode() == 103) {
                    phoneValid = false;
                    btn_register.setBackgroundResource(R.drawable.jy_btn_disabled);
                    btn_register.setEnabled(false);
                    btn_register.setTextColor(Color.parseColor("#bcbdbd"));
                    tv_error1.setText("此用户已存在，请使用其他手机号。");
                    tv_error1.setVisibility(View.VISIBLE);
                } else if (response.getCode() == 101) {
                    phoneValid = false;
                    tv_error1.setText("请输入正确格式的手机号");
                    tv_error1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg) {
                phoneValid = false;
                ToastUtil.showError(activity);
            }
        }, BaseResponse.class));
    }

    /**
     * Sends the number for a message check. Code 0 goes straight on to register, code 205 toasts
     * the server's message, and any other result does nothing.
     */
    public void checkCode() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", etRegisterPhone.getText().toString());
        addRequest2(HttpClient.request(this, "https://mall.example/mall-api-mobile/baseinfo/message/checkMsg.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                NewAddressResponse response = (NewAddressResponse) result;
                if (response.getCode() == 0) {
                    register();
                } else if (response.getCode() == 205) {
                    Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        }, NewAddressResponse.class));
    }

    /**
     * Registers the number with two fixed tags. Code 0 shows a success toast and finishes the
     * activity, and the server's message is toasted for every response, code 0 included.
     */
    public void register() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", etRegisterPhone.getText().toString());
        params.put("regType", "ezf-android");
        params.put("fromMedia", "ezf-android");
        addRequest2(HttpClient.request(this, "https://mall.example/mall-api-mobile/login-register/register.Register.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                ResgisterResponse response = (ResgisterResponse) result;
                if (response.getCode() == 0) {
                    Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(getApplicationContext(), "注册失败", Toast.LENGTH_SHORT).show();

            }
        }, ResgisterResponse.class));
    }

    /**
     * Acts only in afterTextChanged, once the edit has been applied, and reads the length from the
     * field itself.
     */
    class PhoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A request is sent on every edit that leaves exactly 11 characters, so retyping the
            // last digit sends a new check. Any other length clears phoneValid and greys out the
            // button at once, so an earlier valid result cannot outlive a shortened number.
            if (etRegisterPhone.getText().length() == 11) {
                tv_error.setVisibility(View.GONE);
                isPhoneRegister();
            } else {
                phoneValid = false;
                btn_register.setBackgroundResource(R.drawable.jy_btn_disabled);
                btn_register.setEnabled(false);
                btn_register.setTextColor(Color.parseColor("#bcbdbd"));
            }
        }
    }

    /**
     * Re-runs the local format check, which shows or hides tv_error but leaves phoneValid as it
     * is.
     */
    @Override
    public void closeInput() {
        checkPhoneFormat();
    }
}
