package com.zalbenix.ezf.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.activity.WebViewActivity;
import com.zalbenix.ezf.activity.X5WebViewActivity;
import com.zalbenix.ezf.fragment.LoginNormalFragment;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.PrefsUtils;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The web screens (WebViewActivity, X5WebViewActivity), their in-page links and sharing. */
@RunWith(RobolectricTestRunner.class)
public class WebViewJobTest extends WebJobs {

    private static final String PAGE = "http://web.example/summer.html";

    @Before
    public void setUp() {
        // The link value carries "&amp;". The loaded URL has it turned into "&" with memberKey and
        // appType appended, while the url extra and the shared link keep it as given.
        ad("EZFZHUANGUI1", 4, PAGE + "?from=ad&amp;day=1", "夏日专题");
    }

    private WebViewActivity openAdPage() {
        return tap(categoryAd(host.openMain()), WebViewActivity.class);
    }

    /** Logs the seed member in on the login screen the page opened (request 1995); its result goes back to the page. */
    private void logInFor(Activity page, ShadowActivity.IntentForResult asked) {
        assertEquals(1995, asked.requestCode);
        assertTrue(host.until(() -> host.top() instanceof LoginActivity));
        LoginActivity login = (LoginActivity) host.top();
        // Switches the login screen to its password form, whose fragment is looked up next.
        host.click(login.findViewById(R.id.ll_common_login));
        View form = find(login.getSupportFragmentManager(), LoginNormalFragment.class).getView();
        ((EditText) form.findViewById(R.id.et_login_name)).setText("13800000001");
        ((EditText) form.findViewById(R.id.et_login_password)).setText("abc123");
        // A password login of the seed member 13800000001.
        host.click(form.findViewById(R.id.btn_login));
        assertTrue(host.until(() -> host.top() == page));
        // Robolectric does not pass a finished screen's result back on its own. The login's result
        // code and Intent are therefore delivered to the page by hand, together with the Intent
        // the login was started with.
        shadowOf(page).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // The server issues member 1001 a key of "key-1001-" followed by a random hex part, so
        // only the prefix is checked.
        assertTrue(memberKey().startsWith("key-1001"));
    }

    private static String memberKey() {
        // Read from the app's preferences; "" when no key is stored.
        return PrefsUtils.getString2(RuntimeEnvironment.getApplication(), "memberKey", "");
    }

    @Test
    public void adPageCarriesTheMemberKeyFollowsLinksInPlaceGoesBackAndCloses() {
        host.logIn();
        View ad = categoryAd(host.openMain());
        WebViewActivity page = tap(ad, WebViewActivity.class);
        assertEquals(PAGE + "?from=ad&amp;day=1", page.getIntent().getStringExtra("url"));
        assertEquals(PAGE + "?from=ad&day=1&memberKey=key-1001&appType=android", loaded(page));
        assertEquals("夏日专题", ((TextView) page.findViewById(R.id.titleView)).getText().toString());
        assertEquals(View.VISIBLE, visibility(page, R.id.iv_share));
        assertEquals(View.GONE, visibility(page, R.id.tv_close));
        // The screen reports a visit named webViewH5 for member 1001, and the server's visits list
        // is polled until it holds one.
        assertTrue(host.until(() -> host.server.store.list("visits").stream()
                .anyMatch(visit -> "webViewH5".equals(visit.get("_currentURL")) && "1001".equals(visit.get("_memberId")))));
        // A page whose certificate fails is not loaded.
        boolean[] cancelled = {false};
        // The client gets a handler whose cancel only records the call. The assertion then needs
        // the client to have called cancel.
        shadowOf(view(page)).getWebViewClient().onReceivedSslError(view(page), new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
        // The first page becomes the only entry of the history.
        shown(page);

        // A link of the page loads in place and shows the close button; back steps back through the
        // page's history (the close button goes with the last step), then leaves.
        assertTrue(go(page, "http://web.example/summer-2.html"));
        // True from go means the client took the link and loaded it in this same view.
        assertEquals("http://web.example/summer-2.html", loaded(page));
        shown(page);
        // With a second history entry, the close button shows.
        assertEquals(View.VISIBLE, visibility(page, R.id.tv_close));
        host.click(page.findViewById(R.id.ll_back));
        // Back steps through the view's goBack once instead of leaving.
        assertEquals(1, shadowOf(view(page)).getGoBackInvocations());
        assertEquals(View.GONE, visibility(page, R.id.tv_close));
        assertFalse(page.isFinishing());
        host.click(page.findViewById(R.id.ll_back));
        // With a single entry left, back finishes the page and the main screen is on top again.
        assertTrue(host.until(() -> host.top() instanceof MainTabActivity));

        // A page that fails to load: a toast, the web view is emptied; close leaves at once.
        WebViewActivity again = tap(ad, WebViewActivity.class);
        // Reports a host lookup failure (-2 is WebViewClient.ERROR_HOST_LOOKUP) for the page's own
        // URL.
        shadowOf(view(again)).getWebViewClient().onReceivedError(view(again), -2, "net::ERR_NAME_NOT_RESOLVED", loaded(again));
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        // After the error the screen loads "", which becomes the last load.
        assertEquals("", loaded(again));
        assertTrue(go(again, "http://web.example/summer-3.html"));
        // No link was pushed into history on this page, so close finishes it at once.
        host.click(again.findViewById(R.id.tv_close));
        assertTrue(again.isFinishing());
    }

    @Test
    public void pageLinksOpenTheDetailOrAskALoggedOutUserToLogInAndReloadAfter() {
        WebViewActivity page = openAdPage();
        // Logged out, the key is sent as "_".
        assertEquals(PAGE + "?from=ad&day=1&memberKey=_&appType=android", loaded(page));

        // objc 1: the product's detail.
        assertTrue(go(page, "objc:////1+/2"));
        // opened waits for the detail screen, closes it and returns its Intent. For a link with
        // one argument, the product code extra is "".
        Intent detail = opened(ProductDetailActivity.class, page);
        assertEquals("2", detail.getStringExtra(ProductDetailActivity.PRODUCT_ID));
        assertEquals("", detail.getStringExtra(ProductDetailActivity.PRODUCT_CODE));

        // objc 2 (add to cart) and 3 (claim a coupon) send a logged-out user to log in first; nothing is sent.
        assertTrue(go(page, "objc:////2+/3+/P0003"));
        // The login is started for a result; for both the cart and the coupon links, the request
        // code and the loginType extra are 1995.
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1995, asked.requestCode);
        assertEquals(1995, asked.intent.getIntExtra("loginType", 0));
        // The login is closed without logging in, so the page is still logged out for the coupon
        // link that follows.
        opened(LoginActivity.class, page);
        assertTrue(go(page, "objc:////3+/1701+/88"));
        assertEquals(1995, shadowOf(page).getNextStartedActivityForResult().intent.getIntExtra("loginType", 0));
        opened(LoginActivity.class, page);
        // host.last gives null when no call to that path was recorded, so neither request reached
        // the server.
        assertNull(host.last("shopping/shopCart.html"));
        assertNull(host.last("coupon/obtain.html"));

        // objc 4 opens the login; once logged in, the page loads again with the member's key.
        assertTrue(go(page, "objc:////4+/0"));
        // The loginType extra is read with a default of -1, so an asserted 0 can only come from
        // the Intent.
        asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(0, asked.intent.getIntExtra("loginType", -1));
        logInFor(page, asked);
        // After the login result arrives, the page reloads with the new key and with "&app"
        // appended to the query.
        assertEquals(PAGE + "?from=ad&day=1&memberKey=" + memberKey() + "&appType=android&app", loaded(page));
    }

    @Test
    public void sharingAddsTheMemberAsSourceOnceAndRecordsThePlatform() {
        host.logIn();
        WebViewActivity page = openAdPage();
        host.click(page.findViewById(R.id.iv_share));
        // The share board that the click opened, as ShareAction.opened holds it.
        ShareAction board = ShareAction.opened;
        // The share link keeps "&amp;" and adds the logged-in member as the source share-1001.
        String shared = PAGE + "?from=ad&amp;day=1&source=share-1001";
        assertEquals(shared, board.web.url);
        // The title is the ad's name followed by "|康友铺 ", trailing space included.
        assertEquals("夏日专题|康友铺 ", board.web.title);
        assertEquals("我在康友铺发现了一个不错的活动，赶快来看看吧~", board.text);

        // WeChat: the share is recorded with its platform (1) and the page's share type (1 for ads).
        board.callback.onResult(SHARE_MEDIA.WEIXIN);
        assertTrue(host.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));
        // This is the store's own list, so its size is read again after the second share below.
        List<Map<String, Object>> shares = host.server.store.list("shares");
        assertEquals(1, shares.size());
        assertEquals(1, shares.get(0).get("sharePlatform"));
        assertEquals("1", shares.get(0).get("shareTitle"));

        // Shared again: the source stays single; a platform out of the five is sent as 0 and not kept.
        host.click(page.findViewById(R.id.iv_share));
        // The URL is the same as before, with no second source parameter added.
        assertEquals(shared, ShareAction.opened.web.url);
        ShareAction.opened.callback.onResult(SHARE_MEDIA.SMS);
        // The wait is on the second save call, because the latest toast may still read 分享成功 from
        // the first share.
        assertTrue(host.until(() -> host.calls("zhuanti/saveMemberShare.html").size() == 2));
        // Recorded call parameters are text, hence "0" here, while the stored share holds the
        // number 1.
        assertEquals("0", host.last("zhuanti/saveMemberShare.html").get("sharePlatform"));
        // The server kept no record for platform 0.
        assertEquals(1, shares.size());
    }

    @Test
    public void x5PageOpenedByItsIntentSharesWithTheDeviceSourceFollowsLinksAndAsksToLogIn() {
        MainTabActivity main = host.openMain();
        X5WebViewActivity.goX5WebViewActivity(main, PAGE, "秋季专题", "http://img.example/autumn.png");
        assertTrue(host.until(() -> host.top() instanceof X5WebViewActivity));
        X5WebViewActivity page = (X5WebViewActivity) host.top();
        // The URL had no query, so the key and appType open one with "?".
        assertEquals(PAGE + "?memberKey=_&appType=android", loaded(page));
        assertEquals("秋季专题", ((TextView) page.findViewById(R.id.titleView)).getText().toString());
        assertEquals(View.VISIBLE, visibility(page, R.id.iv_share));
        shown(page);

        // Shared by a logged-out user: the device is the source; this screen records no share.
        host.click(page.findViewById(R.id.iv_share));
        ShareAction board = ShareAction.opened;
        // Logged out, the source is the device's source from DeviceUtils rather than a member.
        assertEquals(PAGE + "?source=" + DeviceUtils.getSource(RuntimeEnvironment.getApplication()), board.web.url);
        // The title has the same form as on the other screen, but with the suffix "|青禾堂 ".
        assertEquals("秋季专题|青禾堂 ", board.web.title);
        board.callback.onResult(SHARE_MEDIA.QQ);
        // The host runs for a fixed time rather than until a condition, since nothing is expected
        // to happen; afterwards no share save call has been recorded.
        host.run(300);
        assertNull(host.last("zhuanti/saveMemberShare.html"));

        // Links: in place with the close button, back; the detail; add to cart asks to log in, then
        // the page loads again with the member's key.
        assertTrue(go(page, "http://web.example/autumn-2.html"));
        shown(page);
        assertEquals(View.VISIBLE, visibility(page, R.id.tv_close));
        host.click(page.findViewById(R.id.ll_back));
        // One step back leaves a single history entry, which hides the close button.
        assertEquals(View.GONE, visibility(page, R.id.tv_close));
        assertTrue(go(page, "objc:////1+/5"));
        assertEquals("5", opened(ProductDetailActivity.class, page).getStringExtra(ProductDetailActivity.PRODUCT_ID));
        // Logged out, the cart link starts the login for a result, which logInFor completes.
        assertTrue(go(page, "objc:////2+/4+/P0004"));
        logInFor(page, shadowOf(page).getNextStartedActivityForResult());
        assertEquals(PAGE + "?memberKey=" + memberKey() + "&appType=android&app", loaded(page));
        // The cart link made before the login was never sent to the server.
        assertNull(host.last("shopping/shopCart.html"));
        // The login's answer gave the screen the member's phone, which a claim sends.
        answered(page, "objc:////3+/1701+/88", "亲~领取成功了哦~");
        assertEquals("13800000001", host.last("coupon/obtain.html").get("memberMobile"));
        host.click(page.findViewById(R.id.tv_close));
        assertTrue(page.isFinishing());

        // Share type 5 hides the share button.
        X5WebViewActivity.goX5WebViewActivity(main, PAGE, "秋季专题", "", 5, "");
        // Requiring a top screen other than the previous page keeps the wait from stopping on the
        // one that is finishing.
        assertTrue(host.until(() -> host.top() instanceof X5WebViewActivity && host.top() != page));
        assertEquals(View.GONE, visibility(host.top(), R.id.iv_share));
    }

    @Test
    public void loggedInPageLinksAddToTheCartAndClaimACouponOnBothScreens() {
        host.logIn();
        WebViewActivity page = openAdPage();
        answered(page, "objc:////2+/3+/P0003", "加入需求清单成功");
        assertEquals("P0003", host.last("shopping/shopCart.html").get("productCode"));
        // The count is compared as text, so the type of the stored number does not matter.
        assertEquals("2", String.valueOf(cartLine(3).get("count")));
        answered(page, "objc:////3+/1701+/88", "亲~领取成功了哦~");
        assertEquals("13800000001", host.last("coupon/obtain.html").get("memberMobile"));
        // The member's coupon records, read now and compared again after the refused second claim.
        List<Map<String, Object>> claims = host.server.store.all("memberCoupons", "memberId", 1001);
        assertTrue(claims.stream().anyMatch(claim -> "1701".equals(String.valueOf(claim.get("couponId")))));

        // The X5 screen: the server's refusals show as toasts and change nothing.
        X5WebViewActivity.goX5WebViewActivity(page, PAGE, "秋季专题", "");
        assertTrue(host.until(() -> host.top() instanceof X5WebViewActivity));
        Activity x5 = host.top();
        // The number of cart lines before the refused add; it must be unchanged afterwards.
        int lines = host.server.store.list("cart").size();
        answered(x5, "objc:////2+/1799+/P1799", "商品不存在");
        assertEquals(lines, host.server.store.list("cart").size());
        answered(x5, "objc:////3+/1701+/88", "您已领取过该优惠券");
        assertEquals(claims.size(), host.server.store.all("memberCoupons", "memberId", 1001).size());
        answered(x5, "objc:////2+/4+/P0004", "加入需求清单成功");
        assertEquals("1", String.valueOf(cartLine(4).get("count")));
    }

    /** The page navigates to an app link; the answer's toast shows. */
    private void answered(Activity page, String link, String toast) {
        // go must report that the client took the link before the toast is awaited.
        assertTrue(go(page, link));
        // Waits until the latest toast is exactly the expected text; any other answer leaves the
        // wait to fail.
        assertTrue(host.until(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    private Map<String, Object> cartLine(int productId) {
        // Matching by text covers whatever number type the stored productId has. get fails the
        // test with NoSuchElementException when the member has no line for the product.
        return host.server.store.all("cart", "memberId", 1001).stream()
                .filter(line -> String.valueOf(productId).equals(String.valueOf(line.get("productId")))).findFirst().get();
    }
}
