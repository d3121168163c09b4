/*
 * Drives the home gifts tab (home tab 3) against the shop server through HomeListScreen. Each test
 * opens the main screen and taps the tab, then works price and sales sorting, a banner tap, the
 * drawer's gift section, paging or pull-to-refresh. It checks the adapter's names and the last
 * product-search parameters. The label options checked in the drawer go out as id strings in
 * ableObjectStr and effectStr, which are sent empty when nothing is checked. A fresh AppHost is
 * built before each test and closed after it.
 */
package com.zalbenix.ezf.home;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.fragment.GiftFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home gifts tab (GiftFragment, home tab 3) with its banner, sorted and
 * paged gift list, and the gift filter drawer of the main screen that it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftJobTest {

    /**
     * The three gifts the list shows with no filter, in the default order.
     */
    private static final List<String> ALL = asList("枸杞礼盒", "阿胶礼盒", "西洋参礼盒");

    private AppHost host;
    private HomeListScreen tab;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        tab = new HomeListScreen(host);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void tabShowsBannerAndGiftsAndSorts() {
        tab.open(3, GiftFragment.class);
        assertEquals(ALL, tab.names());
        assertTrue(AppHost.texts(tab.page.findViewById(R.id.id_recycle)).containsAll(asList("枸杞礼盒", "99.00")));
        // From its first request the gift list searches with productTypeStr 31 and catalogType 0.
        assertEquals("31", tab.lastSearch().get("productTypeStr"));
        assertEquals("0", tab.lastSearch().get("catalogType"));
        assertEquals("5", tab.lastSearch().get("orderNum"));

        tab.tap(R.id.ll_price);
        tab.assertList(asList("枸杞礼盒", "西洋参礼盒", "阿胶礼盒"));
        assertEquals("1", tab.lastSearch().get("orderBy"));
        tab.tap(R.id.ll_price);
        tab.assertList(asList("阿胶礼盒", "西洋参礼盒", "枸杞礼盒"));
        assertEquals("2", tab.lastSearch().get("orderBy"));
        tab.tap(R.id.btn_sales);
        tab.assertList(asList("枸杞礼盒", "阿胶礼盒", "西洋参礼盒"));
        assertEquals("4", tab.lastSearch().get("orderNum"));

        RollPagerView banner = tab.page.findViewById(R.id.roll_view_pager);
        assertTrue(host.until(() -> ((LoopPagerAdapter) banner.getViewPager().getAdapter()).getRealCount() == 2));
        // The loop adapter repeats the two real pages, so the pager's current index modulo 2 tells
        // which image is shown. The test expects image 0 to open product 6 and image 1 product 7.
        String shown = banner.getViewPager().getCurrentItem() % 2 == 0 ? "6" : "7";
        long now = SystemClock.uptimeMillis();
        // A down and up at the same point with no move is a tap. The banner turns it into a start
        // of ProductDetailActivity, whose Intent Robolectric records for getNextStartedActivity.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(shown, opened.getStringExtra("productId"));
    }

    @Test
    public void drawerFiltersByLabelsSwapsAPriceRangeGivenHighToLowAndResets() {
        tab.open(3, GiftFragment.class);
        tab.tap(R.id.ll_sort);
        assertEquals(View.VISIBLE, tab.main.findViewById(R.id.scl_gift).getVisibility());
        assertEquals(View.GONE, tab.main.findViewById(R.id.scl_zy).getVisibility());
        assertEquals(asList("长辈", "孕妇"), tab.options(R.id.rlv_sydx));
        assertEquals(asList("春节", "中秋"), tab.options(R.id.rlv_syjr));
        assertEquals(asList("滋补", "养颜"), tab.options(R.id.rlv_gx));

        // Checking 长辈 sends ableObjectStr 1 while effectStr goes out empty. With the swapped 100
        // to 300 range, only 西洋参礼盒 is left.
        tab.option(R.id.rlv_sydx, "长辈").performClick();
        EditText min = tab.main.findViewById(R.id.et_mine_price_gift);
        EditText max = tab.main.findViewById(R.id.et_max_price_gift);
        min.setText("300");
        max.setText("100");
        tab.main.findViewById(R.id.btn_ok).performClick();
        assertEquals("100.0", min.getText().toString());
        assertEquals("300.0", max.getText().toString());
        tab.assertList(asList("西洋参礼盒"));
        assertEquals("1", tab.lastSearch().get("ableObjectStr"));
        assertEquals("", tab.lastSearch().get("effectStr"));
        assertEquals("100.0", tab.lastSearch().get("minPrice"));
        assertEquals("300.0", tab.lastSearch().get("maxPrice"));

        // Cancel sends label fields as empty strings but leaves minPrice out entirely, and it
        // empties the min box.
        tab.main.findViewById(R.id.btn_cancel).performClick();
        tab.assertList(ALL);
        assertEquals("", tab.lastSearch().get("ableObjectStr"));
        assertFalse(tab.lastSearch().containsKey("minPrice"));
        assertEquals("", min.getText().toString());
        assertTrue(host.until(() -> !tab.option(R.id.rlv_sydx, "长辈").isChecked()));
    }

    @Test
    public void filterAfterPagingShowsTheFirstPageOfTheFilteredList() {
        // 18 copies of product 6, named 参茸礼盒1 to 参茸礼盒18, fill page one with 20 names. Page two
        // adds 西洋参礼盒 as entry 21.
        tab.addProducts(6, "参茸礼盒", 18);
        tab.open(3, GiftFragment.class);
        assertEquals(20, tab.names().size());
        tab.scrollToEnd();
        assertTrue(host.until(() -> tab.names().size() == 21));
        assertEquals("2", tab.lastSearch().get("pageNum"));
        assertEquals("西洋参礼盒", tab.names().get(20));

        tab.tap(R.id.ll_sort);
        // Filtering after paging asks for pageNum 1 and replaces the list instead of adding to it.
        // 孕妇 is sent as ableObjectStr 2.
        tab.option(R.id.rlv_sydx, "孕妇").performClick();
        tab.main.findViewById(R.id.btn_ok).performClick();
        tab.assertList(asList("枸杞礼盒", "阿胶礼盒"));
        assertEquals("1", tab.lastSearch().get("pageNum"));
        assertEquals("2", tab.lastSearch().get("ableObjectStr"));

        // Cancel reloads page one of the unfiltered list: 20 names again, starting with 参茸礼盒18.
        tab.main.findViewById(R.id.btn_cancel).performClick();
        assertTrue(host.until(() -> tab.names().size() == 20));
        assertEquals("参茸礼盒18", tab.names().get(0));
        assertEquals("1", tab.lastSearch().get("pageNum"));
    }

    @Test
    public void pullToRefreshReloadsBannerAndListWithoutTheFilter() {
        tab.open(3, GiftFragment.class);
        tab.tap(R.id.ll_sort);
        tab.option(R.id.rlv_gx, "养颜").performClick();
        tab.main.findViewById(R.id.btn_ok).performClick();
        tab.assertList(asList("阿胶礼盒"));
        assertEquals("22", tab.lastSearch().get("effectStr"));

        // Refresh drops the 养颜 filter, sending effectStr empty instead of 22. The calls counted
        // from before include one carrying EZFSHIWU1.
        SmartRefreshLayout refresh = tab.page.findViewById(R.id.refreshLayout);
        int before = host.server.calls.size();
        assertTrue(refresh.autoRefresh());
        tab.assertList(ALL);
        assertTrue(host.until(() -> !refresh.isRefreshing()));
        assertEquals("", tab.lastSearch().get("effectStr"));
        assertTrue(tab.callsSince(before).contains("EZFSHIWU1"));
    }
}
