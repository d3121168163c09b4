/*
 * Drives the change-password screen. The user requests an SMS code, enters it, and types the new
 * password twice. On Next, local checks run first, then three requests chain in order: sendCode
 * (done earlier from the send button), then checkCode, whose success calls changePassword, whose
 * success closes the screen. A successful send starts a Timer thread that decrements countdown
 * each second and posts message 1 to timerHandler, which redraws the send button on the main
 * thread and resets it at zero. PasswordWatcher enables the Next button only while all three
 * fields hold text, and an EventBus subscription refreshes memberId while the screen is open.
 */
package com.zalbenix.ezf.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.NewAddressResponse;
import com.zalbenix.ezf.event.BindFinishedEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.PasswordSwitchImageView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;//标题
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;//验证码
    @BindView(R.id.et_new_password)
    EditText etNewPassword;//新密码
    @BindView(R.id.et_new_passwords)
    EditText etNewPasswords;//再次输入新密码
    @BindView(R.id.bt_send_auth_code)
    Button btSendAuthCode;//验证码
    @BindView(R.id.tv_change_password_phone)
    TextView tvChangePasswordPhone;//当前手机号
    @BindView(R.id.iv_password_change)
    PasswordSwitchImageView ivPasswordChange;//密码开关
    @BindView(R.id.iv_show_new_password)
    PasswordSwitchImageView iv_show_new_password;//密码开关
    @BindView(R.id.bt_change_password_next)
    Button bt_change_password_next;
    /**
     * phone and memberId come from the launching intent in initData; sendCodeText is the label put
     * back on the send button when the countdown ends.
     */
    private String phone, memberId, sendCodeText;
    /**
     * Seconds left before the send button is usable again. The timer decrements it before each
     * message, so the first label shown is "119秒"; once the handler sees 0 it sets the value back
     * to 120.
     */
    private int countdown = 120;//设置倒数时间
    /**
     * A new Timer is created by each RunTimer call; it is cancelled by the handler at zero or in
     * onDestroy.
     */
    private Timer timer;
    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and may change views even though the ticks come from the Timer
     * thread.
     */
    private Handler timerHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // While time remains, the button stays grey and disabled and shows the
                    // remaining seconds; for example, countdown 45 shows "45秒".
                    if (countdown > 0) {//如如果等于0,不倒数
                        btSendAuthCode.setBackgroundResource(R.drawable.shape_btn_code_gray);
                        btSendAuthCode.setTextColor(Color.parseColor("#848689"));
                        btSendAuthCode.setEnabled(false);
                        btSendAuthCode.setText(countdown + "秒");
                        btSendAuthCode.setTextSize(14);
                    } else {
                        // At zero the timer is stopped so no more ticks arrive, the normal look
                        // and label come back, and countdown is reset so the next send starts from
                        // 120 again.
                        timer.cancel();//倒计时为0时,停止计时
                        btSendAuthCode.setBackgroundResource(R.drawable.shape_btn_code);
                        btSendAuthCode.setTextColor(Color.parseColor("#fa0325"));
                        btSendAuthCode.setText(sendCodeText);
                        btSendAuthCode.setEnabled(true);
                        btSendAuthCode.setTextSize(14);
                        countdown = 120;
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Views must be bound before initData and initView, because those write to
        // tvChangePasswordPhone and attach watchers to the fields.
        ButterKnife.bind(this);
        initData();
        initView();
        // Registered here and unregistered in onDestroy, so onEvent can update memberId only while
        // this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is still null if no code was ever sent successfully.
        if (timer != null) {
            timer.cancel();
        }
        // Drops any tick messages still queued, so handleMessage does not touch views after the
        // activity is destroyed.
        timerHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackBehavior("password", "");
    }

    @Override
    protected void initView() {
        headerLayout.showTitle("修改密码");
        headerLayout.showLeftBackButton();
        // Each field gets its own watcher, but any edit re-checks all three fields, so the Next
        // button always reflects their latest content.
        etAuthCode.addTextChangedListener(new PasswordWatcher());
        etNewPassword.addTextChangedListener(new PasswordWatcher());
        etNewPasswords.addTextChangedListener(new PasswordWatcher());
    }

    @Override
    protected void initData() {
        sendCodeText = "发送验证码";
        // Concatenating with "" turns a missing extra into the text "null" rather than a null
        // reference. getExtras() itself must not be null, so the launching intent has to carry
        // extras.
        phone = "" + getIntent().getExtras().get("loginName");
        memberId = "" + getIntent().getExtras().get("memberId");
        // An 11-character value is masked by keeping the first three and last four characters; for
        // example, 12345678901 becomes 123****8901. Any other length is shown unchanged.
        if (phone.length() == 11) {
            String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            tvChangePasswordPhone.setText(maskedPhone);
        } else {
            tvChangePasswordPhone.setText(phone);
        }
    }

    /**
     * One method handles all four clickable views wired by the generated binding, and the view id
     * picks the branch.
     */
    @OnClick({R.id.bt_send_auth_code, R.id.iv_password_change, R.id.bt_change_password_next, R.id.iv_show_new_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_send_auth_code://发送验证码
                // The button is disabled at once so repeated taps cannot start more requests while
                // one is pending. The callbacks re-enable it on failure; on success the countdown
                // keeps it disabled.
                btSendAuthCode.setText("发送中...");
                btSendAuthCode.setEnabled(false);
                sendCode();
                break;
            case R.id.iv_password_change://显示密码
                ivPasswordChange.changeSwitchStatus();//修改状态
                // The toggle is flipped first, and its new state then picks the transformation
                // method. The cursor is moved to the end of the text so editing continues after
                // the last character.
                if (Boolean.valueOf(ivPasswordChange.getSwitchStatus())) {//显示密码
                    etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etNewPassword.setSelection(etNewPassword.length());
                } else {//隐藏密码
                    etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etNewPassword.setSelection(etNewPassword.length());
                }
                Editable etable = etNewPasswords.getText();
                int length = etable.length();
                if (length > 0) {
                    etNewPasswords.setSelection(length);//设置光标在文本框尾
                }
                break;
            case R.id.iv_show_new_password://显示密码
                iv_show_new_password.changeSwitchStatus();//修改状态
                if (Boolean.valueOf(iv_show_new_password.getSwitchStatus())) {//显示密码
                    etNewPasswords.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {//隐藏密码
                    etNewPasswords.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                Editable etable2 = etNewPasswords.getText();
                int length2 = etable2.length();
                if (length2 > 0) {
                    etNewPasswords.setSelection(length2);//设置光标在文本框尾
                }
                break;
            case R.id.bt_change_password_next://下一步

                // Checks run in order and stop at the first one that fails: code present, new
                // password present, confirmation present, the two passwords match, then length
                // between 6 and 20 inclusive. For example, two matching 5-character passwords
                // reach the final branch and show the format message.
                if (etAuthCode.getText().toString().equals("")) {
                    ToastUtil.showError(this, "请输入验证码");
                } else if (etNewPassword.getText().toString().equals("")) {
                    ToastUtil.showError(this, "请输入新密码");
                } else if (etNewPasswords.getText().toString().equals("")) {
                    ToastUtil.showError(this, "请再次输入新密码");
                } else if (!etNewPasswords.getText().toString().equals(etNewPassword.getText().toString())) {
                    ToastUtil.showError(this, "再次输入的密码不一致");
                } else if (etNewPassword.length() >= 6 && etNewPassword.length() <= 20) {
                    // Only the code check starts here; the password change itself is sent from
                    // checkCode's success callback.
                    checkCode();
                } else
                    ToastUtil.showError(this, "密码由6-20位英文字母、数字或符号组成");
        }
    }

    //发送验证码
    public void sendCode() {
        // Asks the server to send an SMS code. A result code of 0 starts the countdown. Any other
        // code, or a transport failure, restores the button label and re-enables the button so the
        // user can retry.
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", phone + "02");//手机号
        map.put("channel", "android");//渠道
        map.put("sendType", "1");//短信类型
        addRequest(HttpClient.buildRequest(this, "https://api.shop.example/mall-api-mobile/baseinfo/sms/sendMsg.html", map,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        NewAddressResponse sendCodeBean = (NewAddressResponse) response;
                        if (sendCodeBean.getCode() == 0) {
                            RunTimer();//启动倒计时
                            ToastUtil.showSuccess(activity, "验证码发送成功");
                        } else {
                            btSendAuthCode.setText("发送验证码");
                            btSendAuthCode.setEnabled(true);
                            ToastUtil.showError(activity, sendCodeBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        btSendAuthCode.setText("发送验证码");
                        btSendAuthCode.setEnabled(true);
                        ToastUtil.showRequestError(activity);
                    }
                }, NewAddressResponse.class));
    }

    //验证码验证
    public void checkCode() {
        // Checks the typed code using the same mobile value that sendCode sends. Only code 0
        // continues to changePassword; otherwise the server message is shown and the form stays
        // open for another try.
        Map<String, String> map = new HashMap<String, String>();
        // 提交参数设置
        map.put("mobile", phone + "02");//手机号码
        map.put("code", etAuthCode.getText().toString());//验证码
        // 发送请求
        addRequest(HttpClient.buildRequest(this, "https://api.shop.example/mall-api-mobile/baseinfo/message/checkMsg.html", map,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        NewAddressResponse checkCodeBean = (NewAddressResponse) response;
                        if (checkCodeBean.getCode() == 0) {
                            changePassword();//启动修改密码
                            System.out.println("验证码验证成功");
                        } else {
                            ToastUtil.showError(activity, checkCodeBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtil.showRequestError(activity);
                    }
                }, NewAddressResponse.class));
    }

    //修改密码
    public void changePassword() {
        // Sends the confirmation field, which the Next checks have already proven equal to the
        // first password field, together with memberId, which onEvent may have refreshed since
        // initData.
        Map<String, String> map = new HashMap<String, String>();
        // 提交参数设置
        map.put("memberId", memberId);// 用户ID
        map.put("loginPassword", etNewPasswords.getText().toString());//密码
        // 发送网络请求
        addRequest(HttpClient.buildRequest(this, "https://api.shop.example/mall-api-mobile/login-register/pass.Passchange.html", map,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        NewAddressResponse changePasswordBean = (NewAddressResponse) response;
                        if (changePasswordBean.getCode() == 0) {
                            ToastUtil.showSuccess(activity, "修改密码成功");
                            // The screen closes only after the server reports code 0; on any other
                            // result the user stays on the form.
                            finish();
                        } else {
                            ToastUtil.showError(activity, changePasswordBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtil.showRequestError(activity);
                    }
                }, NewAddressResponse.class));
    }

    //启动计时器
    public void RunTimer() {
        // The first tick comes after 100 ms and then one every 1000 ms, on the Timer's own thread.
        // The task only decrements the counter and posts message 1, so every view change happens
        // in timerHandler.
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                countdown--;
                android.os.Message msg = timerHandler.obtainMessage();
                msg.what = 1;
                timerHandler.sendMessage(msg);
            }
        };
        timer.schedule(timerTask, 100, 1000);
    }

    //收到事件后重新读取memberId
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(BindFinishedEvent event) {
        // Reloads memberId from preferences when a bind finishes, using an empty string if none is
        // stored, so a later changePassword sends the current value.
        memberId = PrefsUtils.getString(this, "memberId", "");
    }

    class PasswordWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only afterTextChanged does any work. It gives the Next button the red, enabled look
            // when all three fields hold text, and the grey, disabled look as soon as any of them
            // is empty.
            if (etAuthCode.getText().length() > 0 && etNewPassword.getText().length() > 0 && etNewPasswords.getText().length() > 0) {
                bt_change_password_next.setBackgroundResource(R.drawable.jy_btn_red);
                bt_change_password_next.setTextColor(Color.WHITE);
                bt_change_password_next.setEnabled(true);
            } else {
                bt_change_password_next.setBackgroundResource(R.drawable.jy_btn_disabled);
                bt_change_password_next.setTextColor(Color.parseColor("#bcbdbd"));
                bt_change_password_next.setEnabled(false);
            }
        }

    }
}
