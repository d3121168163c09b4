/*
 * Robolectric tests of the member's collection list on a tall screen, opened through MemberJob's
 * openFromMine and checked against the server's recorded calls and its "collections" and "cart"
 * records. pagesAsked turns each recorded list request into "pageNo/pageSize", showing how the
 * screen pages through six collections. The second test changes the stored collections in order:
 * first a ticked delete, then clear-all.
 */
package com.zalbenix.ezf.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.MyCollectActivity;
import com.zalbenix.ezf.server.ShopServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The member's collections, paged; open one; remove some or all. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CollectionJobTest extends MemberJob {

    /**
     * One "pageNo/pageSize" entry per recorded productCollectionList.html call, in the order the
     * calls were made.
     */
    private List<String> pagesAsked() {
        List<String> pages = new ArrayList<>();
        for (ShopServer.Call call : host.calls("productCollectionList.html")) {
            pages.add(call.get("pageNo") + "/" + call.get("pageSize"));
        }
        return pages;
    }

    @Test
    public void listsCollectionsByPagesNewestFirstAndOpensOne() {
        RecyclerView list = openFromMine(1, MyCollectActivity.class, 6);
        // Six collections with a page size of 4 take two requests: page 1 returns 4, page 2
        // returns the remaining 2.
        assertEquals(Arrays.asList("1/4", "2/4"), pagesAsked());
        assertEquals(Arrays.asList("西洋参礼盒", "金银花", "黄芪片", "健胃消食片", "感冒清热颗粒", "板蓝根颗粒"),
                column(list, R.id.tv_product_name));
        // The third row opens the product with id "4" and code "P0004".
        opens(list.getChildAt(2), "4", "P0004");

        // A row's cart button puts one of the product into the member's cart.
        host.click(list.getChildAt(0).findViewById(R.id.iv_add_shopcart));
        assertTrue(host.until(() -> "加入需求清单成功".equals(ShadowToast.getTextOfLatestToast())));
        // The member's first cart line is the one just added. String.valueOf makes the comparison
        // independent of the numeric type the store keeps.
        Map<String, Object> line = host.server.store.all("cart", "memberId", 1601).get(0);
        assertEquals(Arrays.asList("6", "1"), Arrays.asList(String.valueOf(line.get("productId")), String.valueOf(line.get("count"))));
    }

    @Test
    public void editModeRemovesTheTickedCollectionsAndClearRemovesAll() {
        RecyclerView list = openFromMine(1, MyCollectActivity.class, 6);
        host.click(host.top().findViewById(R.id.tv_edit));
        // Edit mode shows each row's tick box.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.cb_select_state).getVisibility());
        host.click(host.top().findViewById(R.id.btn_delete));
        assertEquals("您还没有选中商品哦", ShadowToast.getTextOfLatestToast());
        // With nothing ticked, no cancel request reaches the server.
        assertEquals(null, host.last("cancelProductCollection.html"));

        host.click(list.getChildAt(0).findViewById(R.id.cb_select_state));
        host.click(list.getChildAt(3).findViewById(R.id.cb_select_state));
        host.click(host.top().findViewById(R.id.btn_delete));
        // Ticked ids are joined with commas in row order: row 0 is 1606, row 3 is 1603.
        assertEquals("1606,1603", host.last("cancelProductCollection.html").get("collectionStr"));
        assertTrue(host.until(() -> column(list, R.id.tv_product_name)
                .equals(Arrays.asList("金银花", "黄芪片", "感冒清热颗粒", "板蓝根颗粒"))));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Six collections minus the two removed leaves four.
        assertEquals(4, host.server.store.all("collections", "memberId", 1601).size());

        host.click(host.top().findViewById(R.id.tv_clear));
        confirm();
        assertTrue(host.until(() -> host.top().findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE));
        // Clear sends isAll as the string "true" instead of a list of ids.
        assertEquals("true", host.last("cancelProductCollection.html").get("isAll"));
        assertTrue(host.server.store.all("collections", "memberId", 1601).isEmpty());
    }
}
