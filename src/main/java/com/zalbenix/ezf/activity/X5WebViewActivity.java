/*
 * Hosts an X5 web page inside the app, opened through goX5WebViewActivity with a URL, a title, an
 * image URL and optionally a share type and content. initView strips "amp;" from the URL, appends
 * a memberKey query parameter and appType, and loads the result. Link loads are intercepted:
 * ordinary links load in the same view, while links containing "objc" are parsed into native
 * actions (product detail, add to cart, claim coupon or login). The cart and coupon actions need
 * memberId; when it is empty they open login with request code 1995, and that result refreshes
 * memberId and loginName. A LoginSuccessEvent on the EventBus reloads the entry URL with a freshly
 * read memberKey, and the share button sends the page link through ShareHelper with a source
 * parameter.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.ShareHelper;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.ProductAddShopCartBean;
import com.zalbenix.ezf.bean.ReceiveCouponResponse;
import com.zalbenix.ezf.event.CartRefreshEvent;
import com.zalbenix.ezf.event.LoginSuccessEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.X5WebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用 WebView
 */
public class X5WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys written by goX5WebViewActivity and read back in initView; both sides must
     * use these same constants.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String IMG_URL = "imgUrl";
    public static final String SHARE_TYPE = "shareType";


    /**
     * Codes for the numeric type at the front of an objc link; only ONE to FOUR have a case in
     * shouldOverrideUrlLoading, and FIVE is also compared with shareType in initView to hide the
     * share button.
     */
    private static final int STATE_ONE = 1;
    private static final int STATE_TWO = 2;
    private static final int STATE_THREE = 3;
    private static final int STATE_FOUR = 4;
    private static final int STATE_FIVE = 5;
    private static final int STATE_SIX = 6;
    private static final int STATE_SEVEN = 7;
    @BindView(R.id.webView)
    X5WebView webView;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_lookmore)
    ImageView ivLookmore;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    /**
     * Entry URL after "amp;" stripping, without memberKey; onLoginSuccess reloads from it.
     * productId and productCode hold the values parsed from the latest add-to-cart objc link until
     * addProductToCart reads them.
     */
    String url;
    String productId;
    String productCode;
    /**
     * What is first loaded: url, then the memberKey parameter, then "&appType=android".
     */
    private String fullUrl = "";
    private String title = "";
    private String content;
    private String imgUrl;
    private int shareType;
    private String loginName;
    /**
     * Set once in initView; share() then appends the source parameter to shareUrl in place.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareText;
    private String shareDescription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_web_view);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initData();
        trackAdClick();
    }

    @Override
    protected void onPause() {
        // Pauses the page and its JavaScript timers while the activity is hidden; onResume
        // restores them in reverse order.
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackBehavior("webViewH5", "");
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus stops delivering LoginSuccessEvent to
        // this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        webView.destroy();
    }

    /**
     * 记录广告位点击事件
     */
    private void trackAdClick() {
        // Reports one Umeng analytics event each time the activity is created, with the page key
        // carried in the list.
        List<String> list = new ArrayList<>();
        list.add("ActivityPage");
        com.umeng.analytics.MobclickAgent.onEvent(activity, list, 12, "广告位点击事件");
    }

    /**
     * Omits share type and content, so initView reads shareType as -1 and content as null, which
     * leaves the share button visible.
     */
    public static void goX5WebViewActivity(Context context, String url, String title, String imgUrl) {
        Intent intent = new Intent(context, X5WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(IMG_URL, imgUrl);
        context.startActivity(intent);
    }

    /**
     * A shareType of 5 hides the share button in initView; other values leave it shown.
     */
    public static void goX5WebViewActivity(Context context, String url, String title, String imgUrl, int shareType, String content) {
        Intent intent = new Intent(context, X5WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(CONTENT, content);
        intent.putExtra(IMG_URL, imgUrl);
        intent.putExtra(SHARE_TYPE, shareType);
        context.startActivity(intent);
    }


    @OnClick({R.id.ll_back, R.id.iv_share, R.id.tv_close, R.id.iv_lookmore})
    public void onClick(View view) {
        // Back steps through page history first (see onBackPressed), while close finishes the
        // activity whatever the history holds.
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.tv_close:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back one history entry, and hides the close button again once no history remains.
        // With no history at all, it falls to the inherited back handling.
        if (webView.canGoBack()) {
            webView.goBack();
            if (!webView.canGoBack()) {
                tvClose.setVisibility(View.GONE);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initView() {
        // Runs before any load and removes the stored WebView databases and cache directories (see
        // clearWebViewCache).
        clearWebViewCache();
        url = getIntent().getStringExtra(URL);
        title = getIntent().getStringExtra(TITLE);
        imgUrl = getIntent().getStringExtra(IMG_URL);
        // A missing SHARE_TYPE yields -1, which matches no case below.
        shareType = getIntent().getIntExtra(SHARE_TYPE, -1);
        content = getIntent().getStringExtra(CONTENT);
        // 加默认的分享参数
        shareUrl = url;
        shareTitle = title + "|青禾堂 ";
        shareDescription = "我在青禾堂发现了一个不错的活动，赶快来看看吧~";
        shareText = shareDescription;

        Log.d("resp", "webview-intentUrl: " + url);

        // Turns escaped ampersands back into plain ones, e.g. "a=1&amp;b=2" becomes "a=1&b=2".
        if (url != null && url.contains("amp;")) {
            url = url.replaceAll("amp;", "");
        }
        titleView.setText(title);

        iv_share.setVisibility(View.VISIBLE);
        ivLookmore.setVisibility(View.GONE);

        fullUrl = url + buildMemberKeyParam();

        switch (shareType) {
            case STATE_FIVE:
                iv_share.setVisibility(View.GONE);
                break;
        }

        // receiveCoupon and addProductToCart test memberId and send loginName, and
        // onActivityResult refreshes both.
        memberId = PrefsUtils.getString2(activity, "memberId", "");
        loginName = PrefsUtils.getString2(activity, "loginName", "");
        fullUrl += "&appType=android";
        Log.d("resp", "webview-url: " + url);
        Log.d("resp", "Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);

        webView.loadUrl(fullUrl);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("objc")) {
                    try {
                    // 页面通过 objc 链接调用原生功能
                    Log.d("resp", "objc-url=" + url);
                    // 格式：objc:////类型+/值，值中可再用 +/ 分隔两个参数
                    String objcType = url.substring(url.indexOf(":////") + 5, url.indexOf("+/"));
                    String objcValue = url.substring(url.indexOf("+/") + 2, url.length());
                    Log.d("resp", "objc-type=" + objcType);
                    Log.d("resp", "objc-value=" + objcValue);
                    int type = Integer.parseInt(objcType);
                    switch (type) {
                        case STATE_ONE:
                            // 产品详情页
                            ProductDetailActivity.startActivity(activity, objcValue, "");
                            break;
                        case STATE_TWO:
                            // 加入需求清单：productId+/productCode
                            productId = objcValue.substring(0, objcValue.indexOf("+/"));
                            productCode = objcValue.substring(objcValue.indexOf("+/") + 2, objcValue.length());
                            addProductToCart();
                            break;
                        case STATE_THREE:
                            // 领取优惠券：couponId+/batchId
                            String couponId = objcValue.substring(0, objcValue.indexOf("+/"));
                            String batchId = objcValue.substring(objcValue.indexOf("+/") + 2, objcValue.length());
                            receiveCoupon(couponId, batchId);
                            break;
                        case STATE_FOUR:
                            // 登录
                            LoginActivity.goLoginActivity(activity, 0);
                            break;
                    }
                    } catch (IndexOutOfBoundsException | NumberFormatException e) {
                        Log.d("resp", "objc-url invalid: " + url);
                    }
                } else {
                    // Ordinary links load in this same view and reveal the close button, which
                    // finishes the activity in one tap.
                    tvClose.setVisibility(View.VISIBLE);
                    view.loadUrl(url);
                }
                // Returning true in both branches stops the view from navigating by itself; each
                // link is either loaded explicitly above or handled natively.
                return true;
            }
        });
    }

    private void share() {
        memberId = PrefsUtils.getString2(this, "memberId", "");
        if (!shareUrl.contains("source=")) {
            String separator = shareUrl.contains("?") ? "&" : "?";
            if (TextUtils.isEmpty(memberId)) {
                shareUrl += (separator + "source=" + DeviceUtils.getSource(this));
            } else {
                shareUrl += (separator + "source=share-" + memberId);
            }
        }
        ShareHelper.getInstance().share(this, shareTitle, shareDescription, shareUrl, imgUrl, shareText, new X5WebViewActivity.ShareListener());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ShareHelper.getInstance().onConfigurationChanged();
    }

    /**
     * Static, so it keeps no reference to the activity.
     */
    private static class ShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
            } else if (platform == SHARE_MEDIA.MORE || platform == SHARE_MEDIA.SMS || platform == SHARE_MEDIA.EMAIL || platform == SHARE_MEDIA.FLICKR
                    || platform == SHARE_MEDIA.FOURSQUARE || platform == SHARE_MEDIA.TUMBLR || platform == SHARE_MEDIA.POCKET
                    || platform == SHARE_MEDIA.PINTEREST || platform == SHARE_MEDIA.LINKEDIN || platform == SHARE_MEDIA.INSTAGRAM
                    || platform == SHARE_MEDIA.GOOGLEPLUS || platform == SHARE_MEDIA.YNOTE || platform == SHARE_MEDIA.EVERNOTE) {
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Logs the error only for platforms outside this list and only when a throwable is
            // given; other failures pass silently.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.LINKEDIN && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE && t != null) {
                com.umeng.socialize.utils.Log.e("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }

    private void receiveCoupon(String couponId, String batchId) {
        // When memberId is empty, login opens with code 1995 and the coupon is not claimed; the
        // page link has to be tapped again after login.
        if (TextUtils.isEmpty(memberId)) {
            LoginActivity.goLoginActivity(activity, 1995);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("memberId", memberId);
            params.put("memberMobile", loginName);
            params.put("couponId", couponId);
            params.put("batchId", batchId);
            params.put("obtainPlatform", "android");
            String url = "https://appsoa.pharmacy.example/mall-api-mobile/member/coupon/obtain.html";
            addRequest2(HttpClient.buildRequest(activity, url, params, new ResponseCallback() {
                @Override
                public void onSuccess(Object result) {
                    ReceiveCouponResponse response = (ReceiveCouponResponse) result;
                    // Code 0 means success; any other code shows the server's message.
                    if (response.getCode() == 0) {
                        Toast.makeText(activity, "亲~领取成功了哦~", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(String errMsg) {
                    ToastUtil.showError(activity, errMsg);
                }
            }, ReceiveCouponResponse.class));

        }
    }

    private String buildMemberKeyParam() {
        String memberKey = PrefsUtils.getString2(this, "memberKey", "");
        if (TextUtils.isEmpty(memberKey)) {
            memberKey = "memberKey=" + "_";
        } else {
            memberKey = "memberKey=" + memberKey;
        }
        if (url.contains("?")) {
            memberKey = "&" + memberKey;
        } else {
            memberKey = "?" + memberKey;
        }
        return memberKey;
    }

    private void addProductToCart() {
        // parseInt runs inside the objc try block in shouldOverrideUrlLoading, so a non-numeric
        // productId is only logged there.
        if (TextUtils.isEmpty(memberId)) {
            LoginActivity.goLoginActivity(activity, 1995);
        } else {
            addToCart(Integer.parseInt(productId), productCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1995, which receiveCoupon and addProductToCart pass to login, refreshes the
        // cached member fields; the pending cart or coupon action is not retried.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1995:
                    // 登录返回后刷新会员信息
                    memberId = PrefsUtils.getString2(activity, "memberId", "");
                    loginName = PrefsUtils.getString2(activity, "loginName", "");
                    break;
            }
        }
    }

    private void addToCart(int productId, String productCode) {
        // Adds one unit, and reads memberId from preferences here rather than from the field.
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId + "");
        params.put("productCode", productCode);
        params.put("count", "1");
        params.put("memberId", PrefsUtils.getString2(activity, "memberId", ""));
        String url = "https://mall.pharmacy.example/ezf-api-mobile/shopping/shopCart.html";
        addRequest2(HttpClient.buildRequest(activity, url, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                ProductAddShopCartBean bean = (ProductAddShopCartBean) result;
                // On code 0, a CartRefreshEvent tells subscribers to reload the cart; any other
                // code reuses onError to show the server message.
                if (bean.getCode() == 0) {
                    ToastUtil.showSuccess(activity, "加入需求清单成功");
                    // 刷新购物车
                    EventBus.getDefault().post(new CartRefreshEvent());
                } else {
                    onError(bean.getMsg());
                }
            }

            @Override
            public void onError(String errMsg) {
                ToastUtil.showError(activity, errMsg);
            }
        }, ProductAddShopCartBean.class));
    }

    @Override
    protected void initData() {
    }

    /**
     * Returns an object whose jsMethod logs the string passed from page script; the
     * JavascriptInterface annotation marks that method as callable from JS.
     */
    private Object createJsBridge() {
        Object test = new Object() { // 方法注入与js交互
            @JavascriptInterface  // sdk17版本以上加上注解
            public void jsMethod(String paramFromJS) {
                Log.e("MM", paramFromJS);
            }
        };
        Log.e("MM", test + "");
        return test;
    }

    public void clearWebViewCache() {
        //清理Webview缓存数据库
        try {
            // Deletes the WebView database files by name; a failure is printed and the directory
            // cleanup below still runs.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //WebView 缓存文件
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + "/webcache");
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        //删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        //删除webview 缓存 缓存目录
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * 递归删除 文件/文件夹
     *
     * @param file
     */
    public void deleteFile(File file) {
        // Works depth-first, deleting a directory's children before the directory itself, because
        // delete fails on a non-empty directory. A missing file is ignored.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        Log.d("resp", "onLoginSuccess-x5webview-url: " + url);
        webView.loadUrl(url + buildMemberKeyParam() + "&appType=android&app");
    }
}
