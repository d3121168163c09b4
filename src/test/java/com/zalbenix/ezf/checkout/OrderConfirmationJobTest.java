/*
 * Robolectric tests that drive the order confirmation screen and check what it shows and what
 * reaches the server. Each test logs in a seed member through Checkout, opens the screen, and
 * reads its list header and footer. It then moves into the screens the confirmation starts for a
 * result and hands their results back through Checkout.result. Finally it checks both the screen
 * text and the records in host.server.store. A fresh AppHost is built before each test and closed
 * after it, and the calls that host.last and host.calls read come from that host.
 */
package com.zalbenix.ezf.checkout;

import static com.zalbenix.ezf.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.AddressActivity;
import com.zalbenix.ezf.activity.CommodityListActivity;
import com.zalbenix.ezf.activity.OrderCommentActivity;
import com.zalbenix.ezf.activity.OrdersConfirmationActivity;
import com.zalbenix.ezf.activity.PayTypeActivity;
import com.zalbenix.ezf.activity.UsableDiscountListActivity;
import com.zalbenix.ezf.dialog.SettingAddressDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The order confirmation, its address, coupon and remark, and the submit. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmationJobTest {

    /**
     * Holds the running screens, the waiting helpers and the server whose store and recorded calls
     * the assertions read.
     */
    private AppHost host;

    @Before
    public void setUp() throws IOException {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Opens the screen a tap starts for a result. */
    private Activity tapFor(View view, Class<? extends Activity> screen) {
        // Tapping only starts the screen; the wait must succeed or the test fails here rather than
        // later, when host.top() would be some other screen.
        host.click(view);
        assertTrue(host.until(() -> screen.isInstance(host.top())));
        // Lets the new screen's own loads finish before it is returned, so its lists are filled
        // when the caller reads them.
        host.settle();
        return host.top();
    }

    @Test
    public void settlementOfSelectedLinesWithBestCouponThenAnotherCouponRemarkAndSubmit() {
        // Member 1301 has two selected cart lines and one unselected line; only the selected ones
        // are settled.
        Checkout.logIn(1301);
        Activity screen = Checkout.open(host, "false");
        View header = Checkout.part(screen, true);
        View footer = Checkout.part(screen, false);

        // The two selected cart lines (the unselected tea is left out), the default address, the patient.
        assertEquals("false", host.last("shopping/settleAccounts.html").get("isBuyNow"));
        // The failure panel stays hidden when the settlement succeeds; the next test shows it when
        // the submit fails.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_failed).getVisibility());
        assertEquals(" 王小明 139 0000 1301", text(header, R.id.tv_name));
        assertEquals("广东省 广州市 天河区 天河路1号", text(header, R.id.tv_address));
        assertEquals(View.VISIBLE, header.findViewById(R.id.iv_default_address).getVisibility());
        assertEquals("共3件", text(header, R.id.tv_count));
        assertEquals("¥105.00", text(footer, R.id.tv_order_price));
        assertEquals("¥10.00", text(footer, R.id.tv_freight)); // under the free-post rule's 199
        assertEquals("张三 男 13900001311", text(footer, R.id.tv_patientInfo));
        assertEquals(View.GONE, footer.findViewById(R.id.ll_up_image).getVisibility());
        // The best usable coupon is taken: 20 off 100 (the tea's, the expired and the used one are not usable).
        assertEquals("1301_P1301,1302_P1302", host.last("member/coupon/orderUseAbleList.html").get("productIdStr"));
        assertEquals("¥20.00", text(footer, R.id.tv_discount_price));
        // Worked total: 105.00 goods plus 10.00 freight minus the 20.00 coupon gives 95.00.
        assertEquals("¥95.00", text(screen, R.id.tv_total_price));

        // All products: one group per product type.
        tapFor(header.findViewById(R.id.ll_look_more), CommodityListActivity.class);
        // Two groups, one per product type, for the three items across the two lines.
        assertEquals(2, ((RecyclerView) host.top().findViewById(R.id.listView)).getAdapter().getItemCount());
        assertTrue(AppHost.texts(host.top()).containsAll(Arrays.asList("成药", "安神补脑液", "2盒", "¥30.00")));
        // Finishing without a result brings the confirmation back unchanged.
        host.top().finish();

        // Another coupon: the list has the chosen one checked; 10 off 50 is taken.
        Activity coupons = tapFor(footer.findViewById(R.id.ll_use_discount), UsableDiscountListActivity.class);
        // The usable coupons are listed 10-off first, then 20-off; the unusable ones are absent.
        assertEquals(Arrays.asList("使用优惠劵", "10", "满50元使用", "满50减10（限指定商品）", "2020.01.01-2099.12.31",
                "20", "满100元使用", "满100减20（限指定商品）", "2020.01.01-2099.12.31"), AppHost.texts(host.top()));
        ListView list = coupons.findViewById(R.id.lv_discount);
        // Row 0 is the 10-off-50 coupon; performItemClick returns true only when an item listener
        // handled the click.
        assertTrue(list.performItemClick(list.getChildAt(0), 0, 0));
        // Request code 4 is the one the coupon list was started with.
        Checkout.result(host, coupons, screen, 4);
        assertEquals("¥10.00", text(footer, R.id.tv_discount_price));
        // 105.00 + 10.00 − 10.00 = 105.00, so the weaker coupon raises the total by 10.00.
        assertEquals("¥105.00", text(screen, R.id.tv_total_price));

        // The remark screen and back.
        Activity remark = tapFor(footer.findViewById(R.id.tv_remarks), OrderCommentActivity.class);
        ((EditText) remark.findViewById(R.id.et_content)).setText("请尽快发货");
        host.click(remark.findViewById(R.id.btn_ok));
        // Request code 2 carries the remark text back to the footer.
        Checkout.result(host, remark, screen, 2);
        assertEquals("请尽快发货", text(footer, R.id.tv_remarks));

        // Submit: the order is made of those lines, which leave the cart; the payment screen opens.
        host.click(screen.findViewById(R.id.btn_submit));
        // The submit finishes only when the payment screen is on top; the store is read after
        // that.
        assertTrue(host.until(() -> host.top() instanceof PayTypeActivity));
        // Exactly one order exists for the member, so the submit created one order.
        List<Map<String, Object>> orders = host.server.store.all("orders", "memberId", 1301);
        assertEquals(1, orders.size());
        Map<String, Object> order = orders.get(0);
        // The payment screen receives the new order's number as its "orderNo" extra.
        assertEquals(order.get("orderNo"), host.top().getIntent().getStringExtra("orderNo"));
        assertEquals(16, order.get("orderStatus"));
        assertEquals("N", order.get("isPay"));
        assertEquals(105.0, order.get("productTotalPrice"));
        assertEquals(10.0, order.get("couponFee"));
        assertEquals(10.0, order.get("deliveryFee"));
        // orderFee repeats the screen total: goods 105 + freight 10 − coupon 10.
        assertEquals(105.0, order.get("orderFee"));
        assertEquals("请尽快发货", order.get("orderMsg"));
        assertEquals("王小明", order.get("receiveUser"));
        assertEquals("广东省 广州市 天河区 天河路1号", order.get("receiveFullAddress"));
        assertEquals("1301", order.get("patientId"));
        // The coupon picked in the list, not the best one, is the coupon stored on the order.
        assertEquals(1301L, order.get("memberCouponId"));
        assertEquals(2, ((List<?>) order.get("lines")).size());
        // That coupon's stored status becomes 1 once the order holds it.
        assertEquals(1, host.server.store.find("memberCoupons", "memberCouponId", 1301).get("status"));
        // Only the unselected line (product 1305) remains in the cart.
        List<Map<String, Object>> cart = host.server.store.all("cart", "memberId", 1301);
        assertEquals(1, cart.size());
        assertEquals(1305L, cart.get(0).get("productId"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addressPickedInTheAddressListIsSettledOn() {
        Checkout.logIn(1301);
        Activity screen = Checkout.open(host, "false");
        View header = Checkout.part(screen, true);

        // Back from the picker without a choice reloads the settlement as it was.
        Activity picker = tapFor(header, AddressActivity.class);
        // The picker is started with type 1.
        assertEquals(1, picker.getIntent().getIntExtra("type", 0));
        // The settlement calls are counted first, so the next check sees exactly one more.
        int loads = host.calls("shopping/settleAccounts.html").size();
        picker.onBackPressed();
        Checkout.result(host, picker, screen, 1);
        // Backing out still reloads the settlement once, and no address is sent to addCache.
        assertEquals(loads + 1, host.calls("shopping/settleAccounts.html").size());
        assertNull(host.last("shopping160/addCache.html"));

        // A row tapped in the picker: the settlement is told, and shows that address.
        picker = tapFor(header, AddressActivity.class);
        ListView rows = picker.findViewById(R.id.lv_address_list);
        // Rows load after the picker opens, so the test waits for both before tapping.
        assertTrue(host.until(() -> rows.getChildCount() == 2));
        host.click(rows.getChildAt(1).findViewById(R.id.ll_bg));
        Checkout.result(host, picker, screen, 1);
        // The tapped row's address id goes to addCache before the header changes.
        assertEquals("1302", host.last("shopping160/addCache.html").get("memberAddressId"));
        // The long receiver name is cut short with "..." in the header.
        assertEquals(" 欧阳思思远... 139 0000 1302", text(header, R.id.tv_name));
        assertEquals("北京市 北京市 朝阳区 建国路88号", text(header, R.id.tv_address));
        // A non-default address keeps the badge's space (INVISIBLE) rather than removing it.
        assertEquals(View.INVISIBLE, header.findViewById(R.id.iv_default_address).getVisibility());
    }

    @Test
    public void withoutDefaultAddressTheFirstOfTheListOtherwiseTheSetAddressDialog() {
        // Member 1302 has addresses but none marked default.
        Checkout.logIn(1302);
        Activity screen = Checkout.open(host, "false");
        // The screen first asks for a default address (isDefault "N"), then falls back to the
        // first address of the list.
        assertEquals("N", host.last("member/query-member-address.queryMemberAddress.html").get("isDefault"));
        assertEquals(" 赵一 139 0000 1303", text(Checkout.part(screen, true), R.id.tv_name));

        // No address at all: the list is hidden and the dialog asks for one; cancelling leaves.
        Checkout.logIn(1305);
        // logIn overwrites the stored member, so this screen opens as member 1305, who has no
        // address.
        Activity bare = Checkout.open(host, "false");
        assertEquals(View.GONE, bare.findViewById(R.id.lv_order).getVisibility());
        SettingAddressDialog dialog = (SettingAddressDialog) ((FragmentActivity) bare).getSupportFragmentManager().findFragmentByTag("");
        host.click(dialog.getView().findViewById(R.id.btn_cancel));
        // Cancelling the dialog closes the confirmation instead of leaving an empty screen.
        assertTrue(bare.isFinishing());
    }

    @Test
    public void linesGoneBeforeTheSubmitShowTheServersMessageInTheFailurePanel() {
        Checkout.logIn(1301);
        Activity screen = Checkout.open(host, "false");
        // Meanwhile the cart is emptied elsewhere (another device).
        host.server.store.list("cart").removeIf(line -> Long.valueOf(1301).equals(line.get("memberId")));
        host.click(screen.findViewById(R.id.btn_submit));
        assertTrue(host.until(() -> screen.findViewById(R.id.ll_failed).getVisibility() == View.VISIBLE));
        assertEquals("没有可结算的商品", text(screen, R.id.tv_content));
        // No retry is offered for this failure, only a return.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_retry).getVisibility());
        // The refused submit leaves no order behind.
        assertTrue(host.server.store.all("orders", "memberId", 1301).isEmpty());
        host.click(screen.findViewById(R.id.btn_return));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void outOfStockPanelAndNoSelectedLines() {
        // Only an out-of-stock product selected: the out-of-stock panel.
        Checkout.logIn(1303);
        Activity screen = Checkout.open(host, "false");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_failed).getVisibility());
        assertEquals("亲爱的用户，您所购买的商品部分缺货，我们会尽快为您补货", text(screen, R.id.tv_content));
        host.click(screen.findViewById(R.id.btn_return));
        assertTrue(screen.isFinishing());

        // Nothing selected: the server's message, and the screen closes.
        Checkout.logIn(1304);
        screen = Checkout.open(host, "false");
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The closed confirmation is no longer the top screen.
        assertFalse(host.top() instanceof OrdersConfirmationActivity);
    }
}
