/*
 * Drives two SMS password flows through the app's activities under Robolectric, checking screens,
 * toasts and the server's member record together. Each test taps through to the screen under test,
 * waits with host.until for the next activity to reach the top, then types, taps and asserts. The
 * forgotten-password flow starts logged out and ends logged in on the main tabs. The change flow
 * starts logged in, opens from the settings and returns there. Both read member 1001 back from the
 * store, and its phone 13800000001 is the number each flow sends codes to.
 */
package com.zalbenix.ezf.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.ChangePasswordActivity;
import com.zalbenix.ezf.activity.FindPasswordActivity;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.activity.SettingActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reset a forgotten password by SMS; change the password by SMS from the settings. */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobTest extends AccountScreens {

    /**
     * Does a new lookup at each call, so each assert reads the store as it stands at that moment.
     */
    private Map<String, Object> member() {
        return host.server.store.find("members", "memberId", 1001);
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndLogsIn() {
        host.openMain();
        LoginActivity login = (LoginActivity) host.start(new Intent(app, LoginActivity.class));
        // The forgot-password link sits inside the normal-login fragment, so it is reached through
        // that fragment's view.
        host.click(login.getSupportFragmentManager().findFragmentById(R.id.ft_login_normal).getView().findViewById(R.id.tv_forget_passwords));
        assertTrue(host.until(() -> host.top() instanceof FindPasswordActivity));
        FindPasswordActivity find = (FindPasswordActivity) host.top();

        host.click(find.findViewById(R.id.bt_send_auth_code));
        // An empty phone field gets this toast instead of a code.
        toast("请输入手机号");
        type(find, R.id.et_register_phone, "13800000001");
        host.click(find.findViewById(R.id.bt_send_auth_code));
        toast("验证码发送成功");
        // Purpose 03 belongs to the reset flow, and every attempt below reuses the code returned
        // here.
        String code = sent("13800000001", "03");
        type(find, R.id.et_new_password, "newpass1");
        type(find, R.id.et_new_passwords, "newpass2");
        assertTrue(((EditText) find.findViewById(R.id.et_new_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        // The eye icon switches the first new-password field from masked to plain text.
        host.click(find.findViewById(R.id.iv_password_change));
        assertFalse(((EditText) find.findViewById(R.id.et_new_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        // With newpass1 against newpass2, the mismatch message is what comes back.
        enter(find, R.id.et_auth_code, R.id.btn_find_password_next, code, true, "再次输入的密码不一致");
        type(find, R.id.et_new_passwords, "newpass1");
        enter(find, R.id.et_auth_code, R.id.btn_find_password_next, code, true, "短信验证码不正确");
        // Failed attempts leave the stored password as it was.
        assertEquals("abc123", member().get("password"));

        // The right code: the password is reset, the login screen closes and the member is logged in.
        type(find, R.id.et_auth_code, code);
        host.click(find.findViewById(R.id.btn_find_password_next));
        assertTrue(host.until(() -> host.top() instanceof MainTabActivity));
        assertEquals("newpass1", member().get("password"));
        // The login screen started above closes too, leaving the main tabs on top.
        assertTrue(login.isFinishing());
        assertEquals("1001", pref("memberId"));
        assertEquals(member().get("memberKey"), pref("memberKey"));
        // The automatic login sends the phone number as its login name.
        assertEquals("13800000001", host.last("login.Login.html").get("loginName"));
    }

    @Test
    public void passwordIsChangedBySmsFromTheSettings() {
        host.logIn();
        host.openMain();
        SettingActivity setting = (SettingActivity) host.start(new Intent(app, SettingActivity.class));
        host.click(setting.findViewById(R.id.rl_password));
        assertTrue(host.until(() -> host.top() instanceof ChangePasswordActivity));
        ChangePasswordActivity change = (ChangePasswordActivity) host.top();
        // Only the first three and last four digits of 13800000001 are shown.
        assertEquals("138****0001", ((TextView) change.findViewById(R.id.tv_change_password_phone)).getText().toString());

        host.click(change.findViewById(R.id.bt_send_auth_code));
        toast("验证码发送成功");
        // Purpose 02 belongs to the change flow, where the reset uses 03.
        String code = sent("13800000001", "02");
        type(change, R.id.et_new_password, "abc");
        type(change, R.id.et_new_passwords, "abc");
        assertTrue(((EditText) change.findViewById(R.id.et_new_passwords)).getTransformationMethod() instanceof PasswordTransformationMethod);
        host.click(change.findViewById(R.id.iv_show_new_password));
        assertFalse(((EditText) change.findViewById(R.id.et_new_passwords)).getTransformationMethod() instanceof PasswordTransformationMethod);
        // abc has three characters, so it breaks the 6-20 rule quoted in the message.
        enter(change, R.id.et_auth_code, R.id.bt_change_password_next, code, true, "密码由6-20位英文字母、数字或符号组成");
        type(change, R.id.et_new_password, "changed9");
        type(change, R.id.et_new_passwords, "changed9");
        enter(change, R.id.et_auth_code, R.id.bt_change_password_next, code, true, "短信验证码不正确");
        // The check request carries the number with the purpose appended: 13800000001 followed by
        // 02 gives 1380000000102.
        assertEquals("1380000000102", host.last("checkMsg.html").get("mobile"));
        enter(change, R.id.et_auth_code, R.id.bt_change_password_next, code, false, "修改密码成功");
        assertEquals("changed9", member().get("password"));
        // On success the change screen closes back onto the settings it was opened from.
        assertTrue(host.until(() -> host.top() == setting));
    }
}
