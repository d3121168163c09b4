/*
 * Runs the SMS-code step of registration. The send button asks the server to text a code to the
 * phone passed in the intent, and a successful send starts a 120-second countdown on the button.
 * Typing six characters posts the code for checking. The countdown runs on a java.util.Timer whose
 * task decrements countdown and posts what=1 messages to handler, which redraws the button on the
 * main thread and resets it when the count reaches zero. A correct code opens Register2Activity
 * with the same phone and loginType, and a LoginFinishEvent from EventBus closes this screen.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.InputActivity;
import com.zalbenix.ezf.bean.NewAddressResponse;
import com.zalbenix.ezf.event.LoginFinishEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DisplayUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.HeaderLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class Register1Activity extends InputActivity {

    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.et_login_auth_code)
    EditText et_login_auth_code;
    @BindView(R.id.bt_send_auth_code)
    Button btn_send_auth_code;
    @BindView(R.id.rl_login_auth_code)
    RelativeLayout rl_login_auth_code;

    @BindView(R.id.tv_error)
    TextView tv_error;

    @BindView(R.id.ll_main)
    ScrollView ll_main;

    /**
     * Seconds left before the send button is enabled again. The timer thread decrements it, and
     * handler resets it to 120 once it reaches 0 so the next send starts a full countdown.
     */
    private int countdown = 120;
    /**
     * Read from the intent in initView and passed unchanged to Register2Activity; 0 when the extra
     * is absent.
     */
    private int loginType = 0;
    private String phone;
    private Timer timer;
    /**
     * Runs on the main thread so the timer thread never touches views itself. Each what=1 message
     * shows the current count on a disabled gray button; the first tick shows 119秒 because run()
     * decrements before posting. When countdown is 0 or less, it cancels timer, restores the
     * enabled 发送验证码 button in its normal style and sets countdown back to 120.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 1:
                    if (countdown > 0) {
                        btn_send_auth_code.setBackgroundResource(R.drawable.shape_btn_code_gray);
                        btn_send_auth_code.setTextColor(Color.parseColor("#848689"));
                        btn_send_auth_code.setEnabled(false);
                        btn_send_auth_code.setText(countdown + "秒");
                    } else {
                        timer.cancel();
                        btn_send_auth_code.setBackgroundResource(R.drawable.shape_btn_code);
                        btn_send_auth_code.setTextColor(Color.parseColor("#fa0325"));
                        btn_send_auth_code.setText("发送验证码");
                        btn_send_auth_code.setEnabled(true);
                        countdown = 120;
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register1);
        ButterKnife.bind(this);
        initView();
        initData();
        // Paired with unregister in onDestroy; otherwise the bus keeps delivering to, and holding,
        // a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackBehavior("checkoutCode", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
        // A null token removes every pending message, so a tick the timer already queued does not
        // redraw the button after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Closes this step when the login flow ends, for example after Register2Activity logs in and
     * posts LoginFinishEvent.
     */
    @Subscribe
    public void onEvent(LoginFinishEvent event) {
        this.finish();
    }

    /**
     * Starts this screen. phone is read back in initData and loginType in initView, under these
     * same extra keys.
     */
    public static void goRegister1Activity(Context context, String phone, int loginType) {
        Intent intent = new Intent(context, Register1Activity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("loginType", loginType);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
    }

    /**
     * Shows 发送中... and disables the button at once, so repeated taps do not send more requests
     * while sendCode waits. sendCode's callbacks re-enable the button on failure, and handler
     * re-enables it after the countdown.
     */
    @OnClick(R.id.bt_send_auth_code)
    public void onClick(View view) {
        btn_send_auth_code.setText("发送中...");
        btn_send_auth_code.setEnabled(false);
        sendCode();
    }

    /**
     * Creates a new Timer for each successful send. The task first fires after 100 ms and then
     * every 1000 ms. Starting from 120, the button reads 119秒 at about 0.1 s and is re-enabled
     * after 120 ticks, about two minutes later.
     */
    public void runTimer() {
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                countdown--;
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        timer.schedule(timerTask, 100, 1000);
    }

    /**
     * Posts the phone with 00 appended, together with the entered code. Code 0 hides the error and
     * moves on to Register2Activity. Any other code clears the field and shows 短信验证码不正确. Clearing
     * the field fires AuthCodeWatcher with length 0, which does not call checkCode again.
     */
    public void checkCode() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("mobile", phone + "00");
        parameters.put("code", et_login_auth_code.getText().toString());
        addRequest2(HttpClient.post(this, "https://api.mall.example/mall-api-mobile/baseinfo/message/checkMsg.html", parameters, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                NewAddressResponse data = (NewAddressResponse) result;
                if (data.getCode() == 0) {
                    tv_error.setVisibility(View.INVISIBLE);
                    Register2Activity.goRegister2Activity(activity, phone, loginType);
                } else {
                    et_login_auth_code.setText("");
                    tv_error.setText("短信验证码不正确");
                    tv_error.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailure(String msg) {
                ToastUtil.showNetworkError(Register1Activity.this.activity);
            }
        }, NewAddressResponse.class));
    }

    /**
     * Asks the server to send the SMS, using the same 00-suffixed phone as checkCode plus fixed
     * channel and sendType values. Only code 0 starts the countdown. A nonzero code or a network
     * failure restores the button label and enables it for a retry, then shows the server message
     * or a network-error toast.
     */
    public void sendCode() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("mobile", phone + "00");
        parameters.put("channel", "android");
        parameters.put("sendType", "1");
        addRequest2(HttpClient.post(this, "https://api.mall.example/mall-api-mobile/baseinfo/sms/sendMsg.html", parameters, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                NewAddressResponse data = (NewAddressResponse) result;
                if (data.getCode() == 0) {
                    tv_error.setVisibility(View.INVISIBLE);
                    runTimer();
                } else {
                    btn_send_auth_code.setText("发送验证码");
                    btn_send_auth_code.setEnabled(true);
                    ToastUtil.showMessage(activity, data.getMsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                btn_send_auth_code.setText("发送验证码");
                btn_send_auth_code.setEnabled(true);
                ToastUtil.showNetworkError(Register1Activity.this.activity);
            }
        }, NewAddressResponse.class));
    }

    @Override
    protected void initView() {
        headerLayout.showTitle("验证码校验");
        headerLayout.setLineShowGone();
        headerLayout.showLeftBackButton();

        addKeyboardListener(ll_main);
        loginType = getIntent().getIntExtra("loginType", 0);
        et_login_auth_code.addTextChangedListener(new AuthCodeWatcher());

        // 小屏幕下重新设置验证码输入区域的尺寸
        if (DisplayUtils.getScreenWidth(activity) <= 480) {
            // The new params replace whatever size and rules the layout gave rl_login_auth_code,
            // keeping only a 150 by 43 dp box with a 15 dp left margin.
            int sendBtnHeight = DisplayUtils.dip2px(activity, 43.0F);
            int sendBtnWidth = DisplayUtils.dip2px(activity, 150.0F);
            RelativeLayout.LayoutParams authCodePL = new RelativeLayout.LayoutParams(sendBtnWidth, sendBtnHeight);
            authCodePL.setMargins(DisplayUtils.dip2px(activity, 15.0F), 0, 0, 0);
            rl_login_auth_code.setLayoutParams(authCodePL);
        }
    }

    /**
     * Called through closeInput when the keyboard closes. An empty field is left alone, and six or
     * more characters hide the error. Anything shorter, such as 4 digits, is cleared and flagged
     * with 短信验证码不正确.
     */
    private void validateAuthCode() {
        String authCode = et_login_auth_code.getText().toString();
        if (!TextUtils.isEmpty(authCode)) {
            if (authCode.length() >= 6) {
                tv_error.setVisibility(View.INVISIBLE);
            } else {
                et_login_auth_code.setText("");
                tv_error.setText("短信验证码不正确");
                tv_error.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void closeInput() {
        validateAuthCode();
    }

    /**
     * Calls checkCode as soon as the field holds exactly six characters, so no submit button is
     * needed. Typing a seventh character does not start another check.
     */
    class AuthCodeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (et_login_auth_code.getText().length() == 6) {
                checkCode();
            }
        }
    }

}
