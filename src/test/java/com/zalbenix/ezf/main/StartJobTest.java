/*
 * Robolectric tests that drive the app's start through a fresh AppHost per test, covering the
 * first-launch guide and the 7-day login check. setUp builds the host and tearDown closes it, so
 * no launched screens carry over between tests. The tests share state with the app only through
 * its preferences: the isFirst flag decides whether the guide shows, and loginTime in "ezf_prefs"
 * decides whether a stored login survives a launch. The login tests write loginTime directly after
 * host.logIn, so the launch reads the age they chose.
 */
package com.zalbenix.ezf.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.GuidePageActivity;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start, the first-launch guide and the 7-day login expiry. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    /**
     * One day in milliseconds: 24*60*60 = 86,400 is int math, and the 1000L operand makes the
     * product a long, 86,400,000. Expressions like 8 * DAY stay long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** First launch: splash, then the three guide pages, whose start button opens the main screen; the next launch goes straight there. */
    @Test
    public void firstLaunchShowsGuideThenLaterLaunchOpensMainScreen() {
        host.launch();
        assertTrue(host.until(() -> host.top() instanceof GuidePageActivity));
        Activity guide = host.top();
        // The guide has already cleared isFirst by the time it shows, so the default true is not
        // returned. The second launch below depends on this stored false.
        assertFalse(PrefsUtils.getBoolean2(guide, "isFirst", true));
        ViewPager pages = guide.findViewById(R.id.vp);
        assertEquals(3, pages.getAdapter().getCount());
        View start = guide.findViewById(R.id.iv_start);
        // The start button has no animation until the last page is selected. With three pages that
        // is index 2, set on the next lines.
        assertNull(start.getAnimation());
        pages.setCurrentItem(2);
        assertNotNull(start.getAnimation());

        start.performClick();
        assertTrue(host.until(() -> host.top() instanceof MainTabActivity));
        // The guide finishes itself when it opens the main screen, so Back from the main screen
        // does not return to the guide.
        assertTrue(guide.isFinishing());

        host.launch();
        assertTrue(host.until(() -> host.top() instanceof MainTabActivity));
    }

    /** A stored login older than 7 days is logged out at the start with its toast; the login name is kept for the login screen. */
    @Test
    public void loginOlderThanSevenDaysIsLoggedOut() {
        Context context = RuntimeEnvironment.getApplication();
        // Marking the first launch as done skips the guide, so the launch goes straight to the
        // login check.
        PrefsUtils.putBoolean2(context, "isFirst", false);
        host.logIn();
        // Overwrites the time logIn stored with one 8 days old, past the 7-day limit. commit
        // writes synchronously, so the launch reads this value.
        context.getSharedPreferences("ezf_prefs", 0).edit().putLong("loginTime", System.currentTimeMillis() - 8 * DAY).commit();

        host.launch();
        assertEquals("登陆超时，请重新登陆", ShadowToast.getTextOfLatestToast());
        // The key and member id are cleared to empty, which the "" defaults cannot tell apart from
        // absent keys. loginPhone, by contrast, keeps its stored value.
        assertEquals("", PrefsUtils.getString2(context, "memberKey", ""));
        assertEquals("", PrefsUtils.getString2(context, "memberId", ""));
        assertEquals("13800000001", PrefsUtils.getString2(context, "loginPhone", ""));
        assertTrue(host.until(() -> host.top() instanceof MainTabActivity));
    }

    /** A login newer than 7 days stays, and its time is renewed. */
    @Test
    public void loginNewerThanSevenDaysStays() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsUtils.putBoolean2(context, "isFirst", false);
        host.logIn();
        // Six days is inside the 7-day window, so this login must survive the launch.
        long sixDaysAgo = System.currentTimeMillis() - 6 * DAY;
        context.getSharedPreferences("ezf_prefs", 0).edit().putLong("loginTime", sixDaysAgo).commit();

        host.launch();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("key-1001", PrefsUtils.getString2(context, "memberKey", ""));
        // The value PrefsUtils.getMemberKey returns is compared to a time here. sixDaysAgo + 5 *
        // DAY is now minus one day, so the old six-day value fails and only a time renewed during
        // launch passes.
        assertTrue(PrefsUtils.getMemberKey(context) > sixDaysAgo + 5 * DAY);
    }
}
