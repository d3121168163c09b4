/*
 * Exercises the product detail screen's actions for product 1101: collecting, the coupon chips and
 * claim dialog, the cart, sharing and chat, both as member 1001 and logged out. Each test reads or
 * changes the shop server's store directly, adding records behind the screen's back to see how it
 * handles the server's refusals. The coupon helpers open the ReceiveCouponDialog, wait until its
 * view exists and then read its lists. chips reads the flow layout's labels in order.
 */
package com.zalbenix.ezf.detail;

import com.zalbenix.ezf.AppHost;
import static com.zalbenix.ezf.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.activity.ShopCartActivity;
import com.zalbenix.ezf.dialog.ReceiveCouponDialog;
import com.zalbenix.ezf.server.ShopServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Collect, the product's coupons, the cart, share and chat from the detail screen. */
public class DetailActionsJobTest extends DetailJobBase {

    private List<String> chips() {
        List<String> chips = new ArrayList<>();
        ViewGroup flow = screen.view(R.id.flow_pmt);
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Each child of the flow layout is one chip label, read in order so the list
            // comparisons check ordering too.
            chips.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return chips;
    }

    /** Taps the coupon row; gives the coupon dialog's view once shown. */
    private View openCoupons() {
        host.click(screen.view(R.id.ll_use_able_list));
        // Both the dialog fragment and its view must exist before rows can be read, and the extra
        // run lets its lists lay out their rows.
        assertTrue(host.until(() -> dialog() != null && dialog().getView() != null));
        host.run(200);
        return dialog().getView();
    }

    private ReceiveCouponDialog dialog() {
        return screen.fragment(ReceiveCouponDialog.class);
    }

    /** The rows of the product's coupons (the dialog's header list). */
    private ListView offered(View dialog) {
        // This list holds the coupons offered for the product, apart from lv_discount, which holds
        // the member's usable ones.
        return dialog.findViewById(R.id.lv_no_receive_discount);
    }

    @Test
    public void collectsAndUncollectsAndTheServerKeepsIt() {
        host.logIn();
        screen.open("1101", "P1101");
        assertEquals("收藏", screen.text(R.id.tv_collect));
        host.click(host.top().findViewById(R.id.ll_collect));
        // The label only flips after the server answers, so the test waits for it before reading
        // the toast and the store.
        assertTrue(host.until(() -> "已收藏".equals(screen.text(R.id.tv_collect))));
        assertEquals("添加收藏成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> kept = host.server.store.all("collections", "memberId", 1001);
        assertEquals(1, kept.size());
        assertEquals("1101", String.valueOf(kept.get(0).get("productId")));

        // Opened again, the product shows as collected; a tap cancels it.
        host.top().finish();
        screen.open("1101", "P1101");
        assertEquals("已收藏", screen.text(R.id.tv_collect));
        host.click(host.top().findViewById(R.id.ll_collect));
        assertTrue(host.until(() -> "收藏".equals(screen.text(R.id.tv_collect))));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // Cancelling sends the product id as productStr, and the server removes the member's
        // record.
        assertEquals("1101", host.last("product/cancelProductCollection.html").get("productStr"));
        assertTrue(host.server.store.all("collections", "memberId", 1001).isEmpty());

        // Collected meanwhile elsewhere: the server refuses a second one, the screen stays as it was.
        Map<String, Object> elsewhere = new LinkedHashMap<>();
        elsewhere.put("productCollectionId", 1);
        elsewhere.put("memberId", 1001);
        elsewhere.put("productId", 1101);
        // The record goes into the server's store directly, so the screen still shows the product
        // as not collected when it taps.
        host.server.store.list("collections").add(elsewhere);
        host.click(host.top().findViewById(R.id.ll_collect));
        assertTrue(host.until(() -> "您已收藏过该商品".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("收藏", screen.text(R.id.tv_collect));
        assertEquals(1, host.server.store.all("collections", "memberId", 1001).size());
    }

    @Test
    public void couponChipsDialogAndClaimAsTheServerDecides() {
        host.logIn();
        screen.open("1101", "P1101");
        // The first request already names the member: the member's coupon 1102 comes first.
        assertEquals("1001", host.calls("member/coupon/productUseAbleList.html").get(0).get("memberId"));
        assertEquals(List.of("满100减10.0", "满50减5.0", "满100减10.0"), chips());

        View dialog = openCoupons();
        ListView offered = offered(dialog);
        assertEquals(4, offered.getAdapter().getCount());
        List<String> shown = texts(offered);
        assertTrue(shown.containsAll(List.of("5", "满50元使用", "限指定商品使用", "2026.01.01-2027.12.31", "10", "满100元使用", "3", "满30元使用")));
        // 1101 and 1105 can be claimed, 1102 is the member's already.
        assertTrue(offered.getChildAt(0).findViewById(R.id.tv_use_discount).isShown());
        assertFalse(offered.getChildAt(1).findViewById(R.id.tv_use_discount).isShown());
        assertTrue(offered.getChildAt(1).findViewById(R.id.iv_discount_state).isShown());
        // The member's usable coupons: the main list holds 1102 (below its header).
        ListView usable = dialog.findViewById(R.id.lv_discount);
        // Headers and footers are subtracted so that only the member's usable coupons are counted.
        assertEquals(1, usable.getAdapter().getCount() - usable.getHeaderViewsCount() - usable.getFooterViewsCount());
        assertTrue(dialog.findViewById(R.id.ll_receive).isShown());

        // Claimed meanwhile elsewhere: the server answers that it is claimed already.
        Map<String, Object> elsewhere = new LinkedHashMap<>();
        elsewhere.put("memberCouponId", 2);
        elsewhere.put("memberId", 1001);
        elsewhere.put("couponId", 1101);
        elsewhere.put("status", 0);
        // The claim is stored behind the screen's back, so the row still offers claiming, and the
        // server's answer leaves the button visible.
        host.server.store.list("memberCoupons").add(elsewhere);
        host.click(offered.getChildAt(0).findViewById(R.id.tv_use_discount));
        assertTrue(host.until(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(offered.getChildAt(0).findViewById(R.id.tv_use_discount).isShown());

        // Claiming 1105: the server keeps it for the member, the row shows it claimed, the chips reload.
        int loads = host.calls("member/coupon/productUseAbleList.html").size();
        host.click(offered.getChildAt(2).findViewById(R.id.tv_use_discount));
        assertTrue(host.until(() -> host.calls("member/coupon/productUseAbleList.html").size() == loads + 1));
        host.settle();
        ShopServer.Call claim = host.last("member/coupon/obtain.html");
        assertEquals("1105", claim.get("couponId"));
        assertEquals("13800000001", claim.get("memberMobile"));
        assertEquals(1, host.server.store.all("memberCoupons", "couponId", 1105).size());
        // Row 2 now shows the claimed mark, and after the reload the chips' third entry changes
        // from 满100减10.0 to 满30减3.0.
        assertTrue(offered.getChildAt(2).findViewById(R.id.iv_discount_state).isShown());
        assertFalse(offered.getChildAt(2).findViewById(R.id.tv_use_discount).isShown());
        assertEquals(List.of("满100减10.0", "满50减5.0", "满30减3.0"), chips());
        host.click(dialog.findViewById(R.id.iv_close));
        assertNull(dialog());
    }

    @Test
    public void loggedOutSeesCouponsButIsAskedToLogInToCollectClaimOrOpenTheCart() {
        screen.open("1101", "P1101");
        // Logged out, the coupon request still goes out without a member id, and the chips come in
        // another order than when logged in.
        assertEquals("", host.calls("member/coupon/productUseAbleList.html").get(0).get("memberId"));
        assertEquals(List.of("满50减5.0", "满100减10.0", "满30减3.0"), chips());

        host.click(host.top().findViewById(R.id.ll_collect));
        // Collecting and opening the cart each open the login screen instead, and nothing is
        // stored for member 1001.
        screen.opened(LoginActivity.class);
        host.click(host.top().findViewById(R.id.ll_shop_cart));
        screen.opened(LoginActivity.class);
        assertTrue(host.server.store.all("collections", "memberId", 1001).isEmpty());

        View dialog = openCoupons();
        // The dialog's claim area is hidden when logged out.
        assertFalse(dialog.findViewById(R.id.ll_receive).isShown());
        ProductDetailActivity detail = (ProductDetailActivity) host.top();
        host.click(offered(dialog).getChildAt(0).findViewById(R.id.tv_use_discount));
        // A claim tap starts a screen for a result with request code 1995, closes the dialog, and
        // never calls obtain.
        assertEquals(1995, shadowOf(detail).getNextStartedActivityForResult().requestCode);
        assertNull(AppHost.find(detail.getSupportFragmentManager(), ReceiveCouponDialog.class));
        assertNull(host.last("member/coupon/obtain.html"));
    }

    @Test
    public void opensTheCartSharesAndChats() {
        host.logIn();
        ProductDetailActivity detail = screen.open("1101", "P1101");
        // On opening, the cart badge shows the member's 3 pieces.
        assertEquals("3", screen.text(R.id.tv_count));
        host.click(detail.findViewById(R.id.ll_shop_cart));
        screen.opened(ShopCartActivity.class);

        // Share: the share board gets the product's page; a share made is reported to the shop.
        host.click(detail.findViewById(R.id.iv_share));
        // The opened board's web content carries the product's page link, name and subtitle.
        ShareAction board = ShareAction.opened;
        assertEquals("http://web.example/product/1101.html", board.web.url);
        assertEquals("川贝枇杷膏", board.web.title);
        assertEquals("润肺止咳", board.web.description);
        // Calling the board's callback with WEIXIN reports a finished share, and the shop is then
        // sent saveMemberShare with sharePlatform 1.
        board.callback.onResult(SHARE_MEDIA.WEIXIN);
        assertTrue(host.until(() -> host.last("zhuanti/saveMemberShare.html") != null));
        assertEquals("1", host.last("zhuanti/saveMemberShare.html").get("sharePlatform"));

        // Chat with the pre-sale service (the chat stand-in accepts it); the visit is tracked.
        host.click(detail.findViewById(R.id.ll_chat));
        // The chat call's success is read from the startChat log, and the visit record is matched
        // by its _currentURL value.
        assertEquals("打开聊窗成功", ShadowLog.getLogsForTag("startChat").get(0).msg);
        assertTrue(host.until(() -> !host.server.store.all("visits", "_currentURL", "contactCustomerService-1").isEmpty()));
    }
}
