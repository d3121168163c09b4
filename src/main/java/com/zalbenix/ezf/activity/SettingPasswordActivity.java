/*
 * Lets a logged-in member set a password by typing it twice. A text watcher enables the submit
 * button only while both fields have text. The click handler then requires the two entries to
 * match before it posts the second entry with the stored memberId. On a server code of 0 it posts
 * HidePasswordEvent, removes the "settingPasswordShow" preference and closes the screen. Two eye
 * icons each switch one field between masked and plain text.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.LoginResponse;
import com.zalbenix.ezf.event.HidePasswordEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.ClearEditText;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.PasswordSwitchImageView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class SettingPasswordActivity extends BaseActivity {
    /**
     * Holds the first password entry; etLoginNameConf holds the repeated one.
     */
    @BindView(R.id.et_login_name)
    ClearEditText etLoginName;
    @BindView(R.id.et_login_name_conf)
    ClearEditText etLoginNameConf;
    @BindView(R.id.iv_password_change1)
    PasswordSwitchImageView ivPasswordChange;
    @BindView(R.id.bt_setting_password)
    Button btSettingPassword;
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    /**
     * Holds the last reply from the password request.
     */
    private LoginResponse loginResponse;
    @BindView(R.id.iv_password_change2)
    PasswordSwitchImageView iv_show_new_password;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_password);
        ButterKnife.bind(this);
        // initView reads memberId and wires the button and watchers, so it must run after
        // ButterKnife.bind.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen to BaseActivity's tracking under the page key "setPassWord".
        trackBehavior("setPassWord","");
    }
    /**
     * Static entry point that other screens use to open this one.
     */
    public static void goSettingPasswordActivity(Context context) {
        Intent intent=new Intent(context,SettingPasswordActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("设置密码");
        // memberId is not declared in this class; it is filled here and sent later by
        // settingPassword.
        memberId = PrefsUtils.getString2(activity,"memberId","");
        btSettingPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty first field, empty second field, then mismatch,
                // e.g. "abc" and "abd" stop at the mismatch toast. Only when all three pass is
                // settingPassword called.
                if (etLoginName.getText().toString().equals("")){
                    ToastUtil.showErrorToast(activity, "请输入密码");
                }else if (etLoginNameConf.getText().toString().equals("")){
                    ToastUtil.showErrorToast(activity, "请再次输入密码");
                }else if (!etLoginName.getText().toString().equals(etLoginNameConf.getText().toString())){
                    ToastUtil.showErrorToast(activity, "两次输入的密码不一致");
                }else {
                    settingPassword();
                }
            }
        });
        // Both fields share the same watcher logic, and each run checks both lengths, so editing
        // either field updates the button.
        etLoginName.addTextChangedListener(new PasswordWatcher());
        etLoginNameConf.addTextChangedListener(new PasswordWatcher());
    }

    @Override
    protected void initData() {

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

           // The button is enabled only while both fields have at least one character. Emptying
           // either one disables it and greys it out.
           if (etLoginName.getText().length()>0&&etLoginNameConf.getText().length()>0) {
                btSettingPassword.setBackgroundResource(R.drawable.jy_btn_red);
                btSettingPassword.setTextColor(Color.WHITE);
                btSettingPassword.setEnabled(true);
            } else {
                    btSettingPassword.setBackgroundResource(R.drawable.jy_btn_disabled);
                    btSettingPassword.setTextColor(Color.parseColor("#bcbdbd"));
                    btSettingPassword.setEnabled(false);
                }
        }
    }

    public void settingPassword(){
        Map<String,String> params = new HashMap<>();
        // The second entry is sent; the click check has already made sure it equals the first.
        params.put("loginPassword", etLoginNameConf.getText().toString());
        params.put("memberId", memberId);
        addRequest2(HttpClient.post(this, "https://api.shop.example/mall-api-mobile/login-register/pass.Passchange.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                loginResponse = (LoginResponse) o;
                // The code is compared as a number here, while SettingActivity compares its
                // response code as a string.
                if (loginResponse.getCode() == 0) {
                    ToastUtil.showToast(activity, "设置密码成功");
                    EventBus.getDefault().post(new HidePasswordEvent());
                    // "settingPasswordShow" is the same key that SettingActivity's logout removes.
                    PrefsUtils.remove2(getApplicationContext(), "settingPasswordShow");
                    finish();
                } else {
                    ToastUtil.showErrorToast(activity, loginResponse.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                // A network failure hides any loading indicator and shows the error text passed to
                // onError.
                ToastUtil.hideLoading(activity);
                ToastUtil.showErrorToast(activity, s);
            }
        }, LoginResponse.class));


    }
    /**
     * Each icon flips only its own field: a true state shows plain text, a false state masks it.
     */
    @OnClick({R.id.iv_password_change1, R.id.iv_password_change2})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.iv_password_change1:
                ivPasswordChange.changeSwitchStatus();
                if (ivPasswordChange.getSwitchStatus() == true) {
                    etLoginName.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    etLoginName.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                // The cursor is moved back to the end of the text after the display mode changes;
                // an empty field is skipped.
                Editable etText = etLoginName.getText();
                int currentPostion = etText.length();
                if (currentPostion > 0) {
                    etLoginName.setSelection(currentPostion);
                }
                break;

            case R.id.iv_password_change2:
                iv_show_new_password.changeSwitchStatus();
                if (iv_show_new_password.getSwitchStatus() == true) {
                    etLoginNameConf.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    etLoginNameConf.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                // Same cursor handling as above, applied to the second field.
                Editable etText1 = etLoginNameConf.getText();
                int currentPostion1 = etText1.length();
                if (currentPostion1 > 0) {
                    etLoginNameConf.setSelection(currentPostion1);
                }
                break;

        }
    }
}
