/*
 * Drives the cart screens under Robolectric against the in-process ShopServer, with a new AppHost
 * built for each test and closed after it. Each test opens the cart through CartScreen and acts on
 * views with host.click or cart.tap. It then checks the server calls (host.last, host.calls)
 * alongside the stored cart lines (cart.line, host.server.store) and the drawn text. Every test
 * starts from the same seed, so the expected totals build on the ¥105.00 the seed has selected.
 * The 8000dp screen height keeps long lists laid out far down, so rows deep in a list can be
 * reached by position.
 */
package com.zalbenix.ezf.cart;

import static com.zalbenix.ezf.AppHost.texts;
import static com.zalbenix.ezf.cart.CartScreen.dialog;
import static com.zalbenix.ezf.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.CompilePrescriptionActivity;
import com.zalbenix.ezf.activity.FullReductionProductListActivity;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.activity.OrdersConfirmationActivity;
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.activity.ShopCartActivity;
import com.zalbenix.ezf.activity.SpreadPriceActivity;
import com.zalbenix.ezf.bean.SlidingSortAndProductListBean;
import com.zalbenix.ezf.bean.SpreadPriceBean;
import com.zalbenix.ezf.event.LoginSuccessEvent;
import com.zalbenix.ezf.fragment.FreePostProductFragment;
import com.zalbenix.ezf.fragment.SpreadPriceFragment;
import com.zalbenix.ezf.server.ShopServer;
import com.zalbenix.ezf.util.PrefsUtils;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The cart of member 1201 (seed: 黄芪片 x2 with 打粉, 西洋参礼盒 with a
 * package, 板蓝根颗粒 x2 in the 满减 promotion, 健胃消食片 unselected, the prescription 安神方), and
 * the free-postage top-up and full-reduction lists it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h8000dp")
public class CartJobTest {

    private AppHost host;
    private CartScreen cart;

    @Before
    public void setUp() throws Exception {
        // CartScreen wraps this same host, so its row lookups and the stored lines read here come
        // from the one server.
        host = new AppHost();
        cart = new CartScreen(host);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Reads the cart view's sum_price text, the selected total the expected amounts below are
     * traced against.
     */
    private String sum() {
        return text(cart.view(), R.id.sum_price);
    }

    /** Logged out, the cart screen sends to login; once logged in it loads the server's cart. */
    @Test
    public void cartAsksLoginThenShowsServerCart() {
        // The main screen is opened first so the cart activity starts over it; while logged out,
        // the cart screen moves to LoginActivity and sends no shopCartList request.
        host.openMain();
        host.start(new Intent(RuntimeEnvironment.getApplication(), ShopCartActivity.class));
        assertTrue(host.until(() -> host.top() instanceof LoginActivity));
        assertTrue(host.calls("shopCartList.html").isEmpty());
        // What the login screen does on success: stores the member and announces it.
        cart.logIn();
        EventBus.getDefault().post(new LoginSuccessEvent());
        host.top().finish();
        // Polls until the cart activity is back on top and has drawn a row from the server's
        // reply, so the lookups below read the loaded cart.
        assertTrue(host.until(() -> host.top() instanceof ShopCartActivity && texts(host.top()).contains("黄芪片")));
        assertEquals("1201", host.last("shopCartList.html").get("memberId"));
        List<String> shown = texts(host.top());
        // ¥105.00 is the seed's selected total and 94.00 the free-postage gap row;
        // freePostageGapScreen sees the same two figures on the top-up screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("需求清单", "饮片", "礼品", "成药", "安神方", "打粉/", "¥5.00",
                "福满堂/", "¥20.00", "满100元减10元，满200元减30元，再买75元可减10元", "数量：3付", "煎药/", "15.00", "¥105.00", "94.00")));
    }

    /** The tab badge is the server's piece count; a pull refreshes the cart from the server. */
    @Test
    public void badgeAndPullToRefresh() {
        View view = cart.open();
        // The cart is the third tab, index 2, and its dot shows the piece count the server
        // returns.
        TextView badge = ((TabHost) cart.main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2).findViewById(R.id.base_id_tab_dot);
        assertEquals("28", badge.getText().toString());
        // The member's cart changes elsewhere (another device): 板蓝根颗粒 now 5.
        cart.line(1).put("count", 5L);
        ((SmartRefreshLayout) view.findViewById(R.id.refreshLayout)).autoRefresh();
        // Raising 板蓝根颗粒 from 2 to 5 adds three pieces; at ¥12.50 each that is 105.00 + 37.50 =
        // 142.50, and the badge goes from 28 to 31.
        assertTrue(host.until(() -> sum().equals("¥142.50")));
        assertEquals("31", badge.getText().toString());
    }

    /** One product, a group, all: the server stores the selection and the totals follow. */
    @Test
    public void selectProductGroupAndAll() {
        cart.open();
        // 健胃消食片 starts unselected; ticking it sends one cartSelectList call with isSelect true,
        // and the total rises by its ¥9.90 to ¥114.90.
        cart.tap(cart.product("健胃消食片").findViewById(R.id.cb_head_select));
        ShopServer.Call select = host.last("cartSelectList.html");
        assertEquals("3_P0003_0_0_0_0_0", select.get("productIdStr"));
        assertEquals("true", select.get("isSelect"));
        assertEquals(true, cart.line(3).get("selected"));
        assertEquals("¥114.90", sum());

        // The 成药 header covers 板蓝根颗粒 and 健胃消食片, so both ids go in one comma-joined string and both
        // leave the total: 114.90 − 25.00 − 9.90 = 80.00.
        cart.tap(cart.group("成药").findViewById(R.id.cb_head_select));
        assertEquals("1_P0001_0_0_0_0_0,3_P0003_0_0_0_0_0", host.last("cartSelectList.html").get("productIdStr"));
        assertEquals(false, cart.line(1).get("selected"));
        assertEquals("¥80.00", sum());
        // The gift is still unselected here, so the free-postage gap row stays visible.
        assertEquals(View.VISIBLE, cart.view().findViewById(R.id.rl_price_spread).getVisibility());

        // All: the prescription (herbs ¥640 and decoction ¥15, each for 3 doses) and the packed gift
        // count too; the gift makes postage free and the promotion (¥313) takes ¥30 off.
        cart.tap(cart.view().findViewById(R.id.iv_checkbox));
        assertEquals("true", host.last("cartSelectList.html").get("isAll"));
        assertEquals("¥2337.90", sum());
        assertTrue(texts(cart.view()).containsAll(List.of("总额:¥2367.90", "立减:¥30.00")));
        assertEquals(View.GONE, cart.view().findViewById(R.id.rl_price_spread).getVisibility());

        // A second tap clears everything; the loop then checks every stored line of member 1201,
        // not only the drawn rows.
        cart.tap(cart.view().findViewById(R.id.iv_checkbox));
        assertEquals("false", host.last("cartSelectList.html").get("isSelect"));
        assertEquals("¥0.00", sum());
        for (java.util.Map<String, Object> line : host.server.store.all("cart", "memberId", 1201)) {
            assertEquals(false, line.get("selected"));
        }
    }

    /** −/+ within 1..stock, and a typed number (kept within stock by the count dialog). */
    @Test
    public void quantityWithinStock() {
        // Stock of 黄芪片 (product 4) is set to 3, one above its seeded 2, so a single + reaches the
        // limit.
        host.server.store.find("products", "productId", 4).put("stock", 3L);
        cart.open();
        // The count call carries the line's process as processId; 145.00 = 105.00 + 40.00 for one
        // more piece with its ¥5 打粉.
        cart.tap(cart.product("黄芪片").findViewById(R.id.btnIncrease));
        ShopServer.Call count = host.last("shopCartCount.html");
        assertEquals("3", count.get("count"));
        assertEquals("1201", count.get("processId"));
        assertEquals(3L, cart.line(4).get("count"));
        assertEquals("¥145.00", sum());
        // At stock, + must not reach the server; a plain click gets no reply to wait for, so the
        // count is compared after a fixed 300 ms run.
        int calls = host.calls("shopCartCount.html").size();
        host.click(cart.product("黄芪片").findViewById(R.id.btnIncrease));
        host.run(300);
        assertEquals(calls, host.calls("shopCartCount.html").size());

        // Tapping the amount opens the count dialog; an empty entry leaves it open, while 1 is
        // sent as one count call.
        host.click(cart.product("黄芪片").findViewById(R.id.tvAmount));
        EditText typed = dialog().findViewById(R.id.et_count);
        typed.setText("");
        dialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(dialog() != null);
        typed.setText("1");
        cart.tap(dialog().findViewById(R.id.btn_ok));
        assertEquals(1L, cart.line(4).get("count"));
        // − at count 1 sends nothing, so the only new count call since the stock check is the
        // dialog's.
        host.click(cart.product("黄芪片").findViewById(R.id.btnDecrease));
        host.run(300);
        assertEquals(calls + 1, host.calls("shopCartCount.html").size());

        // The packed gift's line is found by its bag and card.
        cart.tap(cart.product("西洋参礼盒").findViewById(R.id.btnIncrease));
        // The packed gift's count call names its group, pack, bag and card, and its stored count
        // ends at 2.
        count = host.last("shopCartCount.html");
        assertEquals(List.of("1201", "1201", "1202", "1203"), List.of(count.get("groupId"), count.get("packId"), count.get("bagId"), count.get("cardId")));
        assertEquals(2L, cart.line(6).get("count"));
    }

    /** The process dialog lists the product's services and changes it; the pharmacist button opens the chat. */
    @Test
    public void changeProcessAndPackage() {
        cart.open();
        // The l1 area of a row opens the process dialog, loaded by shopCartProcessList for the
        // line's current process 1201.
        host.click(cart.product("黄芪片").findViewById(R.id.l1));
        assertTrue(host.until(() -> dialog() != null && texts(dialog()).contains("切片/免费")));
        assertTrue(texts(dialog()).containsAll(List.of("打粉/5.00", "制丸/30.00", "暂不可用")));
        assertEquals("1201", host.last("shopCartProcessList.html").get("processId"));
        // The pharmacist button's effect is observed through one log entry under the startChat
        // tag.
        View chat = dialog().findViewById(R.id.btn_jg);
        chat.performClick();
        assertTrue(host.until(() -> ShadowLog.getLogsForTag("startChat").size() == 1));
        // The paused 制丸 is refused by the server; the line keeps its process.
        host.click(((android.view.ViewGroup) dialog().findViewById(R.id.rlv_process)).getChildAt(2).findViewById(R.id.cb_process));
        cart.tap(dialog().findViewById(R.id.btn_submit));
        assertEquals("该加工服务暂不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(1201L, cart.line(4).get("processId"));
        host.click(cart.product("黄芪片").findViewById(R.id.l1));
        assertTrue(host.until(() -> dialog() != null && texts(dialog()).contains("切片/免费")));
        View options = dialog().findViewById(R.id.rlv_process);
        // Options in rlv_process are picked by position; going by the asserts, position 1 is 切片
        // (id 1202) and position 2 is the refused 制丸.
        host.click(((android.view.ViewGroup) options).getChildAt(1).findViewById(R.id.cb_process));
        cart.tap(dialog().findViewById(R.id.btn_submit));
        ShopServer.Call change = host.last("shopCartProcessSelect.html");
        assertEquals("1202", change.get("newProcessId"));
        assertEquals(1202L, cart.line(4).get("processId"));
        assertTrue(texts(cart.product("黄芪片")).containsAll(List.of("切片/", "免费")));
        // 切片 is free, so the ¥5 打粉 drops off both pieces: 105.00 − 2 × 5.00 = 95.00.
        assertEquals("¥95.00", sum());

        // The gift's package in cart mode: another bag, confirmed.
        host.click(cart.product("西洋参礼盒").findViewById(R.id.ll_gift));
        assertTrue(host.until(() -> dialog() != null && texts(dialog()).contains("红色手提袋")));
        // Opened from the cart, the gift dialog's add button reads 确定 and submits a pack change
        // through shopCartPackSelect.
        assertEquals("确定", text(dialog(), R.id.btn_add_shop_cart));
        host.click(option(dialog(), "红色手提袋"));
        host.settle();
        cart.tap(dialog().findViewById(R.id.btn_add_shop_cart));
        ShopServer.Call pack = host.last("shopCartPackSelect.html");
        // Pack strings run group_pack_bag_card, the same order as the count call's ids; only the
        // bag changes, from 1202 to 1201.
        assertEquals("1201_1201_1202_1203", pack.get("oldPackStr"));
        assertEquals("1201_1201_1201_1203", pack.get("newPackStr"));
        assertEquals(1201L, cart.line(6).get("bagId"));

        // Its package withdrawn, the gift shows it greyed; a new one replaces it.
        host.server.store.find("products", "productId", 6).put("packGroupIds", "1202");
        ((SmartRefreshLayout) cart.view().findViewById(R.id.refreshLayout)).autoRefresh();
        // The settle lets the reloaded cart redraw; product 6 now offers only group 1202, so its
        // line's group 1201 is drawn greyed.
        host.settle();
        assertEquals(View.VISIBLE, cart.product("西洋参礼盒").findViewById(R.id.tv_gift_gray).getVisibility());
        host.click(cart.product("西洋参礼盒").findViewById(R.id.ll_gift));
        assertTrue(host.until(() -> dialog() != null && texts(dialog()).contains("白色手提袋")));
        // A pack and then a bag are picked, and no card, so the stored cardId ends at 0.
        host.click(option(dialog(), "纸盒"));
        host.settle();
        host.click(option(dialog(), "白色手提袋"));
        host.settle();
        cart.tap(dialog().findViewById(R.id.btn_add_shop_cart));
        // The greyed package is sent as 0_0_0_0 for the old pack, not as its stored ids.
        assertEquals("0_0_0_0", host.last("shopCartPackSelect.html").get("oldPackStr"));
        assertEquals(List.of(1202L, 1203L, 1203L, 0L), List.of(cart.line(6).get("groupId"), cart.line(6).get("packId"), cart.line(6).get("bagId"), cart.line(6).get("cardId")));
        assertEquals(View.GONE, cart.product("西洋参礼盒").findViewById(R.id.tv_gift_gray).getVisibility());
    }

    /**
     * Depth-first search in child order for the first TextView whose whole text equals the given
     * one; null if none. DetailAddToCartJobTest uses it too.
     */
    static View option(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = option(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Edit mode marks products and groups; nothing marked is refused; a cancelled delete leaves no ids behind. */
    @Test
    public void editModeDeletesMarked() {
        View view = cart.open();
        // header_right switches to edit mode, where the submit button reads 删除 and deletes marked
        // rows.
        View edit = view.findViewById(R.id.header_right);
        host.click(edit);
        assertEquals("删除", text(view, R.id.btn_submit));
        host.click(view.findViewById(R.id.btn_submit));
        assertEquals("您还没有选择商品哦", ShadowToast.getTextOfLatestToast());

        host.click(cart.product("健胃消食片").findViewById(R.id.cb_head_select));
        host.click(view.findViewById(R.id.btn_submit));
        dialog().findViewById(R.id.btn_cancel).performClick();
        // A quantity changed in edit mode keeps the groups markable.
        cart.tap(cart.product("黄芪片").findViewById(R.id.btnIncrease));
        host.click(cart.group("安神方").findViewById(R.id.cb_head_select));
        // Still in edit mode: select-all marks rows locally and asks the server nothing.
        int selects = host.calls("cartSelectList.html").size();
        // Two taps mark and then unmark every row, so no mark from before the cancelled delete
        // survives; the two items are marked again one by one.
        host.click(view.findViewById(R.id.iv_checkbox));
        host.click(view.findViewById(R.id.iv_checkbox));
        assertEquals(selects, host.calls("cartSelectList.html").size());
        assertEquals("删除", text(view, R.id.btn_submit));
        host.click(cart.product("健胃消食片").findViewById(R.id.cb_head_select));
        host.click(cart.group("安神方").findViewById(R.id.cb_head_select));
        host.click(view.findViewById(R.id.btn_submit));
        cart.tap(dialog().findViewById(R.id.btn_ok));
        ShopServer.Call removed = host.last("shopCartProductRemove.html");
        // The remove call splits products from prescriptions: product 3's id string in one field
        // and prescription 1201 in the other; three stored lines remain.
        assertEquals("3_P0003_0_0_0_0_0", removed.get("productIdStr"));
        assertEquals("1201", removed.get("prescriptionIdStr"));
        assertNull(cart.line(3));
        assertEquals(3, host.server.store.all("cart", "memberId", 1201).size());
        assertFalse(texts(view).contains("安神方"));

        // header_right is tapped again before the final select-all and delete, which empty the
        // member's stored cart and show ll_empty.
        host.click(edit);
        host.click(view.findViewById(R.id.iv_checkbox));
        host.click(view.findViewById(R.id.btn_submit));
        cart.tap(dialog().findViewById(R.id.btn_ok));
        assertTrue(host.server.store.all("cart", "memberId", 1201).isEmpty());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_empty).getVisibility());
    }

    /** A row opens the product's detail; a prescription group opens the prescription editor. */
    @Test
    public void opensDetailAndPrescriptionEditor() {
        cart.open();
        // The rl1 area of a product row starts ProductDetailActivity with the product's id and
        // code as string extras.
        host.click(cart.product("板蓝根颗粒").findViewById(R.id.rl1));
        Intent detail = host.opened(ProductDetailActivity.class);
        assertEquals("1", detail.getStringExtra("productId"));
        assertEquals("P0001", detail.getStringExtra("productCode"));
        // Waits until the cart fragment draws its rows again before the group row is looked up.
        cart.shown("黄芪片");
        host.click(cart.group("安神方").findViewById(R.id.iv_alter));
        Intent editor = host.opened(CompilePrescriptionActivity.class);
        assertEquals("1201", editor.getStringExtra("prescriptionId"));
        // prescriptionNum carries the prescription's 3 doses shown in the cart as 数量：3付.
        assertEquals(3, editor.getIntExtra("prescriptionNum", 0));
        assertEquals(1, editor.getIntExtra("sourceFrom", 0));
    }

    /** With nothing selected check-out is refused; else the order confirmation opens. */
    @Test
    public void checkOut() {
        View view = cart.open();
        // Some seed lines are selected, so the first tap selects all and the second clears all.
        cart.tap(view.findViewById(R.id.iv_checkbox));
        cart.tap(view.findViewById(R.id.iv_checkbox));
        host.click(view.findViewById(R.id.btn_submit));
        assertEquals("您还没有选择商品哦", ShadowToast.getTextOfLatestToast());
        cart.tap(cart.product("板蓝根颗粒").findViewById(R.id.cb_head_select));
        host.click(view.findViewById(R.id.btn_submit));
        // isBuyNow is passed as the string "false" for a check-out started from the cart.
        assertEquals("false", host.opened(OrdersConfirmationActivity.class).getStringExtra("isBuyNow"));
    }

    private static RecyclerView list(View root) {
        // Product lists use rlv_product or lv_product depending on the screen; whichever exists
        // under the root is used.
        return root.findViewById(root.findViewById(R.id.rlv_product) != null ? R.id.rlv_product : R.id.lv_product);
    }

    private static BaseQuickAdapter<?, ?> adapter(View root) {
        return (BaseQuickAdapter<?, ?>) list(root).getAdapter();
    }

    /** Taps the add button of the row at that position (page 2 rows included). */
    private void add(View root, int position) {
        // Counts every server call, so the wait ends on the first call the add causes; the 300 ms
        // run after it lets toasts and figures update.
        int calls = host.server.calls.size();
        // findViewByPosition returns only laid-out rows, which the tall screen provides even at
        // position 22.
        host.click(list(root).getLayoutManager().findViewByPosition(position).findViewById(R.id.btn_add));
        assertTrue(host.until(() -> host.server.calls.size() > calls));
        host.run(300);
    }

    /** The gap row opens the top-up screen; its two lists add one unit each and the figures follow the server. */
    @Test
    public void freePostageGapScreen() {
        // 26 free-post products (the 22 益生菌粉 made free-post here): two pages.
        for (int id = 201; id <= 222; id++) {
            // Products 201 to 222 add 22 free-post products; with the four already free-post that
            // makes the 26 expected, two pages of 20.
            host.server.store.find("products", "productId", id).put("freePost", "1");
        }
        // Only the catalogue's first products are offered: the other areas' products (ids from 1000) off sale.
        host.server.store.list("products").forEach(p -> p.put("onsale", ((Number) p.get("productId")).longValue() < 1000 && !Boolean.FALSE.equals(p.get("onsale"))));
        // The onsale pass keeps an explicit false and turns off everything from id 1000, leaving
        // four on-sale products that are not free-post for the top-up list.
        View view = cart.open();
        host.click(view.findViewById(R.id.rl_price_spread));
        assertTrue(host.until(() -> host.top() instanceof SpreadPriceActivity));
        SpreadPriceActivity screen = (SpreadPriceActivity) host.top();
        assertEquals("¥105.00", text(screen.getWindow().getDecorView(), R.id.tv_total_price));
        assertEquals("94.00", text(screen.getWindow().getDecorView(), R.id.tv_content));
        screen.findViewById(R.id.header_right).performClick();
        // The header button shows the first free-postage rule's title as a toast.
        assertEquals(host.server.store.list("freePostRules").get(0).get("title"), ShadowToast.getTextOfLatestToast());

        View freePost = null;
        View topUp = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FreePostProductFragment) {
                freePost = fragment.getView();
            } else if (fragment instanceof SpreadPriceFragment) {
                topUp = fragment.getView();
            }
        }
        // Copied to effectively final locals so the lambdas below may capture them.
        View free = freePost;
        View top = topUp;
        // Top-up products (the four on sale and not free-post), nearest the ¥94 missing first: 枸杞礼盒 (¥99).
        assertTrue(host.until(() -> adapter(top).getData().size() == 4));
        assertEquals("枸杞礼盒", ((SpreadPriceBean.ResultBean.ContentBean) adapter(top).getData().get(0)).getProductName());
        // One 枸杞礼盒 (product 8, ¥99) lifts 105.00 to 204.00, past the ¥94 gap, so the gap text
        // becomes 已免运费.
        add(top, 0);
        assertEquals("8", host.last("shopping/shopCart.html").get("productId"));
        assertEquals("1", host.last("shopping/shopCart.html").get("count"));
        assertEquals("¥204.00", text(screen.getWindow().getDecorView(), R.id.tv_total_price));
        assertEquals("已免运费", text(screen.getWindow().getDecorView(), R.id.tv_content));
        assertEquals("加入需求清单成功", ShadowToast.getTextOfLatestToast());
        // The server refuses more than the stock: its message shows, the figures stay.
        host.server.store.find("products", "productId", 8).put("stock", 1L);
        // With stock 1 and one unit already added, a second unit is refused and the total stays at
        // ¥204.00.
        add(top, 0);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("¥204.00", text(screen.getWindow().getDecorView(), R.id.tv_total_price));

        // Free-post products, paged by 20: a row of page 2 adds its own product.
        assertTrue(host.until(() -> adapter(free).getData().size() == 26));
        assertFalse(free.findViewById(R.id.tv_empty).isShown());
        // Two pages were fetched; index 22 is the third row of page 2.
        assertEquals("2", host.last("getAllFreePostProduct.html").get("pages"));
        SpreadPriceBean.ResultBean.ContentBean row = (SpreadPriceBean.ResultBean.ContentBean) adapter(free).getData().get(22);
        add(free, 22);
        assertEquals(String.valueOf(row.getProductId()), host.last("shopping/shopCart.html").get("productId"));
        assertEquals(1L, cart.line(row.getProductId()).get("count"));
    }

    /** The 满减 header opens the promotion's list: progress, sort, filter, paging, adding one; logged out, adding asks to log in. */
    @Test
    public void fullReductionList() {
        View view = cart.open();
        // The 成药 header's ll_dot opens the promotion list for pmtId 1201.
        host.click(cart.group("成药").findViewById(R.id.ll_dot));
        assertTrue(host.until(() -> host.top() instanceof FullReductionProductListActivity));
        FullReductionProductListActivity screen = (FullReductionProductListActivity) host.top();
        View root = screen.getWindow().getDecorView();
        assertEquals(1201, screen.getIntent().getIntExtra("pmtId", 0));
        assertEquals("限时促销：满100元减10元，满200元减30元", text(root, R.id.tv_desc));
        // The ¥25.00 is the two 板蓝根颗粒 in this promotion, so the first tier is 100 − 25 = 75 away,
        // as tv_reduce says.
        assertTrue(host.until(() -> text(root, R.id.tv_total_price).equals("小计：¥25.00")));
        assertEquals("满100元减10元，满200元减30元", text(root, R.id.tv_activity_content));
        assertEquals("再买75元可减10元", text(root, R.id.tv_reduce));

        // The promotion's 24 products, 20 a page.
        assertTrue(host.until(() -> adapter(root).getData().size() == 24));
        // The first pmtSearch query has no price bound and sends maxPrice as 0.0.
        assertEquals("0.0", host.calls("searchForPlatform").stream().filter(c -> c.get("pmtSearch").equals("1")).findFirst().get().get("maxPrice"));
        host.click(root.findViewById(R.id.ll_price));
        // The price sort sends orderNum 2 and reloads all 24 rows, with 板蓝根颗粒 first.
        assertTrue(host.until(() -> adapter(root).getData().size() == 24 && "2".equals(host.last("searchForPlatform").get("orderNum"))));
        assertEquals("板蓝根颗粒", ((SlidingSortAndProductListBean.ResultBean.ListBean) adapter(root).getData().get(0)).getProductName());
        // Row 21 is on page 2; it is added through the promotion's own call, with addFlag true.
        SlidingSortAndProductListBean.ResultBean.ListBean item = (SlidingSortAndProductListBean.ResultBean.ListBean) adapter(root).getData().get(21);
        add(root, 21);
        ShopServer.Call added = host.last("pmtProductListQueryAndAdd.html");
        assertEquals(String.valueOf(item.getProductId()), added.get("productId"));
        assertEquals("true", added.get("addFlag"));
        assertEquals("加入需求清单成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> line = cart.line(Integer.parseInt(String.valueOf(item.getProductId())));
        assertEquals(1L, line.get("count"));
        double price = Double.parseDouble(item.getEcPrice());
        // The subtotal follows the row's price: for example, a ¥80.00 row gives 25 + 80 = 105, at
        // least 100, so 105 − 10 = ¥95.00.
        assertEquals("小计：¥" + String.format("%.2f", 25 + price - (25 + price >= 100 ? 10 : 0)), text(root, R.id.tv_total_price));

        // A price range from the filter drawer.
        ((EditText) root.findViewById(R.id.et_mine_price)).setText("60");
        ((EditText) root.findViewById(R.id.et_max_price)).setText("70");
        // btn_ok applies the drawer's 60 to 70 range, leaving 6 of the 24 rows.
        host.click(root.findViewById(R.id.btn_ok));
        assertTrue(host.until(() -> adapter(root).getData().size() == 6));

        // Blanking the stored member id and key logs out without leaving the screen, so the next
        // add leads to LoginActivity.
        PrefsUtils.putString2(RuntimeEnvironment.getApplication(), "memberId", "");
        PrefsUtils.putString2(RuntimeEnvironment.getApplication(), "memberKey", "");
        add(root, 0);
        assertTrue(host.until(() -> host.top() instanceof LoginActivity));
    }
}
