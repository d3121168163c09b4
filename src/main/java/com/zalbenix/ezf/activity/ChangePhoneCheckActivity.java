/*
 * Second step of changing the bound mobile: it shows the new number masked, requests an SMS code
 * for it as soon as the screen opens, and submits the number with the typed code to the
 * change-mobile endpoint. Both requests go through addRequest2, and their callbacks drive the send
 * button and the toasts. A successful send starts a java.util.Timer whose background ticks reach
 * the main thread through timerHandler, which counts the button down from 120 and then re-enables
 * it. A successful change removes the stored login keys, posts finish, history and order-count
 * events on the EventBus, opens LoginActivity and logs out of the chat SDK.
 */
package com.zalbenix.ezf.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.event.ActivityFinishEvent;
import com.zalbenix.ezf.event.BindFinishedEvent;
import com.zalbenix.ezf.event.HideOrderCountEvent;
import com.zalbenix.ezf.event.HistoryClearedEvent;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.NewAddressResponse;
import com.zalbenix.ezf.bean.NewPhoneResponse;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.dialog.DefaultDialog;
import com.zalbenix.ezf.dialog.LoginExitDialog;
import com.zalbenix.ezf.view.HeaderLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ChangePhoneCheckActivity extends BaseActivity
{

    /**
     * Filled by ChangePhoneCheckActivity_ViewBinding; shows the masked new number.
     */
    @BindView(R.id.tv_phone_num)
    TextView tvphonenum;
    /**
     * New mobile from the "newPhone" intent extra; changeMobile gets it unchanged, while the SMS
     * request gets it with "06" appended.
     */
    private String phone;
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;

    @BindView(R.id.et_auth_code)
    EditText et_auth_code;
    @BindView(R.id.bt_send_auth_code)
    Button btSendAuthCode;
    /**
     * Created by each RunTimer call; cancelled when the count reaches zero or in onDestroy.
     */
    private Timer timer;

    /**
     * Built on the first showTipDialog call and reused afterwards, so its title and buttons are
     * set only once.
     */
    private DefaultDialog tipDialog;
    /**
     * Fetched together with the transaction on the first showTipDialog call; the transaction is
     * used only to re-show a dialog that is already added.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private ChatParamsBody chatParams;

    /**
     * Seconds left before the send button re-enables; decremented on the timer thread, then read
     * and reset to 120 on the main thread.
     */
    private int countdown = 120;//倒计时的总数


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_check);
        // Binding must come before initData, because initData writes tvphonenum and calls
        // sendCode, whose callbacks use btSendAuthCode.
        ButterKnife.bind(this);
        initData();
        initView();

        // Lets onEvent refresh memberId when a BindFinishedEvent is posted; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        // Cancelling the timer stops new ticks, and clearing the handler queue drops ticks already
        // posted, so nothing touches the button once the screen is gone.
        if (timer != null)
        {
            timer.cancel();
        }
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initView()
    {
        headerLayout.showTitle("修改绑定手机号码");
        headerLayout.showLeftBackButton();
    }

    @Override
    protected void initData()
    {
        // Precondition: the starting intent carries a non-null "newPhone" string extra, because
        // length() is called on it directly.
        phone = getIntent().getExtras().getString("newPhone");
        // An 11-digit number keeps its first three and last four digits, so 13812345678 becomes
        // 138****5678; any other length is shown unchanged.
        if (phone.length() == 11)
        {
            String showPhone;
            showPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            tvphonenum.setText(showPhone);
        } else
        {
            tvphonenum.setText(phone);
        }
        // A code is requested as soon as the screen opens, without the "发送中..." label that a
        // button tap sets first.
        sendCode();
    }

    @OnClick({R.id.bt_send_auth_code, R.id.bt_change_phone_next})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.bt_send_auth_code:
                // The button stays disabled until the sendCode callback either starts the
                // countdown or restores the button.
                btSendAuthCode.setText("发送中...");
                btSendAuthCode.setEnabled(false);
                sendCode();
                break;
            case R.id.bt_change_phone_next:
                Log.e("下一步","onClick: ");
                submitPhoneChange();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(final BindFinishedEvent event)
    {
        // memberId is an inherited field; refreshing it here makes a later submitPhoneChange send
        // the id stored after binding.
        memberId = PrefsUtils.getString2(this, "memberId", "");
    }

    /**
     * This submits the new mobile and the typed code to the change-mobile
     * endpoint.
     */
    private void submitPhoneChange()
    {
        Log.e("join","onClick: ");
        Map<String, String> map = new HashMap<>();
        // Unlike in sendCode, the mobile is sent here without the "06" suffix.
        map.put("memberId", memberId);
        map.put("mobile", phone);
        map.put("code", et_auth_code.getText().toString());

        addRequest2(HttpClient.createRequest(this, "https://api.shop.example/mall-api-mobile/login-register/changeMobile.html", map, new ResponseCallback()
        {
            @Override
            public void onSuccess(Object o)
            {

                // The cast holds because NewPhoneResponse.class is passed below as the type to
                // parse into.
                NewPhoneResponse entity = (NewPhoneResponse) o;
                Log.e("======",entity.toString());
                switch (entity.getCode())
                {
                    // On code 0 the stored login is dropped first, then screens listening for
                    // ActivityFinishEvent close and this one finishes. A code other than 0, 102 or
                    // 103 shows nothing.
                    case 0:

                        performLogout();
                        ToastUtil.showSuccess(activity,"修改成功");
                        EventBus.getDefault().post(new ActivityFinishEvent());
                        finish();

                        break;
                    case 102:
                        ToastUtil.showError(activity,"验证码错误");
                        break;
                    case 103:
                        ToastUtil.showError(activity,"该手机号已经被注册");
                        break;
                }
            }

            @Override
            public void onFailure(String json) {

                // On a network failure the screen stays open, so the user can submit again.
                ToastUtil.showNetworkError(activity);
            }
        },NewPhoneResponse.class));
    }


    /**
     * Runs the listener's confirm step directly, without showing a LoginExitDialog.
     */
    private void performLogout()
    {
        LogoutConfirmListener listener = new LogoutConfirmListener();
        listener.onConfirm();
    }

    public class LogoutConfirmListener implements LoginExitDialog.ConfirmListener
    {

        @Override
        public void onConfirm()
        {
            // loginName is copied to loginPhone before it is removed; in the other order the copy
            // would take the "" default.
            PrefsUtils.putString2(activity, "loginPhone", PrefsUtils.getString2(activity, "loginName", ""));
            PrefsUtils.remove2(activity, "memberKey");
            PrefsUtils.remove2(activity, "memberId");
            PrefsUtils.remove2(activity, "loginName");
            PrefsUtils.remove2(activity, "memberRankId");

            PrefsUtils.remove2(activity, "settingPasswordShow");
            // Subscribers clear the history and hide the order count; after that LoginActivity
            // starts and the chat session is logged out.
            HistoryClearedEvent event = new HistoryClearedEvent();
            EventBus.getDefault().post(event);
            HideOrderCountEvent hideOrder = new HideOrderCountEvent();
            EventBus.getDefault().post(hideOrder);
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivity(intent);

            //注销登录
            logoutChat();
        }
    }



    public void sendCode()
    {
        Map<String, String> map = new HashMap<>();
        // The number gets "06" appended; sendType and sendMessageType are fixed at "1".
        map.put("mobile", phone + "06");
        map.put("channel", "android");
        map.put("sendType", "1");
        map.put("sendMessageType", "1");

        addRequest2(HttpClient.createRequest(this, "https://api.shop.example/mall-api-mobile/baseinfo/sms/sendMsg.html", map, new ResponseCallback()
        {
            @Override
            public void onSuccess(Object o)
            {
                NewAddressResponse entity = (NewAddressResponse) o;
                // Code 0 starts the countdown. Code 109 shows the server message in a tip dialog
                // and leaves the button as it is. Any other code restores the button and toasts
                // the message.
                if (entity.getCode() == 0)
                {
                    RunTimer();//验证码开启倒计时
                    ToastUtil.showSuccess(activity,"验证码发送成功");
                } else if (entity.getCode() == 109)
                {
                    showTipDialog(entity.getMsg());
                } else
                {
                    btSendAuthCode.setText("发送验证码");
                    btSendAuthCode.setEnabled(true);
                    ToastUtil.showError(activity,entity.getMsg());
                }
            }

            @Override
            public void onFailure(String json) {
            // Restores the button so the user can request a code again.
            btSendAuthCode.setText("发送验证码");
            btSendAuthCode.setEnabled(true);
            ToastUtil.showNetworkError(activity);
        }
        },NewAddressResponse.class));
    }

    private void showTipDialog(String str)
    {
        // An empty or null message shows no dialog.
        if (!TextUtils.isEmpty(str))
        {
            str.substring(str.indexOf("&") + 1, str.length());
            // Each "@" becomes a line break and each "&" is removed, so "a&b@c" becomes "ab", a
            // line break, then "c".
            String s = str.replace("@", "\n");
            final CharSequence title = s.replace("&", "");
            if (fragmentManager == null)
            {
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
            }
            // The Bundle with the title and button labels is set only when the dialog is first
            // built, so later calls reuse the first title.
            if (tipDialog == null)
            {
                tipDialog = new DefaultDialog();
                Bundle bundle = new Bundle();
                bundle.putString("confirm", "联系客服");
                bundle.putString("cancle", "关闭");
                bundle.putString("title", title.toString());
                tipDialog.setArguments(bundle);
                tipDialog.setListener(new DefaultDialog.OnConfirmListener()
                {
                    @Override
                    public void onConfirm()
                    {
                        // ACTION_DIAL opens the dialer with the service number filled in; it does
                        // not place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-0000-000"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                tipDialog.setStyle(0, R.style.ActionSheetDialogStyle);
            }
            // A dialog that is already added is shown through the stored transaction; otherwise
            // DialogFragment.show adds it under the tag "tipDialog".
            if (tipDialog.isAdded())
            {
                fragmentTransaction.show(tipDialog);
            } else
            {
                tipDialog.show(fragmentManager, "tipDialog");
            }
        }
    }

    /**
     * The task first runs 100 ms after scheduling and then every second on the Timer's own thread.
     * It only decrements countdown and posts what=1, and timerHandler makes the view changes.
     */
    public void RunTimer()
    {

        timer = new Timer();
        TimerTask task = new TimerTask()
        {
            public void run()
            {
                countdown--;//countdown定义的全局变量是120S
                Message message = timerHandler.obtainMessage();

                message.what = 1;

                timerHandler.sendMessage(message);
            }
        };
        timer.schedule(task, 100, 1000);
    }

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * it handles messages on that thread's looper, where views may be changed.
     */
    private Handler timerHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    // Starting from 120, the first tick shows "119秒后重新发送". The tick that brings
                    // the count to 0 cancels the timer, restores the red style and resets the
                    // count to 120, about 119 seconds after the send.
                    if (countdown > 0)
                    {
                        btSendAuthCode.setEnabled(false);
                        btSendAuthCode.setBackgroundResource(R.drawable.jy_btn_gray2);
                        btSendAuthCode.setTextColor(Color.parseColor("#848689"));
                        btSendAuthCode
                                .setText(countdown + "秒后重新发送");
                        btSendAuthCode.setTextSize(14);
                    } else
                    {
                        timer.cancel();
                        btSendAuthCode.setBackgroundResource(R.drawable.shape_btn_check_red);
                        btSendAuthCode.setTextColor(Color.parseColor("#FFFFFF"));
                        btSendAuthCode.setText("重新发送");
                        btSendAuthCode.setEnabled(true);
                        btSendAuthCode.setTextSize(14);

                        countdown = 120;
                    }
                    break;
            }
        }
    };

    private void logoutChat()
    {
        // Ntalker returns 0 on success; any other value is logged as the error code.
        int err = Ntalker.getInstance().logout();
        if (err == 0)
        {
            Log.e("logOut", "注销成功");
        } else
        {
            Log.e("logOut", "注销失败，错误码:" + err);
        }
    }
}
