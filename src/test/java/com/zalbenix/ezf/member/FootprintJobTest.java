/*
 * Robolectric tests of the member's footprints, the products they opened, shown on a tall screen,
 * newest first and grouped under day headers. The first test opens the list through MemberJob's
 * openFromMine and removes footprints three ways in order: ticked delete, long press, clear. Each
 * step is checked in the list and in the server's "footprints" records that stored() reads. The
 * second test opens a product detail, lets it settle, and expects that product at the top of a
 * four-row list.
 */
package com.zalbenix.ezf.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.MyFootPintActivity;
import com.zalbenix.ezf.activity.ProductDetailActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The products the member opened (footprints), by day; open one; remove them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FootprintJobTest extends MemberJob {


    /**
     * Footprint records of member 1601, as the store returns them.
     */
    private List<Map<String, Object>> stored() {
        return host.server.store.all("footprints", "memberId", 1601);
    }

    @Test
    public void listsFootprintsByDayNewestFirstOpensAndRemovesThem() {
        RecyclerView list = openFromMine(2, MyFootPintActivity.class, 3);
        assertEquals(Arrays.asList("阿胶礼盒", "感冒清热颗粒", "黄芪片"), column(list, R.id.tv_product_name));
        // One day header per day: 3 December over the first two, 1 December over the third.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.VISIBLE), Arrays.asList(
                list.getChildAt(0).findViewById(R.id.ll_title).getVisibility(),
                list.getChildAt(1).findViewById(R.id.ll_title).getVisibility(),
                list.getChildAt(2).findViewById(R.id.ll_title).getVisibility()));
        // column still reads the titles of hidden headers, so each of the three rows has a date.
        assertEquals(Arrays.asList("12月3日", "12月3日", "12月1日"), column(list, R.id.tv_title));
        // The second row opens product "2" with code "P0002".
        opens(list.getChildAt(1), "2", "P0002");

        // Edit mode: nothing ticked is refused; the ticked one is removed on the server.
        host.click(host.top().findViewById(R.id.tv_edit));
        host.click(host.top().findViewById(R.id.btn_delete));
        assertEquals("您还没有选中商品哦", ShadowToast.getTextOfLatestToast());
        // With nothing ticked, no delete request reaches the server.
        assertEquals(null, host.last("deleteMemberBrowseHistory.html"));
        host.click(list.getChildAt(1).findViewById(R.id.cb_select_state));
        host.click(host.top().findViewById(R.id.btn_delete));
        // idStr carries 1603, the browse id of the ticked second row.
        assertEquals("1603", host.last("deleteMemberBrowseHistory.html").get("idStr"));
        assertTrue(host.until(() -> column(list, R.id.tv_product_name).equals(Arrays.asList("阿胶礼盒", "黄芪片"))));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Three footprints minus one leaves two records.
        assertEquals(2, stored().size());

        // A long press removes one after confirming; "clear" removes the rest.
        list.getChildAt(1).performLongClick();
        // Confirming the dialog removes the long-pressed row, 黄芪片.
        confirm();
        assertTrue(host.until(() -> column(list, R.id.tv_product_name).equals(Arrays.asList("阿胶礼盒"))));
        // The remaining record is browse id 1602, the 阿胶礼盒 row. The cast to Number accepts
        // whatever numeric type the store holds.
        assertEquals(1602, ((Number) stored().get(0).get("browseId")).intValue());
        host.click(host.top().findViewById(R.id.tv_clear));
        confirm();
        assertTrue(host.until(() -> host.top().findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE));
        assertTrue(stored().isEmpty());
    }

    /** The product detail (its route records the visit) adds the product as the newest footprint. */
    @Test
    public void openingAProductRecordsItAsTheNewestFootprint() {
        host.openMain();
        // Opens product "8", code "P0008", from the main screen.
        ProductDetailActivity.startActivity(host.top(), "8", "P0008");
        assertTrue(host.until(() -> host.top() instanceof ProductDetailActivity && host.last("productDetail.html") != null));
        // Settling lets the detail screen's visit record finish before the footprint list loads.
        host.settle();
        MyFootPintActivity.goMyFootPintActivity(host.top());
        // Four rows: the three stored footprints plus the visit just made.
        assertTrue(host.until(() -> host.top() instanceof MyFootPintActivity
                && column(host.top().findViewById(R.id.lv_pint), R.id.tv_product_name).size() == 4));
        // The new visit sorts first as the newest.
        assertEquals("枸杞礼盒", column(host.top().findViewById(R.id.lv_pint), R.id.tv_product_name).get(0));
    }
}
