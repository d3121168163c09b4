package com.zalbenix.ezf.home;

import static com.zalbenix.ezf.AppHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.activity.ProductListActivity;
import com.zalbenix.ezf.activity.WebViewActivity;
import com.zalbenix.ezf.fragment.HomeRecommentFragment;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's recommend tab (home sub-tab 0). */
@RunWith(RobolectricTestRunner.class)
public class RecommendJobTest {

    private AppHost host;

    @Before
    public void setUp() throws IOException {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** The recommend tab of the main screen, once the app has started and shown it. */
    private View openRecommendTab() {
        host.openMain();
        return recommendTab();
    }

    private View recommendTab() {
        return find(((FragmentActivity) host.top()).getSupportFragmentManager(), HomeRecommentFragment.class).getView();
    }

    private List<String> recommendedNames() {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> product : host.server.store.all("products", "recommend", true)) {
            names.add((String) product.get("productName"));
        }
        return names;
    }

    /** How many recommend-list requests asked for the page. */
    private int pageCalls(String page) {
        return (int) host.calls("home/recommendList.html").stream().filter(c -> page.equals(c.params.get("page"))).count();
    }

    /** Taps the banner on its real page `index`. */
    static void tapBanner(RollPagerView banner, int index) {
        // Apart in time, so that two taps are not taken for a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewPager pager = banner.getViewPager();
        int real = ((LoopPagerAdapter) pager.getAdapter()).getRealCount();
        pager.setCurrentItem(pager.getCurrentItem() - pager.getCurrentItem() % real + index, false);
        long now = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
    }

    @Test
    public void recommendListPagesBannerAdsShortcutsAndChat() {
        View tab = openRecommendTab();
        List<String> names = recommendedNames();
        assertEquals(5, names.size());

        // Page 1 holds 4 products; the list's end asks for page 2 (totalPage 2), then stops.
        assertTrue(host.until(() -> AppHost.texts(tab).contains(names.get(4))));
        assertTrue(AppHost.texts(tab).containsAll(names));
        assertTrue(host.until(() -> AppHost.texts(tab).contains("没有更多数据")));
        assertEquals(1, pageCalls("1"));
        assertEquals(1, pageCalls("2"));
        assertEquals(0, pageCalls("3"));

        // Banner (EZFTUIJIAN1, 4 ads) and the three images (EZFTUIJIAN2) from the ads by code.
        RollPagerView banner = tab.findViewById(R.id.roll_view_pager);
        assertEquals(4, ((LoopPagerAdapter) banner.getViewPager().getAdapter()).getRealCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_ad_pic).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv3).getVisibility());

        // Each banner ad opens what it links to: 1 product, 4 web page, 2 catalog list, 3 keyword list.
        tapBanner(banner, 0);
        assertEquals("1", host.opened(ProductDetailActivity.class).getStringExtra(ProductDetailActivity.PRODUCT_ID));
        tapBanner(banner, 1);
        Intent web = host.opened(WebViewActivity.class);
        assertEquals("http://web.example/spring.html", web.getStringExtra("url"));
        assertEquals("春季专题", web.getStringExtra("title"));
        tapBanner(banner, 2);
        assertEquals("1012", host.opened(ProductListActivity.class).getStringExtra("AdcatalogId"));
        tapBanner(banner, 3);
        assertEquals("颗粒", host.opened(ProductListActivity.class).getStringExtra("keyWords"));

        // A product row opens its detail.
        View row = null;
        for (View view : allViews(tab)) {
            if (view.getId() == R.id.ll_product && AppHost.texts(view).contains(names.get(1))) {
                row = view;
            }
        }
        host.click(row);
        Intent detail = host.opened(ProductDetailActivity.class);
        assertEquals("2", detail.getStringExtra(ProductDetailActivity.PRODUCT_ID));
        assertEquals("P0002", detail.getStringExtra(ProductDetailActivity.PRODUCT_CODE));

        // Pull to refresh: page 1 and the ads again, the refresh header closes.
        int ads = host.calls("ad/adContent3.html").size();
        SmartRefreshLayout refresh = tab.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        assertTrue(host.until(() -> pageCalls("1") == 2 && !refresh.isRefreshing()));
        assertEquals(ads + 1, host.calls("ad/adContent3.html").size());
        assertTrue(host.until(() -> AppHost.texts(tab).contains(names.get(4))));

        // The service icon opens the pre-sale chat (the chat stand-in accepts it).
        host.click(tab.findViewById(R.id.iv_home_service));
        assertEquals("打开聊窗成功", ShadowLog.getLogsForTag("startChat").get(0).msg);

        // The three images switch the home screen to find-medicine, prescription and gifts; a
        // swipe brings the recommend tab back (its view is made again).
        ViewPager home = host.top().findViewById(R.id.vp_home);
        int[] images = {R.id.iv1, R.id.iv2, R.id.iv3};
        for (int i = 0; i < images.length; i++) {
            host.click(recommendTab().findViewById(images[i]));
            assertEquals(i + 1, home.getCurrentItem());
            home.setCurrentItem(0, false);
            host.run(20);
        }
    }

    @Test
    public void emptyImageSlotHidesTheRowAndAFailedLoadOffersRetry() throws IOException {
        host.server.store.find("ads", "code", "EZFTUIJIAN2").put("adContentList", new ArrayList<>());
        View tab = openRecommendTab();
        assertTrue(host.until(() -> AppHost.texts(tab).contains(recommendedNames().get(0))));
        assertTrue(host.until(() -> tab.findViewById(R.id.ll_ad_pic).getVisibility() == View.GONE));
        assertTrue(host.until(() -> AppHost.texts(tab).contains("没有更多数据")));

        // The server can't be reached: the pull ends with the retry view and the error toast.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("ezf.server", "http://127.0.0.1:" + port);
        SmartRefreshLayout refresh = tab.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        assertTrue(host.until(() -> tab.findViewById(R.id.state_retry) != null
                && tab.findViewById(R.id.state_retry).isShown() && !refresh.isRefreshing()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());

        // Reached again, a tap on the retry view loads the first page.
        System.setProperty("ezf.server", host.server.url());
        int before = pageCalls("1");
        host.click(tab.findViewById(R.id.state_retry));
        assertTrue(host.until(() -> pageCalls("1") == before + 1
                && !tab.findViewById(R.id.state_retry).isShown()));
        assertTrue(host.until(() -> AppHost.texts(tab).contains(recommendedNames().get(0))));
    }

    static List<View> allViews(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                views.addAll(allViews(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }
}
