/*
 * Lets a user sign in with an account name and password, then closes the login screen on success.
 * onCreateView binds the views, then initData prefills the saved phone and subscribes to EventBus.
 * initView wires a watcher that enables the login button only while both fields have text. Clicks
 * toggle password visibility, open password recovery, or run doLogin. doLogin posts the
 * credentials and, depending on the response code, saves member data, posts login events and
 * closes the activity, or counts failures toward switching the host LoginActivity to SMS login.
 */
package com.zalbenix.ezf.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.FindPasswordActivity;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.bean.LoginResponse;
import com.zalbenix.ezf.event.ActivityFinishEvent2;
import com.zalbenix.ezf.event.LoginEvent;
import com.zalbenix.ezf.event.LoginSuccessEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.CustomDialog;
import com.zalbenix.ezf.view.PasswordSwitchImageView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class LoginNormalFragment extends BaseFragment {

    View rootView;
    @BindView(R.id.et_login_name)
    EditText etLoginName;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.iv_password_change)
    PasswordSwitchImageView ivPasswordChange;

    private LoginActivity loginActivity;
    private CustomDialog loadingDialog;

    Editable nameText;
    Editable passwordText;
    /**
     * Counts code-100 responses, but only while the prompt flag is on; initView resets it.
     */
    private int loginErrorCount = 0; // 登录错误次数

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_login_normal, container, false);
        ButterKnife.bind(this, rootView);
        // The cast throws if the fragment is hosted by any other activity; doLogin and
        // handleLoginError rely on this field.
        loginActivity = (LoginActivity) this.getActivity();
        // initData runs before initView, so the prefilled name is set before the watchers are
        // attached and does not by itself enable the button.
        initData();
        initView();
        return rootView;
    }


    @Override
    protected void initView() {
        etLoginName.addTextChangedListener(new LoginInputWatcher());
        etLoginPassword.addTextChangedListener(new LoginInputWatcher());
        loginErrorCount = 0;
    }
    @Subscribe
    public void onEvent(ActivityFinishEvent2 activityFinishEvent){
        getActivity().finish();
    }
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);//注册 EventBus
        // The empty default leaves the field blank when no phone was saved.
        etLoginName.setText(PrefsUtils.getString2(getActivity(),"loginPhone",""));
        passwordText = etLoginPassword.getText();// 获取EditText的文字
        nameText = etLoginName.getText();

        // The Editables are read after setText, so the cursor lands after the prefilled text; the
        // password field is still empty, so its cursor stays at 0.
        Selection.setSelection(nameText, nameText.length());
        Selection.setSelection(passwordText, passwordText.length());
    }

    /**
     * Reads the field live, so it returns whatever is typed at the time of the call.
     */
    public String getLoginName2(){
        return etLoginName.getText().toString();
    }
    @OnClick({R.id.btn_login,R.id.tv_forget_passwords,R.id.iv_password_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_password_change:
                ivPasswordChange.changeSwitchStatus();
                // When the switch reports shown, the password is displayed as plain text;
                // otherwise it is masked.
                if (Boolean.valueOf(ivPasswordChange.getSwitchStatus())) {
                    etLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // After the transformation method changes, the cursor is placed back at the end;
                // this is skipped when the field is empty.
                int index = etLoginPassword.getText().length();
                if (index > 0) {
                    etLoginPassword.setSelection(index);

                }
            break;
            case R.id.btn_login:
                // These checks stop empty input even when the button is enabled, for example
                // before either field has fired the watcher.
                if (etLoginName.getText().toString().equals("")) {
                    ToastUtil.showError(getActivity(), "用户名不能为空");
                } else if (etLoginPassword.getText().toString().equals("")) {
                    ToastUtil.showError(getActivity(), "密码不能为空");
                } else {
                    doLogin();
                }
                break;
            case R.id.tv_forget_passwords:
                startActivity(new Intent(getActivity(), FindPasswordActivity.class));
                break;
        }
    }


    public void doLogin() {
        loadingDialog = new CustomDialog(getActivity(), R.style.CustomDialog, "登录中");
        String deviceType = "android";
        String fromMedia = "ezf-android";
        // Device details and the fixed type and media strings are sent with the credentials as
        // form parameters.
        String deviceNumber = DeviceUtils.getDeviceNumber(loginActivity);
        Map<String, String> params = new HashMap<>();
        params.put("loginName", etLoginName.getText().toString());
        params.put("loginPassword", etLoginPassword.getText().toString());
        params.put("deviceType", deviceType);
        params.put("deviceNumber", deviceNumber);
        params.put("fromMedia", fromMedia);
        // The response is parsed into LoginResponse before onSuccess runs, which is why it can be
        // cast directly.
        addRequest3(HttpClient.post(getActivity(), "https://mall.example/mall-api-mobile/login-register/login.Login.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                LoginResponse loginResponse = (LoginResponse) response;
                // Code 0 is success, 100 wrong credentials, 101 a malformed account and 105 a
                // system error; any other code is shown as a server error.
                if (loginResponse.getCode() == 0) {
                    ToastUtil.showSuccess(getActivity(), "登录成功");
                    // Preferences are written before the events are posted, so subscribers that
                    // read them find the new member values.
                    PrefsUtils.saveMemberKey(getContext());
                    PrefsUtils.putString2(getActivity(), "memberKey", loginResponse.getMember().getMemberKey());
                    PrefsUtils.putString2(getActivity(), "memberId", loginResponse.getMember().getMemberId() + "");
                    PrefsUtils.putString2(getActivity(), "loginName", loginResponse.getMember().getLoginName() + "");//保存用户名
                    PrefsUtils.putInt2(getActivity(), "memberRankId", loginResponse.getMember().getMemberRankId());

                    LoginEvent loginEvent = new LoginEvent();
                    loginEvent.loginName = loginResponse.getMember().getLoginName();
                    loginEvent.memberRankId = loginResponse.getMember().getMemberRankId();
                    EventBus.getDefault().post(loginEvent);

                    loginXiaoneng(loginResponse.getMember().getMemberId() + "", loginResponse.getMember().getLoginName());//登录小能

                    // Only for loginType 1995 does the activity return -1, which is
                    // Activity.RESULT_OK, to its caller.
                    if (loginActivity.loginType == 1995) {
                        Intent intent = new Intent();
                        loginActivity.setResult(-1, intent);
                    }
                    EventBus.getDefault().post(new LoginSuccessEvent());
                    // The activity closes on success however it was started.
                    getActivity().finish();

                } else if (loginResponse.getCode() == 100) {
                    handleLoginError();
                } else if (loginResponse.getCode() == 101) {
                    ToastUtil.showError(getActivity(), "账号格式有误");
                } else if (loginResponse.getCode() == 105) {
                    ToastUtil.showError(getActivity(), "系统异常");
                } else {
                    ToastUtil.showServerError(loginActivity);
                }
            }

            @Override
            public void onFailure(String errorMesg) {
                // Network or parse failures show the same server error as unknown codes and leave
                // the error count unchanged.
                ToastUtil.showServerError(loginActivity);
            }
        }, LoginResponse.class));
    }

    /**
     * Shared by both fields; each change re-checks both, so the button reflects the pair whichever
     * field was edited.
     */
    class LoginInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: a name of "a" with an empty password leaves the button disabled and grey;
            // typing one password character enables it.
            if (etLoginName.getText().length() > 0 && etLoginPassword.getText().length() > 0) {
                btn_login.setBackgroundResource(R.drawable.jy_btn_black);
                btn_login.setTextColor(Color.WHITE);
                btn_login.setEnabled(true);
            } else {
                btn_login.setBackgroundResource(R.drawable.jy_btn_disabled);
                btn_login.setTextColor(Color.parseColor("#bcbdbd"));
                btn_login.setEnabled(false);
            }
        }


    }

    private void handleLoginError() {

        // 判断是否显示自动短信登陆
        if (PrefsUtils.getBoolean2(loginActivity, "showLoginErrorMessage", true)){
            loginErrorCount++;
            // The count is not reset here, so after the third failure every further one also
            // switches to SMS login. Example: the first and second failures show the generic
            // error, and the third shows the hint and calls checkLoginFast.
            if (loginErrorCount >= 3) {
                ToastUtil.showError(getActivity(), "不记得密码了？试试短信快捷登录吧!");
                loginActivity.checkLoginFast();
            } else {
                ToastUtil.showError(getActivity(), "账号或密码错误");
            }
        } else {
            ToastUtil.showError(getActivity(), "账号或密码错误");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the destroyed fragment stops receiving
        // ActivityFinishEvent2.
        EventBus.getDefault().unregister(this);//注销 EventBus
    }


    /**
     * 登录小能
     *
     * @param userId   用户ID
     * @param nickname 显示昵称
     */
    private void loginXiaoneng(String userId, String nickname) {
        // The result is only logged; a failed chat login neither undoes nor blocks the app login.
        int code = Ntalker.getInstance().login(userId, nickname, 0);
        if (code == 0) {
            Log.e("login", "登录成功");
        } else {
            Log.e("login", "登录失败，错误码:" + code);
        }

    }


}
