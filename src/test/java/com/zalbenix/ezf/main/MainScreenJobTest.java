package com.zalbenix.ezf.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.constant.AppConstant;
import com.zalbenix.ezf.dialog.CheckVersionDialog;
import com.zalbenix.ezf.fragment.HomeFragment;
import com.zalbenix.ezf.fragment.MySelfFragment;
import com.zalbenix.ezf.fragment.ShopCartFragment;
import com.zalbenix.ezf.fragment.SortFragment;
import com.zalbenix.ezf.util.DataCache;
import com.zalbenix.ezf.util.PrefsUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's tabs, cart badge, version check and back key; the
 * clipboard share code and the page-visit tracking sent on resume.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobTest {

    private AppHost host;
    private Context context;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        context = RuntimeEnvironment.getApplication();
        // the version check asks at most once a day: no check made today yet
        DataCache.getInstance(context).put("day", "");
    }

    @After
    public void tearDown() {
        host.close();
    }

    private static TabHost tabs(MainTabActivity main) {
        return main.findViewById(android.R.id.tabhost);
    }

    private Fragment shown(MainTabActivity main, Class<?> type) {
        host.run(300);
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

    private List<String> visits(String memberId) {
        List<String> pages = new ArrayList<>();
        for (Map<String, Object> visit : host.server.store.list("visits")) {
            if (memberId.equals(visit.get("_memberId"))) {
                pages.add((String) visit.get("_currentURL"));
            }
        }
        return pages;
    }

    /** A member taps through the four tabs: each tab's fragment is made and shown, the badge shows the server's cart count, and the screens record their visits. */
    @Test
    public void tabsSwitchAndBadgeShowsServerCount() {
        host.logIn();
        MainTabActivity main = host.openMain();
        TextView badge = tabs(main).getTabWidget().getChildTabViewAt(2).findViewById(R.id.base_id_tab_dot);
        assertTrue(host.until(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals("3", badge.getText().toString());
        assertTrue(shown(main, HomeFragment.class) instanceof HomeFragment);

        Class<?>[] screens = {HomeFragment.class, SortFragment.class, ShopCartFragment.class, MySelfFragment.class};
        for (int tab = 1; tab < 4; tab++) {
            tabs(main).getTabWidget().getChildTabViewAt(tab).performClick();
            assertEquals(tab, tabs(main).getCurrentTab());
            assertTrue(screens[tab].isInstance(shown(main, screens[tab])));
            assertNull(shown(main, HomeFragment.class));
        }
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        tabs(main).getTabWidget().getChildTabViewAt(0).performClick();
        assertEquals(home, shown(main, HomeFragment.class));
        assertTrue(host.until(() -> visits("1001").contains("catalog") && visits("1001").contains("myshop")));
        for (Map<String, Object> visit : host.server.store.list("visits")) {
            assertEquals(AppConstant.LAUNCH_TIME, visit.get("_sessionId"));
            assertTrue(((String) visit.get("_platform")).startsWith("android"));
        }

        // Going home asking for a tab shows that tab.
        MainTabActivity.goHomeActivity(main, 3);
        assertTrue(host.until(() -> host.top() instanceof MainTabActivity && host.top() != main));
        assertEquals(3, tabs((MainTabActivity) host.top()).getCurrentTab());
    }

    /** A logged-out user who taps the cart gets one login screen and stays on the home tab; no cart count is asked for; back returns to the main screen. */
    @Test
    public void cartTabAsksLoggedOutUserToLogIn() {
        MainTabActivity main = host.openMain();
        tabs(main).getTabWidget().getChildTabViewAt(2).performClick();
        assertTrue(host.until(() -> host.top() instanceof LoginActivity));
        host.run(300);
        assertEquals(1, host.count(LoginActivity.class));
        assertEquals(0, tabs(main).getCurrentTab());
        assertTrue(host.until(() -> visits("").contains("login")));
        assertTrue(host.calls("shopCartSumInfo.html").isEmpty());
        assertEquals(View.GONE, tabs(main).getTabWidget().getChildTabViewAt(2).findViewById(R.id.base_id_tab_dot).getVisibility());
        host.click(host.top().findViewById(R.id.header_back));
        assertTrue(host.until(() -> host.top() == main));
        assertEquals(0, tabs(main).getCurrentTab());
    }

    /** Logging in from the login screen the cart tab opened opens no second one. */
    @Test
    public void loginFromCartTabOpensOneLoginScreen() {
        MainTabActivity main = host.openMain();
        tabs(main).getTabWidget().getChildTabViewAt(2).performClick();
        assertTrue(host.until(() -> host.top() instanceof LoginActivity));
        View login = ((LoginActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.ft_login_normal).getView();
        ((TextView) login.findViewById(R.id.et_login_name)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_login_password)).setText("abc123");
        host.click(login.findViewById(R.id.btn_login));
        assertTrue(host.until(() -> host.top() == main));
        host.run(500);
        assertEquals(0, host.count(LoginActivity.class));
        assertEquals("1001", PrefsUtils.getString2(context, "memberId", ""));
    }

    /** A member whose cart is empty sees no badge. */
    @Test
    public void emptyCartHidesBadge() {
        host.logIn();
        host.server.store.list("cart").clear();
        MainTabActivity main = host.openMain();
        assertTrue(host.until(() -> !host.calls("shopCartSumInfo.html").isEmpty()));
        host.run(500);
        assertEquals(View.GONE, tabs(main).getTabWidget().getChildTabViewAt(2).findViewById(R.id.base_id_tab_dot).getVisibility());
    }

    /** The server's release (1.1) differs from the app's (1.0): the update is offered with its notes and, confirmed, downloaded. */
    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        MainTabActivity main = host.openMain();
        assertTrue(host.until(() -> dialog(main) != null && dialog(main).getView() != null));
        View view = dialog(main).getView();
        assertEquals("新增处方上传，修复已知问题", ((TextView) view.findViewById(R.id.tv_content)).getText().toString());

        view.findViewById(R.id.btn_ok).performClick();
        assertEquals("正在下载中....", ShadowToast.getTextOfLatestToast());
        File apk = new File(context.getFilesDir(), "update/ezf-1.1.apk");
        assertTrue(host.until(() -> apk.length() > 0));
        assertEquals("release 1.1", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    /** The same version on the server: nothing is offered. */
    @Test
    public void sameVersionOffersNothing() {
        host.server.store.list("releases").get(0).put("lastVersion", "1.0");
        MainTabActivity main = host.openMain();
        assertTrue(host.until(() -> !host.calls("app/checkVersion.html").isEmpty()));
        host.run(1000);
        assertNull(dialog(main));
    }

    private static CheckVersionDialog dialog(FragmentActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CheckVersionDialog) {
                return (CheckVersionDialog) fragment;
            }
        }
        return null;
    }

    /** Back once warns, back again within 2 s leaves; a second back after 2 s only warns again. */
    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainTabActivity main = host.openMain();
        main.onBackPressed();
        assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
        host.run(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** A share code on the clipboard ("jyw:" + Base64 of URI-encoded JSON) is read on resume into the order attribution fields and taken off the clipboard; other text is left alone. */
    @Test
    public void clipboardShareCodeIsReadOnResume() {
        AppConstant.USER_NAME = "";
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String json = "{\"fromMedia\":\"weibo app\",\"euid\":\"e-7\",\"mid\":\"m-3\",\"wi_yiqifa\":\"w-9\"}";
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "hello " + json));
        PrefsUtils.putBoolean2(context, "isFirst", false);
        host.launch();
        assertEquals("hello " + json, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("", AppConstant.USER_NAME);

        clipboard.setPrimaryClip(ClipData.newPlainText("text", "jyw:" + Base64.encodeToString(Uri.encode(json).getBytes(), Base64.NO_WRAP)));
        assertTrue(host.until(() -> host.top() instanceof MainTabActivity));
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("weibo app", AppConstant.USER_NAME);
        assertEquals("e-7", AppConstant.USER_PHONE);
        assertEquals("m-3", AppConstant.USER_AVATAR);
        assertEquals("w-9", AppConstant.USER_NICKNAME);
        assertTrue(DataCache.getInstance(context).get("schemeInfo").contains("\"fromMedia\":\"weibo app\""));
    }
}
