/*
 * Checks that ads served by the fake server open the right screen when tapped: a catalog ad opens
 * that catalog's product list, a product ad the product detail, a web ad a web page, and an ad of
 * an unknown link kind nothing. Each test registers its ads with ad() before it opens the main
 * screen, then taps the ad's view and waits for the activity on top to change or, for the unknown
 * kind, checks that it stays the same.
 */
package com.zalbenix.ezf.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.activity.ProductListActivity;
import com.zalbenix.ezf.activity.WebViewActivity;
import com.zalbenix.ezf.fragment.HomeZhaoYaoFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * AdLinkHandler opens what an ad of the server links to, from the find-medicine
 * banner, the categories' ads and the product detail's ad slot (the recommend, prescription and
 * gift banners are run by the home tests).
 */
@RunWith(RobolectricTestRunner.class)
public class AdLinkJobTest extends WebJobs {

    @Test
    public void findMedicineBannerAndCategoryAdsOpenTheirCatalogProductOrNothing() {
        // The number picks the link kind: 2 opens a catalog's product list, 4 a web page, and 0 is
        // a kind the app does not handle.
        ad("EZFZHAOFANG01", 2, "1011", "风寒专区");
        ad("EZFZHUANGUI2", 0, "1", "未上线");
        MainTabActivity main = host.openMain();

        // Find medicine: the banner's catalog ad opens the product list of that catalog.
        TabLayout tabs = main.findViewById(R.id.top_tab_tabLayout);
        // A TabLayout's child 0 is its strip of tab views, so child 1 of that strip is the second
        // tab.
        host.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        RollPagerView[] banner = new RollPagerView[1];
        // The wait requires the banner's adapter to hold exactly the one registered ad, so the tap
        // below lands on it.
        assertTrue(host.until(() -> {
            Fragment tab = find(main.getSupportFragmentManager(), HomeZhaoYaoFragment.class);
            banner[0] = tab == null ? null : tab.getView().findViewById(R.id.roll_view_pager);
            return banner[0] != null && banner[0].getViewPager().getAdapter() instanceof LoopPagerAdapter
                    && ((LoopPagerAdapter) banner[0].getViewPager().getAdapter()).getRealCount() == 1;
        }));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart are sent as a tap, so the banner's own
        // touch handling opens the ad.
        banner[0].dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        banner[0].dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        assertTrue(host.until(() -> host.top() instanceof ProductListActivity
                && ((RecyclerView) host.top().findViewById(R.id.rlv_product)).getAdapter().getItemCount() > 0));
        assertEquals("1011", host.last("productSearch/searchForPlatform").get("catalogIdStr"));
        assertTrue(AppHost.texts(host.top()).contains("感冒清热颗粒"));
        // Only products of the ad's catalog are listed; the absence check proves the list was
        // filtered.
        assertFalse(AppHost.texts(host.top()).contains("板蓝根颗粒"));
        opened(ProductListActivity.class, main);

        // Categories: the first type's ad opens its product; the second type's ad, of a link type
        // the app does not know, opens nothing.
        host.click(categoryAd(main));
        assertEquals("2", opened(ProductDetailActivity.class, main).getStringExtra(ProductDetailActivity.PRODUCT_ID));
        main.findViewById(R.id.rbtn_two).performClick();
        // The second ad's view gets its click listener only once its ad has been bound, so the
        // test waits for it.
        assertTrue(host.until(() -> categoryAds(main).get(1).hasOnClickListeners()));
        host.click(categoryAds(main).get(1));
        host.run(300);
        // After the run the main screen is still on top: nothing was opened.
        assertEquals(main, host.top());
    }

    @Test
    public void productDetailAdSlotOpensItsWebPage() {
        ad("EZFPRODUCT01", 4, "http://web.example/guide.html", "用药指南");
        MainTabActivity main = host.openMain();
        ProductDetailActivity.startActivity(main, "1", "P0001");
        assertTrue(host.until(() -> host.top() instanceof ProductDetailActivity
                && host.top().findViewById(R.id.iv_product_ad) != null
                && host.top().findViewById(R.id.iv_product_ad).hasOnClickListeners()));
        host.click(host.top().findViewById(R.id.iv_product_ad));
        assertTrue(host.until(() -> host.top() instanceof WebViewActivity));
        assertEquals("用药指南", host.top().getIntent().getStringExtra("title"));
        // The loaded address is the ad's target with memberKey and appType query parameters
        // appended.
        assertEquals("http://web.example/guide.html?memberKey=_&appType=android", loaded(host.top()));
    }
}
