/*
 * Tests the two phone flows of an account: binding a phone to a third-party login and then setting
 * the missing password, and replacing the bound phone of a logged-in member. Both walk the app's
 * activities under Robolectric, type into fields, tap buttons and wait with host.until for the
 * next screen or dialog. Along the way they check toasts, saved preferences, the parameters of the
 * last request to each server path, and the store's member records. The binding test reads member
 * 1501 back from the store, and the change test reads member 1001.
 */
package com.zalbenix.ezf.account;

import static com.zalbenix.ezf.AppHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.BoundPhoneActivity;
import com.zalbenix.ezf.activity.ChangePhoneActivity;
import com.zalbenix.ezf.activity.ChangePhoneCheckActivity;
import com.zalbenix.ezf.activity.ChangePhoneOldCheckActivity;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.activity.SettingActivity;
import com.zalbenix.ezf.activity.SettingPasswordActivity;
import com.zalbenix.ezf.dialog.DefaultDialog;
import com.zalbenix.ezf.util.PrefsUtils;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bind a phone after a third-party login; change the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class PhoneJobTest extends AccountScreens {

    /** A WeChat account binds its phone (a member without password): logged in, the mine tab asks for a password, which is then set. */
    @Test
    public void bindPhoneLogsInAndThePasswordIsSetFromTheMineTab() {
        // The mine tab's header is taken before the bind screen starts, so its prompt and name can
        // still be watched once binding returns to the main tabs.
        View header = mine().getView();
        Intent intent = new Intent(app, BoundPhoneActivity.class);
        intent.putExtra("loginSsoName", "wx-1501");
        intent.putExtra("loginSsoType", "weixin");
        intent.putExtra("loginType", 0);
        // The extras describe a weixin login named wx-1501, and the binding request later carries
        // that same name.
        BoundPhoneActivity bind = (BoundPhoneActivity) host.start(intent);

        // 1380000150 has ten digits and is refused for its format.
        type(bind, R.id.et_login_phone, "1380000150");
        host.click(bind.findViewById(R.id.bt_send_auth_code));
        toast("请输入正确格式的手机号");
        type(bind, R.id.et_login_phone, "13800001501");
        host.click(bind.findViewById(R.id.bt_send_auth_code));
        toast("验证码发送成功");
        // Purpose 04 belongs to binding.
        String code = sent("13800001501", "04");
        enter(bind, R.id.et_login_auth_code, R.id.bt_login, code, true, "短信验证码不正确");
        // A wrong attempt comes first, then the right code binds the phone and logs in.
        enter(bind, R.id.et_login_auth_code, R.id.bt_login, code, false, "绑定成功");

        // The account has no password (108): logged in like the other logins, the mine tab shows the prompt.
        assertTrue(host.until(() -> host.top() instanceof MainTabActivity));
        // The last binding request pairs the typed phone with the sso name from the intent.
        Map<String, String> call = host.last("member/binding.html").params;
        assertEquals("13800001501", call.get("mobile"));
        assertEquals("wx-1501", call.get("loginSsoName"));
        assertEquals("1501", pref("memberId"));
        // memberRankId is read as an int with 0 as the default, so a 1 shows this login stored it.
        assertEquals(1, PrefsUtils.getInt2(app, "memberRankId", 0));
        // The Y flag and the visible prompt go together here, and both are cleared once a password
        // is set.
        assertEquals("Y", pref("settingPasswordShow"));
        TextView prompt = header.findViewById(R.id.tv_setting_password);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // The header's name is polled with host.until rather than read once.
        assertTrue(host.until(() -> "fqg_13800001501".equals(((TextView) header.findViewById(R.id.tv_user_rank)).getText().toString())));

        host.click(prompt);
        assertTrue(host.until(() -> host.top() instanceof SettingPasswordActivity));
        SettingPasswordActivity set = (SettingPasswordActivity) host.top();
        host.click(set.findViewById(R.id.bt_setting_password));
        toast("请输入密码");
        type(set, R.id.et_login_name, "first150");
        type(set, R.id.et_login_name_conf, "first151");
        assertTrue(((EditText) set.findViewById(R.id.et_login_name_conf)).getTransformationMethod() instanceof PasswordTransformationMethod);
        // The second eye icon unmasks the confirmation field.
        host.click(set.findViewById(R.id.iv_password_change2));
        assertFalse(((EditText) set.findViewById(R.id.et_login_name_conf)).getTransformationMethod() instanceof PasswordTransformationMethod);
        host.click(set.findViewById(R.id.bt_setting_password));
        // first150 against first151 is refused as a mismatch.
        toast("两次输入的密码不一致");
        type(set, R.id.et_login_name_conf, "first150");
        host.click(set.findViewById(R.id.bt_setting_password));
        toast("设置密码成功");
        // The store now holds the new password for member 1501.
        assertEquals("first150", host.server.store.find("members", "memberId", 1501).get("password"));
        assertTrue(host.until(() -> host.top() instanceof MainTabActivity));
        // The prompt view taken before binding is now hidden, and the flag is emptied.
        assertEquals(View.GONE, prompt.getVisibility());
        assertEquals("", pref("settingPasswordShow"));
    }

    /** The bound phone is changed in three steps; the server keeps the new number, the member is logged out with it filled in. */
    @Test
    public void boundPhoneIsChangedAfterBothNumbersAreVerified() {
        host.logIn();
        host.openMain();
        SettingActivity setting = (SettingActivity) host.start(new Intent(app, SettingActivity.class));
        host.click(setting.findViewById(R.id.rl_phone));
        assertTrue(host.until(() -> host.top() instanceof ChangePhoneOldCheckActivity));
        ChangePhoneOldCheckActivity old = (ChangePhoneOldCheckActivity) host.top();
        // Only the first three and last four digits of the bound number are shown.
        assertEquals("138****0001", ((TextView) old.findViewById(R.id.tv_phone_num)).getText().toString());

        // Step 1: the old number's code (purpose 06), checked with the same number.
        host.click(old.findViewById(R.id.bt_send_auth_code));
        toast("验证码发送成功");
        // Purpose 06 covers both the old-number check here and the new number's code in step 3.
        String code = sent("13800000001", "06");
        enter(old, R.id.et_auth_code, R.id.bt_change_phone_next, code, true, "短信验证码不正确");
        type(old, R.id.et_auth_code, code);
        host.click(old.findViewById(R.id.bt_change_phone_next));
        assertTrue(host.until(() -> host.top() instanceof ChangePhoneActivity));
        // The check request's mobile is the old number with 06 appended.
        assertEquals("1380000000106", host.last("checkMsg.html").get("mobile"));

        // Step 2: the new number; a member's number is refused when its code is asked for.
        ChangePhoneActivity number = (ChangePhoneActivity) host.top();
        // 1391234000 has ten digits and is refused as wrongly entered.
        type(number, R.id.et_new_phone, "1391234000");
        host.click(number.findViewById(R.id.bt_change_phone_next));
        toast("手机号输入有误");
        // 13800001502 has a valid form but belongs to another member, so the check screen opens
        // and shows a dialog reporting it as registered.
        type(number, R.id.et_new_phone, "13800001502");
        host.click(number.findViewById(R.id.bt_change_phone_next));
        assertTrue(host.until(() -> host.top() instanceof ChangePhoneCheckActivity));
        ChangePhoneCheckActivity taken = (ChangePhoneCheckActivity) host.top();
        assertTrue(host.until(() -> find(taken.getSupportFragmentManager(), DefaultDialog.class) != null));
        assertEquals("该手机号已注册其他账号\n如需帮助请联系客服", ((TextView) find(taken.getSupportFragmentManager(),
                DefaultDialog.class).getView().findViewById(R.id.tv_title)).getText().toString());
        // No code was sent to the taken number.
        assertNull(code("13800001502", "06"));
        // Closing the check screen brings back the number screen, which is reused for the next
        // try.
        taken.finish();
        assertTrue(host.until(() -> host.top() == number));

        // Step 3: the code sent on opening (purpose 06) changes the number.
        type(number, R.id.et_new_phone, "13912340000");
        host.click(number.findViewById(R.id.bt_change_phone_next));
        assertTrue(host.until(() -> host.top() instanceof ChangePhoneCheckActivity));
        ChangePhoneCheckActivity check = (ChangePhoneCheckActivity) host.top();
        // The check screen masks the new number the same way, keeping the first three and last
        // four digits.
        assertEquals("139****0000", ((TextView) check.findViewById(R.id.tv_phone_num)).getText().toString());
        // Opening the check screen sends the code without a tap, so the toast is checked right
        // away.
        toast("验证码发送成功");
        assertEquals("1", host.last("sendMsg.html").get("sendMessageType"));
        String newCode = sent("13912340000", "06");
        // A wrong code here gives a different message from the one the step 1 screen shows.
        enter(check, R.id.et_auth_code, R.id.bt_change_phone_next, newCode, true, "验证码错误");
        enter(check, R.id.et_auth_code, R.id.bt_change_phone_next, newCode, false, "修改成功");
        assertEquals("13912340000", host.last("changeMobile.html").get("mobile"));
        // The store replaces member 1001's login name with the new number.
        assertEquals("13912340000", host.server.store.find("members", "memberId", 1001).get("loginName"));

        // Logged out: the login screen opens with the number logged in with; settings and the number screen close.
        assertTrue(host.until(() -> host.top() instanceof LoginActivity));
        // Joined, the three values make an empty string, so each one was cleared.
        assertEquals("", pref("memberId") + pref("memberKey") + pref("loginName"));
        // loginPhone keeps the old number, and the login screen shows it in its name field below.
        assertEquals("13800000001", pref("loginPhone"));
        // Settings, the number screen and the check screen all close, not only the top one.
        assertTrue(setting.isFinishing() && number.isFinishing() && check.isFinishing());
        LoginActivity login = (LoginActivity) host.top();
        assertEquals("13800000001", ((EditText) login.getSupportFragmentManager().findFragmentById(R.id.ft_login_normal)
                .getView().findViewById(R.id.et_login_name)).getText().toString());
    }
}
