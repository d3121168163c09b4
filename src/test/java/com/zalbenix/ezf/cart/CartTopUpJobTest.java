package com.zalbenix.ezf.cart;

import static com.zalbenix.ezf.cart.CartScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.FullReductionProductListActivity;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.activity.SpreadPriceActivity;
import com.zalbenix.ezf.bean.SlidingSortAndProductListBean;
import com.zalbenix.ezf.bean.SpreadPriceBean;
import com.zalbenix.ezf.fragment.FreePostProductFragment;
import com.zalbenix.ezf.fragment.SpreadPriceFragment;
import com.zalbenix.ezf.server.ShopServer;
import com.zalbenix.ezf.util.PrefsUtils;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Issue 12, jobs 7 and 8: the free-postage top-up screen and the full-reduction promotion list, opened from the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h8000dp")
public class CartTopUpJobTest {

    private AppHost host;
    private CartScreen cart;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        cart = new CartScreen(host);
    }

    @After
    public void tearDown() {
        host.close();
    }

    private static RecyclerView list(View root) {
        return root.findViewById(root.findViewById(R.id.rlv_product) != null ? R.id.rlv_product : R.id.lv_product);
    }

    private static BaseQuickAdapter<?, ?> adapter(View root) {
        return (BaseQuickAdapter<?, ?>) list(root).getAdapter();
    }

    /** Taps the add button of the row at that position (page 2 rows included). */
    private void add(View root, int position) {
        int calls = host.server.calls.size();
        host.click(list(root).getLayoutManager().findViewByPosition(position).findViewById(R.id.btn_add));
        assertTrue(host.until(() -> host.server.calls.size() > calls));
        host.run(300);
    }

    /** Job 7: the gap row opens the top-up screen; its two lists add one unit each and the figures follow the server. */
    @Test
    public void freePostageGapScreen() {
        // 26 free-post products (the 22 益生菌粉 made free-post here): two pages.
        for (int id = 201; id <= 222; id++) {
            host.server.store.find("products", "productId", id).put("freePost", "1");
        }
        View view = cart.open();
        host.click(view.findViewById(R.id.rl_price_spread));
        assertTrue(host.until(() -> host.top() instanceof SpreadPriceActivity));
        SpreadPriceActivity screen = (SpreadPriceActivity) host.top();
        assertEquals("¥105.00", text(screen.getWindow().getDecorView(), R.id.tv_total_price));
        assertEquals("94.00", text(screen.getWindow().getDecorView(), R.id.tv_content));
        screen.findViewById(R.id.header_right).performClick();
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
        View free = freePost;
        View top = topUp;
        // Top-up products (the six on sale and not free-post), nearest the ¥94 missing first: 枸杞礼盒 (¥99).
        assertTrue(host.until(() -> adapter(top).getData().size() == 6));
        assertEquals("枸杞礼盒", ((SpreadPriceBean.ResultBean.ContentBean) adapter(top).getData().get(0)).getProductName());
        add(top, 0);
        assertEquals("8", host.last("shopping/shopCart.html").get("productId"));
        assertEquals("1", host.last("shopping/shopCart.html").get("count"));
        assertEquals("¥204.00", text(screen.getWindow().getDecorView(), R.id.tv_total_price));
        assertEquals("已免运费", text(screen.getWindow().getDecorView(), R.id.tv_content));
        assertEquals("加入需求清单成功", ShadowToast.getTextOfLatestToast());

        // Free-post products, paged by 20: a row of page 2 adds its own product.
        assertTrue(host.until(() -> adapter(free).getData().size() == 26));
        assertEquals("2", host.last("getAllFreePostProduct.html").get("pages"));
        SpreadPriceBean.ResultBean.ContentBean row = (SpreadPriceBean.ResultBean.ContentBean) adapter(free).getData().get(22);
        add(free, 22);
        assertEquals(String.valueOf(row.getProductId()), host.last("shopping/shopCart.html").get("productId"));
        assertEquals(1L, cart.line(row.getProductId()).get("count"));
    }

    /** Job 8: the 满减 header opens the promotion's list: progress, sort, filter, paging, adding one; logged out, adding asks to log in. */
    @Test
    public void fullReductionList() {
        View view = cart.open();
        host.click(cart.group("成药").findViewById(R.id.ll_dot));
        assertTrue(host.until(() -> host.top() instanceof FullReductionProductListActivity));
        FullReductionProductListActivity screen = (FullReductionProductListActivity) host.top();
        View root = screen.getWindow().getDecorView();
        assertEquals(1201, screen.getIntent().getIntExtra("pmtId", 0));
        assertEquals("限时促销：满100元减10元，满200元减30元", text(root, R.id.tv_desc));
        assertTrue(host.until(() -> text(root, R.id.tv_total_price).equals("小计：¥25.00")));
        assertEquals("满100元减10元，满200元减30元", text(root, R.id.tv_activity_content));
        assertEquals("再买75元可减10元", text(root, R.id.tv_reduce));

        // The promotion's 24 products, 20 a page.
        assertTrue(host.until(() -> adapter(root).getData().size() == 24));
        assertEquals("0.0", host.calls("searchForPlatform").stream().filter(c -> c.get("pmtSearch").equals("1")).findFirst().get().get("maxPrice"));
        host.click(root.findViewById(R.id.ll_price));
        assertTrue(host.until(() -> adapter(root).getData().size() == 24 && "2".equals(host.last("searchForPlatform").get("orderNum"))));
        assertEquals("板蓝根颗粒", ((SlidingSortAndProductListBean.ResultBean.ListBean) adapter(root).getData().get(0)).getProductName());
        SlidingSortAndProductListBean.ResultBean.ListBean item = (SlidingSortAndProductListBean.ResultBean.ListBean) adapter(root).getData().get(21);
        add(root, 21);
        ShopServer.Call added = host.last("pmtProductListQueryAndAdd.html");
        assertEquals(String.valueOf(item.getProductId()), added.get("productId"));
        assertEquals("true", added.get("addFlag"));
        assertEquals("加入需求清单成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> line = cart.line(Integer.parseInt(String.valueOf(item.getProductId())));
        assertEquals(1L, line.get("count"));
        double price = Double.parseDouble(item.getEcPrice());
        assertEquals("小计：¥" + String.format("%.2f", 25 + price - (25 + price >= 100 ? 10 : 0)), text(root, R.id.tv_total_price));

        // A price range from the filter drawer.
        ((EditText) root.findViewById(R.id.et_mine_price)).setText("60");
        ((EditText) root.findViewById(R.id.et_max_price)).setText("70");
        host.click(root.findViewById(R.id.btn_ok));
        assertTrue(host.until(() -> adapter(root).getData().size() == 6));

        PrefsUtils.putString2(RuntimeEnvironment.getApplication(), "memberId", "");
        add(root, 0);
        assertTrue(host.until(() -> host.top() instanceof LoginActivity));
    }
}
