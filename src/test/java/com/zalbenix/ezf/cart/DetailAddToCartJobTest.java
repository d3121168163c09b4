package com.zalbenix.ezf.cart;

import static com.zalbenix.ezf.AppHost.texts;
import static com.zalbenix.ezf.cart.CartJobTest.option;
import static com.zalbenix.ezf.cart.CartScreen.dialog;
import static com.zalbenix.ezf.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.fragment.ProductDetailHeaderFragment;
import com.zalbenix.ezf.server.ShopServer;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * From the product detail screen, add with a processing service (process dialog)
 * and a gift with its package (gift dialog, with its warnings); the server's cart changes, the
 * badge follows and the image flies to the cart icon. Member 1001 (cart: 3 pieces).
 */
@RunWith(RobolectricTestRunner.class)
public class DetailAddToCartJobTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.logIn();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Opens the detail screen as a list row does, and waits for its product page. */
    private ProductDetailActivity open(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra(ProductDetailActivity.PRODUCT_ID, productId);
        intent.putExtra(ProductDetailActivity.PRODUCT_CODE, "P000" + productId);
        host.start(intent);
        assertTrue(host.until(() -> header() != null && header().getView() != null));
        host.settle();
        return (ProductDetailActivity) host.top();
    }

    private ProductDetailHeaderFragment header() {
        return host.top() instanceof FragmentActivity ? AppHost.find(((FragmentActivity) host.top()).getSupportFragmentManager(), ProductDetailHeaderFragment.class) : null;
    }

    private Map<String, Object> line(int productId) {
        for (Map<String, Object> line : host.server.store.all("cart", "memberId", 1001)) {
            if (line.get("productId").toString().equals(String.valueOf(productId))) {
                return line;
            }
        }
        return null;
    }

    /** The badge shows the server's count and the image has flown to the cart icon. */
    private void assertFlewAndCounted(ProductDetailActivity detail, String count) {
        assertTrue(host.until(() -> text(detail.getWindow().getDecorView(), R.id.tv_count).equals(count)));
        View overlay = detail.getWindow().getDecorView().findViewById(Integer.MAX_VALUE);
        View flying = ((ViewGroup) overlay).getChildAt(0);
        assertTrue(host.until(() -> flying.getVisibility() == View.GONE));
        int[] start = new int[2];
        int[] end = new int[2];
        detail.findViewById(R.id.btn_buy).getLocationInWindow(start);
        detail.findViewById(R.id.iv_shop_cart).getLocationInWindow(end);
        assertEquals(end[0] - start[0], flying.getTranslationX(), Math.abs(end[0] - start[0]) / 100f + 1);
    }

    /** Process dialog: choose 打粉, two pieces, add: a line with the process; badge 5; the image flies. */
    @Test
    public void addWithProcessingService() {
        ProductDetailActivity detail = open("4");
        View row = header().getView().findViewById(R.id.ll_process);
        assertEquals(View.VISIBLE, row.getVisibility());
        host.click(row);
        assertTrue(host.until(() -> dialog() != null && texts(dialog()).contains("打粉/¥5.00")));
        assertTrue(texts(dialog()).containsAll(List.of("切片/免费", "制丸/¥30.00", "暂不可用")));
        host.click(option(dialog(), "打粉/¥5.00"));
        host.settle();
        assertEquals("1201", host.last("productProcess/processList.html").get("processId"));
        assertEquals("打粉/5.00", text(dialog(), R.id.tv_process_name2));
        host.click(dialog().findViewById(R.id.btnIncrease));
        host.settle();
        host.click(dialog().findViewById(R.id.btn_add_shop_cart));
        assertTrue(host.until(() -> line(4) != null));
        ShopServer.Call add = host.last("shopping/shopCart.html");
        assertEquals("1001", add.get("memberId"));
        assertEquals(2L, line(4).get("count"));
        assertEquals(1201L, line(4).get("processId"));
        assertEquals("加入需求清单成功", ShadowToast.getTextOfLatestToast());
        assertFlewAndCounted(detail, "5");
    }

    /** Gift dialog: a pack without a bag is warned and, confirmed, the plain gift is added; then pack, bag and card add the package. */
    @Test
    public void addGiftWithPackage() {
        ProductDetailActivity detail = open("6");
        host.click(header().getView().findViewById(R.id.rlv_gift));
        assertTrue(host.until(() -> dialog() != null && texts(dialog()).contains("锦盒")));
        assertTrue(texts(dialog()).containsAll(List.of("红色手提袋", "金色手提袋", "健康长寿")));
        assertFalse(option(dialog(), "木盒").isEnabled());
        host.click(option(dialog(), "锦盒"));
        host.settle();
        assertEquals("1201", host.last("productPack/packGroup.html").get("packId"));
        host.click(dialog().findViewById(R.id.btn_add_shop_cart));
        assertEquals("您没有选择手提袋,此套餐无效！确定继续？", text(dialog(), R.id.tv_title));
        host.click(dialog().findViewById(R.id.btn_ok));
        assertTrue(host.until(() -> line(6) != null));
        assertFalse(host.last("shopping/shopCart.html").params.containsKey("packId"));
        assertEquals(0L, line(6).get("packId"));
        assertFlewAndCounted(detail, "4");

        // Again with the whole package: the pack kept from before, a bag and a card.
        host.click(header().getView().findViewById(R.id.rlv_gift));
        assertTrue(host.until(() -> dialog() != null && texts(dialog()).contains("红色手提袋")));
        host.settle();
        host.click(option(dialog(), "红色手提袋"));
        host.settle();
        host.click(option(dialog(), "健康长寿"));
        host.settle();
        assertEquals("288.00", text(dialog(), R.id.tv_price));
        host.click(dialog().findViewById(R.id.btn_add_shop_cart));
        assertTrue(host.until(() -> host.server.store.all("cart", "memberId", 1001).size() == 4));
        ShopServer.Call add = host.last("shopping/shopCart.html");
        assertEquals(List.of("1201", "1201", "1201", "1201"), List.of(add.get("groupId"), add.get("packId"), add.get("bagId"), add.get("cardId")));
        assertTrue(host.until(() -> text(detail.getWindow().getDecorView(), R.id.tv_count).equals("5")));
    }
}
