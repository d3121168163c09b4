/*
 * Robolectric tests of the mine tab that start logged out, because logsIn is overridden to false,
 * so each test decides for itself whether to call logIn before openMine builds the tab. The
 * logged-out test taps the login prompt, every order row and every grid tile and expects the login
 * screen each time. It then checks that neither an order-count nor a member-data request was
 * recorded by the server. The logged-in tests check that the header changes, that each order row
 * and tile opens its own screen, and what the header and badges show for seed member 1601.
 */
package com.zalbenix.ezf.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.AfterRefundOrderActivity;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.activity.MyCollectActivity;
import com.zalbenix.ezf.activity.MyDiscountActivity;
import com.zalbenix.ezf.activity.MyFootPintActivity;
import com.zalbenix.ezf.activity.OrderListActivity;
import com.zalbenix.ezf.util.PrefsUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mine tab, logged out and logged in, and its shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class MineTabJobTest extends MemberJob {

    /**
     * Order rows in the order whose index is expected as the order list's "type" extra:
     * ll_order_all sends 0 and ll_wait_comment sends 5.
     */
    private static final int[] ORDER_ROWS = {R.id.ll_order_all, R.id.ll_wait_pay, R.id.ll_wait_verify,
            R.id.ll_wait_deliver, R.id.ll_wait_take, R.id.ll_wait_comment};
    /**
     * Screens opened by the first four grid tiles, listed by tile position; only these four tiles
     * are tapped.
     */
    private static final List<Class<? extends Activity>> TILES = Arrays.asList(AfterRefundOrderActivity.class,
            MyCollectActivity.class, MyFootPintActivity.class, MyDiscountActivity.class);


    /**
     * logIn writes prefs that the tab reads when it is built, so logged-in tests call it before
     * openMine rather than after.
     */
    @Override
    boolean logsIn() {
        return false;
    }

    /**
     * performItemClick returns true only when an item click listener ran, so a tile with no
     * handler fails here; the position and the id both get the tile index.
     */
    private static void tapTile(GridView grid, int tile) {
        assertTrue(grid.performItemClick(grid.getChildAt(tile), tile, tile));
    }

    @Test
    public void loggedOutShowsTheLoginPromptAndEveryShortcutAsksToLogIn() {
        View mine = openMine();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_myself_login).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_user_icon).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_setting_password).getVisibility());
        host.click(mine.findViewById(R.id.tv_myself_login));
        host.opened(LoginActivity.class);
        for (int row : ORDER_ROWS) {
            host.click(mine.findViewById(row));
            host.opened(LoginActivity.class);
        }
        GridView grid = mine.findViewById(R.id.gv_content);
        for (int tile = 0; tile < TILES.size(); tile++) {
            tapTile(grid, tile);
            host.opened(LoginActivity.class);
        }
        // Lets pending work finish so the two null checks also catch requests that the tab sends
        // late.
        host.settle();
        assertEquals(null, host.last("orderCount.html"));
        assertEquals(null, host.last("queryMemberMsg.html"));
    }

    @Test
    public void loggedInShortcutsOpenOrdersByStateAndTheMemberScreens() {
        logIn();
        // A "Y" here is what makes the set-password link visible, as asserted three lines below.
        PrefsUtils.putString2(RuntimeEnvironment.getApplication(), "settingPasswordShow", "Y");
        View mine = openMine();
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tv_myself_login).getVisibility());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.iv_user_icon).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_setting_password).getVisibility());
        // The row's index must arrive as "type": for example, ll_wait_verify at index 2 must give
        // 2, and -1 means the extra was missing.
        for (int state = 0; state < ORDER_ROWS.length; state++) {
            host.click(mine.findViewById(ORDER_ROWS[state]));
            assertEquals(state, host.opened(OrderListActivity.class).getIntExtra("type", -1));
        }
        GridView grid = mine.findViewById(R.id.gv_content);
        // Checks tile 0's label so that TILES.get(0) is known to match the tile actually tapped.
        assertEquals("退款售后", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        for (int tile = 0; tile < TILES.size(); tile++) {
            tapTile(grid, tile);
            host.opened(TILES.get(tile));
        }
    }

    /** The header: the name from the member's data; no order of the member, no badge. */
    @Test
    public void loggedInHeaderShowsTheNameAndNoBadgeWithoutOrders() {
        logIn();
        View mine = openMine();
        // The name comes back from the member-data request after the tab opens, so the test waits
        // for it instead of reading it at once.
        assertTrue(host.until(() -> "小林".equals(((TextView) mine.findViewById(R.id.tv_user_rank)).getText().toString())));
        assertEquals("1601", host.last("queryMemberMsg.html").get("memberId"));
        // Settles first so the order-count request has been recorded before it is read.
        host.settle();
        assertEquals("1601", host.last("orderCount.html").get("memberId"));
        // Member 1601 has no orders, so all five state badges stay GONE; the "all orders" row has
        // no badge.
        for (int badge : new int[] {R.id.tv_point_wait_pay, R.id.tv_point_wait_verify, R.id.tv_point_wait_deliver,
                R.id.tv_point_wait_take, R.id.tv_point_wait_comment}) {
            assertEquals(View.GONE, mine.findViewById(badge).getVisibility());
        }
    }
}
