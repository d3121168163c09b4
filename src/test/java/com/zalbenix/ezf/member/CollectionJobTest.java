package com.zalbenix.ezf.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.MyCollectActivity;
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.dialog.CommonDialog;
import com.zalbenix.ezf.server.ShopServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 5 of issue 16: the member's collections, paged; open one; remove some or all. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CollectionJobTest {

    private AppHost host;

    @Before
    public void setUp() throws IOException {
        host = new AppHost();
        Member.logIn();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Opens the screen from the mine tab's tile at the position and waits for its rows. */
    static RecyclerView openFromMine(AppHost host, int tile, Class<? extends Activity> screen, int rows) {
        GridView grid = Member.openMine(host).findViewById(R.id.gv_content);
        assertTrue(grid.performItemClick(grid.getChildAt(tile), tile, tile));
        assertTrue(host.until(() -> screen.isInstance(host.top())
                && Member.column(host.top().findViewById(R.id.lv_pint), R.id.tv_price).size() == rows));
        return host.top().findViewById(R.id.lv_pint);
    }

    /** Taps OK in the confirmation dialog the screen shows. */
    static void confirm(AppHost host) {
        host.run(50);
        for (Fragment fragment : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonDialog) {
                host.click(fragment.getView().findViewById(R.id.btn_ok));
                return;
            }
        }
        throw new AssertionError("no confirmation shown");
    }

    /** Opens the product at the row, checks the detail screen's Intent and comes back. */
    static void opens(AppHost host, View row, String productId, String productCode) {
        Activity list = host.top();
        host.click(row);
        assertTrue(host.until(() -> host.top() instanceof ProductDetailActivity));
        assertEquals(productId, host.top().getIntent().getStringExtra("productId"));
        assertEquals(productCode, host.top().getIntent().getStringExtra("productCode"));
        host.top().finish();
        assertTrue(host.until(() -> host.top() == list));
    }

    private List<String> pagesAsked() {
        List<String> pages = new ArrayList<>();
        for (ShopServer.Call call : host.calls("productCollectionList.html")) {
            pages.add(call.get("pageNo") + "/" + call.get("pageSize"));
        }
        return pages;
    }

    @Test
    public void listsCollectionsByPagesNewestFirstAndOpensOne() {
        RecyclerView list = openFromMine(host, 1, MyCollectActivity.class, 6);
        assertEquals(Arrays.asList("1/4", "2/4"), pagesAsked());
        assertEquals(Arrays.asList("西洋参礼盒", "金银花", "黄芪片", "健胃消食片", "感冒清热颗粒", "板蓝根颗粒"),
                Member.column(list, R.id.tv_product_name));
        opens(host, list.getChildAt(2), "4", "P0004");
    }

    @Test
    public void editModeRemovesTheTickedCollectionsAndClearRemovesAll() {
        RecyclerView list = openFromMine(host, 1, MyCollectActivity.class, 6);
        host.click(host.top().findViewById(R.id.tv_edit));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.cb_select_state).getVisibility());
        host.click(host.top().findViewById(R.id.btn_delete));
        assertEquals("您还没有选中商品哦", ShadowToast.getTextOfLatestToast());
        assertEquals(null, host.last("cancelProductCollection.html"));

        host.click(list.getChildAt(0).findViewById(R.id.cb_select_state));
        host.click(list.getChildAt(3).findViewById(R.id.cb_select_state));
        host.click(host.top().findViewById(R.id.btn_delete));
        assertEquals("1606,1603", host.last("cancelProductCollection.html").get("collectionStr"));
        assertTrue(host.until(() -> Member.column(list, R.id.tv_product_name)
                .equals(Arrays.asList("金银花", "黄芪片", "感冒清热颗粒", "板蓝根颗粒"))));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, host.server.store.all("collections", "memberId", 1601).size());

        host.click(host.top().findViewById(R.id.tv_clear));
        confirm(host);
        assertTrue(host.until(() -> host.top().findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE));
        assertEquals("true", host.last("cancelProductCollection.html").get("isAll"));
        assertTrue(host.server.store.all("collections", "memberId", 1601).isEmpty());
    }
}
