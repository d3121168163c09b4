package com.zalbenix.ezf.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.AfterRefundOrderActivity;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.activity.MyCollectActivity;
import com.zalbenix.ezf.activity.MyDiscountActivity;
import com.zalbenix.ezf.activity.MyFootPintActivity;
import com.zalbenix.ezf.activity.OrderListActivity;
import com.zalbenix.ezf.util.PrefsUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1 of issue 16: the mine tab, logged out and logged in, and its shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class MineTabJobTest {

    private static final int[] ORDER_ROWS = {R.id.ll_order_all, R.id.ll_wait_pay, R.id.ll_wait_verify,
            R.id.ll_wait_deliver, R.id.ll_wait_take, R.id.ll_wait_comment};
    private static final List<Class<? extends Activity>> TILES = Arrays.asList(AfterRefundOrderActivity.class,
            MyCollectActivity.class, MyFootPintActivity.class, MyDiscountActivity.class);

    private AppHost host;

    @Before
    public void setUp() throws IOException {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private static void tapTile(GridView grid, int tile) {
        assertTrue(grid.performItemClick(grid.getChildAt(tile), tile, tile));
    }

    @Test
    public void loggedOutShowsTheLoginPromptAndEveryShortcutAsksToLogIn() {
        View mine = Member.openMine(host);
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
        host.settle();
        assertEquals(null, host.last("orderCount.html"));
        assertEquals(null, host.last("queryMemberMsg.html"));
    }

    @Test
    public void loggedInShortcutsOpenOrdersByStateAndTheMemberScreens() {
        Member.logIn();
        PrefsUtils.putString2(RuntimeEnvironment.getApplication(), "settingPasswordShow", "Y");
        View mine = Member.openMine(host);
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tv_myself_login).getVisibility());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.iv_user_icon).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_setting_password).getVisibility());
        for (int state = 0; state < ORDER_ROWS.length; state++) {
            host.click(mine.findViewById(ORDER_ROWS[state]));
            assertEquals(state, host.opened(OrderListActivity.class).getIntExtra("type", -1));
        }
        GridView grid = mine.findViewById(R.id.gv_content);
        assertEquals("退款售后", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        for (int tile = 0; tile < TILES.size(); tile++) {
            tapTile(grid, tile);
            host.opened(TILES.get(tile));
        }
    }

    /** Waits for the merge of the account (query-member-msg) and orders (orderCount) routes. */
    @Test
    public void loggedInHeaderShowsTheNameAndTheServersOrderCounts() {
        Member.logIn();
        View mine = Member.openMine(host);
        assertTrue(host.until(() -> "小林".equals(((TextView) mine.findViewById(R.id.tv_user_rank)).getText().toString())));
        assertEquals("1601", host.last("queryMemberMsg.html").get("memberId"));
        assertTrue(host.until(() -> mine.findViewById(R.id.tv_point_wait_pay).getVisibility() == View.VISIBLE));
        assertEquals("1601", host.last("orderCount.html").get("memberId"));
        assertEquals("1", ((TextView) mine.findViewById(R.id.tv_point_wait_pay)).getText().toString());
        assertEquals("2", ((TextView) mine.findViewById(R.id.tv_point_wait_take)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_point_wait_deliver).getVisibility());
    }
}
