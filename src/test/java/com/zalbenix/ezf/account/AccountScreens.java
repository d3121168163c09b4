package com.zalbenix.ezf.account;

import static com.zalbenix.ezf.AppHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TabHost;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.fragment.MySelfFragment;
import com.zalbenix.ezf.util.PrefsUtils;

import java.io.IOException;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The host and the steps the account tests share. */
abstract class AccountScreens {

    AppHost host;
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws IOException {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    void toast(String text) {
        assertTrue(text, host.until(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    static String pref(String key) {
        return PrefsUtils.getString2(RuntimeEnvironment.getApplication(), key, "");
    }

    /** The SMS code the server issued to the phone for the purpose (what the phone would show). */
    String code(String phone, String purpose) {
        for (Map<String, Object> sms : host.server.store.all("smsCodes", "mobile", phone)) {
            if (purpose.equals(sms.get("purpose"))) {
                return (String) sms.get("code");
            }
        }
        return null;
    }

    /** The last code asked for went to the phone with the purpose's suffix; the code it got. */
    String sent(String phone, String purpose) {
        assertEquals(phone + purpose, host.last("sendMsg.html").get("mobile"));
        return code(phone, purpose);
    }

    /** Types a code (or, with wrong, another of its length), taps next and waits for the toast. */
    void enter(Activity screen, int field, int next, String code, boolean wrong, String toast) {
        type(screen, field, !wrong ? code : code.equals("000000") ? "111111" : "000000");
        host.click(screen.findViewById(next));
        toast(toast);
    }

    /** Opens the app and taps the mine tab. */
    MySelfFragment mine() {
        MainTabActivity main = host.openMain();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        assertTrue(host.until(() -> find(main.getSupportFragmentManager(), MySelfFragment.class) != null));
        host.run(300);
        return find(main.getSupportFragmentManager(), MySelfFragment.class);
    }

    /** Hands the result a finished screen set to the screen that started it for a result. */
    static void result(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
