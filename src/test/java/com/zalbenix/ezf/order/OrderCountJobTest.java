/*
 * Checks the mine tab's five state badges against the server's seeded orders for member 1001 while
 * orders change. The orders are cancelled and received through the app, and some are also removed
 * from the store directly. badges reduces the badges to a list of strings, with "-" for a hidden
 * badge, so a whole expected state is one equals that host.until can wait on. The steps depend on
 * the store state the previous step left, so they must stay in order.
 */
package com.zalbenix.ezf.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.OrderDetailActivity;
import com.zalbenix.ezf.activity.OrderListActivity;
import com.zalbenix.ezf.activity.TradeSuccessActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine tab's order counts per state, as the server counts them. */
@RunWith(RobolectricTestRunner.class)
public class OrderCountJobTest extends OrderJob {

    /**
     * Badge order is to pay, to review, to ship, to receive, to comment; the "all orders" row has
     * no badge.
     */
    private static final int[] BADGES = {R.id.tv_point_wait_pay, R.id.tv_point_wait_verify, R.id.tv_point_wait_deliver,
            R.id.tv_point_wait_take, R.id.tv_point_wait_comment};

    /**
     * For example, two unpaid orders give "2" in slot 0, and no unpaid order hides that badge and
     * gives "-".
     */
    private static List<String> badges(View mine) {
        String[] shown = new String[BADGES.length];
        for (int i = 0; i < BADGES.length; i++) {
            TextView badge = mine.findViewById(BADGES[i]);
            shown[i] = badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "-";
        }
        return Arrays.asList(shown);
    }

    @Test
    public void mineTabCountsOrdersPerStateAndFollowsAReceipt() {
        View mine = Orders.mine(host);
        // To pay 14001, 14002; to review 14003; to ship 14004; to receive 14005, 14006; to comment 14007.
        assertTrue(host.until(() -> badges(mine).equals(Arrays.asList("2", "1", "1", "2", "1"))));
        // The count request is made for member 1001, so the counts above are that member's orders.
        assertEquals("1001", host.last("order/orderCount.html").get("memberId"));

        // The member cancels unpaid 14002 from its detail: the counts come again.
        Orders.order(host, "14002").put("commitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // 14002 was just given the current time as commitTime, so opening its detail does not
        // cancel it as expired and the cancel below is the member's own.
        host.click(mine.findViewById(R.id.ll_wait_pay));
        // Tab 16 is the unpaid list (status 16 is the state removed as unpaid further down); waits
        // until both unpaid orders are listed.
        assertTrue(host.until(() -> host.top() instanceof OrderListActivity && Orders.tab(host, 16) != null
                && Orders.orderNos(Orders.tab(host, 16)).size() == 2));
        // Opens 14002's detail through its row's item-count view.
        Activity detail = Orders.opens(host, Orders.row(host, Orders.tab(host, 16), "14002").findViewById(R.id.tv_count), OrderDetailActivity.class);
        host.click(detail.findViewById(R.id.ll_cancel));
        Orders.confirm(host, (FragmentActivity) detail, "确定取消订单吗？");
        // After the cancel, "to pay" drops from 2 to 1 and the other counts stay the same.
        assertTrue(host.until(() -> badges(mine).equals(Arrays.asList("1", "1", "1", "2", "1"))));
        detail.finish();
        assertTrue(host.until(() -> host.top() instanceof OrderListActivity));
        // Closes the order list so the mine tab is back on top for the next shortcut.
        host.top().finish();

        // The member confirms receipt of 14006 from "待收货": the counts come again.
        host.click(mine.findViewById(R.id.ll_wait_take));
        // Tab 88 is the to-receive list; waits for its two orders, 14005 and 14006.
        assertTrue(host.until(() -> host.top() instanceof OrderListActivity && Orders.tab(host, 88) != null
                && Orders.orderNos(Orders.tab(host, 88)).size() == 2));
        // The row's second button confirms receipt and opens the trade-success screen. 14006 moves
        // from to receive to to comment: 2→1 and 1→2.
        Orders.opens(host, Orders.row(host, Orders.tab(host, 88), "14006").findViewById(R.id.btn_order_2), TradeSuccessActivity.class);
        assertTrue(host.until(() -> badges(mine).equals(Arrays.asList("1", "1", "1", "1", "2"))));

        // With no unpaid order left and 14005 received too, those badges go.
        host.server.store.list("orders").removeIf(order -> ((Number) order.get("orderStatus")).intValue() == 16);
        // Removes every status-16 order straight from the store; closing trade-success then shows
        // tab 88 with only 14005 left.
        host.top().finish();
        assertTrue(host.until(() -> host.top() instanceof OrderListActivity && Orders.orderNos(Orders.tab(host, 88)).size() == 1));
        // Receiving 14005 leaves no order to receive (hidden) and makes 3 to comment. The direct
        // removal leaves none to pay, so that badge is hidden too.
        host.click(Orders.row(host, Orders.tab(host, 88), "14005").findViewById(R.id.btn_order_2));
        assertTrue(host.until(() -> badges(mine).equals(Arrays.asList("-", "1", "1", "-", "3"))));
    }
}
