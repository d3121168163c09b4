/*
 * Drives the login and logout screens end to end through AppHost. Views are tapped with
 * host.click, and host.until waits for toasts and screens. Each test checks the preferences the
 * app stores and the records in the test server's store. Every test gets a fresh host from
 * AccountScreens.setUp, and tearDown closes it.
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
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.activity.SettingActivity;
import com.zalbenix.ezf.dialog.LoginExitDialog;
import com.zalbenix.ezf.fragment.LoginFastFragment;
import com.zalbenix.ezf.fragment.MySelfFragment;
import com.zalbenix.ezf.util.PrefsUtils;

import java.util.Map;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in (password, SMS code, WeChat) and log out from the settings. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends AccountScreens {

    private static View normal(LoginActivity login) {
        // The password page is the fragment declared under ft_login_normal. The SMS page is found
        // by type through find, which also searches child fragment managers.
        return login.getSupportFragmentManager().findFragmentById(R.id.ft_login_normal).getView();
    }

    private static View fast(LoginActivity login) {
        return find(login.getSupportFragmentManager(), LoginFastFragment.class).getView();
    }

    private LoginActivity openLogin() {
        // The main screen is opened first so it sits below the login screen, which is started
        // directly instead of through a tap.
        host.openMain();
        return (LoginActivity) host.start(new Intent(app, LoginActivity.class));
    }

    /** Logged in, the member logs out from the settings; the login screen shows the number, and logging in again fills the mine tab. */
    @Test
    public void logOutFromSettingsThenLogInWithPassword() {
        // The login preferences are written before launch, so the mine tab starts as a logged-in
        // member.
        host.logIn();
        MySelfFragment mine = mine();
        View header = mine.getView();
        // Waits for the rank view to show the expected member text, which means the mine tab has
        // loaded the member's data.
        assertTrue(host.until(() -> "小张".equals(((TextView) header.findViewById(R.id.tv_user_rank)).getText().toString())));

        host.click(header.findViewById(R.id.ib_myself_setting));
        assertTrue(host.until(() -> host.top() instanceof SettingActivity));
        SettingActivity setting = (SettingActivity) host.top();
        // The settings screen shows the stored login name with its middle four digits masked.
        assertEquals("138****0001", ((TextView) setting.findViewById(R.id.tv_phone)).getText().toString());
        host.click(setting.findViewById(R.id.button));
        // The logout confirmation is a fragment in the settings screen's manager, found by its
        // type.
        LoginExitDialog dialog = find(setting.getSupportFragmentManager(), LoginExitDialog.class);
        host.click(dialog.getView().findViewById(R.id.btn_ok));

        // The keys are cleared, the number kept for the login screen, which opens.
        assertTrue(host.until(() -> host.top() instanceof LoginActivity));
        // Concatenating the three preferences and comparing with "" checks in one step that all
        // three were cleared.
        assertEquals("", pref("memberId") + pref("memberKey") + pref("loginName"));
        assertEquals(0, PrefsUtils.getInt2(app, "memberRankId", 0));
        assertEquals("13800000001", pref("loginPhone"));
        // The settings screen, still below the login screen, has hidden its logout button, and the
        // mine header shows its login prompt again.
        assertEquals(View.INVISIBLE, setting.findViewById(R.id.button).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_myself_login).getVisibility());
        assertEquals(View.INVISIBLE, header.findViewById(R.id.tv_user_rank).getVisibility());

        // The account is filled in; the password is asked for, shown on a tap, then accepted.
        LoginActivity login = (LoginActivity) host.top();
        host.click(login.findViewById(R.id.ll_common_login));
        // Tapping ll_common_login moves the pager to page 1, the password page.
        assertEquals(1, ((ViewPager) login.findViewById(R.id.viewPager)).getCurrentItem());
        View page = normal(login);
        assertEquals("13800000001", ((EditText) page.findViewById(R.id.et_login_name)).getText().toString());
        host.click(page.findViewById(R.id.btn_login));
        // An empty password is refused with a toast before the login request is made.
        toast("密码不能为空");
        EditText password = page.findViewById(R.id.et_login_password);
        password.setText("abc123");
        // The password field starts masked, and tapping iv_password_change removes the mask.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        host.click(page.findViewById(R.id.iv_password_change));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        host.click(page.findViewById(R.id.btn_login));
        toast("登录成功");

        // The server's new key is stored with the member; the mine tab and the cart badge follow.
        Map<String, Object> member = host.server.store.find("members", "memberId", 1001);
        // The server gives the member a new key that starts with the old one plus a dash, and the
        // app must store exactly that key.
        assertTrue(((String) member.get("memberKey")).startsWith("key-1001-"));
        assertEquals(member.get("memberKey"), pref("memberKey"));
        assertEquals("1001", pref("memberId"));
        assertEquals("13800000001", pref("loginName"));
        assertEquals(1, PrefsUtils.getInt2(app, "memberRankId", 0));
        // The value saveMemberKey records is compared with the clock, so this login must have
        // written it within the last minute.
        assertTrue(System.currentTimeMillis() - PrefsUtils.getMemberKey(app) < 60000);
        // Finishing the settings screen lets host steps pop it and resume the main screen beneath.
        setting.finish();
        assertTrue(host.until(() -> host.top() instanceof MainTabActivity));
        assertTrue(host.until(() -> header.findViewById(R.id.tv_user_rank).getVisibility() == View.VISIBLE));
        assertEquals(View.INVISIBLE, header.findViewById(R.id.tv_myself_login).getVisibility());
        // After login the app asks for the cart summary with the logged-in member's id.
        assertTrue(host.until(() -> host.last("shopCartSumInfo.html") != null
                && host.last("shopCartSumInfo.html").get("memberId").equals("1001")));
    }

    /** Wrong passwords are refused; the third suggests the SMS page, which logs in with the code the phone got. */
    @Test
    public void wrongPasswordsLeadToFastLoginByCode() {
        LoginActivity login = openLogin();
        host.click(login.findViewById(R.id.ll_common_login));
        View page = normal(login);
        EditText name = page.findViewById(R.id.et_login_name);
        EditText password = page.findViewById(R.id.et_login_password);
        host.click(page.findViewById(R.id.btn_login));
        toast("用户名不能为空");
        name.setText("1380000000");
        password.setText("abc123");
        host.click(page.findViewById(R.id.btn_login));
        // A ten-digit account is refused as badly formatted.
        toast("账号格式有误");
        name.setText("13800000001");
        password.setText("wrong1");
        for (int i = 0; i < 2; i++) {
            // Resetting the toasts makes the second identical toast count as new; otherwise the
            // first one would satisfy the wait at once.
            ShadowToast.reset();
            host.click(page.findViewById(R.id.btn_login));
            toast("账号或密码错误");
        }
        host.click(page.findViewById(R.id.btn_login));
        toast("不记得密码了？试试短信快捷登录吧!");
        // The third failure stores showLoginErrorMessage as false and moves the pager to page 0,
        // the SMS page.
        assertFalse(PrefsUtils.getBoolean2(app, "showLoginErrorMessage", true));
        assertEquals(0, ((ViewPager) login.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("", pref("memberId"));

        // The SMS page has the account typed on the other page; it sends a code to it (purpose 01).
        View fastPage = fast(login);
        // The SMS page carries over the account typed on the password page.
        assertEquals("13800000001", ((EditText) fastPage.findViewById(R.id.et_login_phone)).getText().toString());
        host.click(fastPage.findViewById(R.id.btn_login));
        toast("请输入验证码");
        host.click(fastPage.findViewById(R.id.bt_send_auth_code));
        toast("验证码发送成功");
        // The send button stays disabled after a successful send.
        assertFalse(fastPage.findViewById(R.id.bt_send_auth_code).isEnabled());
        String code = sent("13800000001", "01");
        assertEquals(6, code.length());
        EditText codeField = fastPage.findViewById(R.id.et_login_auth_code);
        // Any six digits other than the issued code, so the code is refused.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        host.click(fastPage.findViewById(R.id.btn_login));
        toast("验证码错误");
        codeField.setText(code);
        host.click(fastPage.findViewById(R.id.btn_login));
        toast("登录成功");
        assertEquals("1001", pref("memberId"));
        assertEquals(host.server.store.find("members", "memberId", 1001).get("memberKey"), pref("memberKey"));
        assertTrue(host.until(() -> host.top() instanceof MainTabActivity));
        // The code is used up.
        assertNull(code("13800000001", "01"));
    }

    /** The WeChat icon asks WeChat, which is not installed here: nothing logs in and the login screen stays. */
    @Test
    public void weChatLoginDoesNothingWithoutWeChat() {
        LoginActivity login = openLogin();
        host.click(login.findViewById(R.id.ll_common_login));
        // Tapping ll_speedy_login moves the pager back to page 0.
        host.click(login.findViewById(R.id.ll_speedy_login));
        assertEquals(0, ((ViewPager) login.findViewById(R.id.viewPager)).getCurrentItem());
        host.click(fast(login).findViewById(R.id.iv_login_weixin));
        host.run(300);
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals("", pref("memberId"));
        // No login request reaches the server.
        assertTrue(host.calls("login.Login.html").isEmpty());
    }
}
