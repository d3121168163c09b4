/*
 * Drives the home find-medicine tab end to end against the shop server. Each test gets a fresh
 * AppHost and HomeListScreen, opens the main screen, taps home tab 1, then works the catalog
 * chips, sort buttons, filter drawer, paging and pull-to-refresh. It checks both the names the
 * list adapter holds and the parameters of the last product-search request. The chips and chip
 * helpers read the chip grid from the tab's page field, so open must run before them.
 * HomeListScreen keeps the main activity and page for the rest of each test, and tearDown closes
 * the host each test built.
 */
package com.zalbenix.ezf.home;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.event.TabSwitchEvent;
import com.zalbenix.ezf.fragment.HomeZhaoYaoFragment;
import com.zalbenix.ezf.fragment.SortFragment;
import com.zalbenix.ezf.server.ShopServer;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home find-medicine tab (HomeZhaoYaoFragment, home tab 1) with its
 * catalog chips, banner, sorted and paged product list, and the catalog filter drawer of the main
 * screen that it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FindMedicineJobTest {

    /**
     * The three products the medicine catalog lists with no filter and the default sort; tests
     * compare against it after a filter is cleared or the list is refreshed.
     */
    private static final List<String> ALL = asList("健胃消食片", "感冒清热颗粒", "板蓝根颗粒");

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
    public void tabShowsCatalogsBannerAndProductsAndSorts() {
        open();
        assertEquals("中成药", ((TextView) tab.page.findViewById(R.id.rb_home_tl)).getText().toString());
        assertEquals("中药饮片", ((TextView) tab.page.findViewById(R.id.rb_home_zg)).getText().toString());
        assertEquals(asList("感冒用药", "肠胃用药", "更多>>"), chips());
        RollPagerView banner = tab.page.findViewById(R.id.roll_view_pager);
        // The banner can fill after the list, so the test polls until the loop adapter reports two
        // real pages, counted without the adapter's repeated loop pages.
        assertTrue(host.until(() -> ((LoopPagerAdapter) banner.getViewPager().getAdapter()).getRealCount() == 2));
        assertEquals(ALL, tab.names());
        assertTrue(AppHost.texts(tab.page.findViewById(R.id.id_recycle)).containsAll(asList("健胃消食片", "9.90", "包邮")));
        // The opening search carries catalogType 2 and orderNum 5; the sort taps below are checked
        // by how they change these parameters.
        assertEquals("2", tab.lastSearch().get("catalogType"));
        assertEquals("5", tab.lastSearch().get("orderNum"));

        // Sales sends orderNum 4. The first price tap sends orderNum 2 with orderBy 1, and a
        // second tap on the same button flips orderBy to 2 and reverses the order, so 健胃消食片 goes
        // from first to last.
        tab.tap(R.id.btn_sales);
        tab.assertList(asList("健胃消食片", "板蓝根颗粒", "感冒清热颗粒"));
        assertEquals("4", tab.lastSearch().get("orderNum"));
        tab.tap(R.id.ll_price);
        tab.assertList(asList("健胃消食片", "板蓝根颗粒", "感冒清热颗粒"));
        assertEquals("2", tab.lastSearch().get("orderNum"));
        assertEquals("1", tab.lastSearch().get("orderBy"));
        tab.tap(R.id.ll_price);
        tab.assertList(asList("感冒清热颗粒", "板蓝根颗粒", "健胃消食片"));
        assertEquals("2", tab.lastSearch().get("orderBy"));
    }

    @Test
    public void chipFiltersTappedAgainClearsAndMoreOpensCategories() {
        open();
        // Tapping a chip filters by its catalog id (102, level 1). Tapping it again searches with
        // no catalogIdStr, which brings all three products back.
        chip("肠胃用药").performClick();
        tab.assertList(asList("健胃消食片"));
        assertEquals("102", tab.lastSearch().get("catalogIdStr"));
        assertEquals("1", tab.lastSearch().get("catalogLevel"));
        chip("肠胃用药").performClick();
        tab.assertList(ALL);
        assertFalse(tab.lastSearch().containsKey("catalogIdStr"));

        // Switching to 中药饮片 searches with catalogType 1 and swaps the chips for that catalog's.
        // Its 更多>> chip moves the main screen's TabHost to tab 1 and adds a fragment tagged
        // SortFragment.
        tab.page.findViewById(R.id.rb_home_zg).performClick();
        tab.assertList(asList("枸杞礼盒", "阿胶礼盒", "西洋参礼盒", "金银花", "黄芪片"));
        assertEquals("1", tab.lastSearch().get("catalogType"));
        assertEquals(asList("补益类", "清热类", "更多>>"), chips());
        chip("更多>>").performClick();
        host.run(300);
        assertEquals(1, ((TabHost) tab.main.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertTrue(tab.main.getSupportFragmentManager().findFragmentByTag("SortFragment") instanceof SortFragment);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLast() {
        // Seeds 18 copies of product 3, named 消食片1 to 消食片18, ahead of the seeded products. Page
        // one then shows 20 names starting with 消食片18, and page two adds only 板蓝根颗粒 as entry 21.
        tab.addProducts(3, "消食片", 18);
        open();
        assertEquals(20, tab.names().size());
        assertEquals("消食片18", tab.names().get(0));
        tab.scrollToEnd();
        assertTrue(host.until(() -> tab.names().size() == 21));
        assertEquals("2", tab.lastSearch().get("pageNum"));
        assertEquals("板蓝根颗粒", tab.names().get(20));
        // A scroll on the last page shows 没有更多数据 without a third request: the last search's
        // pageNum stays 2.
        tab.scrollToEnd();
        assertTrue(host.until(() -> AppHost.texts(tab.page.findViewById(R.id.id_recycle)).contains("没有更多数据")));
        assertEquals("2", tab.lastSearch().get("pageNum"));
    }

    @Test
    public void filterDrawerFiltersTheListAndResetClearsIt() {
        open();
        // Opened from this tab, the drawer shows the medicine section (scl_zy) and, for
        // catalogType 2, the rl_zf list; the gift section and rl_zy stay gone.
        tab.tap(R.id.ll_sort);
        assertEquals(View.VISIBLE, tab.main.findViewById(R.id.scl_zy).getVisibility());
        assertEquals(View.GONE, tab.main.findViewById(R.id.scl_gift).getVisibility());
        assertEquals(View.VISIBLE, tab.main.findViewById(R.id.rl_zf).getVisibility());
        assertEquals(View.GONE, tab.main.findViewById(R.id.rl_zy).getVisibility());
        assertEquals(asList("感冒用药", "肠胃用药"), tab.options(R.id.rlv_zf));
        assertEquals(asList("礼品", "饮片", "成药"), tab.options(R.id.rlv_type));

        // Checking 感冒用药 with a 10 to 15 price range sends catalogIdStr 101 at level 1 and the
        // prices as decimals ("10.0"), which leaves only 板蓝根颗粒.
        tab.option(R.id.rlv_zf, "感冒用药").performClick();
        ((EditText) tab.main.findViewById(R.id.et_mine_price)).setText("10");
        ((EditText) tab.main.findViewById(R.id.et_max_price)).setText("15");
        tab.main.findViewById(R.id.btn_ok).performClick();
        tab.assertList(asList("板蓝根颗粒"));
        assertEquals("101", tab.lastSearch().get("catalogIdStr"));
        assertEquals("1", tab.lastSearch().get("catalogLevel"));
        assertEquals("10.0", tab.lastSearch().get("minPrice"));
        assertEquals("15.0", tab.lastSearch().get("maxPrice"));

        // Cancel resets the drawer: it searches without price or catalog parameters, empties the
        // price box and unchecks the option. The uncheck is polled because it can land after the
        // list does.
        tab.main.findViewById(R.id.btn_cancel).performClick();
        tab.assertList(ALL);
        assertFalse(tab.lastSearch().containsKey("minPrice"));
        assertFalse(tab.lastSearch().containsKey("catalogIdStr"));
        assertEquals("", ((EditText) tab.main.findViewById(R.id.et_mine_price)).getText().toString());
        assertTrue(host.until(() -> !tab.option(R.id.rlv_zf, "感冒用药").isChecked()));

        // A price box holding no number filters without that bound.
        ((EditText) tab.main.findViewById(R.id.et_mine_price)).setText(".");
        // "." in the min box parses as no number, so the search goes out without minPrice instead
        // of failing.
        tab.main.findViewById(R.id.btn_ok).performClick();
        host.run(300);
        assertFalse(tab.lastSearch().containsKey("minPrice"));
    }

    @Test
    public void drawerWhoseOptionsWereRefusedTakesItsConfirmTap() {
        // Every product search is answered with error code 1, so the drawers get no options. The
        // test posts the TabSwitchEvents the tabs' 筛选 buttons post (2, then 3) and presses 确定 in
        // each drawer; it passes if the main screen stays on top and is not finishing.
        host.server.route("productSearch/searchForPlatform", call -> ShopServer.reply(1, "服务繁忙"));
        tab.main = host.openMain();
        host.run(300);
        // What the find-medicine and gift tabs' 筛选 post, then 确定 in each drawer.
        EventBus.getDefault().post(new TabSwitchEvent(2));
        tab.main.findViewById(R.id.btn_ok).performClick();
        host.run(300);
        EventBus.getDefault().post(new TabSwitchEvent(3));
        ((EditText) tab.main.findViewById(R.id.et_max_price_gift)).setText(".");
        tab.main.findViewById(R.id.btn_ok).performClick();
        host.run(300);
        assertTrue(host.top() == tab.main && !tab.main.isFinishing());
    }

    @Test
    public void filterDrawerOfTheOtherCatalogSwapsAPriceRangeGivenHighToLow() {
        open();
        tab.page.findViewById(R.id.rb_home_zg).performClick();
        tab.assertList(asList("枸杞礼盒", "阿胶礼盒", "西洋参礼盒", "金银花", "黄芪片"));
        // After the switch to 中药饮片, the drawer shows rl_zy with that catalog's options instead of
        // rl_zf.
        tab.tap(R.id.ll_sort);
        assertEquals(View.GONE, tab.main.findViewById(R.id.rl_zf).getVisibility());
        assertEquals(View.VISIBLE, tab.main.findViewById(R.id.rl_zy).getVisibility());
        assertEquals(asList("补益类", "清热类"), tab.options(R.id.rlv_zy));

        EditText min = tab.main.findViewById(R.id.et_mine_price);
        EditText max = tab.main.findViewById(R.id.et_max_price);
        // A range typed high to low is swapped on 确定. With 300 in min and 100 in max, the boxes
        // are rewritten as 100.0 and 300.0, the search sends them that way round, and only 西洋参礼盒
        // is left.
        min.setText("300");
        max.setText("100");
        tab.main.findViewById(R.id.btn_ok).performClick();
        assertEquals("100.0", min.getText().toString());
        assertEquals("300.0", max.getText().toString());
        tab.assertList(asList("西洋参礼盒"));
        assertEquals("100.0", tab.lastSearch().get("minPrice"));
        assertEquals("300.0", tab.lastSearch().get("maxPrice"));
    }

    @Test
    public void pullToRefreshReloadsTheListWithoutTheFilter() {
        open();
        tab.tap(R.id.ll_sort);
        ((EditText) tab.main.findViewById(R.id.et_max_price)).setText("10");
        tab.main.findViewById(R.id.btn_ok).performClick();
        tab.assertList(asList("健胃消食片"));

        // autoRefresh starts a pull-to-refresh. It reloads the full list without maxPrice and
        // clears the drawer's box. The calls counted from before include one carrying
        // EZFZHAOFANG01.
        SmartRefreshLayout refresh = tab.page.findViewById(R.id.refreshLayout);
        int before = host.server.calls.size();
        assertTrue(refresh.autoRefresh());
        tab.assertList(ALL);
        assertTrue(host.until(() -> !refresh.isRefreshing()));
        assertFalse(tab.lastSearch().containsKey("maxPrice"));
        assertEquals("", ((EditText) tab.main.findViewById(R.id.et_max_price)).getText().toString());
        assertTrue(tab.callsSince(before).contains("EZFZHAOFANG01"));
    }

    /** Opens the find-medicine tab and waits for its catalog chips. */
    private void open() {
        // Home tab index 1 is the find-medicine tab. The chips come apart from the list, so open
        // also polls until the chip grid has children.
        tab.open(1, HomeZhaoYaoFragment.class);
        assertTrue(host.until(() -> chips().size() > 0));
    }

    /**
     * Reads the chip texts in grid order from the grid's current child views.
     */
    private List<String> chips() {
        List<String> texts = new ArrayList<>();
        ViewGroup grid = tab.page.findViewById(R.id.rlv_home_sort);
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Matches a chip by exact text; when none matches it fails and lists the chips that are
     * present.
     */
    private CheckBox chip(String text) {
        ViewGroup grid = tab.page.findViewById(R.id.rlv_home_sort);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i)).getText().toString().equals(text)) {
                return (CheckBox) grid.getChildAt(i);
            }
        }
        throw new AssertionError("no chip " + text + " in " + chips());
    }
}
