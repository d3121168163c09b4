/*
 * Drives the categories tab of the main screen under Robolectric, against the fake shop server
 * that AppHost runs. Each test opens the main activity in setUp, switches to tab index 1, then
 * waits with host.until for SortFragment's two child panes to fill before it checks recorded
 * server calls and shown text. panes() walks the fragment managers again on every call, so each
 * check sees the panes as they are at that moment. The retry test stops the shared server first
 * and later points the app at a second one through a system property.
 */
package com.zalbenix.ezf.search;

import static com.zalbenix.ezf.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.activity.ProductListActivity;
import com.zalbenix.ezf.fragment.SortFragment;
import com.zalbenix.ezf.server.ShopServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The categories tab (SortFragment): first-level list, its ad, second-level grid, a cell opens its products. */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobTest {

    /**
     * Built fresh in setUp and closed in tearDown, so every test starts with its own activities
     * and server.
     */
    private AppHost host;
    private MainTabActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.openMain();
        // Settling once here means every test starts from a main screen whose startup work has had
        // time to run.
        host.settle();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** The two catalog panes SortFragment adds to its child manager: type 2 first, type 1 second. */
    private List<View> panes() {
        // Panes are added in the child manager's order, and the tests rely on that order. If no
        // SortFragment is attached yet the list is empty, which is why every wait checks size() ==
        // 2 before calling get(0).
        List<View> panes = new ArrayList<>();
        for (Fragment sort : main.getSupportFragmentManager().getFragments()) {
            if (sort instanceof SortFragment) {
                for (Fragment fragment : sort.getChildFragmentManager().getFragments()) {
                    panes.add(fragment.getView());
                }
            }
        }
        return panes;
    }

    private void openCategoriesTab() {
        // The tab widget's click on the second indicator does this (Robolectric's TabHost draws no indicators).
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // A short run lets the tab switch take effect before callers begin polling.
        host.run(100);
    }

    @Test
    public void categoryCellOpensTheProductListOfThatCategory() {
        openCategoriesTab();
        // The size check comes first so get(0) cannot throw while the panes are still being added.
        // The text belongs to the first row's grid, as the absence check further down shows, so
        // its presence means that grid has loaded.
        assertTrue(host.until(() -> panes().size() == 2 && texts(panes().get(0)).contains("风寒感冒")));
        View pane = panes().get(0);
        // anyMatch is used because the same path is also called for the other pane with another
        // catalogType and ad code.
        assertTrue(host.calls("product/catalog/catalogList.html").stream().anyMatch(c -> c.get("catalogType").equals("2")));
        assertTrue(host.calls("ad/adContent3.html").stream().anyMatch(c -> c.get("adCodeAndClientType").contains("EZFZHUANGUI1")));
        assertEquals(View.VISIBLE, pane.findViewById(R.id.iv_sort_ad).getVisibility());
        List<String> shown = texts(pane);
        assertTrue(shown.toString(), shown.containsAll(List.of("感冒用药", "肠胃用药", "风寒感冒", "风热感冒")));
        // rbtn_one is the toggle that selects pane 0, and its label is that catalog type's name.
        assertEquals("中成药", ((TextView) main.findViewById(R.id.rbtn_one)).getText().toString());

        // Second first-level row: its second-level grid replaces the first one.
        ListView firstLevel = pane.findViewById(R.id.lv_category);
        // Position 1 and id 1 make the list's item listener act as it would for a tap on the
        // second row.
        firstLevel.performItemClick(firstLevel.getChildAt(1), 1, 1);
        assertTrue(host.until(() -> texts(panes().get(0)).contains("消化不良")));
        // The other pane asks for its own first row's grid, possibly later.
        assertTrue(host.calls("product/catalog/secondCatalog.html").stream().anyMatch(c -> "102".equals(c.get("catalogId"))));
        // Checking for absence proves the new grid replaced the old one rather than adding to it.
        assertFalse(texts(panes().get(0)).contains("风寒感冒"));

        // The cell opens the product list of its category.
        RecyclerView grid = panes().get(0).findViewById(R.id.rlv_sencodsort);
        // The grid may not have laid out any cell yet when its text first appears, so the test
        // waits for a child before tapping.
        assertTrue(host.until(() -> grid.getChildCount() > 0));
        grid.getChildAt(0).findViewById(R.id.ll_item).performClick();
        // Waiting for a non-empty adapter as well ensures the search request checked below has
        // been made and answered.
        assertTrue(host.until(() -> host.top() instanceof ProductListActivity
                && ((RecyclerView) host.top().findViewById(R.id.rlv_product)).getAdapter().getItemCount() > 0));
        ProductListActivity list = (ProductListActivity) host.top();
        // The intent carries the id as a String extra and the level as an int extra. The request
        // then sends both as form strings, so the level is compared with "2".
        assertEquals("1021", list.getIntent().getStringExtra("catalogId"));
        assertEquals(2, list.getIntent().getIntExtra("catalogLevel", 0));
        ShopServer.Call page = host.last("productSearch/searchForPlatform");
        assertEquals("1021", page.get("catalogIdStr"));
        assertEquals("2", page.get("catalogLevel"));
        assertTrue(texts(list).contains("益生菌粉22号"));
    }

    @Test
    public void secondTabShowsTheOtherCatalogTypeWithItsAd() {
        openCategoriesTab();
        assertTrue(host.until(() -> panes().size() == 2 && texts(panes().get(0)).contains("风寒感冒")));
        assertEquals("中药饮片", ((TextView) main.findViewById(R.id.rbtn_two)).getText().toString());
        main.findViewById(R.id.rbtn_two).performClick();
        // Index 1 is the second pane, the one rbtn_two brings forward.
        assertTrue(host.until(() -> texts(panes().get(1)).contains("补气")));
        // Reading the whole activity rather than one pane lets the absence check below prove the
        // first pane's names are no longer shown.
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("补益类", "清热类", "补气")));
        assertFalse(shown.contains("感冒用药"));
        assertTrue(host.calls("product/catalog/catalogList.html").stream().anyMatch(c -> c.get("catalogType").equals("1")));
        assertTrue(host.calls("ad/adContent3.html").stream().anyMatch(c -> c.get("adCodeAndClientType").contains("EZFZHUANGUI2")));

        // Its cells open the product list of catalog type 1.
        RecyclerView grid = panes().get(1).findViewById(R.id.rlv_sencodsort);
        assertTrue(host.until(() -> grid.getChildCount() > 0));
        grid.getChildAt(0).findViewById(R.id.ll_item).performClick();
        assertTrue(host.until(() -> host.top() instanceof ProductListActivity));
        // 0 is the default for a missing extra, so 1 proves the cell passed its pane's catalog
        // type.
        assertEquals(1, host.top().getIntent().getIntExtra("catalogType", 0));
    }

    @Test
    public void unreachableServerShowsRetryAndRetryLoadsTheList() throws Exception {
        // With the server stopped before the tab opens, the pane's first catalog request fails.
        host.server.stop();
        openCategoriesTab();
        // state_retry is looked up on every poll and may be absent at first, so the null check
        // comes before isShown.
        assertTrue(host.until(() -> panes().size() == 2 && panes().get(0).findViewById(R.id.state_retry) != null
                && panes().get(0).findViewById(R.id.state_retry).isShown()));
        assertFalse(texts(main).contains("感冒用药"));

        ShopServer again = ShopServer.start();
        try {
            // Set before the tap, so the retry's request goes to the new server.
            System.setProperty("ezf.server", again.url());
            panes().get(0).findViewById(R.id.state_retry).performClick();
            assertTrue(host.until(() -> texts(panes().get(0)).contains("风寒感冒")));
            assertFalse(panes().get(0).findViewById(R.id.state_retry).isShown());
        } finally {
            // This second server is not host's own, so it is stopped here even when an assertion
            // above fails.
            again.stop();
        }
    }
}
