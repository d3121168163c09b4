/*
 * Runs the final registration step, where the user types a password and a confirmation. When the
 * two match and the password passes PriceFormatter.isValidPassword, the screen registers the phone
 * from the intent and then logs in with the same credentials. Text watchers start registration
 * automatically, guarded by the registering flag. Focus listeners steer the user back to whichever
 * field is invalid, and closing the keyboard runs validatePasswords. A successful login stores
 * member details, logs into Ntalker, posts EventBus events that close earlier screens such as
 * Register1Activity, and finishes this screen.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.bean.LoginResponse;
import com.zalbenix.ezf.bean.ResgisterResponse;
import com.zalbenix.ezf.event.BindFinishedEvent;
import com.zalbenix.ezf.event.LoginEvent;
import com.zalbenix.ezf.event.LoginFinishEvent;
import com.zalbenix.ezf.event.LoginSuccessEvent;
import com.zalbenix.ezf.base.InputActivity;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.KeyboardUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.ClearEditText;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.PasswordSwitchImageView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class Register2Activity extends InputActivity {

    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;

    @BindView(R.id.et_password)
    ClearEditText et_password;

    @BindView(R.id.et_new_password)
    ClearEditText et_new_password;

    @BindView(R.id.tv_new_password)
    TextView tv_new_password;

    @BindView(R.id.tv_password)
    TextView tv_password;

    @BindView(R.id.iv_show_password)
    PasswordSwitchImageView iv_show_password;

    @BindView(R.id.iv_show_new_password)
    PasswordSwitchImageView iv_show_new_password;

    @BindView(R.id.ll_main)
    ScrollView ll_main;

    /**
     * Snapshots of the two fields, refreshed by the watcher, the focus listeners and
     * validatePasswords. register and login send whatever password holds at that moment.
     */
    private String password;
    private String newPassword;

    private String phone;
    /**
     * Set when validatePasswords clears a confirmation that does not match. The next time
     * et_password gains focus, the flag is consumed and focus is sent back to the confirmation
     * field.
     */
    private boolean newPasswordInvalid = false;
    /**
     * Stays true after a successful register, so later edits cannot register again. Only a
     * rejected or failed register resets it.
     */
    private boolean registering = false;//注册请求已发出、未被拒绝
    private int loginType = 0;

    /**
     * Used only to delay showing the soft keyboard after focus is redirected.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackBehavior("setPassWord", "");
    }

    public static void goRegister2Activity(Context context, String phone, int loginType) {
        Intent intent = new Intent(context, Register2Activity.class);
        intent.putExtra("loginType", loginType);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        headerLayout.showTitle("设置密码");
        headerLayout.setLineShowGone();
        headerLayout.showLeftBackButton();

        addKeyboardListener(ll_main);
        loginType = getIntent().getIntExtra("loginType", 0);
        // Each field gets its own PasswordWatcher, but each watcher reads both fields, so an edit
        // to either one can trigger register.
        et_new_password.addTextChangedListener(new PasswordWatcher());
        et_password.addTextChangedListener(new PasswordWatcher());

        // If the confirmation field gains focus while the first password is empty or fails
        // isValidPassword, focus goes back to et_password and the confirmation cursor is hidden.
        // The keyboard is then shown for et_password 500 ms later. A valid password just makes the
        // cursor visible.
        et_new_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    password = et_password.getText().toString();
                    if (!TextUtils.isEmpty(password) && PriceFormatter.isValidPassword(password)) {
                        et_new_password.setCursorVisible(true);
                        return;
                    }

                    et_password.setFocusable(true);
                    et_password.setFocusableInTouchMode(true);
                    et_password.requestFocus();
                    et_new_password.setCursorVisible(false);

                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInputForView(activity, et_password);
                        }

                    }, 500);
                }
            }
        });

        // When et_password gains focus while newPasswordInvalid is set, the flag is cleared first
        // so this happens only once. Focus then moves to et_new_password and its keyboard appears
        // 500 ms later. In every other case, including losing focus, the password cursor is made
        // visible.
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                newPassword = et_new_password.getText().toString();
                if (hasFocus && newPasswordInvalid) {
                    newPasswordInvalid = false;
                    et_new_password.setFocusable(true);
                    et_new_password.setFocusableInTouchMode(true);
                    et_new_password.requestFocus();
                    et_password.setCursorVisible(false);

                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInputForView(Register2Activity.this, et_new_password);
                        }

                    }, 500);
                } else {
                    et_password.setCursorVisible(true);
                }
            }
        });

    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void closeInput() {
        validatePasswords();
    }

    /**
     * Toggles plain-text display for whichever field's eye icon was tapped. After switching, the
     * cursor is placed at the end of the text.
     */
    @OnClick({R.id.iv_show_new_password, R.id.iv_show_password})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_show_new_password:
                iv_show_new_password.changeSwitchStatus();
                if (iv_show_new_password.getSwitchStatus()) {
                    et_new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_new_password.setSelection(et_new_password.length());
                } else {
                    et_new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_new_password.setSelection(et_new_password.length());
                }
                int pwLength = et_new_password.getText().length();
                if (pwLength > 0) {
                    et_new_password.setSelection(pwLength);
                }
                break;
            case R.id.iv_show_password:
                iv_show_password.changeSwitchStatus();
                if (iv_show_password.getSwitchStatus()) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password.setSelection(et_password.length());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password.setSelection(et_password.length());
                }
                int pwLength2 = et_password.getText().length();
                if (pwLength2 > 0) {
                    et_password.setSelection(pwLength2);
                }
                break;
        }
    }

    /**
     * Runs when the keyboard closes. A non-empty password that fails isValidPassword shows
     * tv_password and clears the field. A non-empty confirmation that differs from the password
     * read at the start shows tv_new_password, clears the confirmation and sets
     * newPasswordInvalid. For example, a valid password with a confirmation that is off by one
     * character clears only the confirmation.
     */
    private void validatePasswords() {
        password = et_password.getText().toString();
        newPassword = et_new_password.getText().toString();
        if (!TextUtils.isEmpty(password)) {
            if (!PriceFormatter.isValidPassword(password)) {
                tv_password.setVisibility(View.VISIBLE);
                et_password.setText("");
            }
        }
        if (!TextUtils.isEmpty(newPassword)) {
            if (!newPassword.equals(password)) {
                tv_new_password.setVisibility(View.VISIBLE);
                et_new_password.setText("");
                newPasswordInvalid = true;
            }
        }
    }

    /**
     * After any edit to either field, hides tv_password once the password is valid and hides
     * tv_new_password once the confirmation matches. If the two match, the password is valid and
     * no register is in flight, it sets registering and calls register, so typing the last
     * matching character submits the form.
     */
    class PasswordWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            password = et_password.getText().toString();
            newPassword = et_new_password.getText().toString();

            if (!TextUtils.isEmpty(password) && PriceFormatter.isValidPassword(password)) {
                tv_password.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(newPassword) && newPassword.equals(password)) {
                tv_new_password.setVisibility(View.GONE);
                if (PriceFormatter.isValidPassword(password) && !registering) {
                    registering = true;
                    register();
                }
            }
        }
    }

    /**
     * Sends the phone as loginName, along with the password and fixed source values. Code 0 goes
     * straight on to login with the same credentials. A nonzero code or a network failure clears
     * registering so the next matching edit can retry, then shows the server message or a
     * network-error toast.
     */
    public void register() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("loginName", phone);
        parameters.put("loginPassword", password);
        parameters.put("regType", "ezf-android");
        parameters.put("fromMedia", "ezf-android");
        addRequest2(HttpClient.post(this, "https://api.mall.example/mall-api-mobile/login-register/register.Register.html", parameters, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                ResgisterResponse data = (ResgisterResponse) result;
                Log.d("resp-register-s", data.toString());
                if (data.getCode() == 0) {
                    login();
                } else {
                    registering = false;
                    ToastUtil.showMessage(Register2Activity.this, data.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                registering = false;
                Log.d("resp-register-f", msg);
                ToastUtil.showNetworkError(Register2Activity.this);
            }
        }, ResgisterResponse.class));
    }

    /**
     * Logs in to the new account with this device's number. On code 0 it saves the member key, id,
     * login name and rank to preferences and posts a LoginEvent with the name and rank. Codes 100,
     * 101 and 105 show their own messages, and any other code or failure shows the network-error
     * toast. In all of these non-zero cases registering stays true.
     */
    public void login() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("deviceNumber", DeviceUtils.getDeviceNumber(activity));
        parameters.put("loginName", phone);
        parameters.put("loginPassword", password);
        parameters.put("deviceType", "android");
        addRequest2(HttpClient.post(this, "https://api.mall.example/mall-api-mobile/login-register/login.Login.html", parameters, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                LoginResponse data = (LoginResponse) result;
                if (data.getCode() == 0) {
                    ToastUtil.showToast(Register2Activity.this, "注册成功！");
                    PrefsUtils.saveMemberKey(activity);
                    PrefsUtils.putString2(Register2Activity.this, "memberKey", data.getMember().getMemberKey());
                    PrefsUtils.putString2(Register2Activity.this, "memberId", data.getMember().getMemberId() + "");
                    PrefsUtils.putString2(Register2Activity.this, "loginName", data.getMember().getLoginName() + "");
                    PrefsUtils.putInt2(Register2Activity.this, "memberRankId", data.getMember().getMemberRankId());

                    LoginEvent loginEvent = new LoginEvent();
                    loginEvent.loginName = data.getMember().getLoginName();
                    loginEvent.memberRankId = data.getMember().getMemberRankId();
                    EventBus.getDefault().post(loginEvent);

                    // 登录小能
                    loginXiaoneng(data.getMember().getMemberId() + "", data.getMember().getLoginName());

                    // LoginFinishEvent makes subscribers such as Register1Activity finish, and
                    // this screen finishes right after. BindFinishedEvent is posted only when
                    // loginType is nonzero.
                    EventBus.getDefault().post(new LoginFinishEvent());
                    EventBus.getDefault().post(new LoginSuccessEvent());
                    if (loginType != 0) {
                        EventBus.getDefault().post(new BindFinishedEvent());
                    }

                    finish();
                } else if (data.getCode() == 100) {
                    ToastUtil.showMessage(Register2Activity.this, "账号或密码错误");
                } else if (data.getCode() == 101) {
                    ToastUtil.showMessage(Register2Activity.this, "账号格式有误");
                } else if (data.getCode() == 105) {
                    ToastUtil.showMessage(Register2Activity.this, "系统异常");
                } else {
                    ToastUtil.showNetworkError(Register2Activity.this);
                }
            }

            @Override
            public void onFailure(String msg) {

                ToastUtil.showNetworkError(Register2Activity.this);
            }
        }, LoginResponse.class));
    }

    /**
     * Logs into Ntalker with the member id, login name and a third argument of 0. The result is
     * only logged, with 0 treated as success and any other value logged as an error code, and it
     * does not affect the registration flow.
     */
    private void loginXiaoneng(String userId, String loginName) {
        int loginResult = Ntalker.getInstance().login(userId, loginName, 0);
        if (loginResult == 0) {
            Log.d("loginXN", "登录成功");
        } else {
            Log.d("loginXN", "登录失败，错误码:" + loginResult);
        }
    }

}
