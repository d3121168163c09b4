/*
 * Robolectric tests of the member's coupon screens on a tall screen. openCoupons reaches the
 * coupon list from the mine page's grid. page waits for the tab fragment showing a given state and
 * row count, because switching tabs replaces the fragment in fl_show and the new page loads
 * asynchronously. The first test walks the unused, used and past-due tabs and a coupon's product
 * search. The second activates codes on ActivateDiscountActivity, checks the new memberCoupons
 * record, and then expects a new coupon list with the added coupon.
 */
package com.zalbenix.ezf.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.ActivateDiscountActivity;
import com.zalbenix.ezf.activity.MyDiscountActivity;
import com.zalbenix.ezf.activity.ProductListActivity;
import com.zalbenix.ezf.fragment.DisCountPageFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The member's coupons by state, a coupon's product list, activating a coupon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CouponJobTest extends MemberJob {

    /**
     * The activation success text appears on the screen itself, so it is found among the screen's
     * texts, not read as a toast.
     */
    private static final String SUCCESS = "激活成功，已添加到未使用优惠劵列表";

    private MyDiscountActivity openCoupons() {
        GridView grid = openMine().findViewById(R.id.gv_content);
        // Grid cell 3 must be the coupon cell before it is clicked. performItemClick returns true
        // only when a listener handled the click.
        assertEquals("优惠券", ((TextView) grid.getChildAt(3).findViewById(R.id.tv_content)).getText().toString());
        assertTrue(grid.performItemClick(grid.getChildAt(3), 3, 3));
        assertTrue(host.until(() -> host.top() instanceof MyDiscountActivity));
        return (MyDiscountActivity) host.top();
    }

    /**
     * The three tab labels, each carrying its count in parentheses.
     */
    private List<String> tabs(MyDiscountActivity screen) {
        return Arrays.asList(((TextView) screen.findViewById(R.id.tv_unused)).getText().toString(),
                ((TextView) screen.findViewById(R.id.tv_use)).getText().toString(),
                ((TextView) screen.findViewById(R.id.tv_past_due)).getText().toString());
    }

    /** The shown page's list, once it shows the given number of rows. */
    private RecyclerView page(MyDiscountActivity screen, int state, int count) {
        // All four checks are needed. The fragment or its view can be null while a tab switch is
        // under way, and the old tab's page can still be present with a different discount_state.
        assertTrue(host.until(() -> {
            DisCountPageFragment page = (DisCountPageFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_show);
            return page != null && page.getView() != null && page.getArguments().getInt("discount_state") == state
                    && column(page.getView().findViewById(R.id.lv_discount), R.id.tv_discount_price).size() == count;
        }));
        // Reads the list only after the wait above, so the lookup returns the matching page.
        return screen.getSupportFragmentManager().findFragmentById(R.id.fl_show).getView().findViewById(R.id.lv_discount);
    }

    @Test
    public void tabsShowTheServersCouponsByStateAndACouponOpensItsProducts() {
        MyDiscountActivity screen = openCoupons();
        // States follow the tab order: 1 is unused, 2 is used, 3 is past due.
        RecyclerView unused = page(screen, 1, 2);
        assertEquals(Arrays.asList("未使用(2)", "已使用(1)", "已过期(1)"), tabs(screen));
        assertEquals(Arrays.asList("10", "5"), column(unused, R.id.tv_discount_price));
        assertEquals(Arrays.asList("满100元使用", "满50元使用"), column(unused, R.id.tv_discount_use_price));
        assertEquals(Arrays.asList("全场通用", "限指定商品使用"), column(unused, R.id.tv_discount_info));
        assertEquals("2026.01.01-2027.12.31", column(unused, R.id.tv_time).get(0));

        // The used tab: its own page, underlined; the row is marked used and offers no "use".
        host.click(screen.findViewById(R.id.ll_use));
        RecyclerView used = page(screen, 2, 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_use_line).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_unused_line).getVisibility());
        assertEquals(Arrays.asList("3"), column(used, R.id.tv_discount_price));
        assertEquals(View.VISIBLE, used.getChildAt(0).findViewById(R.id.iv_discount_state).getVisibility());
        assertEquals(View.GONE, used.getChildAt(0).findViewById(R.id.tv_use_discount).getVisibility());
        // The used tab's request sends useStatus "2", matching its state.
        assertEquals("2", host.last("memberCouponList.html").get("useStatus"));
        host.click(screen.findViewById(R.id.ll_past_due));
        assertEquals(Arrays.asList("2"), column(page(screen, 3, 1), R.id.tv_discount_price));

        // Back on the unused tab, "use" opens the product list searched for that coupon.
        host.click(screen.findViewById(R.id.ll_unused));
        host.click(page(screen, 1, 2).getChildAt(1).findViewById(R.id.tv_use_discount));
        // The search must carry couponId 1602, the second unused coupon, whose 限指定商品使用 row was
        // clicked.
        assertTrue(host.until(() -> host.top() instanceof ProductListActivity && host.last("searchForPlatform") != null
                && "1602".equals(host.last("searchForPlatform").get("couponId"))));
        assertEquals("1602", host.top().getIntent().getStringExtra("couponId"));
        // The products the coupon covers, and only those.
        RecyclerView products = host.top().findViewById(R.id.rlv_product);
        // Exactly two products are listed, both covered by the coupon.
        assertTrue(host.until(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) products.getAdapter()).getData().size() == 2
                && AppHost.texts(products).containsAll(Arrays.asList("板蓝根颗粒", "感冒清热颗粒"))));
    }

    @Test
    public void activationRefusesEmptyAndUnknownCodesAndAddsAValidOne() {
        MyDiscountActivity coupons = openCoupons();
        page(coupons, 1, 2);
        host.click(coupons.findViewById(R.id.header_right));
        assertTrue(host.until(() -> host.top() instanceof ActivateDiscountActivity));
        ActivateDiscountActivity screen = (ActivateDiscountActivity) host.top();
        EditText code = screen.findViewById(R.id.et_activation_code);

        // Spaces alone count as empty, and no activation request is sent.
        code.setText("   ");
        host.click(screen.findViewById(R.id.btn_activate));
        assertEquals("激活码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, host.last("couponActivation"));

        code.setText("NOPE-0000");
        host.click(screen.findViewById(R.id.btn_activate));
        assertTrue(host.until(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast())));
        code.setText("EZF1601");
        host.click(screen.findViewById(R.id.btn_activate));
        // EZF1601 belongs to a coupon the member already holds, so it is refused.
        assertTrue(host.until(() -> "该优惠劵已激活".equals(ShadowToast.getTextOfLatestToast())));
        // A refused code never shows the success text.
        assertFalse(AppHost.texts(screen).contains(SUCCESS));

        // Surrounding spaces are trimmed before sending, as the sent activationCode shows.
        code.setText(" EZF1605 ");
        host.click(screen.findViewById(R.id.btn_activate));
        assertTrue(host.until(() -> AppHost.texts(screen).contains(SUCCESS)));
        assertEquals("EZF1605", host.last("couponActivation").get("activationCode"));
        List<Map<String, Object>> owned = host.server.store.all("memberCoupons", "couponId", 1605);
        assertEquals(1, owned.size());
        // The activated coupon is stored once for member 1601 with status 0.
        assertEquals(Arrays.asList("1601", "0"), Arrays.asList(String.valueOf(owned.get(0).get("memberId")), String.valueOf(owned.get(0).get("status"))));

        // Back leads to the coupon list, which now counts three unused coupons.
        screen.onBackPressed();
        // Back shows a new coupon list instance rather than the original, so its counts come from
        // a fresh load.
        assertTrue(host.until(() -> host.top() instanceof MyDiscountActivity && host.top() != coupons));
        MyDiscountActivity again = (MyDiscountActivity) host.top();
        // The activated 25 coupon is appended after the two earlier unused ones, giving 未使用(3).
        assertEquals(Arrays.asList("10", "5", "25"), column(page(again, 1, 3), R.id.tv_discount_price));
        assertEquals("未使用(3)", tabs(again).get(0));
    }
}
