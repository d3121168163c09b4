/*
 * First step of changing the bound mobile: it shows the current number masked, taken from the
 * stored "loginName", sends an SMS code for it when the user taps send, and checks the typed code
 * before opening ChangePhoneActivity. The send and countdown path matches the new-number screen: a
 * Timer thread decrements countdown and posts to timerHandler, which updates the button on the
 * main thread. The tv_phone_error view opens a customer-service dialog that starts a chat session
 * through the chat SDK.
 */
package com.zalbenix.ezf.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.zalbenix.ezf.constant.AppConstant;
import com.zalbenix.ezf.event.BindFinishedEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.NewAddressResponse;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.dialog.CustomerServiceDialog;
import com.zalbenix.ezf.view.HeaderLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ChangePhoneOldCheckActivity extends BaseActivity
{

    @BindView(R.id.tv_phone_num)
    TextView tvphonenum;
    /**
     * Current bound number from preferences; it is empty when no login is stored.
     */
    private String phone;
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;

    @BindView(R.id.et_auth_code)
    EditText et_auth_code;
    @BindView(R.id.bt_send_auth_code)
    Button btSendAuthCode;
    private Timer timer;

    /**
     * Rebuilt on each startChat2 call.
     */
    private ChatParamsBody chatParams;

    /**
     * Decremented on the timer thread; read and reset to 120 on the main thread.
     */
    private int countdown = 120;//倒计时的总数


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_old_phone_check);
        // Binding must come before initData, because initData writes tvphonenum.
        ButterKnife.bind(this);
        initData();
        initView();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy()
    {
        // Here super.onDestroy runs before the cleanup; cancelling the timer and clearing the
        // queue still stop further button updates.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null)
        {
            timer.cancel();
        }
        timerHandler.removeCallbacksAndMessages(null);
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
        // The "" default has length 0, so the label is empty; an 11-digit value such as
        // 13812345678 is shown as 138****5678.
        phone = PrefsUtils.getString2(this, "loginName", "");
        if (phone.length() == 11)
        {
            String showPhone;
            showPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            tvphonenum.setText(showPhone);
        } else
        {
            tvphonenum.setText(phone);
        }
    }

    @OnClick({R.id.bt_send_auth_code, R.id.bt_change_phone_next,R.id.tv_phone_error})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.bt_send_auth_code:
                btSendAuthCode.setText("发送中...");
                // The button stays disabled until the sendCode callback either starts the
                // countdown or restores it.
                btSendAuthCode.setEnabled(false);
                sendCode();
                break;
            case R.id.bt_change_phone_next:
                verifyAuthCode();
                break;
                case R.id.tv_phone_error:
                // The dialog is shown before its listener is set; the listener opens a chat titled
                // with the current page and records a tracking event.
                CustomerServiceDialog dialog =new CustomerServiceDialog();
                dialog.setStyle(0, R.style.MyDialogStyle);
                dialog.show(getFragmentManager(),"");
                dialog.setListener(new CustomerServiceDialog.OnServiceClickListener()
                {
                    @Override
                    public void onServiceClick()
                    {
                        startChat2(DeviceUtils.getPageTitle(activity),"","");
                        trackBehavior("contactCustomerService-1","");
                    }
                });
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(final BindFinishedEvent event)
    {
        // The refreshed memberId is not used by any request built in this class.
        memberId = PrefsUtils.getString2(this, "memberId", "");
    }

    /**
     * This sends the typed code to the check endpoint for the bound mobile. No
     * memberId is sent.
     */
    private void verifyAuthCode()
    {
        Map<String, String> map = new HashMap<>();
        // The same "06" suffix as in sendCode, so the check uses the number the code was sent to.
        map.put("mobile", phone + "06");
        map.put("code", et_auth_code.getText().toString());

        addRequest2(HttpClient.createRequest(this, "https://api.shop.example/mall-api-mobile/baseinfo/message/checkMsg.html", map, new ResponseCallback()
        {
            @Override
            public void onSuccess(Object o)
            {

                NewAddressResponse entity = (NewAddressResponse) o;
                // On code 0 ChangePhoneActivity opens and this screen finishes, so going back
                // skips the check. Any other code toasts the server message and keeps the screen
                // open.
                if (entity.getCode() == 0)
                {
                    Intent intent = new Intent(activity, ChangePhoneActivity.class);
                    startActivity(intent);
                    System.out.println("验证码验证成功");
                    activity.finish();
                } else
                {
                    ToastUtil.showError(activity,entity.getMsg());
                }
            }

            @Override
            public void onFailure(String json) {

                ToastUtil.showNetworkError(activity);
            }
        },NewAddressResponse.class));
    }



    public void sendCode()
    {
        Map<String, String> map = new HashMap<>();
        // Unlike the new-number screen, sendMessageType is not sent and code 109 gets no dialog;
        // any nonzero code restores the button.
        map.put("mobile", phone + "06");
        map.put("channel", "android");
        map.put("sendType", "1");

        addRequest2(HttpClient.createRequest(this, "https://api.shop.example/mall-api-mobile/baseinfo/sms/sendMsg.html", map, new ResponseCallback()
        {
            @Override
            public void onSuccess(Object o)
            {
                NewAddressResponse entity = (NewAddressResponse) o;
                if (entity.getCode() == 0)
                {
                    RunTimer();//验证码开启倒计时
                    ToastUtil.showSuccess(activity,"验证码发送成功");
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
        // The first tick comes after 100 ms, then one each second on the Timer thread, and each
        // tick posts what=1 to timerHandler.
        timer.schedule(task, 100, 1000);
    }

    /**
     * Created on the main thread with the no-argument constructor, so it changes views on that
     * thread.
     */
    private Handler timerHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    // From 120, the first tick shows "119秒后重新发送"; at 0 the timer is cancelled, the
                    // button re-enables and the count resets to 120.
                    if (countdown > 0)
                    {
                        btSendAuthCode.setBackgroundResource(R.drawable.jy_btn_gray2);
                        btSendAuthCode.setTextColor(Color.parseColor("#848689"));
                        btSendAuthCode.setEnabled(false);
                        btSendAuthCode
                                .setText(countdown + "秒后重新发送");
                        btSendAuthCode.setTextSize(14);
                    } else
                    {
                        timer.cancel();
                        btSendAuthCode.setBackgroundResource(R.drawable.shape_btn_check_red);
                        // Ends with red text, where the new-number screen uses white.
                        btSendAuthCode.setTextColor(Color.parseColor("#fa0325"));
                        btSendAuthCode.setBackgroundResource(R.drawable.shape_btn_check_red);
                        btSendAuthCode.setText("重新发送");
                        btSendAuthCode.setEnabled(true);
                        btSendAuthCode.setTextSize(14);

                        countdown = 120;
                    }
                    break;
            }
        }
    };
    /**
     * Fills ChatParamsBody with the page title, URL and goods id; the item flags are fixed at 1,
     * and erpParam and itemparam are empty. From the service dialog only the title is non-empty.
     */
    private void startChat2(String title, String url, String goods_id) {
        chatParams = new ChatParamsBody();
        chatParams.startPageTitle = title;
        chatParams.startPageUrl = url;
        chatParams.erpParam = "";
        chatParams.itemparams.clientgoodsinfo_type = 1;
        chatParams.itemparams.clicktoshow_type = 1;
        chatParams.itemparams.itemparam = "";
        chatParams.itemparams.appgoodsinfo_type = 1;
        chatParams.itemparams.goods_id = goods_id;
        // Opens the chat with the pre-sale service id and name from AppConstant; 0 means the chat
        // window opened, and any other value is logged as the error code.
        int err = Ntalker.getInstance().startChat(activity, AppConstant.PRE_SALE_SERVICE_ID, AppConstant.PRE_SALE_SERVICE_NAME, null, null, chatParams);
        if (err == 0) {
            Log.e("startChat", "打开聊窗成功");
        } else {
            Log.e("startChat", "打开聊窗失败，错误码:" + err);
        }
    }
}
