package com.zalbenix.ezf.detail;

import static com.zalbenix.ezf.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.fragment.ImageTextFragment;
import com.zalbenix.ezf.fragment.ProductDetailFooterFragment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** A product's detail screen, its two tabs, its long description, and the ad slot's link. */
public class ProductDetailJobTest extends DetailJobBase {

    /** Pulls the product page up (or the long description down) by most of its height. */
    private void drag(View layout, boolean up) {
        int h = layout.getHeight();
        long now = SystemClock.uptimeMillis();
        float[] ys = up ? new float[] {h * 0.9f, h * 0.8f, h * 0.5f, h * 0.1f} : new float[] {h * 0.1f, h * 0.2f, h * 0.5f, h * 0.9f};
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, 10, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, ys[ys.length - 1], 0));
        host.run(300);
        // The scroll's time passes on the looper's clock however slow the machine is; then a frame
        // is drawn, which lets the layout finish its scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        layout.getRootView().draw(new Canvas(Bitmap.createBitmap(layout.getWidth(), layout.getRootView().getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void showsTheProductItsLatestCommentTabsAndLongDescription() {
        host.logIn();
        ProductDetailActivity detail = screen.open("1101", "P1101");

        List<String> shown = texts(screen.header().getView());
        for (String text : new String[] {"川贝枇杷膏", "润肺止咳", "已售:512瓶", "四川成都", "成药", "满49元包邮", "咳嗽痰多", "糖尿病患者慎用", "1/3"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        assertEquals("¥32.00", screen.text(R.id.tv_price));
        assertTrue(screen.view(R.id.free_post).isShown());
        assertTrue(screen.view(R.id.special_price).isShown());
        assertTrue(screen.view(R.id.iv_product_flag).isShown());
        assertEquals(2, ((RecyclerView) screen.view(R.id.rlv_product_param)).getAdapter().getItemCount());
        assertEquals("加入需求清单", screen.text(R.id.btn_buy));
        assertTrue(detail.findViewById(R.id.btn_buy).isEnabled());
        // The member's cart holds 3 pieces.
        assertEquals("3", screen.text(R.id.tv_count));

        // The latest comment, with its photos and its follow-up.
        assertTrue(shown.contains("小张"));
        assertEquals("2026-11-30 10:00:00", screen.text(R.id.tv_comment_time));
        assertTrue(shown.contains("效果很好，回购"));
        assertTrue(shown.contains("喝完一瓶，咳嗽好了"));
        assertEquals(2, ((RecyclerView) screen.view(R.id.rlv_comment_img)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) screen.view(R.id.rlv_more_comment_img)).getAdapter().getItemCount());

        // The server recorded the visit in the member's footprints.
        List<Map<String, Object>> footprints = host.server.store.all("footprints", "memberId", 1001);
        assertEquals(1, footprints.size());
        assertEquals("1101", String.valueOf(footprints.get(0).get("productId")));

        // Banner: the counter follows the page; swiping past the last image shows the guarantee tab.
        ViewPager banner = screen.view(R.id.vp_product_detail);
        banner.setCurrentItem(1);
        host.run(100);
        assertEquals("2/3", screen.text(R.id.tv_vp_num));
        banner.setCurrentItem(3);
        host.run(300);
        assertTrue(detail.<RadioButton>findViewById(R.id.rbtn_two).isChecked());
        ViewPager pages = detail.findViewById(R.id.viewPager);
        assertEquals(1, pages.getCurrentItem());
        WebView guarantee = screen.fragment(ImageTextFragment.class).getView().findViewById(R.id.webview);
        assertEquals("http://web.example/guarantee.html", shadowOf(guarantee).getLastLoadedUrl());
        detail.findViewById(R.id.rbtn_one).performClick();
        host.run(100);
        assertEquals(0, pages.getCurrentItem());

        // Pulling the product page up loads the long description and shows the plain title.
        WebView longText = screen.fragment(ProductDetailFooterFragment.class).getView().findViewById(R.id.webview);
        assertNull(shadowOf(longText).getLastLoadedUrl());
        View page = screen.header().getView();
        page.scrollTo(0, ((android.view.ViewGroup) page).getChildAt(0).getHeight() - page.getHeight());
        drag(detail.findViewById(R.id.draglayout), true);
        assertEquals("http://web.example/product/1101/detail.html", shadowOf(longText).getLastLoadedUrl());
        assertTrue(detail.findViewById(R.id.tv_pro_detail).isShown());
        assertFalse(detail.findViewById(R.id.rbg_product_page).isShown());
        assertEquals("下拉回到商品", screen.text(R.id.tv_page));
        drag(detail.findViewById(R.id.draglayout), false);
        assertTrue(detail.findViewById(R.id.rbg_product_page).isShown());
        assertEquals("上拉查看详情", screen.text(R.id.tv_page));
        // The long description's "back to top" brings the product page back too.
        drag(detail.findViewById(R.id.draglayout), true);
        assertFalse(detail.findViewById(R.id.rbg_product_page).isShown());
        host.click(detail.findViewById(R.id.btn_return_top));
        assertTrue(detail.findViewById(R.id.rbg_product_page).isShown());
    }

    @Test
    public void adLinkOpensAnOffSaleProductOthersShowRestockingOrRetry() {
        // Logged out: no cart badge request, no footprint.
        screen.open("1103", "P1103");
        assertEquals("正在补货", screen.text(R.id.btn_buy));
        assertFalse(host.top().findViewById(R.id.btn_buy).isEnabled());
        assertNull(host.last("shopping/shopCartSumInfo.html"));
        assertEquals("", host.last("product/productDetail.html").get("memberId"));
        assertTrue(host.server.store.all("footprints", "productId", 1103).isEmpty());

        // The ad slot (EZFPRODUCT01) links to a product, opened as web links open one (no code).
        ImageView ad = screen.view(R.id.iv_product_ad);
        assertTrue(ad.isShown());
        host.click(ad);
        assertTrue(host.until(() -> "1102".equals(host.top().getIntent().getStringExtra(ProductDetailActivity.PRODUCT_ID))));
        assertEquals("", host.top().getIntent().getStringExtra(ProductDetailActivity.PRODUCT_CODE));
        screen.shown();
        assertEquals("阿莫西林胶囊", screen.text(R.id.tv_product_name));
        assertEquals("商品已下架", screen.text(R.id.btn_buy));
        assertFalse(host.top().findViewById(R.id.btn_buy).isEnabled());
        // One image: no counter; no comment, promotion, or suitable/taboo block.
        for (int id : new int[] {R.id.tv_vp_num, R.id.ll_comment, R.id.ll_pmt_dto, R.id.ll_good_bad, R.id.free_post}) {
            assertFalse(screen.view(id).isShown());
        }

        // An unknown product: the retry view, whose tap asks again.
        host.top().finish();
        host.start(new Intent(host.top(), ProductDetailActivity.class).putExtra("productId", "9999").putExtra("productCode", "X"));
        host.settle();
        assertTrue(texts(host.top()).contains("加载失败"));
        assertEquals(3, host.calls("product/productDetail.html").size());
        host.click(host.top().findViewById(R.id.state_retry));
        host.settle();
        assertEquals(4, host.calls("product/productDetail.html").size());
        assertTrue(texts(host.top()).contains("点击重试"));
    }
}
