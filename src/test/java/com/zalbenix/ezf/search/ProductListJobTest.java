/*
 * Exercises ProductListActivity end to end: opening it from a keyword, a category or a coupon,
 * then sorting, filtering by a price range in its drawer, paging, and the no-result state. A test
 * opens the list either by a real search from the main screen or through open(), which captures
 * the Intent a static starter builds and hands it to host.start. pages() reads the server's
 * recorded searchForPlatform calls from index mark on and keeps only those with pageSize 20.
 * shown(n) uses that count to wait until the nth page request of the list under test has been
 * recorded, then settles. mark stays 0 unless a test sets it.
 */
package com.zalbenix.ezf.search;

import static com.zalbenix.ezf.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.HistoryRecordActivity;
import com.zalbenix.ezf.activity.ProductListActivity;
import com.zalbenix.ezf.adapter.CatalogSortAdapter;
import com.zalbenix.ezf.adapter.ProductTypeSortAdapter;
import com.zalbenix.ezf.adapter.SlidingProductAdapter;
import com.zalbenix.ezf.bean.SlidingSortAndProductListBean;
import com.zalbenix.ezf.server.ShopServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product list (ProductListActivity) by keyword, category and coupon; sort, filter, paging, empty state. */
@RunWith(RobolectricTestRunner.class)
public class ProductListJobTest {

    private AppHost host;
    /** Search calls before this index were made before the list under test opened. */
    private int mark;

    @Before
    public void setUp() throws Exception {
        // No screen is opened here; each test opens the list in its own way.
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private SlidingProductAdapter adapter() {
        // Reads the adapter of whatever activity is on top, so callers use it only after shown()
        // has confirmed that the product list is on top.
        return (SlidingProductAdapter) ((RecyclerView) host.top().findViewById(R.id.rlv_product)).getAdapter();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Names come from the adapter's data, not from views, so items scrolled off screen are
        // included, such as index 21 after paging.
        for (SlidingSortAndProductListBean.ResultBean.ListBean item : adapter().getData()) {
            names.add(item.getProductName());
        }
        return names;
    }

    /** The product list on top, after its page request with the given number of calls so far has answered. */
    private ProductListActivity shown(int pageRequests) {
        // Using >= rather than == lets the wait pass even if later requests have already been
        // made. settle then gives the answer time to reach the adapter before the caller checks
        // it.
        assertTrue(host.until(() -> host.top() instanceof ProductListActivity && pages().size() >= pageRequests));
        host.settle();
        return (ProductListActivity) host.top();
    }

    /** The list's page requests (the drawer's own request asks for pageSize 1). */
    private List<ShopServer.Call> pages() {
        List<ShopServer.Call> pages = new ArrayList<>();
        List<ShopServer.Call> all = host.calls("productSearch/searchForPlatform");
        // Math.min keeps subList valid when mark exceeds the calls recorded so far: mark 3 with
        // only 2 calls gives subList(2, 2), an empty list instead of an exception.
        for (ShopServer.Call call : all.subList(Math.min(mark, all.size()), all.size())) {
            // Only page size 20 counts, and a call with any other size is skipped.
            if (call.get("pageSize").equals("20")) {
                pages.add(call);
            }
        }
        return pages;
    }

    private ShopServer.Call lastPage() {
        List<ShopServer.Call> pages = pages();
        // With no page request recorded, the index is -1 and get throws, so callers use this only
        // after shown().
        return pages.get(pages.size() - 1);
    }

    /** Opens the list with the Intent its caller's starter builds (the caller passes its activity). */
    private ProductListActivity open(Consumer<Context> starter) {
        // A one-element array lets the anonymous wrapper hand the intent back, since a local
        // captured by an inner class must stay effectively final.
        Intent[] fired = new Intent[1];
        // The wrapper only records the intent; nothing is launched until host.start, and shown(1)
        // then waits for the list's first page.
        starter.accept(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                fired[0] = intent;
            }
        });
        host.start(fired[0]);
        return shown(1);
    }

    private void scrollToEnd() {
        RecyclerView list = host.top().findViewById(R.id.rlv_product);
        // Scrolling to the last adapter position is what makes the list ask for the next page; run
        // and settle give that request and its answer time.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.run(300);
        host.settle();
    }

    @Test
    public void keywordResultsPageToTheEnd() {
        host.openMain();
        host.settle();
        // mark is taken after the main screen settles, so the home tab's own search calls are not
        // counted as pages of this list.
        mark = host.calls("productSearch/searchForPlatform").size();
        host.top().findViewById(R.id.rl_found).performClick();
        assertTrue(host.until(() -> host.top() instanceof HistoryRecordActivity));
        ((EditText) host.top().findViewById(R.id.et_keyword)).setText("益生菌");
        host.top().findViewById(R.id.tv_search).performClick();
        ProductListActivity list = shown(1);

        // The app sends the keyword URL-encoded inside the form; the server decodes it once more.
        assertEquals("%E7%9B%8A%E7%94%9F%E8%8F%8C", lastPage().get("keyWords"));
        assertEquals("益生菌", ((TextView) list.findViewById(R.id.t0)).getText().toString());
        // Pages hold 20 items and this keyword matches 22, so page 2 adds 2 more: 20 + 2 = 22,
        // with the last item at index 21.
        assertEquals(20, adapter().getData().size());
        assertEquals("益生菌粉22号", names().get(0));

        scrollToEnd();
        assertEquals("2", lastPage().get("pageNum"));
        assertEquals(22, adapter().getData().size());
        assertEquals("益生菌粉01号", names().get(21));

        // A third scroll makes no new request, so the page count stays 2 and the footer shows its
        // end-of-data text.
        scrollToEnd();
        assertEquals(2, pages().size());
        assertTrue(texts(list).contains("没有更多数据"));
    }

    @Test
    public void sortsAndFiltersByPriceRangeThenResets() {
        ProductListActivity list = open(context -> ProductListActivity.startActivity(context, "益生菌"));

        // Every sort or filter change makes a fresh page request, so the count passed to shown()
        // grows by one each step, reaching 8 at the end.
        list.findViewById(R.id.btn_sales).performClick();
        shown(2);
        assertEquals("4", lastPage().get("orderNum"));
        assertEquals("益生菌粉22号", names().get(0));

        // Price: ascending on the first tap, descending on the next.
        list.findViewById(R.id.ll_price).performClick();
        shown(3);
        assertEquals("2", lastPage().get("orderNum"));
        assertEquals("1", lastPage().get("orderBy"));
        assertEquals("益生菌粉01号", names().get(0));
        list.findViewById(R.id.ll_price).performClick();
        shown(4);
        assertEquals("益生菌粉22号", names().get(0));

        // The drawer (it does not slide open undrawn): its options come from the server for this keyword.
        list.findViewById(R.id.ll_sort).performClick();
        host.run(100);
        // Catalog names are read first and product type names after, so the expected list below is
        // the catalog adapter's items followed by the type adapter's.
        List<String> options = new ArrayList<>();
        for (SlidingSortAndProductListBean.ResultBean.CatalogListBean catalog
                : ((CatalogSortAdapter) ((RecyclerView) list.findViewById(R.id.rlv_zf)).getAdapter()).getData()) {
            options.add(catalog.getCatalogName());
        }
        for (SlidingSortAndProductListBean.ResultBean.ProductTypeListBean type
                : ((ProductTypeSortAdapter) ((RecyclerView) list.findViewById(R.id.rlv_type)).getAdapter()).getData()) {
            options.add(type.getProductTypeName());
        }
        assertEquals(List.of("肠胃用药", "礼品", "饮片", "成药", "保健品"), options);
        assertEquals(View.GONE, list.findViewById(R.id.rl_zy).getVisibility());

        // A reversed price range is swapped before it is sent.
        ((EditText) list.findViewById(R.id.et_mine_price)).setText("60");
        ((EditText) list.findViewById(R.id.et_max_price)).setText("40");
        list.findViewById(R.id.btn_ok).performClick();
        shown(5);
        // The swapped bounds are sent as decimal strings with one fractional digit, and the
        // minimum box is rewritten with the swapped value.
        assertEquals("40.0", lastPage().get("minPrice"));
        assertEquals("60.0", lastPage().get("maxPrice"));
        assertEquals("40.0", ((EditText) list.findViewById(R.id.et_mine_price)).getText().toString());
        assertEquals(11, adapter().getData().size());
        assertEquals("益生菌粉15号", names().get(0));

        // Reset empties the boxes; confirming then searches without the range.
        list.findViewById(R.id.btn_cancel).performClick();
        // Reset makes a request of its own as well as clearing the boxes, which is why the count
        // goes up here.
        shown(6);
        assertEquals("", ((EditText) list.findViewById(R.id.et_mine_price)).getText().toString());
        list.findViewById(R.id.btn_ok).performClick();
        shown(7);
        // The raw params map is read so that a missing key shows as null.
        assertNull(lastPage().params.get("minPrice"));
        assertEquals(20, adapter().getData().size());

        // A box holding only "." is no price: the search goes without it.
        ((EditText) list.findViewById(R.id.et_mine_price)).setText(".");
        list.findViewById(R.id.btn_ok).performClick();
        shown(8);
        assertNull(lastPage().params.get("minPrice"));
    }

    @Test
    public void categoryListKeepsItsCategoryWhenSorted() {
        // As a cell of the categories tab opens it (CategoryAdapter).
        ProductListActivity list = open(context -> ProductListActivity.startActivity(context, 2, "1021"));
        assertEquals("1021", lastPage().get("catalogIdStr"));
        assertEquals(20, adapter().getData().size());

        list.findViewById(R.id.btn_sales).performClick();
        shown(2);
        assertEquals("1021", lastPage().get("catalogIdStr"));
        // Sorting by sales puts a product without the keyword first. This category holds 23
        // products, so page 2 adds 3: 20 + 3 = 23.
        assertEquals(List.of("健胃消食片", "益生菌粉22号"), names().subList(0, 2));
        scrollToEnd();
        assertEquals(23, adapter().getData().size());
    }

    @Test
    public void couponListKeepsTheCouponForANewSearch() {
        // As the coupon list opens it (DiscountAdapter: no keyword, the coupon's id).
        ProductListActivity list = open(context -> ProductListActivity.startActivityForDis(context, "", "1602"));
        assertEquals("1602", lastPage().get("couponId"));
        // pmtSearch "1" is sent alongside the coupon id whenever the list was opened for a coupon.
        assertEquals("1", lastPage().get("pmtSearch"));
        assertEquals(List.of("感冒清热颗粒", "板蓝根颗粒"), names());

        list.findViewById(R.id.rl_found).performClick();
        assertTrue(host.until(() -> host.top() instanceof HistoryRecordActivity));
        ((EditText) host.top().findViewById(R.id.et_keyword)).setText("板蓝");
        host.top().findViewById(R.id.tv_search).performClick();
        shown(2);
        assertEquals("1602", lastPage().get("couponId"));
        // The new keyword is searched together with the kept coupon, narrowing the two coupon
        // products to one.
        assertEquals(List.of("板蓝根颗粒"), names());
    }

    @Test
    public void noMatchShowsTheEmptyStateAndGoesBackToTheSearch() {
        ProductListActivity list = open(context -> ProductListActivity.startActivity(context, "不存在的药"));
        // With no result, the empty-state item and its own header are shown and the normal header
        // is hidden.
        assertTrue(list.findViewById(R.id.item_empty).isShown());
        assertTrue(list.findViewById(R.id.rl_empty_head).isShown());
        assertFalse(list.findViewById(R.id.ll_head).isShown());
        assertTrue(texts(list).contains("没有找到相关商品"));
        assertEquals("不存在的药", ((TextView) list.findViewById(R.id.t0_empty)).getText().toString());

        list.findViewById(R.id.rl_empty_found).performClick();
        assertTrue(host.until(() -> host.top() instanceof HistoryRecordActivity));
        assertEquals("不存在的药", ((EditText) host.top().findViewById(R.id.et_keyword)).getText().toString());
        // Opening the search finishes the empty list, which isFinishing confirms.
        assertTrue(list.isFinishing());
    }
}
