/*
 * Walks the product detail screen's promotions, comment list, image banner and image viewer,
 * opening product 1101 through the shared screen helper. Each test checks both what is shown and
 * the requests the shop server records. Comment paging and the rating filters are checked through
 * the parameters of the latest getCommentSuperaddition call, so each assertion reads the request
 * that produced the rows just counted.
 */
package com.zalbenix.ezf.detail;

import static com.zalbenix.ezf.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.FullReductionProductListActivity;
import com.zalbenix.ezf.activity.ProductCommentListActivity;
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.activity.ProductDetailVideoActivity;
import com.zalbenix.ezf.activity.ShowImageActivity;
import com.zalbenix.ezf.adapter.CommentAdapter;
import com.zalbenix.ezf.bean.Img;
import com.zalbenix.ezf.dialog.ProductDetailPmtDialog;
import com.zalbenix.ezf.server.ShopServer;

import java.util.List;

import org.junit.Test;

/** Promotions, all comments with the rating filter, images and video full screen. */
public class CommentsImagesJobTest extends DetailJobBase {

    @Test
    public void promotionsShowThreeAndTheDialogOpensAPromotionsProducts() {
        screen.open("1101", "P1101");
        RecyclerView inline = screen.view(R.id.rlv_pmt_dto);
        // The inline list shows three promotions; the dialog opened from it lists all four.
        assertEquals(3, inline.getAdapter().getItemCount());
        assertTrue(texts(inline).containsAll(List.of("满减", "满99减10", "包邮", "满49包邮", "满赠", "满199赠润喉糖")));

        host.click(inline.getChildAt(0));
        ProductDetailPmtDialog dialog = screen.fragment(ProductDetailPmtDialog.class);
        RecyclerView all = dialog.getView().findViewById(R.id.rlv_pmt_dto);
        assertEquals(4, all.getAdapter().getItemCount());
        // The wait lets the dialog's list lay out its rows; without it, getChildAt(1) could be
        // null.
        host.run(100);
        host.click(all.getChildAt(1));
        // Tapping the second promotion opens its product list with the product id, promotion id
        // 1102 and its description, and dismisses the dialog.
        Intent list = screen.opened(FullReductionProductListActivity.class);
        assertEquals("1101", list.getStringExtra("productId"));
        assertEquals(1102, list.getIntExtra("pmtId", 0));
        assertEquals("满49包邮", list.getStringExtra("desc"));
        assertNull(screen.fragment(ProductDetailPmtDialog.class));
    }

    private CommentAdapter comments() {
        // Reads the adapter of whatever activity is on top, so it follows the comment list once
        // that screen opens.
        return (CommentAdapter) ((RecyclerView) host.top().findViewById(R.id.rlv_comment)).getAdapter();
    }

    private ShopServer.Call lastPage() {
        return host.last("product/getCommentSuperaddition.html");
    }

    @Test
    public void allCommentsPageAndFilterByRating() {
        screen.open("1101", "P1101");
        host.click(screen.view(R.id.ll_show_more_comment));
        // The first page holds 20 of the 22 comments, matching the pageSize it sent.
        assertTrue(host.until(() -> host.top() instanceof ProductCommentListActivity && comments().getData().size() == 20));
        ProductCommentListActivity list = (ProductCommentListActivity) host.top();
        assertEquals("1101", lastPage().get("productId"));
        assertEquals("20", lastPage().get("pageSize"));
        assertTrue(texts(list).containsAll(List.of("评论", "全部评价 \n22", "好评 \n15", "中评 \n5", "差评 \n2")));
        // The newest first, with its follow-up; an empty comment reads as the placeholder.
        RecyclerView rows = list.findViewById(R.id.rlv_comment);
        assertTrue(texts(rows.getChildAt(0)).containsAll(List.of("小张", "2026-11-30 10:00:00", "效果很好，回购", "喝完一瓶，咳嗽好了", "2026-12-05 09:00:00")));
        rows.scrollToPosition(3);
        host.run(100);
        assertTrue(texts(rows).contains("此用户没有填写评价."));

        // Scrolling to the end loads page 2, then no more.
        rows.scrollToPosition(comments().getItemCount() - 1);
        assertTrue(host.until(() -> comments().getData().size() == 22));
        assertEquals("2", lastPage().get("pageNum"));
        rows.scrollToPosition(comments().getItemCount() - 1);
        host.settle();
        // The detail screen's preview, page 1 and page 2.
        assertEquals(3, host.calls("product/getCommentSuperaddition.html").size());

        // Rating tabs: good, middle, bad; the chosen tab turns red.
        String[] scores = {"hp", "zp", "cp"};
        int[] tabs = {R.id.tv_good, R.id.tv_general, R.id.tv_bad};
        int[] counts = {15, 5, 2};
        // Each tab restarts at page 1 with its score code. Its count (15, 5 or 2) fits in one
        // page, so the data size equals the tab's total.
        for (int i = 0; i < tabs.length; i++) {
            int count = counts[i];
            host.click(list.findViewById(tabs[i]));
            assertTrue(host.until(() -> comments().getData().size() == count));
            assertEquals(scores[i], lastPage().get("commentScore"));
            assertEquals("1", lastPage().get("pageNum"));
            assertEquals(Color.RED, ((TextView) list.findViewById(tabs[i])).getCurrentTextColor());
            assertEquals(Color.parseColor("#333333"), ((TextView) list.findViewById(R.id.tv_all)).getCurrentTextColor());
        }
        host.click(list.findViewById(R.id.tv_all));
        assertTrue(host.until(() -> comments().getData().size() == 20));
        // Back on the all tab, the score is sent empty and the list again holds the first 20 of
        // 22.
        assertEquals("", lastPage().get("commentScore"));
    }

    /** The banner page now shown. */
    private View shownPage(ViewPager banner) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                return banner.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void imagesOpenFullScreenAndTheVideoPlays() {
        screen.open("1101", "P1101");
        ViewPager banner = screen.view(R.id.vp_product_detail);

        // The first page is the video's cover: play opens the video screen.
        host.click(shownPage(banner).findViewById(R.id.iv_play));
        assertTrue(host.until(() -> host.top() instanceof ProductDetailVideoActivity));
        Intent video = host.top().getIntent();
        assertEquals("http://video.example/p1101.mp4", video.getStringExtra("videoUrl"));
        assertEquals("http://img.example/p1101-v.png", video.getStringExtra("imageUrl"));
        host.click(host.top().findViewById(R.id.iv_close));
        assertTrue(host.until(() -> host.top() instanceof ProductDetailActivity));

        // An image opens the viewer at its place among the product's pictures; a tap closes it.
        banner.setCurrentItem(2, false);
        host.run(100);
        host.click(shownPage(banner));
        assertTrue(host.until(() -> host.top() instanceof ShowImageActivity));
        ShowImageActivity viewer = (ShowImageActivity) host.top();
        // The viewer gets the zero-based position 2 and shows it one-based against three pictures,
        // as 3/3.
        assertEquals(2, viewer.getIntent().getIntExtra("position", -1));
        assertEquals("3/3", ((TextView) viewer.findViewById(R.id.tv_position)).getText().toString());
        ViewPager pictures = viewer.findViewById(R.id.viewpager);
        assertEquals(3, pictures.getAdapter().getCount());
        host.click(shownPage(pictures));
        assertTrue(host.until(() -> host.top() instanceof ProductDetailActivity));

        // A photo of the latest comment opens the viewer on the comment's photos.
        host.click(((RecyclerView) screen.view(R.id.rlv_comment_img)).getChildAt(1).findViewById(R.id.iv_img));
        @SuppressWarnings("unchecked")
        List<Img> photos = (List<Img>) screen.opened(ShowImageActivity.class).getSerializableExtra(ShowImageActivity.IMAGES);
        assertEquals("http://img.example/c1101-2.png", photos.get(1).getImgUrl());
    }
}
