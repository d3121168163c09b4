/*
 * Runs a password-recovery screen. The user enters a phone number and requests an SMS code, then
 * enters the code and a new password twice. The screen then chains three requests, checkCode, then
 * findPassword, then Login, and each starts only from the previous one's success callback. Sending
 * a code starts a Timer whose ticks decrement countdownSeconds off the main thread and post a
 * message to timerHandler, which redraws or resets the send button on the main thread. A shared
 * InputWatcher keeps the submit button enabled only while all four fields hold text, and a press
 * outside a focused EditText closes the soft keyboard.
 */
package com.zalbenix.ezf.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.LoginResponse;
import com.zalbenix.ezf.bean.NewAddressResponse;
import com.zalbenix.ezf.event.ActivityFinishEvent2;
import com.zalbenix.ezf.event.LoginEvent;
import com.zalbenix.ezf.event.LoginSuccessEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.PasswordSwitchImageView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ButterKnife fills the annotated fields below during onCreate through ButterKnife.bind, so they
 * are null until setContentView and bind have run.
 */
public class FindPasswordActivity extends BaseActivity {

    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;

    @BindView(R.id.bt_send_auth_code)
    Button btSendAuthCode;

    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;

    @BindView(R.id.et_auth_code)
    EditText etAuthCode;

    @BindView(R.id.et_new_password)
    EditText etNewPassword;

    /**
     * Confirmation field; once the click handler has checked that it equals etNewPassword, its
     * text is what findPassword and Login send as the password.
     */
    @BindView(R.id.et_new_passwords)
    EditText etNewPasswords;

    /**
     * Submit button; InputWatcher switches its enabled state and look, and its click runs the
     * local checks before checkCode.
     */
    @BindView(R.id.btn_find_password_next)
    Button btn_find_password_next;



    @BindView(R.id.iv_password_change)
    PasswordSwitchImageView ivPasswordChange;


    @BindView(R.id.iv_show_new_password)
    PasswordSwitchImageView iv_show_new_password;

    //验证码倒计时
    private Timer countdownTimer;
    /**
     * Seconds left on the resend countdown; the timer thread in RunTimer decrements it, and
     * timerHandler reads it and resets it to 120 once it reaches zero.
     */
    private int countdownSeconds = 120;

    /**
     * The handler is created as a field initializer, so the no-argument Handler binds to the
     * looper of the thread constructing the activity, the main thread. That lets handleMessage
     * touch views even though the messages are sent from the Timer thread.
     */
    private Handler timerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // What value 1 is the only message RunTimer sends, one per tick.
                case 1:
                    // Example: the first tick lowers 120 to 119 and shows "119秒". Later ticks keep
                    // the button gray and disabled down to "1秒", and the tick that brings the
                    // value to 0 takes the else branch.
                    if (countdownSeconds > 0) {
                        btSendAuthCode.setEnabled(false);
                        btSendAuthCode.setBackgroundResource(R.drawable.shape_btn_code_gray);
                        btSendAuthCode.setTextColor(Color.parseColor("#848689"));
                        btSendAuthCode.setText(countdownSeconds + "秒");
                        btSendAuthCode.setTextSize(14);
                    } else {
                        // Stops further ticks before restoring the idle, enabled send button; the
                        // reset to 120 lets the next RunTimer start a full countdown.
                        countdownTimer.cancel();
                        btSendAuthCode.setBackgroundResource(R.drawable.shape_btn_code);
                        btSendAuthCode.setTextColor(Color.parseColor("#fa0325"));
                        btSendAuthCode.setText("发送验证码");
                        btSendAuthCode.setEnabled(true);
                        btSendAuthCode.setTextSize(14);
                        countdownSeconds = 120;
                    }
                    break;
            }
        }
    };




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound ids can be found, and
        // initView then relies on those bound fields.
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        initData();
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page to trackBehavior on every resume, not only on first creation.
        trackBehavior("foundPwd","");
    }

    @Override
    protected void initView() {

        headerLayout.showLeftBackButton();
        headerLayout.showTitle("找回密码");

        // Each field gets its own InputWatcher, but every watcher rechecks all four fields, so
        // editing any one of them updates the submit button.
        etAuthCode.addTextChangedListener(new InputWatcher());
        etNewPassword.addTextChangedListener(new InputWatcher());
        etNewPasswords.addTextChangedListener(new InputWatcher());
        etRegisterPhone.addTextChangedListener(new InputWatcher());

    }

    @Override
    protected void initData() {

    }


    class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only emptiness is checked here; phone format, password match and the code itself are
            // checked on click or by the server. Example: phone, code and first password filled
            // but confirmation empty leaves the button gray and disabled.
            if (etRegisterPhone.getText().length() > 0 && etAuthCode.getText().length() > 0 && etNewPassword.getText().length() > 0 && etNewPasswords.getText().length() > 0){
                btn_find_password_next.setBackgroundResource(R.drawable.jy_btn_black);
                btn_find_password_next.setTextColor(Color.WHITE);
                btn_find_password_next.setEnabled(true);
            }else {
                btn_find_password_next.setBackgroundResource(R.drawable.jy_btn_disabled);
                btn_find_password_next.setTextColor(Color.parseColor("#bcbdbd"));
                btn_find_password_next.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.bt_send_auth_code, R.id.btn_find_password_next,R.id.iv_password_change,R.id.iv_show_new_password})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_send_auth_code:
                // Phone checks run in order: first empty, then exactly 11 characters starting with
                // 1. Example: "1381234567" has 10 characters and gets the format error, and
                // "23812345678" fails on its first character.
                if (etRegisterPhone.getText().toString().equals("")){
                    ToastUtil.showError(activity,"请输入手机号");
                }else if (!(""+etRegisterPhone.getText().toString().length()).equals("11") || !(""+etRegisterPhone.getText().toString().charAt(0)).equals("1")){
                    ToastUtil.showError(activity,"请输入正确格式的手机号");
                }else {
                    String phone = etRegisterPhone.getText().toString();
                    if (!phone.equals("")){
                        // The button is disabled and relabelled before the request so repeated
                        // taps cannot send more codes. sendCode's failure paths re-enable it,
                        // while on success the countdown takes it over.
                        btSendAuthCode.setText("发送中...");
                        btSendAuthCode.setEnabled(false);
                        sendCode();
                    }
                }
                break;
            case R.id.iv_password_change:

                //当前按钮切换成什么状态
                ivPasswordChange.changeSwitchStatus();

                // The status is read after changeSwitchStatus, so it reflects the state just
                // switched to; true shows plain text and anything else masks it.
                if( Boolean.valueOf(ivPasswordChange.getSwitchStatus()) ){
                    //显示密码
                    etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    //隐藏密码
                    etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text; this is skipped when the field is empty.
                int idx = etNewPassword.getText().length();
                if( idx > 0 ){
                    etNewPassword.setSelection( idx );
                }

                break;

            case R.id.iv_show_new_password:

                //当前按钮切换成什么状态
                iv_show_new_password.changeSwitchStatus();

                if( Boolean.valueOf(iv_show_new_password.getSwitchStatus()) ){
                    //显示密码
                    etNewPasswords.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    //隐藏密码
                    etNewPasswords.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                int idx2 = etNewPasswords.getText().length();
                if( idx2 > 0 ){
                    etNewPasswords.setSelection( idx2 );
                }

                break;

            case R.id.btn_find_password_next:
                // Checks run in order and stop at the first failure: code, new password,
                // confirmation, then equality. Only when all of them pass does checkCode start the
                // server chain.
                if (etAuthCode.getText().toString().equals("")){
                    ToastUtil.showError(activity,"请输入验证码");
                }else if (etNewPassword.getText().toString().equals("")){
                    ToastUtil.showError(activity,"请输入新密码");
                }else if (etNewPasswords.getText().toString().equals("")){
                    ToastUtil.showError(activity,"请再次输入密码");
                }else if (!etNewPasswords.getText().toString().equals(etNewPassword.getText().toString())){
                    ToastUtil.showError(activity,"再次输入的密码不一致");
                }else {
                    checkCode();
                }

                break;
        }
    }

    //发送验证码
    public void sendCode(){

        // The mobile value sent for the SMS code is the typed phone with the fixed suffix "03"
        // appended; checkCode builds it the same way, so both requests carry the same value.
        String newPhone = etRegisterPhone.getText().toString() + "03";

        String url = "https://api.mall.example/mall-api-mobile/baseinfo/sms/sendMsg.html";

        Map<String ,String > params = new HashMap<>();
        params.put("mobile", newPhone);
        params.put("channel", "android");
        params.put("sendType", "1");

        // The request is registered with addRequest2. onSuccess casts the result to
        // NewAddressResponse, the class passed as the last argument, and code 0 means the SMS was
        // sent.
        this.addRequest2(HttpClient.request(this, url, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                NewAddressResponse newAddressResponse = (NewAddressResponse)result;

                if (newAddressResponse.getCode() == 0){

                    // The countdown starts only after the server accepts, so the button stays
                    // disabled from the click until the countdown ends.
                    RunTimer();
                    ToastUtil.showSuccess(activity,"验证码发送成功");

                }else {
                    // On a server rejection, or on a network failure below, the button returns to
                    // its idle label and is re-enabled so the user can retry at once.
                    btSendAuthCode.setText("发送验证码");
                    btSendAuthCode.setEnabled(true);
                    ToastUtil.showError(activity,newAddressResponse.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                btSendAuthCode.setText("发送验证码");
                btSendAuthCode.setEnabled(true);
                ToastUtil.showNetworkError(activity);
            }
        }, NewAddressResponse.class));
    }

    //检查验证码
    public void checkCode(){

        // Built exactly like sendCode's mobile value, suffix included, and final because the
        // anonymous callback class is declared in the same method.
        final String newPhone = etRegisterPhone.getText().toString() + "03";

        String url = "https://api.mall.example/mall-api-mobile/baseinfo/message/checkMsg.html";

        Map<String ,String > params = new HashMap<>();
        params.put("mobile", newPhone);
        params.put("code", etAuthCode.getText().toString());

        this.addRequest2( HttpClient.request(getApplicationContext(),url, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                NewAddressResponse newAddressResponse = (NewAddressResponse)result;

                if (newAddressResponse.getCode() == 0){

                    // The password reset runs only after the server answers code 0; any other code
                    // shows the server message and stops the chain here.
                    findPassword();

                }else {
                    ToastUtil.showError(activity,newAddressResponse.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showNetworkError(activity);
            }
        },NewAddressResponse.class));

    }

    //找回密码
    public void findPassword(){

        String url = "https://api.mall.example/mall-api-mobile/login-register/back.Passback.html";

        Map<String ,String > params = new HashMap<>();
        // Sends the confirmation field's text, which the click handler has already checked is
        // equal to etNewPassword.
        params.put("loginPassword", etNewPasswords.getText().toString());
        params.put("mobile", etRegisterPhone.getText().toString());

        this.addRequest2(HttpClient.request(getApplicationContext(), url, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                NewAddressResponse newAddressResponse = (NewAddressResponse)result;

                if (newAddressResponse.getCode() == 0){

                    // The finish event is posted before Login starts, so subscribers receive it as
                    // soon as the password change succeeds, whatever the login outcome.
                    ActivityFinishEvent2 ae = new ActivityFinishEvent2();
                    EventBus.getDefault().post(ae);

                    // Logs in with the new password right away. The success toast below is shown
                    // at once, before the login response arrives.
                    Login();


                    ToastUtil.showSuccess(activity,"设置新密码成功");

                }else {
                    ToastUtil.showError(activity,newAddressResponse.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showNetworkError(activity);
            }
        },NewAddressResponse.class));
    }

    //登录
    public void Login(){
        // The device id is sent together with the phone number and the new password in the login
        // request.
        String deviceNumber = DeviceUtils.getDeviceId(activity);
        String loginUrl = "https://api.mall.example/mall-api-mobile/login-register/login.Login.html";
        Map<String,String> params = new HashMap<>();
        params.put("loginName", etRegisterPhone.getText().toString());
        params.put("loginPassword", etNewPasswords.getText().toString());
        params.put("deviceType","android");
        params.put("deviceNumber",deviceNumber);

        this.addRequest2(HttpClient.request(this, loginUrl, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                LoginResponse loginResponse = (LoginResponse) result;
                if (loginResponse.getCode() == 0) {
                    ToastUtil.showSuccess(activity, "登录成功");
                    // Member key, id, login name and rank id from the response are stored in
                    // preferences. After that, LoginEvent carries the name and rank id to EventBus
                    // subscribers, followed by LoginSuccessEvent.
                    PrefsUtils.saveMemberKey(activity);
                    PrefsUtils.putString2(getApplicationContext(), "memberKey", loginResponse.getMember().getMemberKey());
                    PrefsUtils.putString2(getApplicationContext(), "memberId", "" + loginResponse.getMember().getMemberId());
                    PrefsUtils.putString2(getApplicationContext(), "loginName", "" + loginResponse.getMember().getLoginName());
                    PrefsUtils.putInt2(getApplicationContext(), "memberRankId", loginResponse.getMember().getMemberRankId());
                    LoginEvent loginEvent = new LoginEvent();
                    loginEvent.loginName = loginResponse.getMember().getLoginName();
                    loginEvent.memberRankId = loginResponse.getMember().getMemberRankId();
                    EventBus.getDefault().post(loginEvent);
                    EventBus.getDefault().post(new LoginSuccessEvent());
                    // The screen closes only after a successful login; a rejected login leaves it
                    // open and shows the server message.
                    finish();
                } else {
                    ToastUtil.showError(activity, loginResponse.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showNetworkError(activity);
            }
        }, LoginResponse.class));
    }


    /**
     * Each call creates a new Timer and overwrites countdownTimer. The send button stays disabled
     * for the whole countdown, which keeps a second countdown from starting while one runs.
     */
    public void RunTimer(){

        /* 倒计时 */
        countdownTimer = new Timer();
        TimerTask countdownTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so it only decrements the counter and hands the
                // view update to timerHandler.
                countdownSeconds--;
                Message message = timerHandler.obtainMessage();
                message.what = 1;
                timerHandler.sendMessage(message);
            }
        };

        // The first tick comes after 100 ms and later ones every 1000 ms. The label therefore
        // changes about once a second from 119 down to 1, and the reset comes about 119 seconds
        // after the start.
        countdownTimer.schedule(countdownTimerTask, 100, 1000);
    }

    @Override
    public void onDestroy() {
        // The timer is null if no code was ever sent successfully.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Drops tick messages already queued, so none reach the send button after the activity is
        // gone.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // 获取触摸事件
    /**
     * 当点击了空白区域后，收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is examined, and the event is always passed on to super, so the
        // tap still reaches the view under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                // The keyboard is hidden only when the focused view is an EditText and the press
                // lands outside its bounds.
                hideSoftKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused view's rectangle in window coordinates, and
     * returns false when nothing has focus or the focus is not an EditText. Example: an EditText
     * at left 40, top 300, 600 wide and 120 high spans x 40 to 640 and y 300 to 420. A press at
     * (100, 350) is inside and gives false, while (100, 500) gives true. The comparisons are
     * strict, so a press exactly on an edge counts as outside.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if ((v != null) && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !((ev.getX() > left)
                    && (ev.getX() < right)
                    && (ev.getY() > top)
                    && (ev.getY() < bottom));
        }

        return false;
    }

    private void hideSoftKeyboard(IBinder token) {
        // A null token means no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this
                    .getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }




}
