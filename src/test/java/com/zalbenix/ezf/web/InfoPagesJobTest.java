/*
 * Checks the app's web pages: the about and member agreement pages, opened from the settings and
 * registration screens, and the product detail's long description and guarantee pages.
 * loadsAndKeepsLinks asserts that a page's web view loaded the expected URL with JavaScript on,
 * and that its WebViewClient takes an inner link and loads it in the same view. The detail test
 * scrolls the product header to its end and sends a drag gesture, then checks both detail web
 * views against their fragments' url argument.
 */
package com.zalbenix.ezf.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.AboutOursActivity;
import com.zalbenix.ezf.activity.MemberAgreementActivity;
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.activity.RegisterActivity;
import com.zalbenix.ezf.activity.SettingActivity;
import com.zalbenix.ezf.fragment.ImageTextFragment;
import com.zalbenix.ezf.fragment.ProductDetailFooterFragment;
import com.zalbenix.ezf.fragment.ProductDetailHeaderFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The about and agreement pages, and the product's long description and guarantee pages. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesJobTest extends WebJobs {

    /** The page's web view loaded the URL, and keeps a link of the page inside (loading it itself). */
    @SuppressWarnings("deprecation")
    private static void loadsAndKeepsLinks(Activity page, String url) {
        WebView view = page.findViewById(R.id.wv_member_agreement);
        ShadowWebView web = shadowOf(view);
        assertEquals(url, web.getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        // true means the client handled the link itself; the next check shows it then loaded the
        // link in this view.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "https://web.shop.example/appviews/more.html"));
        assertEquals("https://web.shop.example/appviews/more.html", web.getLastLoadedUrl());
    }

    @Test
    public void aboutAndAgreementPagesLoadTheirUrlsFromTheirCallersAndKeepLinksInside() {
        // An explicit intent starts the settings screen directly, without going through the main
        // screen.
        Activity setting = host.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        Activity about = tap(setting.findViewById(R.id.rl_about_us), AboutOursActivity.class);
        assertTrue(AppHost.texts(about).contains("关于我们"));
        loadsAndKeepsLinks(about, "https://web.shop.example/appviews/about.html");
        host.click(about.findViewById(R.id.header_back));
        // The back button returns to that same settings instance.
        assertTrue(host.until(() -> host.top() == setting));

        Activity register = host.start(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        Activity agreement = tap(register.findViewById(R.id.tv_member_agreement), MemberAgreementActivity.class);
        assertTrue(AppHost.texts(agreement).contains("示例药房会员注册协议"));
        loadsAndKeepsLinks(agreement, "https://app.example/appviews/registAgForWebView.html");
    }

    @Test
    @SuppressWarnings("deprecation")
    public void detailPagesLoadTheirLinksAndTakeAppLinksDoingNothing() {
        ProductDetailActivity.startActivity(host.openMain(), "1", "P0001");
        assertTrue(host.until(() -> host.top() instanceof ProductDetailActivity
                && find(((ProductDetailActivity) host.top()).getSupportFragmentManager(), ImageTextFragment.class) != null));
        FragmentManager manager = ((ProductDetailActivity) host.top()).getSupportFragmentManager();
        host.run(300);

        // The guarantee page (second tab) loads its link when made; the long description on the
        // first pull up from the end of the product page.
        View header = find(manager, ProductDetailHeaderFragment.class).getView();
        // Scrolling by content height minus view height puts the header at the end of its content:
        // content 2000 tall in a view 1200 tall scrolls to 800.
        header.scrollTo(0, ((ViewGroup) header).getChildAt(0).getHeight() - header.getHeight());
        View drag = host.top().findViewById(R.id.draglayout);
        long now = SystemClock.uptimeMillis();
        // The three heights, 90%, 50% and 10% of the layout, make an upward drag.
        float[] ys = {drag.getHeight() * 0.9f, drag.getHeight() * 0.5f, drag.getHeight() * 0.1f};
        for (int i = 0; i < 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Step 0 is DOWN at 90%, steps 1 and 2 MOVE to 50% and 10%, and step 3 is UP at 10%
            // through Math.min(i, 2), at 0, 20, 40 and 60 ms.
            drag.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, action, 10, ys[Math.min(i, 2)], 0));
        }
        for (Fragment page : List.of(find(manager, ImageTextFragment.class), find(manager, ProductDetailFooterFragment.class))) {
            WebView view = page.getView().findViewById(R.id.webview);
            ShadowWebView web = shadowOf(view);
            // The url argument must not be empty, so the equality check below cannot pass on two
            // empty values.
            assertFalse(page.getArguments().getString("url").isEmpty());
            assertEquals(page.getArguments().getString("url"), web.getLastLoadedUrl());
            // The app-scheme link is taken (true) without leaving the page, while the plain http
            // link returns false so the web view loads it itself.
            assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "objc:////1+/2"));
            assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(view, "http://web.example/more.html"));
        }
        host.run(100);
        // After the run the detail screen is still on top, so the app link opened nothing.
        assertTrue(host.top() instanceof ProductDetailActivity);
    }
}
