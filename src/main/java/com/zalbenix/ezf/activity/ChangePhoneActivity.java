/*
 * First step of changing the bound phone number. It accepts the entered number only if it is
 * exactly 11 characters long, and then opens ChangePhoneCheckActivity with it as the "newPhone"
 * extra. The activity stays registered on EventBus while it exists and finishes itself when an
 * ActivityFinishEvent is posted.
 */
package com.zalbenix.ezf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.event.ActivityFinishEvent;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.HeaderLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 修改绑定手机号码第一步
 */
public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;//标题
    @BindView(R.id.et_new_phone)
    EditText et_new_phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        initData();
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        headerLayout.showTitle("修改绑定手机号码");
        headerLayout.showLeftBackButton();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.bt_change_phone_next)
    public void onClick(View view) {
        String newPhone = et_new_phone.getText().toString();
        // Only the length is tested: a text of 11 characters passes, while 10 or 12 characters
        // show the error toast.
        boolean flag = (newPhone != null) & ((newPhone.length() == 11) ? true : false);
        if (flag) {
            Intent intent = new Intent(ChangePhoneActivity.this, ChangePhoneCheckActivity.class);
            intent.putExtra("newPhone", newPhone);
            startActivity(intent);
        } else {
            ToastUtil.showError(this, "手机号输入有误");
        }
    }

    @Subscribe
    public void onEvent(ActivityFinishEvent event) {
        // Finishes this screen whenever an ActivityFinishEvent is posted while it is registered.
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the superclass teardown stops events from reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
