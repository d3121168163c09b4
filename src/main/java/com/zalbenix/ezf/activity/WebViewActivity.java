/*
 * Shows an H5 page in a ProgressWebView and treats the page's "objc" links as commands to open a
 * product, add it to the cart, receive a coupon or go to login. initView reads the Intent extras,
 * adds the stored member key and an app-type flag to the page URL, configures the WebView and
 * installs the clients that catch those commands. Cart and coupon requests are sent only when
 * memberId is set; otherwise login starts with request code 1995, and onActivityResult or a
 * LoginSuccessEvent refreshes the state or reloads the page. The share button adds a source
 * parameter to the link and hands off to ShareHelper, whose listener reports the chosen platform
 * to the server.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.ShareHelper;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.AdListResponse;
import com.zalbenix.ezf.bean.ProductAddShopCartBean;
import com.zalbenix.ezf.bean.ReceiveCouponResponse;
import com.zalbenix.ezf.event.CartRefreshEvent;
import com.zalbenix.ezf.event.LoginSuccessEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.ProgressWebView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewActivity extends BaseActivity {


    /**
     * Intent extra keys written by both goWebViewActivity overloads and read back in initView;
     * SHARE_TYPE defaults to -1 when the extra is absent.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String SHARE_TYPE = "shareType";
    public static final String IMG_URL = "imgUrl";
    private static final int REQUEST_ONE = 1;
    private static final int REQUEST_TWO = 2;
    private static final int REQUEST_THREE = 3;
    private static final int REQUEST_FOUR = 4;
    private static final int REQUEST_FIVE = 5;
    private static final int REQUEST_SIX = 6;
    private static final int REQUEST_SEVEN = 7;


    @BindView(R.id.webview)
    ProgressWebView webView;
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

    private String shareUrl;//分享的链接
    private String shareTitle;//分享的标题
    private String shareImageUrl;//分享图配的图片地址
    private String shareText;//分享的内容
    private String loadedUrl = "";//webView加载的链接（在页面链接的基础上加上memberKey等参数）

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Registered here and unregistered in onDestroy, so onLoginSuccess only receives events
        // while the activity is alive.
        EventBus.getDefault().register(this);
        // Binding must come before initView, which reads webView, titleView, iv_share and
        // ivLookmore right away.
        ButterKnife.bind(this);
        initView();
        initData();
        reportAdClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        webView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers is process-wide: it pauses layout, parsing and JavaScript timers for every
        // WebView, not only this one, so onResume must call resumeTimers to undo it.
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();

        trackBehavior("webViewH5", "");

        webView.resumeTimers();
        webView.onResume();
    }

    /**
     * 上报广告位点击事件
     */
    private void reportAdClick() {
        List<String> list = new ArrayList<>();
        list.add("ActivityPage");
        com.umeng.analytics.MobclickAgent.onEvent(activity, list, 12, "广告位点击事件");
    }


    /**
     * Passes no SHARE_TYPE or CONTENT, so initView sees shareType -1 and a null contentText, and
     * the share button stays visible.
     */
    public static void goWebViewActivity(Context mCtx, String url, String title, String imgUrl) {
        Intent intent = new Intent(mCtx, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(IMG_URL, imgUrl);
        mCtx.startActivity(intent);
    }

    /**
     * Full variant; passing shareType 5 makes initView hide the share button.
     */
    public static void goWebViewActivity(Context mCtx, String url, String title, String imgUrl, int shareType, String content) {
        Intent intent = new Intent(mCtx, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(CONTENT, content);
        intent.putExtra(IMG_URL, imgUrl);
        intent.putExtra(SHARE_TYPE, shareType);
        mCtx.startActivity(intent);
    }


    /**
     * ButterKnife routes clicks from these four ids here through WebViewActivity_ViewBinding;
     * iv_lookmore is hidden in initView and its case does nothing.
     */
    @OnClick({R.id.ll_back, R.id.iv_share, R.id.iv_lookmore, R.id.tv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Goes through the overridden onBackPressed, so the back arrow first steps back
                // through WebView history before it closes the screen.
                onBackPressed();
                break;
            case R.id.iv_share:
                switch (shareType) {

                }
                share();
                break;
            case R.id.iv_lookmore:
                break;
            case R.id.tv_close:
                activity.finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With history, goBack is used instead of closing; the check runs again after goBack so
        // the close button disappears once the first page is back on screen.
        if (webView.canGoBack()) {
            webView.goBack();
            if (!webView.canGoBack()) {
                tvClose.setVisibility(View.GONE);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The Intent URL with "amp;" removed; unlike loadedUrl it never carries memberKey or appType,
     * which is why onLoginSuccess can rebuild the full URL from it.
     */
    String pageUrl;
    private String pageTitle = "";
    private String loginName;

    /**
     * Set by the type-2 "objc" command just before addPendingProductToCart reads them, so they
     * only hold the most recent cart request.
     */
    String productId;
    String productCode;
    private String shareContent; //分享的内容
    /**
     * -1 when the extra is missing; 5 hides the share button, and recordSharePlatform sends this
     * value as "shareTitle".
     */
    private int shareType;
    private String contentText;

    @Override
    protected void initView() {

        Intent intent = getIntent();
        pageUrl = intent.getStringExtra(URL);
        pageTitle = intent.getStringExtra(TITLE);
        shareImageUrl = intent.getStringExtra(IMG_URL);
        shareType = intent.getIntExtra(SHARE_TYPE, -1);
        contentText = intent.getStringExtra(CONTENT);

        shareUrl = pageUrl;
        shareTitle = pageTitle + "|康友铺 ";
        shareText = "我在康友铺发现了一个不错的活动，赶快来看看吧~";
        shareContent = shareText;


        Log.d("resp", "webview-intentUrl: " + pageUrl);
        if (pageUrl != null) {
            // Turns HTML-escaped separators back into plain ones, e.g. "p?a=1&amp;b=2" becomes
            // "p?a=1&b=2"; replaceAll takes a regex, but "amp;" has no special characters.
            if (pageUrl.contains("amp;")) {
                pageUrl = pageUrl.replaceAll("amp;", "");
            }
        }

        titleView.setText(pageTitle);
        iv_share.setVisibility(View.VISIBLE);
        ivLookmore.setVisibility(View.GONE);
        // buildMemberKeyParam checks pageUrl for "?" to choose the separator, so pageUrl must be
        // set before this call.
        loadedUrl = pageUrl + buildMemberKeyParam();

        if (shareType == 5) {
            iv_share.setVisibility(View.GONE);
        }
        // Loaded here for receiveCoupon and addPendingProductToCart, which send the user to login
        // when memberId is empty.
        memberId = PrefsUtils.getString2(activity, "memberId", "");
        loginName = PrefsUtils.getString2(activity, "loginName", "");
        // E.g. pageUrl "h/p?id=7" with key "abc" gives "h/p?id=7&memberKey=abc&appType=android".
        loadedUrl = loadedUrl + "&appType=android";
        Log.d("resp", "webview-url: " + pageUrl);

        Log.d("resp", "Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);
        //特别注意：5.0以上默认禁止了https和http混用，以下方式保持禁止
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Keeps HTTP sub-resources blocked on HTTPS pages; the setting only exists from API
            // 21, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setSavePassword(true);
        webView.getSettings().setSaveFormData(true);// 保存表单数据
        webView.getSettings().setBuiltInZoomControls(true);//支持缩放
        webView.getSettings().setDisplayZoomControls(false); // 隐藏原生的缩放控件
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadsImagesAutomatically(true);//支持自动加载图片
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webView.getSettings().setUseWideViewPort(true);// 使用宽视口
        webView.setLoadFinishListener(new ProgressWebView.LoadFinishListener() {
            @Override
            public void loadFinish() {
            }

            @Override
            public void loadError() {
                // A load error shows a long toast and then calls loadUrl with an empty string.
                android.widget.Toast.makeText(activity, "加载失败", android.widget.Toast.LENGTH_LONG).show();
                webView.loadUrl("");
            }
        });

        Log.d("resp-file", Environment.getExternalStorageDirectory().getPath());
        webView.loadUrl(this.loadedUrl);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels the load instead of continuing.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("objc")) {
                    try {
                    Log.d("resp", "objc-url=" + url);
                    // The +5 skips the four slashes and the colon; the first "+/" ends the type
                    // and everything after it is the value, which may contain more "+/" pairs.
                    String type = url.substring(url.indexOf(":////") + 5, url.indexOf("+/"));
                    String value = url.substring(url.indexOf("+/") + 2, url.length());

                    Log.d("resp", "objc-type=" + type);
                    Log.d("resp", "objc-value=" + value);
                    // Types 1 to 4 are handled; any other number is ignored, and a non-numeric
                    // type is caught below.
                    int intType = Integer.parseInt(type);
                    if (intType == 1) {//跳转商品详情
                        ProductDetailActivity.startActivity(activity, value, "");
                    } else if (intType == 2) {//加入购物车
                        // The value is split again at its first "+/": "123+/ABC" gives productId
                        // "123" and productCode "ABC".
                        productId = value.substring(0, value.indexOf("+/"));
                        productCode = value.substring(value.indexOf("+/") + 2, value.length());
                        addPendingProductToCart();
                    } else if (intType == 3) {//领券
                        // Same split as for the cart: couponId comes before the first "+/" and
                        // batchId after it.
                        String couponId = value.substring(0, value.indexOf("+/"));
                        String batchId = value.substring(value.indexOf("+/") + 2, value.length());
                        Log.d("resp", "objc-couponId=" + couponId);
                        Log.d("resp", "objc-batchId=" + batchId);
                        receiveCoupon(couponId, batchId);
                    } else if (intType == 4) {//去登陆
                        // Uses request code 0, so onActivityResult does not reload memberId for
                        // this path; a LoginSuccessEvent still reloads the page.
                        LoginActivity.goLoginActivity(activity, 0);
                    }
                    } catch (IndexOutOfBoundsException | NumberFormatException e) {
                        Log.d("resp", "objc-url invalid: " + url);
                    }
                } else {
                    // Any other link is loaded by hand in this same WebView, and the close button
                    // appears so the user can leave without stepping back through every page.
                    tvClose.setVisibility(View.VISIBLE);
                    view.loadUrl(url);
                }
                // Always true, so the WebView never handles a navigation itself; every link goes
                // through one of the two branches above.
                return true;

            }


        });

    }

    /**
     * 拼接memberKey参数
     */
    private String buildMemberKeyParam() {
        // When the stored key is empty the literal "_" is sent instead, so the parameter is always
        // present.
        String memberKey = PrefsUtils.getString2(this, "memberKey", "");
        String memberKeyParam;
        if (TextUtils.isEmpty(memberKey)) {
            memberKeyParam = "memberKey=" + "_";
        } else {
            memberKeyParam = "memberKey=" + memberKey;
        }
        // "?" starts the query string if there is none yet, otherwise "&" joins it: "p" gives
        // "p?memberKey=k", "p?x=1" gives "p?x=1&memberKey=k".
        if (pageUrl.contains("?")) {
            memberKeyParam = "&" + memberKeyParam;
        } else {
            memberKeyParam = "?" + memberKeyParam;
        }
        return memberKeyParam;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Runs each time the activity stops, so the WebView cache files below are removed even if
        // the activity comes back later.
        clearWebViewCache();
    }

    public void clearWebViewCache() {
        try {
            // Failures here are only printed, so the directory cleanup below still runs.
            this.deleteDatabase("webview.db");
            this.deleteDatabase("webviewCache.db");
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
        // Depth-first: every child is deleted before its parent, because File.delete only removes
        // a directory when it is empty.
        if (file.exists()) {
            //判断是文件还是目录
            if (file.isFile()) {
                // 若file对象为文件
                file.delete();
            } else if (file.isDirectory()) {
                // 若file对象为目录
                // 列出文件夹中的所有文件和文件夹
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    // 递归删除子项
                    deleteFile(files[i]);
                }
            }
            // Deletes the directory once its children are gone; for a plain file the delete above
            // already removed it, so this call simply returns false.
            file.delete();
            // 删除文件/文件夹本身
        }
    }

    private void share() {
        memberId = PrefsUtils.getString2(this, "memberId", "");
        // The "source=" check keeps repeated taps from adding the parameter more than once, since
        // shareUrl is a field. E.g. "h/p?id=7" with memberId "42" becomes
        // "h/p?id=7&source=share-42"; with no member the device id is used instead.
        if (!shareUrl.contains("source=")) {
            String separator = shareUrl.contains("?") ? "&" : "?";
            if (TextUtils.isEmpty(memberId)) {
                shareUrl = shareUrl + separator + "source=" + DeviceUtils.getDeviceId(this);
            } else {
                shareUrl = shareUrl + separator + "source=share-" + memberId;
            }
        }
        // ShareListener reports the result; onActivityResult forwards results to UMShareAPI so the
        // SDK callbacks can fire.
        ShareHelper.getInstance().share(this, shareTitle, shareText,
                shareUrl, shareImageUrl, shareContent,
                new ShareListener());

    }

    /**
     * 分享平台的记录
     *
     * @param share_media
     */
    private void recordSharePlatform(SHARE_MEDIA share_media) {
        // Maps the five supported platforms to codes 1 to 5; any other platform is sent as 0.
        int sharePlatform = 0;
        switch (share_media) {
            case WEIXIN:
                sharePlatform = 1;
                break;
            case WEIXIN_CIRCLE:
                sharePlatform = 2;
                break;
            case QQ:
                sharePlatform = 3;
                break;
            case QZONE:
                sharePlatform = 4;
                break;
            case SINA:
                sharePlatform = 5;
                break;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sharePlatform", sharePlatform + "");
        // The server receives the numeric shareType under the key "shareTitle", not the title
        // text.
        params.put("shareTitle", shareType + "");
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                AdListResponse result = (AdListResponse) o;
                // A non-zero code and network failures are both silent; only success shows the
                // server's message.
                if (result.getCode() != 0) {
                } else {
                    ToastUtil.showSuccess(WebViewActivity.this, result.getMsg());
                }
            }

            @Override
            public void onFailure(String errMsg) {

            }
        };
        addRequest2(HttpClient.request(this,
                "https://api.pharmacy.example/mall-api-mobile/zhuanti/saveMemberShare.html", params, callback, AdListResponse.class));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ShareHelper.getInstance().onConfigurationChanged();
    }

    /**
     * Without a member the user is sent to login with request code 1995; onActivityResult then
     * reloads memberId and loginName, and the user must tap the coupon again.
     */
    private void receiveCoupon(String couponId, String batchId) {
        if (TextUtils.isEmpty(memberId)) {
            LoginActivity.goLoginActivity(activity, 1995);
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("memberId", memberId);
            params.put("memberMobile", loginName);
            params.put("couponId", couponId);
            params.put("batchId", batchId);
            params.put("obtainPlatform", "android");
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onSuccess(Object o) {
                    ReceiveCouponResponse result = (ReceiveCouponResponse) o;
                    // Code 0 means received; any other code shows the server's message, while
                    // onFailure covers network errors.
                    if (result.getCode() == 0) {
                        Toast.makeText(activity, "亲~领取成功了哦~", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    ToastUtil.showError(activity, errMsg);
                }
            };
            addRequest2(HttpClient.request(activity,
                    "https://api.pharmacy.example/mall-api-mobile/member/coupon/obtain.html", params, callback, ReceiveCouponResponse.class));
        }
    }

    private void addPendingProductToCart() {
        // Integer.parseInt throws NumberFormatException for a non-numeric productId; this method
        // is only reached from shouldOverrideUrlLoading, whose catch handles it.
        if (TextUtils.isEmpty(memberId)) {
            LoginActivity.goLoginActivity(activity, 1995);
        } else {
            addToShoppingCart(Integer.parseInt(productId), productCode);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first and for every result code, so the share SDK gets its callback even when
        // login was cancelled.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only the login started for a cart or coupon command (code 1995) refreshes the
                // cached member fields.
                case 1995:
                    memberId = PrefsUtils.getString2(activity, "memberId", "");
                    loginName = PrefsUtils.getString2(activity, "loginName", "");

                    break;
            }
        }
    }

    private void addToShoppingCart(int cartProductId, String cartProductCode) {
        Map<String, String> params = new HashMap<>();
        params.put("productId", cartProductId + "");
        params.put("productCode", cartProductCode);
        // Always adds a quantity of one.
        params.put("count", "1");
        // Reads memberId from prefs again instead of using the field, so the newest stored value
        // is sent.
        params.put("memberId", PrefsUtils.getString2(activity, "memberId", ""));
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                ProductAddShopCartBean bean = (ProductAddShopCartBean) o;
                if (bean.getCode() == 0) {
                    ToastUtil.showSuccess(activity, "加入需求清单成功");
                    // Tells other screens that subscribe to this event to reload the cart.
                    EventBus.getDefault().post(new CartRefreshEvent());
                } else {
                    // A non-zero code is treated like a network failure, so both show the same
                    // error toast.
                    onFailure(bean.getMsg());
                }
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtil.showError(activity, errMsg);
            }
        };
        addRequest2(HttpClient.request(activity,
                "https://shop.pharmacy.example/shop-api-mobile/shopping/shopCart.html", params, callback, ProductAddShopCartBean.class));
    }

    /**
     * Receives the outcome of each share from the share SDK; only a successful result reports
     * anything to the server.
     */
    private class ShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("Share-Success", platform.toString());

            // Records the platform on every success, including platforms outside the five mapped
            // ones, which are sent as 0.
            recordSharePlatform(platform);
            if (platform.name().equals("WEIXIN_FAVORITE")) {
            } else if (platform == SHARE_MEDIA.MORE || platform == SHARE_MEDIA.SMS ||
                    platform == SHARE_MEDIA.EMAIL ||
                    platform == SHARE_MEDIA.FLICKR ||
                    platform == SHARE_MEDIA.FOURSQUARE ||
                    platform == SHARE_MEDIA.TUMBLR ||
                    platform == SHARE_MEDIA.POCKET ||
                    platform == SHARE_MEDIA.PINTEREST ||
                    platform == SHARE_MEDIA.LINKEDIN ||
                    platform == SHARE_MEDIA.INSTAGRAM ||
                    platform == SHARE_MEDIA.GOOGLEPLUS ||
                    platform == SHARE_MEDIA.YNOTE ||
                    platform == SHARE_MEDIA.EVERNOTE) {
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.d("Share-onError", platform.toString());
            Log.d("Share-Throwable", "" + (t != null ? t.getMessage() : null));

            // For the platforms listed here errors are only logged above; for all others the
            // throwable's message is also written to the share SDK's own log.
            if (platform == SHARE_MEDIA.MORE || platform == SHARE_MEDIA.SMS ||
                    platform == SHARE_MEDIA.EMAIL ||
                    platform == SHARE_MEDIA.FLICKR ||
                    platform == SHARE_MEDIA.FOURSQUARE ||
                    platform == SHARE_MEDIA.TUMBLR ||
                    platform == SHARE_MEDIA.POCKET ||
                    platform == SHARE_MEDIA.PINTEREST ||
                    platform == SHARE_MEDIA.LINKEDIN ||
                    platform == SHARE_MEDIA.INSTAGRAM ||
                    platform == SHARE_MEDIA.GOOGLEPLUS ||
                    platform == SHARE_MEDIA.YNOTE ||
                    platform == SHARE_MEDIA.EVERNOTE) {
            } else {
                if (t != null) {
                    com.umeng.socialize.utils.Log.e("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d("Share-onCancel", platform.toString());
        }
    }


    @Override
    protected void initData() {

    }

    private Object createJsInterface() {

        Object obj = new Object() {
            @JavascriptInterface
            public void jsMethod(String msg) {
                Log.e("MM", msg);
            }
        };

        Log.e("MM", obj + "");
        return obj;
    }

    /**
     * Triggered by LoginSuccessEvent through EventBus; it rebuilds the URL from pageUrl so the
     * reloaded page gets the new member key.
     */
    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        Log.d("resp", "onLoginSuccess-webview-url: " + this.pageUrl);
        // buildMemberKeyParam reads the key from prefs again, so after login the page gets the
        // real key instead of "_".
        this.webView.loadUrl(this.pageUrl + buildMemberKeyParam() + "&appType=android&app");
    }
}
