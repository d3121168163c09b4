package com.zalbenix.ezf.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.AboutOursActivity;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.activity.MemberAgreementActivity;
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.activity.RegisterActivity;
import com.zalbenix.ezf.activity.SettingActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Job 7 of issue 17: the about and agreement pages, and the product's long description and guarantee pages. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesJobTest extends WebJobs {

    /** The page's web view loaded the URL, and keeps a link of the page inside (loading it itself). */
    @SuppressWarnings("deprecation")
    private static void loadsAndKeepsLinks(Activity page, String url) {
        WebView view = page.findViewById(R.id.wv_member_agreement);
        ShadowWebView web = shadowOf(view);
        assertEquals(url, web.getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "https://web.shop.example/appviews/more.html"));
        assertEquals("https://web.shop.example/appviews/more.html", web.getLastLoadedUrl());
    }

    @Test
    public void aboutAndAgreementPagesLoadTheirUrlsFromTheirCallersAndKeepLinksInside() {
        Activity setting = host.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        Activity about = tap(setting.findViewById(R.id.rl_about_us), AboutOursActivity.class);
        assertTrue(AppHost.texts(about).contains("关于我们"));
        loadsAndKeepsLinks(about, "https://web.shop.example/appviews/about.html");
        host.click(about.findViewById(R.id.header_back));
        assertTrue(host.until(() -> host.top() == setting));

        Activity register = host.start(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        Activity agreement = tap(register.findViewById(R.id.tv_member_agreement), MemberAgreementActivity.class);
        assertTrue(AppHost.texts(agreement).contains("示例药房会员注册协议"));
        loadsAndKeepsLinks(agreement, "https://app.example/appviews/registAgForWebView.html");
    }

    /** Waits for the merge of the detail routes (product/productDetail). */
    @Test
    @SuppressWarnings("deprecation")
    public void guaranteePageLoadsItsLinkAndSwallowsAppLinks() {
        Map<String, Object> product = host.server.store.find("products", "productId", 1);
        product.put("detailLinks", "http://web.example/p1-detail.html");
        product.put("guaranteeLinks", "http://web.example/guarantee.html");
        MainTabActivity main = host.openMain();
        ProductDetailActivity.startActivity(main, "1", "P0001");
        assertTrue(host.until(() -> host.top() instanceof ProductDetailActivity
                && ((ViewPager) host.top().findViewById(R.id.viewPager)).getAdapter() != null));
        ViewPager pager = host.top().findViewById(R.id.viewPager);
        pager.setCurrentItem(1, false);
        host.run(100);
        WebView guarantee = pager.getChildAt(1).findViewById(R.id.webview);
        ShadowWebView web = shadowOf(guarantee);
        assertEquals("http://web.example/guarantee.html", web.getLastLoadedUrl());
        // An app link (objc) is taken and nothing opens; another link is left to the web view.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(guarantee, "objc:////1+/2"));
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(guarantee, "http://web.example/more.html"));
        host.run(100);
        assertTrue(host.top() instanceof ProductDetailActivity);
    }
}
