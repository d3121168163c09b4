/*
 * Walks a new phone number through the three registration screens, from the login screen's header
 * button to the main tabs, checking each screen's validation on the way. Step 1 checks the number
 * while it sits in the field and needs the agreement ticked. Step 2 sends a code, counts down, and
 * checks the code once six digits are in. Step 3 judges the password and its confirmation after a
 * tap outside the field, which closeKeyboard supplies, and registers once the confirmation
 * matches. Afterwards the test checks the server's store, the saved preferences and which screens
 * closed.
 */
package com.zalbenix.ezf.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.activity.MemberAgreementActivity;
import com.zalbenix.ezf.activity.Register1Activity;
import com.zalbenix.ezf.activity.Register2Activity;
import com.zalbenix.ezf.activity.RegisterActivity;
import com.zalbenix.ezf.util.PrefsUtils;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register in three steps (phone, SMS code, password twice); the new member is logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest extends AccountScreens {

    /** A tap on the blank foot of the screen, outside the field being typed in: the keyboard closes. */
    private void closeKeyboard(Activity screen, View field) {
        // The field gets focus first so the tap outside has a focused field to leave.
        field.requestFocus();
        View root = screen.getWindow().getDecorView();
        float x = root.getWidth() / 2f;
        // The tap lands centred and 5 pixels above the bottom of the window.
        float y = root.getHeight() - 5;
        // A down and an up at the same point make one tap.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        host.run(20);
    }

    @Test
    public void registerNewPhoneAndGetLoggedIn() {
        host.openMain();
        LoginActivity login = (LoginActivity) host.start(new Intent(app, LoginActivity.class));
        host.click(login.findViewById(R.id.header_right));
        assertTrue(host.until(() -> host.top() instanceof RegisterActivity));
        RegisterActivity step1 = (RegisterActivity) host.top();

        // The agreement opens in its web page.
        host.click(step1.findViewById(R.id.tv_member_agreement));
        assertTrue(host.until(() -> host.top() instanceof MemberAgreementActivity));
        WebView page = host.top().findViewById(R.id.wv_member_agreement);
        // Only the end of the loaded address is checked, not its host.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/appviews/registAgForWebView.html"));
        host.top().finish();
        assertTrue(host.until(() -> host.top() == step1));

        // A member's number is refused; a new one is accepted once the agreement is ticked.
        EditText phone = step1.findViewById(R.id.et_register_phone);
        TextView taken = step1.findViewById(R.id.tv_error1);
        // No tap is needed, since the error appears while the number sits in the field, so the
        // test waits for it.
        phone.setText("13800000001");
        assertTrue(host.until(() -> "此用户已存在，请使用其他手机号。".equals(taken.getText().toString())));
        assertEquals(View.VISIBLE, taken.getVisibility());
        // While the number is taken, the register button stays disabled.
        assertFalse(step1.findViewById(R.id.btn_register).isEnabled());
        phone.setText("13912345678");
        assertTrue(host.until(() -> taken.getVisibility() == View.GONE));
        assertTrue(step1.findViewById(R.id.btn_register).isEnabled());
        host.click(step1.findViewById(R.id.btn_register));
        // With the agreement unticked, the tap only raises a toast and step 1 stays on top.
        assertEquals("请勾选同意示例商城会员注册协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) step1.findViewById(R.id.cb_agress)).setChecked(true);
        host.click(step1.findViewById(R.id.btn_register));
        assertTrue(host.until(() -> host.top() instanceof Register1Activity));

        // Step 2: the code is sent (purpose 00), counted down, and checked when 6 digits are typed.
        Register1Activity step2 = (Register1Activity) host.top();
        TextView send = step2.findViewById(R.id.bt_send_auth_code);
        host.click(send);
        // The pattern matches 100 to 119 seconds, for example 119秒, which allows for time passing
        // before the check.
        assertTrue(host.until(() -> send.getText().toString().matches("1[01]\\d秒")));
        // The send button is disabled during the countdown.
        assertFalse(send.isEnabled());
        String code = sent("13912345678", "00");
        EditText codeField = step2.findViewById(R.id.et_login_auth_code);
        // The wrong code always differs from the real one: 111111 when the real code is 000000,
        // and 000000 otherwise.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        TextView error = step2.findViewById(R.id.tv_error);
        assertTrue(host.until(() -> error.getVisibility() == View.VISIBLE));
        assertEquals("短信验证码不正确", error.getText().toString());
        // The rejected code is cleared from the field.
        assertEquals("", codeField.getText().toString());
        // Typing the full right code moves on to step 3 without a button press.
        codeField.setText(code);
        assertTrue(host.until(() -> host.top() instanceof Register2Activity));

        // Step 3: a password against the rules is cleared, so is a differing confirmation.
        Register2Activity step3 = (Register2Activity) host.top();
        EditText password = step3.findViewById(R.id.et_password);
        EditText confirm = step3.findViewById(R.id.et_new_password);
        TextView rule = step3.findViewById(R.id.tv_password);
        assertEquals(View.GONE, rule.getVisibility());
        password.setText("abc");
        // abc fails the 6-20 rule after the tap outside, and the field is then emptied.
        closeKeyboard(step3, password);
        assertEquals(View.VISIBLE, rule.getVisibility());
        assertEquals("密码由6-20位英文字母、数字或符号组成", rule.getText().toString());
        assertEquals("", password.getText().toString());
        password.setText("pass1234");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        host.click(step3.findViewById(R.id.iv_show_password));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // A valid password hides the rule again.
        assertEquals(View.GONE, rule.getVisibility());
        // pass12 differs from pass1234, so the confirmation is emptied after the tap outside.
        confirm.setText("pass12");
        closeKeyboard(step3, confirm);
        assertEquals(View.VISIBLE, step3.findViewById(R.id.tv_new_password).getVisibility());
        assertEquals("", confirm.getText().toString());
        // None of the failures above sent a registration request.
        assertTrue(host.calls("register.Register.html").isEmpty());
        // A matching confirmation registers with no button press.
        confirm.setText("pass1234");

        // The server registers and logs in the new member; the registration screens close.
        assertTrue(host.until(() -> host.top() instanceof MainTabActivity));
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        Map<String, Object> member = host.server.store.find("members", "loginName", "13912345678");
        assertEquals("pass1234", member.get("password"));
        // The saved memberId is the stored id written as a string.
        assertEquals(String.valueOf(member.get("memberId")), pref("memberId"));
        assertEquals(member.get("memberKey"), pref("memberKey"));
        assertEquals("13912345678", pref("loginName"));
        assertEquals(1, PrefsUtils.getInt2(app, "memberRankId", 0));
        assertTrue(login.isFinishing() && step1.isFinishing() && step2.isFinishing());
        // Once registered, no code is left for this number and purpose.
        assertNull(code("13912345678", "00"));
    }
}
