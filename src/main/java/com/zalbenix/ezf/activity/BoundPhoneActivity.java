/*
 * Verifies a phone number by SMS code and binds it to an account signed in through another login,
 * then stores the returned member data and broadcasts login events. Tapping send checks the number
 * format and calls sendCode. A successful send starts RunTimer, whose TimerTask lowers seconds
 * once a second on a background thread and posts message 1 to handler, which updates the countdown
 * button on the main thread. The login button runs checkCode, and only a code-0 reply leads to
 * boundPhone, which reads loginSsoName and loginSsoType from the intent extras. onDestroy cancels
 * the timer and clears pending messages.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.event.BindFinishedEvent;
import com.zalbenix.ezf.event.SettingPasswordEvent;
import com.zalbenix.ezf.event.LoginDoneEvent;
import com.zalbenix.ezf.event.LoginEvent;
import com.zalbenix.ezf.event.LoginSuccessEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.LoginOthersResponse;
import com.zalbenix.ezf.bean.NewAddressResponse;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.HeaderLayout;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定手机号
 */

public class BoundPhoneActivity extends BaseActivity {

    @BindView(R.id.bt_send_auth_code)
    Button btSendAuthCode;
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_auth_code)
    EditText etLoginAuthCode;
    @BindView(R.id.bt_login)
    Button btn_login;

    //计时器秒
    private int seconds = 120;
    //计时器
    private Timer timer;
    /**
     * Read from the intent in initView, defaulting to 0; a nonzero value makes boundPhone also
     * post BindFinishedEvent.
     */
    private int loginType  = 0;

    //处理handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The timer lowers seconds before posting, so the first label is "119秒"; when
                    // a tick brings it to 0, the else branch restores the button.
                    if (seconds > 0) {
                        btSendAuthCode.setEnabled(false);
                        btSendAuthCode.setText(seconds + "秒");
                        btSendAuthCode.setTextSize(14);

                    } else {
                        // Stops further ticks; resetting to 120 lets the next send start a full
                        // countdown.
                        timer.cancel();
                        btSendAuthCode.setText("发送验证码");
                        btSendAuthCode.setEnabled(true);
                        btSendAuthCode.setTextSize(14);
                        seconds = 120;
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_phone);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackBehavior("binDing", "");
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Drops queued countdown messages so the handler does not update views after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("手机号验证");
        etLoginAuthCode.addTextChangedListener(new LoginInputWatcher());
        etLoginPhone.addTextChangedListener(new LoginInputWatcher());
        loginType = getIntent().getIntExtra("loginType",0);
    }

    @OnClick({R.id.bt_send_auth_code, R.id.bt_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_send_auth_code://发送验证码
                if (etLoginPhone.getText().toString().equals("")) {
                    ToastUtil.showWarning(activity, "请输入手机号");
                    return;
                }
                // Accepts exactly 11 characters starting with '1'; for example, "13800000000"
                // passes, while "1380000000" (10 characters) and "23800000000" fail.
                if ((etLoginPhone.getText().toString().length() + "").equals("11") && (etLoginPhone.getText().toString().charAt(0) + "").equals("1")) {
                    if (!etLoginPhone.getText().toString().equals("")) {
                        // Disabled while the request is in flight; both failure paths of sendCode
                        // re-enable it.
                        btSendAuthCode.setText("发送中...");
                        btSendAuthCode.setEnabled(false);
                        sendCode();
                    }
                } else {
                    ToastUtil.showWarning(activity, "请输入正确格式的手机号");
                }
                break;
            case R.id.bt_login://登录
                checkCode();
                break;
        }
    }

    /**
     * 发送验证码
     */
    public void sendCode() {
        // The fixed suffix "04" is appended here and in checkCode, but boundPhone sends the number
        // without it.
        String mobile = etLoginPhone.getText().toString() + "04";
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("channel", "android");
        params.put("sendType", "1");
        addRequest2(HttpClient.buildRequest(this, "https://appsoa.shop.example/mall-api-mobile/baseinfo/sms/sendMsg.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object dataObject) {
                NewAddressResponse response = (NewAddressResponse) dataObject;
                if (response.getCode() == 0) {
                    // The countdown starts only after the server confirms the send.
                    RunTimer();
                    ToastUtil.showSuccess(activity,"验证码发送成功");
                } else {
                    btSendAuthCode.setText("发送验证码");
                    btSendAuthCode.setEnabled(true);
                    ToastUtil.showWarning(activity, response.getMsg());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                btSendAuthCode.setText("发送验证码");
                btSendAuthCode.setEnabled(true);
                ToastUtil.showRequestFailed(activity);
            }
        }, NewAddressResponse.class));
    }

    /**
     * 校验验证码接口
     */
    public void checkCode() {
        Map<String, String> params = new HashMap<>();
        String mobile = etLoginPhone.getText().toString() + "04";
        params.put("mobile", mobile);
        // Sent as typed; the login button is enabled only when both fields have text.
        params.put("code", etLoginAuthCode.getText().toString());
        addRequest2(HttpClient.buildRequest(this, "https://appsoa.shop.example/mall-api-mobile/baseinfo/message/checkMsg.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object dataObject) {
                NewAddressResponse response = (NewAddressResponse) dataObject;
                if (response.getCode() == 0) {//验证码校验正确
                   // Binding runs only after the server accepts the code.
                   boundPhone();
                } else {
                    ToastUtil.showWarning(activity, response.getMsg());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.showRequestFailed(activity);
            }
        }, NewAddressResponse.class));
    }

    /**
     * 绑定手机号接口
     */
    public void boundPhone() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", etLoginPhone.getText().toString() + "");
        // Concatenation turns a missing key into the text "null".
        params.put("loginSsoName", getIntent().getExtras().get("loginSsoName") + "");
        params.put("loginSsoType", getIntent().getExtras().get("loginSsoType") + "");
        params.put("regType", "ezf-android");
        params.put("fromMedia", "ezf-android");
        addRequest2(HttpClient.buildRequest(this, "https://appsoa.shop.example/mall-api-mobile/member/binding.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object dataObject) {
                LoginOthersResponse response = (LoginOthersResponse) dataObject;
                // Code 0: stores the member data, posts LoginEvent, LoginDoneEvent and
                // LoginSuccessEvent, adds BindFinishedEvent when loginType is nonzero, then
                // closes.
                if (response.getCode() == 0) {
                    ToastUtil.showSuccess(activity, "绑定成功");
                    // Called before the new member values are written below.
                    PrefsUtils.saveMemberKey(activity);
                    PrefsUtils.putString2(getApplicationContext(), "memberKey", response.getMember().getMemberKey());
                    PrefsUtils.putString2(getApplicationContext(), "memberId", response.getMember().getMemberId() + "");
                    PrefsUtils.putString2(getApplicationContext(), "loginName", response.getMember().getLoginName() + "");
                    PrefsUtils.putInt2(getApplicationContext(), "memberRankId", response.getMember().getMemberRankId());
                    LoginEvent loginEvent = new LoginEvent();
                    loginEvent.loginName = response.getMember().getLoginName();
                    loginEvent.memberRankId = response.getMember().getMemberRankId();
                    EventBus.getDefault().post(loginEvent);

                    LoginDoneEvent codeEvent = new LoginDoneEvent();
                    EventBus.getDefault().post(codeEvent);
                    EventBus.getDefault().post(new LoginSuccessEvent());
                    if(loginType != 0){
                        EventBus.getDefault().post(new BindFinishedEvent());
                    }
                    finish();

                } else if (response.getCode() == 108) {//此账号未设置密码
                    ToastUtil.showSuccess(activity, "绑定成功");
                    PrefsUtils.saveMemberKey(activity);
                    PrefsUtils.putString2(getApplicationContext(), "memberKey", response.getMember().getMemberKey());
                    PrefsUtils.putString2(getApplicationContext(), "memberId", response.getMember().getMemberId() + "");
                    PrefsUtils.putString2(getApplicationContext(), "loginName", response.getMember().getLoginName() + "");
                    PrefsUtils.putInt2(getApplicationContext(), "memberRankId", response.getMember().getMemberRankId());
                    PrefsUtils.putString2(getApplicationContext(), "settingPasswordShow", "Y");
                    LoginEvent loginEvent = new LoginEvent();
                    loginEvent.loginName = response.getMember().getLoginName();
                    loginEvent.memberRankId = response.getMember().getMemberRankId();
                    EventBus.getDefault().post(loginEvent);

                    SettingPasswordEvent setPasswordEvent = new SettingPasswordEvent();
                    EventBus.getDefault().post(setPasswordEvent);
                    LoginDoneEvent codeEvent = new LoginDoneEvent();
                    EventBus.getDefault().post(codeEvent);
                    EventBus.getDefault().post(new LoginSuccessEvent());
                    if(loginType != 0){
                        EventBus.getDefault().post(new BindFinishedEvent());
                    }
                    finish();
                } else {
                    ToastUtil.showWarning(activity, response.getMsg());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.showRequestFailed(activity);
            }
        }, LoginOthersResponse.class));
    }

    /**
     * 计时器
     */
    public void RunTimer() {
        // A new Timer is created for each successful send; the send button stays disabled until
        // the countdown resets, so two countdowns do not overlap.
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                seconds--;
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // The first tick comes after 100 ms, then one every 1000 ms, so 120 ticks take about two
        // minutes.
        timer.schedule(task, 100, 1000);// 延时100ms，每隔1000ms执行一次
    }

    /**
     * Each field gets its own instance, and either field's edit re-checks both, so the button's
     * state always reflects the two fields together.
     */
    class LoginInputWatcher implements TextWatcher {

        public void afterTextChanged(Editable s) {
            // Enabled with white text only when both fields are non-empty; otherwise it gets the
            // grey, disabled look.
            if (etLoginPhone.length() > 0 && etLoginAuthCode.length() > 0) {
                btn_login.setBackgroundResource(R.drawable.jy_btn_black);
                btn_login.setEnabled(true);
                btn_login.setTextColor(-1);
            } else {
                btn_login.setBackgroundResource(R.drawable.jy_btn_disabled);
                btn_login.setEnabled(false);
                btn_login.setTextColor(Color.parseColor("#bcbdbd"));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {//重写该方法，点击editText外部时隐藏软键盘
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if(isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    //判断点击事件是否发生在获得焦点的edittext区域之外
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        // A focused view that is not an EditText returns false, which leaves the keyboard alone.
        if(v != null && (v instanceof EditText)) {

            int[] leftTop = { 0, 0 };

            v.getLocationInWindow(leftTop);

            int left = leftTop[0];

            int top = leftTop[1];

            int bottom = top + v.getHeight();

            int right = left + v.getWidth();

            // The comparisons are strict, so a touch exactly on an edge counts as outside; for
            // example, with left 20 and width 300, x = 320 is outside.
            if(ev.getX() > left && ev.getX() < right && ev.getY() > top
                    && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    //隐藏键盘
    private void hideKeyboard(IBinder token) {
        // A null token does nothing.
        if(token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
