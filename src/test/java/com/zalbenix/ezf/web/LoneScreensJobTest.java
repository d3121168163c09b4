/*
 * Robolectric tests of a push broadcast receiver and of two screens started here straight from
 * their Intents, each test with a fresh app host from WebJobs. Broadcasts go through pushLog,
 * which delivers them on the main looper and reads back what the receiver logged under its tag.
 * The screens are driven through the shadow of their web view or pager and through the host's
 * clicks.
 */
package com.zalbenix.ezf.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.FirstActivity;
import com.zalbenix.ezf.activity.RefreshActivity;
import com.zalbenix.ezf.view.TouchImageView;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/** The push receiver, and the screens no code starts (RefreshActivity, FirstActivity). */
@RunWith(RobolectricTestRunner.class)
public class LoneScreensJobTest extends WebJobs {

    private static final String NAVI = "http://app.html5.qq.com/navi/index";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sending only queues the broadcast, so the main looper is idled to run the receiver before
     * the log is read. The list holds every message logged under the tag so far in the test, so
     * lines from earlier broadcasts stay in it.
     */
    private List<String> pushLog(Intent broadcast) {
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> log = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JgPushReceiver")) {
            log.add(item.msg);
        }
        return log;
    }

    @Test
    public void pushBroadcastsAreLoggedAndAnOpenedNotificationStartsNothing() {
        assertTrue(pushLog(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "秋季特惠")
                .putExtra(JPushInterface.EXTRA_ALERT, "满50减10")).contains("通知消息 - 标题:秋季特惠;内容:满50减10"));
        assertTrue(pushLog(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "cart-changed")).contains("自定义消息(透传) = cart-changed"));

        // Opened: the link of the extras is read, and nothing opens; extras without a link type are only printed.
        String extras = "{\"linkType\":1,\"linkValue\":\"2\",\"name\":\"感冒清热颗粒\"}";
        assertTrue(pushLog(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras)).contains("点开通知消息 - 附加字段:" + extras));
        // These extras have a link value but no link type. Their log line is not checked, only
        // that this broadcast starts nothing either.
        pushLog(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"linkValue\":\"2\"}"));
        // Null means no screen start was recorded after either of the opened notifications.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void testBrowserReloadsGoesBackAndHomeAndShowsThePageTitle() {
        Activity page = host.start(new Intent(app, RefreshActivity.class));
        WebView view = page.findViewById(R.id.web_filechooser);
        ShadowWebView web = shadowOf(view);
        assertEquals(NAVI, web.getLastLoadedUrl());
        // Makes the first page an entry of the view's history, so going back from the next page
        // has somewhere to return to.
        web.pushEntryToHistory(NAVI);
        // The chrome client is called directly, as the page would call it on getting its title;
        // the screen copies the title into refreshText.
        web.getWebChromeClient().onReceivedTitle(view, "导航");
        assertEquals("导航", ((TextView) page.findViewById(R.id.refreshText)).getText().toString());

        // A link loads in the view itself (its client does not take it over).
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(view, "http://app.html5.qq.com/news"));
        view.loadUrl("http://app.html5.qq.com/news");
        // The history now has two entries, with the news page on top.
        web.pushEntryToHistory("http://app.html5.qq.com/news");

        host.click(page.findViewById(R.id.bt_filechooser_flush));
        assertEquals(1, web.getReloadInvocations());
        host.click(page.findViewById(R.id.bt_filechooser_back));
        assertEquals(1, web.getGoBackInvocations());
        // After one step back, the view reports the first entry.
        assertEquals(NAVI, view.getUrl());
        // The news page is loaded again so that the last load is not NAVI; the check after home
        // then shows that home loaded it.
        view.loadUrl("http://app.html5.qq.com/news");
        host.click(page.findViewById(R.id.bt_filechooser_home));
        assertEquals(NAVI, web.getLastLoadedUrl());
    }

    @Test
    public void firstRunPagerShowsItsFourPages() {
        Activity first = host.start(new Intent(app, FirstActivity.class));
        ViewPager pager = first.findViewById(R.id.vp);
        // The adapter offers four pages. The loop moves to indexes 1 to 3 without smooth scrolling
        // and lets the host run after each move.
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 1; i < 4; i++) {
            pager.setCurrentItem(i, false);
            host.run(20);
        }
        assertEquals(3, pager.getCurrentItem());
        // The pager's first child is checked to be a TouchImageView.
        assertTrue(pager.getChildAt(0) instanceof TouchImageView);
    }
}
