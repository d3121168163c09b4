/*
 * Runs the SMS-code login in two requests. A tap on send checks the mobile, disables the send
 * button and asks for a code. A good answer starts a 120-second countdown on that button; a bad
 * one enables it again at once. Login checks the mobile and that a code is typed, then posts both
 * with this installation's device id. On code 0 the member goes into prefs before LoginEvent, the
 * chat login and LoginSuccessEvent follow, and the host closes. The fragment stays registered on
 * EventBus from view creation to onDestroy, where its timer is also cancelled.
 */
package com.zalbenix.ezf.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.FindPasswordActivity;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.bean.LoginResponse;
import com.zalbenix.ezf.bean.NewAddressResponse;
import com.zalbenix.ezf.constant.ApiUrls;
import com.zalbenix.ezf.event.LoginEvent;
import com.zalbenix.ezf.event.LoginRequestEvent;
import com.zalbenix.ezf.event.LoginStatusEvent;
import com.zalbenix.ezf.event.LoginSuccessEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * SMS-code login page of LoginActivity. The code is sent to the typed mobile (with the SMS type
 * suffix "01" that the server reads, as the other code screens append theirs); logging in sends
 * the mobile and the code. A successful login stores the member in prefs, posts the same events as
 * the password page and closes the host. The WeChat icon asks LoginActivity for a WeChat login.
 */
public class LoginFastFragment extends BaseFragment {

    /**
     * Appended to the mobile only in sendCode; doLogin sends the bare mobile.
     */
    private static final String SMS_TYPE = "01";

    @BindView(R.id.bt_send_auth_code)
    Button btSendAuthCode;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_auth_code)
    EditText etLoginAuthCode;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.rl_login_auth_code)
    RelativeLayout rl_login_auth_code;

    /**
     * The host, cast in onCreateView, so the fragment must sit in a LoginActivity or the cast
     * throws; doLogin reads its loginType and sets its result.
     */
    private LoginActivity loginActivity;
    /**
     * Null until a code was sent; kept so onDestroy can cancel it and no later tick touches the
     * destroyed views.
     */
    private CountDownTimer countDownTimer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_login_fast, container, false);
        // Views are bound before initData and initView run, so every handler after this can use
        // them.
        ButterKnife.bind(this, rootView);
        loginActivity = (LoginActivity) getActivity();
        // Registers on EventBus here, so a LoginStatusEvent can arrive as soon as the view exists.
        initData();
        initView();
        return rootView;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * LoginActivity posts the account typed on the password page when this page is selected; a
     * non-empty one is carried over as the mobile.
     */
    @Subscribe
    public void onEvent(LoginStatusEvent event) {
        if (!TextUtils.isEmpty(event.getLoginName())) {
            etLoginPhone.setText(event.getLoginName());
            // Puts the cursor after the carried-over text.
            etLoginPhone.setSelection(etLoginPhone.getText().length());
        }
    }

    @OnClick({R.id.bt_send_auth_code, R.id.btn_login, R.id.tv_forget_password, R.id.iv_login_zhifubao,
            R.id.iv_login_weixin, R.id.iv_login_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_send_auth_code:
                if (checkPhone()) {
                    // The button is disabled before the request so a second tap can't ask for a
                    // second code; resetSendButton enables it again on failure or when the
                    // countdown ends.
                    btSendAuthCode.setText("发送中...");
                    btSendAuthCode.setEnabled(false);
                    sendCode();
                }
                break;
            case R.id.btn_login:
                // checkPhone shows its own toast, so a failed check just returns.
                if (!checkPhone()) {
                    return;
                }
                if (TextUtils.isEmpty(etLoginAuthCode.getText().toString().trim())) {
                    ToastUtil.showError(getActivity(), "请输入验证码");
                } else {
                    doLogin();
                }
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(getActivity(), FindPasswordActivity.class));
                break;
            case R.id.iv_login_weixin:
                EventBus.getDefault().post(new LoginRequestEvent());
                break;
        }
    }

    /**
     * The mobile must be 11 characters starting with "1"; otherwise a toast says what is wrong.
     */
    private boolean checkPhone() {
        // For example "12345678901" passes, while "2345678901" fails on its length of 10.
        String phone = etLoginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showError(getActivity(), "请输入手机号");
            return false;
        }
        if (phone.length() != 11 || !phone.startsWith("1")) {
            ToastUtil.showError(getActivity(), "请输入正确格式的手机号");
            return false;
        }
        return true;
    }

    private void sendCode() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", etLoginPhone.getText().toString().trim() + SMS_TYPE);
        params.put("channel", "android");
        params.put("sendType", "1");
        // The request is queued through addRequest3; code 0 counts as sent, any other code shows
        // the server's msg.
        addRequest3(HttpClient.post(getActivity(), ApiUrls.sendSmsUrl, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                NewAddressResponse response = (NewAddressResponse) result;
                // Only code 0 starts the countdown; otherwise the button returns to its idle state
                // at once.
                if (response.getCode() == 0) {
                    ToastUtil.showSuccess(getActivity(), "验证码发送成功");
                    startCountDown();
                } else {
                    resetSendButton();
                    ToastUtil.showError(getActivity(), response.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                resetSendButton();
                ToastUtil.showNetworkError(getActivity());
            }
        }, NewAddressResponse.class));
    }

    /**
     * The send button shows the seconds left (120 at the start) and is enabled again at the end.
     */
    private void startCountDown() {
        // Ticks every 1000 ms over 120 000 ms; the integer division floors, so 119 400 ms left
        // shows 119.
        countDownTimer = new CountDownTimer(120 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btSendAuthCode.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                resetSendButton();
            }
        }.start();
    }

    /**
     * Shared by the countdown's end and both failure paths of sendCode.
     */
    private void resetSendButton() {
        btSendAuthCode.setText("发送验证码");
        btSendAuthCode.setEnabled(true);
    }

    private void doLogin() {
        // Disabled while the request runs to block a double submit; both callbacks enable it
        // again.
        btn_login.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", etLoginPhone.getText().toString().trim());
        params.put("code", etLoginAuthCode.getText().toString().trim());
        params.put("deviceType", "android");
        // The id made once for this installation and kept in prefs by DeviceUtils.getUuid.
        params.put("deviceNumber", DeviceUtils.getDeviceNumber(getActivity()));
        params.put("fromMedia", "ezf-android");
        addRequest3(HttpClient.post(getActivity(), ApiUrls.shortcutLoginUrl, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                btn_login.setEnabled(true);
                LoginResponse loginResponse = (LoginResponse) response;
                if (loginResponse.getCode() == 0) {
                    ToastUtil.showSuccess(getActivity(), "登录成功");
                    // The member is written to prefs before any event is posted, so subscribers
                    // that read prefs see the new member; the memberKey stored here is what
                    // HttpClient.getHeaders sends with every later request.
                    PrefsUtils.saveMemberKey(getActivity());
                    PrefsUtils.putString2(getActivity(), "memberKey", loginResponse.getMember().getMemberKey());
                    // Concatenating "" turns the id into the String that putString2 takes.
                    PrefsUtils.putString2(getActivity(), "memberId", loginResponse.getMember().getMemberId() + "");
                    PrefsUtils.putString2(getActivity(), "loginName", loginResponse.getMember().getLoginName() + "");
                    PrefsUtils.putInt2(getActivity(), "memberRankId", loginResponse.getMember().getMemberRankId());

                    LoginEvent loginEvent = new LoginEvent();
                    loginEvent.loginName = loginResponse.getMember().getLoginName();
                    loginEvent.memberRankId = loginResponse.getMember().getMemberRankId();
                    EventBus.getDefault().post(loginEvent);

                    // Logs the member into the Ntalker chat SDK with the member id as a string and
                    // the login name.
                    Ntalker.getInstance().login(loginResponse.getMember().getMemberId() + "", loginResponse.getMember().getLoginName(), 0);

                    // As on the password page, only loginType 1995 gives the caller a result.
                    if (loginActivity.loginType == 1995) {
                        // -1 is Activity.RESULT_OK; it is set before finish so the result reaches
                        // the caller.
                        loginActivity.setResult(-1, new Intent());
                    }
                    EventBus.getDefault().post(new LoginSuccessEvent());
                    // Closes the whole LoginActivity, not just this page.
                    getActivity().finish();
                } else {
                    ToastUtil.showError(getActivity(), loginResponse.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                btn_login.setEnabled(true);
                // A failed request shows a generic server-error toast here, while sendCode shows a
                // network-error toast.
                ToastUtil.showServerError(getActivity());
            }
        }, LoginResponse.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}
