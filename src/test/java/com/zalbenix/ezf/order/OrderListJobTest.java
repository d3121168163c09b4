/*
 * Drives the order list screens under Robolectric against the in-process shop server that `host`
 * exposes, and checks both what the screens show and which requests reach the server. Each test
 * enters the list through a header entry of the mine tab with open, which waits until the tab for
 * the given server status holds rows; select then switches tabs by position. The tests change the
 * server's store directly (an order's status, the member key, added or removed orders) so the next
 * request gets a different answer, then check the list, the toasts and the store. moreOrders grows
 * the store to 35 orders, so the all tab needs two pages of 20.
 */
package com.zalbenix.ezf.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.AddCommentActivity;
import com.zalbenix.ezf.activity.OrderDetailActivity;
import com.zalbenix.ezf.activity.OrderListActivity;
import com.zalbenix.ezf.activity.TradeSuccessActivity;
import com.zalbenix.ezf.fragment.OrderAllFragment;
import com.zalbenix.ezf.server.ShopServer;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The order list's tabs, paging, refresh, opening, deleting and confirming receipt. */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobTest extends OrderJob {


    /** Opens the order list from the mine tab's header entry and waits for the tab's first page. */
    private OrderAllFragment open(int entry, int orderStatus) {
        // Orders.mine logs the seed member in first, so every test that uses open runs logged in.
        Orders.opens(host, Orders.mine(host).findViewById(entry), OrderListActivity.class);
        // The wait needs a non-empty list, so open only suits a tab whose status has at least one
        // order.
        assertTrue(host.until(() -> Orders.tab(host, orderStatus) != null && !Orders.orderNos(Orders.tab(host, orderStatus)).isEmpty()));
        return Orders.tab(host, orderStatus);
    }

    /**
     * Tab positions map to server statuses as the first test shows: 1 to 16, 2 to 104, 3 to 77, 4
     * to 88 and 5 to 14, with the all tab at 0 using status 0. Unlike open, this does not wait for
     * rows, so an empty tab gives back an empty list.
     */
    private List<String> select(int position, int orderStatus) {
        ((TabLayout) host.top().findViewById(R.id.tabLayout)).getTabAt(position).select();
        // Both the tab's fragment and its view must exist before its adapter can be read.
        assertTrue(host.until(() -> Orders.tab(host, orderStatus) != null && Orders.tab(host, orderStatus).getView() != null));
        // settle lets the tab's first request finish before its rows are read.
        host.settle();
        return Orders.orderNos(Orders.tab(host, orderStatus));
    }

    @Test
    public void tabsAreFilteredByTheServerRefreshAndOpenAnOrder() {
        OrderAllFragment all = open(R.id.ll_order_all, 0);
        // The all tab keeps the server's order, not numeric order: 14001 comes after 14006.
        assertEquals(Arrays.asList("14002", "14003", "14004", "14005", "14006", "14001", "14007", "14008", "14009", "14010", "14011"),
                Orders.orderNos(all));
        assertEquals("全部订单", texts(host.top()).get(0));
        // Orders shown: no empty placeholder, and the list is the refresh layout's content.
        assertFalse(all.getView().findViewById(R.id.tv_empty).isShown());
        assertEquals(all.getView().findViewById(R.id.refreshLayout), Orders.list(all).getParent());
        // Rows whose products have no process show no process name or price.
        assertFalse(AppHost.texts(all.getView()).contains("null/"));

        // Each tab asks the server for its status; the "to comment" tab only for orders not yet reviewed.
        assertEquals(Arrays.asList("14002", "14001"), select(1, 16));
        List<String> unpaid = AppHost.texts(Orders.row(host, Orders.tab(host, 16), "14001"));
        assertTrue(unpaid.containsAll(Arrays.asList("待付款", "订单号：14001", "共3件商品 应付：", "去支付")));
        assertEquals(Arrays.asList("14003"), select(2, 104));
        assertEquals(Arrays.asList("14004"), select(3, 77));
        assertEquals(Arrays.asList("14005", "14006"), select(4, 88));
        assertEquals(Arrays.asList("14007"), select(5, 14));
        // host.last gives the most recent request to this path, which here is the one sent by the
        // status-14 tab selected just before.
        ShopServer.Call call = host.last("order/orderList.html");
        assertEquals("14", call.get("orderStatus"));
        assertEquals("true", call.get("isComment"));
        // A tab's first request is page 1 of size 20, and it carries the member key from login.
        assertEquals("1", call.get("pageNo"));
        assertEquals("20", call.get("pageSize"));
        assertEquals("key-1001", call.memberKey);

        // A row shows the state, number, count and amount, and the buttons of its state.
        List<String> done = AppHost.texts(Orders.row(host, Orders.tab(host, 14), "14007"));
        assertTrue(done.containsAll(Arrays.asList("交易完成", "订单号：14007", "共2件商品 实付：", "评价", "查看物流", "共2件")));

        // The shop ships 14004: a pull on the "to receive" tab shows it there.
        Orders.order(host, "14004").put("orderStatus", 88);
        ((SmartRefreshLayout) Orders.tab(host, 88).getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // Status 88 first held 14005 and 14006, so a third row appears only once the refreshed
        // list has arrived.
        assertTrue(host.until(() -> Orders.orderNos(Orders.tab(host, 88)).size() == 3));
        // 14004 comes first in the refreshed list, in the server's order.
        assertEquals(Arrays.asList("14004", "14005", "14006"), Orders.orderNos(Orders.tab(host, 88)));

        // "共2件" opens the order's detail.
        Orders.opens(host, Orders.row(host, Orders.tab(host, 88), "14004").findViewById(R.id.tv_count), OrderDetailActivity.class);
        // The list gives the detail screen the number under the extra "orderCode", while the
        // detail's server request sends it as "orderNo".
        assertEquals("14004", host.top().getIntent().getStringExtra("orderCode"));
        assertTrue(host.until(() -> "14004".equals(host.last("order/orderDetail.html").get("orderNo"))));
    }

    /** 24 more cancelled orders, older than the seed's: 35 orders, two pages. */
    private void moreOrders() {
        // Each copy starts from order 14009's fields, so it keeps that order's status and member;
        // only the number and the commit time change.
        for (int i = 0; i < 24; i++) {
            Map<String, Object> order = new LinkedHashMap<>(Orders.order(host, "14009"));
            // Numbers run from 14110 to 14133 as i goes from 0 to 23.
            order.put("orderNo", "141" + (10 + i));
            order.put("commitTime", "2026-11-" + (10 + i) + " 08:00:00");
            // The copies go straight into the store before any screen opens, so the first request
            // already sees all 35 orders.
            host.server.store.list("orders").add(order);
        }
    }

    @Test
    public void pagesOfTwentyAndDeletesTheTappedOrderAfterPageTwo() {
        // 11 seed orders plus 24 copies make 35, which arrive as pages of 20 and 15.
        moreOrders();
        OrderAllFragment all = open(R.id.ll_order_all, 0);
        assertEquals(20, Orders.orderNos(all).size());
        // Scrolling to the end of page 1 triggers the load of page 2.
        Orders.list(all).scrollToPosition(20);
        assertTrue(host.until(() -> Orders.orderNos(all).size() == 35));
        assertEquals("2", host.last("order/orderList.html").get("pageNo"));
        // Row 34 is the last one, and 14110, the copy with the earliest commit time, ends the
        // list.
        assertEquals("14110", Orders.orderNos(all).get(34));
        // Scrolling past page 2's 15 rows asks for nothing more, because a page shorter than 20
        // ends paging; the check below counts exactly two list requests with the all tab's empty
        // orderStatus.
        Orders.list(all).scrollToPosition(35);
        host.settle();
        assertEquals(2, host.calls("order/orderList.html").stream().filter(c -> c.get("orderStatus").isEmpty()).count());

        // Deleting row 31 (order 14116, on page 2) deletes that order, and page 1 comes again.
        String tapped = Orders.orderNos(all).get(30);
        // Orders.row scrolls the order into view first, so the delete button can be tapped.
        host.click(Orders.row(host, all, tapped).findViewById(R.id.ll_delete));
        Orders.confirm(host, (FragmentActivity) host.top(), "确定删除订单吗？");
        // After the delete the list reloads from page 1, so it drops back to 20 rows even though
        // the deleted order was on page 2.
        assertTrue(host.until(() -> Orders.orderNos(all).size() == 20));
        assertEquals(tapped, host.last("order/deleteOrder.html").get("orderNo"));
        assertNull(Orders.order(host, tapped));
        // 35 orders minus the deleted one.
        assertEquals(34, host.server.store.list("orders").size());

        // An order the shop no longer has: the server's refusal shows, nothing else goes.
        host.server.store.list("orders").remove(Orders.order(host, "14009"));
        // 14009 is still shown because the list was not reloaded after the store change; only the
        // server no longer has it.
        host.click(Orders.row(host, all, "14009").findViewById(R.id.ll_delete));
        Orders.confirm(host, (FragmentActivity) host.top(), "确定删除订单吗？");
        assertTrue(host.until(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast())));
        // 34 minus the order removed by hand; the refused delete took nothing more.
        assertEquals(33, host.server.store.list("orders").size());
    }

    @Test
    public void aRefusedSecondPageIsAskedForAgainFromTheFooter() {
        moreOrders();
        OrderAllFragment all = open(R.id.ll_order_all, 0);
        // The session ends before page 2: the server refuses it, the footer offers it again.
        Map<String, Object> member = host.server.store.find("members", "memberId", 1001);
        // The app keeps sending its old key, which no longer matches the stored member, so the
        // request for page 2 is refused.
        member.put("memberKey", "ended");
        Orders.list(all).scrollToPosition(20);
        assertTrue(host.until(() -> AppHost.texts(all.getView()).contains("加载失败，请点我重试")));
        // The refused page adds no rows.
        assertEquals(20, Orders.orderNos(all).size());

        // With the key restored, the retry can succeed.
        member.put("memberKey", "key-1001");
        RecyclerView list = Orders.list(all);
        // The footer is the last child laid out in the list, and tapping it retries the load.
        host.click(list.getChildAt(list.getChildCount() - 1));
        assertTrue(host.until(() -> Orders.orderNos(all).size() == 35));
        // The retry asks for page 2 again rather than starting over from page 1.
        assertEquals("2", host.last("order/orderList.html").get("pageNo"));
    }

    @Test
    public void confirmsReceiptThenReviewsOrOpensTheOrder() {
        // The wait-take entry opens the list on the status-88 tab.
        OrderAllFragment toTake = open(R.id.ll_wait_take, 88);
        assertEquals(Arrays.asList("14005", "14006"), Orders.orderNos(toTake));

        // The shop already marked 14005 received: its refusal shows as a toast.
        Orders.order(host, "14005").put("orderStatus", 14);
        // btn_order_2 is the row's confirm-receipt button, as the check on 14006 below shows.
        host.click(Orders.row(host, toTake, "14005").findViewById(R.id.btn_order_2));
        assertTrue(host.until(() -> "只有待收货的订单可以确认收货".equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal the list stays on top and no success screen opens.
        assertTrue(host.top() instanceof OrderListActivity);

        View row = Orders.row(host, toTake, "14006");
        assertEquals("确认收货", ((android.widget.TextView) row.findViewById(R.id.btn_order_2)).getText().toString());
        // On success the list opens TradeSuccessActivity and passes the number as "orderNo".
        Orders.opens(host, row.findViewById(R.id.btn_order_2), TradeSuccessActivity.class);
        assertEquals("14006", host.top().getIntent().getStringExtra("orderNo"));
        assertEquals(14L, ((Number) Orders.order(host, "14006").get("orderStatus")).longValue());
        // Both orders now have status 14 in the store, so the status-88 tab is empty once it
        // reloads.
        assertTrue(host.until(() -> Orders.orderNos(toTake).isEmpty()));

        // "评价" opens the review of the order; "查看订单" its detail.
        TradeSuccessActivity success = (TradeSuccessActivity) host.top();
        Orders.opens(host, success.findViewById(R.id.btn_evaluate), AddCommentActivity.class);
        assertEquals("14006", host.top().getIntent().getStringExtra("orderNo"));
        host.top().onBackPressed();
        // Going back from the review screen returns to the same success screen instance, whose
        // buttons are used next.
        assertTrue(host.until(() -> host.top() == success));
        Orders.opens(host, success.findViewById(R.id.btn_order_detail), OrderDetailActivity.class);
        // The success screen, like the list, gives the detail screen the number as "orderCode".
        assertEquals("14006", host.top().getIntent().getStringExtra("orderCode"));
        assertTrue(host.until(() -> texts(host.top()).contains("交易完成")));
        // A completed order's detail no longer offers confirm receipt.
        assertFalse(texts(host.top()).contains("确认收货"));
    }

    /**
     * Gathers the texts of a whole activity through AppHost.texts, so that the lambdas above can
     * call it on host.top().
     */
    private static List<String> texts(android.app.Activity activity) {
        return AppHost.texts(activity);
    }
}
