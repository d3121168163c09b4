/*
 * Robolectric tests of the order detail screen, started directly with an "orderCode" extra and, in
 * refund mode, a "refundApplyNo" extra, against the seeded shop server after host.logIn. detail
 * waits until the order number shows and then settles, so each check starts from a loaded screen.
 * Between taps the tests edit store records through Orders.order to steer what the server answers,
 * such as status and commitTime. After each action they check both the screen and the store. The
 * steps inside a test depend on each other; for example, delete is only offered once the cancel
 * has gone through.
 */
package com.zalbenix.ezf.order;

import static com.zalbenix.ezf.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.OrderDetailActivity;
import com.zalbenix.ezf.activity.OrderDetialListACtivity;
import com.zalbenix.ezf.activity.PayTypeActivity;
import com.zalbenix.ezf.activity.RefundScheduleActivity;
import com.zalbenix.ezf.activity.TradeSuccessActivity;
import com.zalbenix.ezf.activity.TransportInfoActivity;
import com.zalbenix.ezf.bean.TransportInfo;
import com.zalbenix.ezf.dialog.ShowOrderConfirBigImage;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The order detail, payment and cancel, delete, the parcel, receipt and the after-sale chat. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobTest extends OrderJob {


    @Before
    public void logIn() {
        host.logIn();
    }

    /** Opens an order's detail with the extras its callers put, and waits for the order. */
    private OrderDetailActivity detail(String orderNo, String refundApplyNo) {
        // refundApplyNo is added only when non-null, so passing null opens the plain detail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderCode", orderNo);
        host.start(refundApplyNo == null ? intent : intent.putExtra("refundApplyNo", refundApplyNo));
        OrderDetailActivity detail = (OrderDetailActivity) host.top();
        // The order number appearing is taken as the sign that the order has loaded; settle then
        // lets any follow-up requests finish.
        assertTrue(host.until(() -> text(detail, R.id.tv_order_code).equals(orderNo)));
        host.settle();
        return detail;
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as not shown.
     */
    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsReceiverPatientProductsPricesAndPictures() {
        // 14004 is paid and waiting to ship.
        OrderDetailActivity detail = detail("14004", null);
        List<String> texts = AppHost.texts(detail);
        assertTrue(texts.containsAll(Arrays.asList("订单详情", "待发货", "张三", "13800000001", "广东省广州市天河区体育西路1号",
                "张三 13800000001", "共2件", "实付款：", "280.00", "2026-12-13 11:00:00")));
        // Products 290.00 less the 10.00 discount give the 280.00 paid shown above, with no
        // delivery charge added.
        assertEquals("¥290.00", text(detail, R.id.tv_product_price));
        assertEquals("¥10.00", text(detail, R.id.tv_discount_price));
        assertTrue(shown(detail, R.id.reduced_discount));
        assertFalse(shown(detail, R.id.add_transport));
        // Paid and waiting to ship: a refund may be asked; no payment, no cancel.
        assertTrue(shown(detail, R.id.btn_return_money));
        assertFalse(shown(detail, R.id.ll_cancel));
        assertFalse(shown(detail, R.id.ll_image));

        // Two products: "共2件" opens the product list.
        Orders.opens(host, detail.findViewById(R.id.tv_count), OrderDetialListACtivity.class);
        // Gives the product list time to lay out its rows before their texts are read.
        host.run(300);
        assertTrue(AppHost.texts(host.top()).containsAll(Arrays.asList("商品清单", "饮片", "金银花")));
        // One group per product type: the herbs and the gift.
        assertEquals(2, ((RecyclerView) host.top().findViewById(R.id.listView)).getAdapter().getItemCount());
        host.top().finish();

        // A prescription order shows its pictures; a tap shows them large.
        OrderDetailActivity prescription = detail("14003", null);
        assertTrue(AppHost.texts(prescription).containsAll(Arrays.asList("待审核", "请尽快发货", "70.00")));
        RecyclerView pictures = prescription.findViewById(R.id.rlv_image);
        assertEquals(2, pictures.getAdapter().getItemCount());
        // Tapping the first picture opens the large-image dialog.
        host.click(pictures.getChildAt(0).findViewById(R.id.iv_img));
        // The large-image dialog lives in the platform fragment manager and is added later, so
        // pending transactions run before the lookup.
        prescription.getFragmentManager().executePendingTransactions();
        ShowOrderConfirBigImage large = (ShowOrderConfirBigImage) prescription.getFragmentManager().findFragmentByTag("");
        assertTrue(large.getDialog().isShowing());
        // "1/2" is the first of the two pictures.
        assertTrue(AppHost.texts(large.getDialog().getWindow().getDecorView()).contains("1/2"));
    }

    @Test
    public void unpaidOrderCountsDownOpensPaymentAndIsCancelledThenDeleted() {
        // Placed 90 minutes ago: of the shop's 24 hours to pay, 22 h 30 min are left.
        Orders.order(host, "14002").put("commitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 90 * 60_000 + 20_000)));
        // commitTime is 90 min minus 20 s ago, so 24 h − 89 min 40 s = 22 h 30 min 20 s, shown in
        // whole minutes as 22小时30分钟. The 20 s keeps the minutes from dropping to 29 while the test
        // runs.
        OrderDetailActivity detail = detail("14002", null);
        assertEquals("付款剩余时间:22小时30分钟", text(detail, R.id.tv_time));
        assertEquals("待付款：", text(detail, R.id.tv_sfk));
        assertEquals("去支付", text(detail, R.id.btn_order_1));

        // "去支付" opens the payment screen for this order.
        Orders.opens(host, detail.findViewById(R.id.btn_order_1), PayTypeActivity.class);
        // The payment screen gets the order number under PayTypeActivity.ORDER_NO.
        assertEquals("14002", host.top().getIntent().getStringExtra(PayTypeActivity.ORDER_NO));
        host.top().finish();
        assertTrue(host.until(() -> host.top() == detail));

        // The shop cancelled it meanwhile: a cancel is refused with its message.
        Orders.order(host, "14002").put("orderStatus", 15);
        // With the stored status set to 15, the server refuses the cancel, and its message is
        // shown as a toast.
        host.click(detail.findViewById(R.id.ll_cancel));
        Orders.confirm(host, detail, "确定取消订单吗？");
        assertTrue(host.until(() -> "只有待付款的订单可以取消".equals(ShadowToast.getTextOfLatestToast())));

        // Cancel, confirmed: the server cancels it and the detail shows it so, with delete.
        Orders.order(host, "14002").put("orderStatus", 16);
        // Status is back to 16, so this cancel succeeds: the store then holds 15 and the default
        // cancel note.
        host.click(detail.findViewById(R.id.ll_cancel));
        Orders.confirm(host, detail, "确定取消订单吗？");
        assertTrue(host.until(() -> text(detail, R.id.tv_state).equals("已取消")));
        assertEquals(15L, ((Number) Orders.order(host, "14002").get("orderStatus")).longValue());
        assertEquals("暂无取消原因", Orders.order(host, "14002").get("cancelNotes"));
        // Once the order is cancelled, delete takes the place of cancel.
        assertTrue(shown(detail, R.id.ll_delete));
        assertFalse(shown(detail, R.id.ll_cancel));

        // Delete, confirmed: the server drops it and the detail closes.
        host.click(detail.findViewById(R.id.ll_delete));
        Orders.confirm(host, detail, "确定删除订单吗？");
        // A confirmed delete closes the detail and removes the order from the store.
        assertTrue(host.until(() -> detail.isDestroyed()));
        assertNull(Orders.order(host, "14002"));

        // An unpaid order whose time ran out is cancelled as the detail opens.
        OrderDetailActivity expired = detail("14001", null);
        // 14001's seeded commitTime is past the payment window, so opening its detail alone
        // cancels it and stores status 15.
        assertTrue(host.until(() -> text(expired, R.id.tv_state).equals("已取消")));
        assertEquals(15L, ((Number) Orders.order(host, "14001").get("orderStatus")).longValue());
    }

    @Test
    public void tracksTheParcelAndConfirmsReceipt() {
        OrderDetailActivity detail = detail("14005", null);
        // For an order waiting for receipt, the first button opens the logistics.
        assertEquals("查看物流", text(detail, R.id.btn_order_1));
        Activity parcel = Orders.opens(host, detail.findViewById(R.id.btn_order_1), TransportInfoActivity.class);
        assertTrue(host.until(() -> text(parcel, R.id.tv_order_number).equals("SF1400500001")));
        assertEquals("顺丰速运:", text(parcel, R.id.tv_order_no));
        assertEquals("2026-12-12 12:00:00", text(parcel, R.id.tv_order_commite_times));
        ListView steps = parcel.findViewById(R.id.lv_transport_list);
        assertEquals(3, steps.getAdapter().getCount());
        // Lets the list lay out its rows before getChildAt reads the first one.
        host.run(100);
        // Newest first.
        assertTrue(AppHost.texts(steps.getChildAt(0)).containsAll(Arrays.asList("2026-12-14 09:10:00", "【天河营业点】派件中，派件员电话13900000000")));
        // Steps are listed newest first, so the last adapter item is the pickup.
        assertEquals("【广州】已揽收", ((TransportInfo) steps.getAdapter().getItem(2)).getAcceptStation());
        parcel.finish();
        assertTrue(host.until(() -> host.top() == detail));

        // Receipt: the server completes it, the trade-success screen opens, and the detail below shows the new state.
        Orders.opens(host, detail.findViewById(R.id.btn_order_2), TradeSuccessActivity.class);
        // Receipt sets the stored status to 14 before the trade-success screen is closed.
        assertEquals(14L, ((Number) Orders.order(host, "14005").get("orderStatus")).longValue());
        host.top().finish();
        // Back on top, the detail shows the completed state, the review button and delete.
        assertTrue(host.until(() -> host.top() == detail && text(detail, R.id.tv_state).equals("交易完成")));
        assertEquals("评价", text(detail, R.id.btn_order_1));
        assertTrue(shown(detail, R.id.ll_delete));

        // An order with no parcel yet shows that there is no logistics.
        TransportInfoActivity none = (TransportInfoActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), TransportInfoActivity.class)
                .putExtra("orderNo", "14006").putExtra("commitTime", "2026-12-11 13:00:00"));
        // Opened directly for 14006, which has no parcel; waits for its logistics request, then
        // settles before checking the empty state.
        assertTrue(host.until(() -> host.last("order/orderLogistics.html").get("orderNo").equals("14006")));
        host.settle();
        assertEquals(none.getString(R.string.str_unlogistic), text(none, R.id.tv_unlogistic));
        assertFalse(shown(none, R.id.lv_transport_list));
    }

    @Test
    public void refundModeShowsProgressAndAfterSaleChatOpens() {
        // Refund mode shows the refund progress row and hides the payment row and the refund
        // button.
        OrderDetailActivity detail = detail("14010", "14R1400");
        assertEquals("退款审核中/查看进度", text(detail, R.id.tv_order_refund_state));
        assertTrue(shown(detail, R.id.ll_return));
        assertFalse(shown(detail, R.id.ll_wait_pay));
        assertFalse(shown(detail, R.id.btn_return_money));
        Orders.opens(host, detail.findViewById(R.id.ll_return), RefundScheduleActivity.class);
        // The refund apply number is passed on to the progress screen.
        assertEquals("14R1400", host.top().getIntent().getStringExtra("refundApplyNo"));
        host.top().finish();
        assertTrue(host.until(() -> host.top() == detail));

        host.click(detail.findViewById(R.id.ll_service));
        // Opening the after-sale chat is checked through the first log line under the "startChat"
        // tag.
        assertEquals("打开聊窗成功", ShadowLog.getLogsForTag("startChat").get(0).msg);
    }
}
