/*
 * Tests AddCommentActivity and AddMoreCommentActivity against the in-process shop server, with the
 * member logged in before each test. open starts a screen with the "orderNo" extra its callers use
 * and waits for one child of ll_comment per product row. cell reaches into a row's photo grid,
 * where the photos come first and the add cell last, and publish taps the header's right button.
 * Photos come from PNG files that picture writes into the public Pictures folder before the screen
 * opens: picking them uploads them, photos deleted on screen are reported in "deleteUrl" when the
 * review is saved, and leaving without publishing removes the uploads from the server.
 */
package com.zalbenix.ezf.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.AddCommentActivity;
import com.zalbenix.ezf.activity.AddMoreCommentActivity;
import com.zalbenix.ezf.activity.CommentSuccessActivity;
import com.zalbenix.ezf.activity.OrderDetailActivity;
import com.zalbenix.ezf.dialog.ChoosePicDialog;
import com.zalbenix.ezf.dialog.ShowCommentPhotoDialog;
import com.zalbenix.ezf.server.ShopServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reviewing a completed order (stars, text, photos) and its follow-up review. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobTest extends OrderJob {

    /**
     * The hint shown when publishing with no text and no photo in any row; no save request follows
     * it.
     */
    private static final String NONE = "请至少填写一条评论或者上传一张图片";

    @Before
    public void logIn() {
        host.logIn();
    }

    /** Opens a review screen as its callers do (extra "orderNo") and waits for its rows. */
    private FragmentActivity open(Class<? extends Activity> screen, String orderNo, int rows) {
        host.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderNo", orderNo));
        FragmentActivity review = (FragmentActivity) host.top();
        // The number of rows is the number of products the server returns for the order: 2 for
        // 14007 and 1 for 14008.
        assertTrue(host.until(() -> comments(review).getChildCount() == rows));
        return review;
    }

    private static ViewGroup comments(Activity review) {
        return review.findViewById(R.id.ll_comment);
    }

    /** The photo cells of a row: the photos, then the add cell. */
    private View cell(Activity review, int row, int position) {
        // Rows are the children of ll_comment in order, and each row has its own photo grid.
        RecyclerView grid = comments(review).getChildAt(row).findViewById(R.id.recycler_view);
        // run(50) gives the grid time to lay out. getChildAt gives null past the last cell, which
        // the tests use to count photos.
        host.run(50);
        return grid.getChildAt(position);
    }

    private void publish(Activity review) {
        // header_right is the publish button.
        host.click(review.findViewById(R.id.header_right));
    }

    @Test
    public void reviewsWithStarsTextAndPhotosThenPublishes() throws IOException {
        // Five files with distinct modification times fill the album.
        for (int i = 0; i < 5; i++) {
            picture("review-" + i + ".png", 1_000_000L * (i + 1));
        }
        FragmentActivity review = open(AddCommentActivity.class, "14007", 2);
        assertTrue(AppHost.texts(review).containsAll(Arrays.asList("发表评论", "发布")));
        assertEquals("1001", host.last("product/orderComment.html").get("memberId"));

        // Nothing written and no photo: only the hint.
        publish(review);
        assertEquals(NONE, ShadowToast.getTextOfLatestToast());
        assertNull(host.last("product/saveOrderComment.html"));

        // Row 1: four stars and five photos from the album (picked, compressed, uploaded); a sixth is refused.
        host.click(((ViewGroup) comments(review).getChildAt(0).findViewById(R.id.rbar_score)).getChildAt(3));
        // With no photos yet, the add cell is at position 0.
        host.click(cell(review, 0, 0).findViewById(R.id.iv_img));
        host.click(AppHost.find(review.getSupportFragmentManager(), ChoosePicDialog.class).getView().findViewById(R.id.tv_photo));
        // Five photos plus the add cell make six cells, so cell 5 exists once all the photos are
        // uploaded.
        assertTrue(host.until(() -> host.last("baseinfo/image/memberUpload.html") != null && cell(review, 0, 5) != null));
        // All five photos go up in one upload request.
        assertEquals(5, host.last("baseinfo/image/memberUpload.html").files.size());
        // Cell 5 is the add cell, which shows no delete mark.
        assertFalse(cell(review, 0, 5).findViewById(R.id.iv_delete).isShown());
        host.click(cell(review, 0, 5).findViewById(R.id.iv_img));
        // The add cell refuses a sixth photo with this toast.
        assertEquals("最多可以上传5张图片", ShadowToast.getTextOfLatestToast());
        // One is looked at large and removed there, another by its own delete mark.
        host.click(cell(review, 0, 1).findViewById(R.id.iv_img));
        // The large view is a platform dialog fragment, found through getFragmentManager rather
        // than the support manager; running the pending transactions lets findFragmentByTag see it
        // at once.
        review.getFragmentManager().executePendingTransactions();
        ShowCommentPhotoDialog large = (ShowCommentPhotoDialog) review.getFragmentManager().findFragmentByTag("");
        // Cell 1 is the second of five photos, so the large view shows 2/5.
        assertTrue(AppHost.texts(large.getDialog().getWindow().getDecorView()).contains("2/5"));
        host.click(large.getDialog().findViewById(R.id.iv_delete));
        // Four photos remain, so the add cell moves to position 4 and position 5 is empty.
        assertTrue(host.until(() -> cell(review, 0, 5) == null));
        host.click(cell(review, 0, 0).findViewById(R.id.iv_delete));
        // Three photos remain, so position 4 is empty and the add cell is at 3.
        assertTrue(host.until(() -> cell(review, 0, 4) == null));
        // The add cell, once a photo's, has no delete mark.
        assertFalse(cell(review, 0, 3).findViewById(R.id.iv_delete).isShown());

        // Row 2: text only.
        ((EditText) comments(review).getChildAt(1).findViewById(R.id.et_content)).setText("很好用 推荐");
        publish(review);
        assertTrue(host.until(() -> host.top() instanceof CommentSuccessActivity));
        ShopServer.Call call = host.last("product/saveOrderComment.html");
        assertEquals("N", call.get("isCommentSuperaddition"));
        // deleteUrl holds JSON entries whose "deleteImgUrl" path ends in /files/ and a file name;
        // the pattern captures each name.
        Matcher removed = Pattern.compile("\"deleteImgUrl\":\"[^\"]*/files/([^\"]+)\"").matcher(call.get("deleteUrl"));
        List<String> gone = new ArrayList<>();
        while (removed.find()) {
            gone.add(removed.group(1));
        }
        // The two photos deleted on screen are reported, and the three kept are not.
        assertEquals(2, gone.size());
        // removeAll gives false when none of the names is among the server's files, which shows
        // that both files were removed from the server.
        assertFalse(host.server.files.keySet().removeAll(gone));
        List<Map<String, Object>> saved = host.server.store.all("comments", "orderNo", "14007");
        assertEquals(2, saved.size());
        assertEquals(4, ((Number) saved.get(0).get("commentScore")).intValue());
        // imgUrls holds the three kept photos joined by commas.
        assertEquals(3, ((String) saved.get(0).get("imgUrls")).split(",").length);
        assertFalse(((String) saved.get(0).get("imgUrls")).contains(gone.get(0)));
        assertEquals("小张", saved.get(0).get("memberName"));
        assertEquals("很好用 推荐", saved.get(1).get("commentContent"));
        // Row 2 was never rated, yet it is saved with a score of 5.
        assertEquals(5, ((Number) saved.get(1).get("commentScore")).intValue());

        // "查看订单": the order now offers the follow-up review.
        Activity detail = Orders.opens(host, host.top().findViewById(R.id.btn_look_order), OrderDetailActivity.class);
        // The detail's first button now offers the follow-up review.
        assertTrue(host.until(() -> "追加评价".equals(((TextView) detail.findViewById(R.id.btn_order_1)).getText().toString())));
    }

    @Test
    public void leavingUnpublishedRemovesItsUploads() throws IOException {
        picture("leave.png", 1_000_000L);
        FragmentActivity review = open(AddCommentActivity.class, "14007", 2);
        host.click(cell(review, 0, 0).findViewById(R.id.iv_img));
        host.click(AppHost.find(review.getSupportFragmentManager(), ChoosePicDialog.class).getView().findViewById(R.id.tv_photo));
        // One photo plus the add cell, and the server holds one upload.
        assertTrue(host.until(() -> cell(review, 0, 1) != null && host.server.files.size() == 1));
        review.onBackPressed();
        // Going back without publishing sends memberRemove for the upload.
        assertTrue(host.until(() -> host.last("baseinfo/image/memberRemove.html") != null));
        assertTrue(host.server.files.isEmpty());
        assertNull(host.last("product/saveOrderComment.html"));
    }

    @Test
    public void followUpReviewShowsTheFirstAndAddsText() {
        FragmentActivity review = open(AddMoreCommentActivity.class, "14008", 1);
        View row = comments(review).getChildAt(0);
        assertEquals("效果不错", ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());
        // The first review's single photo is shown with it.
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.ll_comment_imgs)).getChildCount());

        publish(review);
        // A follow-up with no text gets the same hint and sends nothing.
        assertEquals(NONE, ShadowToast.getTextOfLatestToast());
        assertNull(host.last("product/saveOrderComment.html"));

        ((EditText) row.findViewById(R.id.et_content)).setText("用了一个月，效果稳定");
        publish(review);
        assertTrue(host.until(() -> host.top() instanceof CommentSuccessActivity));
        // A follow-up is saved with the flag Y, against N for a first review.
        assertEquals("Y", host.last("product/saveOrderComment.html").get("isCommentSuperaddition"));
        @SuppressWarnings("unchecked")
        Map<String, Object> more = (Map<String, Object>) host.server.store.find("comments", "commentId", 1400).get("superaddition");
        assertEquals("用了一个月，效果稳定", more.get("commentContent"));

        // Reviewed twice: the order offers no more review, and the server refuses another.
        Activity detail = Orders.opens(host, host.top().findViewById(R.id.btn_look_order), OrderDetailActivity.class);
        assertTrue(host.until(() -> "交易完成".equals(((TextView) detail.findViewById(R.id.tv_state)).getText().toString())));
        // After the follow-up the detail offers no review button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_order_1).getVisibility());
        // The follow-up screen still opens directly, but the server refuses the save.
        FragmentActivity again = open(AddMoreCommentActivity.class, "14008", 1);
        ((EditText) comments(again).getChildAt(0).findViewById(R.id.et_content)).setText("再追加");
        publish(again);
        assertTrue(host.until(() -> "该订单不能追加评价".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Writes a small image file into the device's Pictures folder (the picker's album). */
    private static void picture(String name, long modified) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is ignored, since the folder may already exist from an earlier
        // call.
        dir.mkdirs();
        // A blank 16 by 12 RGB image keeps each file small; ImageIO.write gives false if it has no
        // PNG writer, which the assert catches.
        BufferedImage image = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
        File file = new File(dir, name);
        assertTrue(ImageIO.write(image, "png", file));
        // Each file gets the modification time its caller passes.
        file.setLastModified(modified);
    }
}
