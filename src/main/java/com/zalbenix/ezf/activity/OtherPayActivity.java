/*
 * Shows a payment page in a web view and checks the order's payment status with the server once
 * the page signals that payment is done. goOtherPayActivity packs the page URL, title and order
 * number into the intent, and initView reads them back, sets up the header and the web view, and
 * loads the URL. When shouldOverrideUrlLoading sees the completion URL, getPayState posts the
 * order number to the order-status endpoint. It then opens PaySuccessActivity with either the
 * reported result or a generic error.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.PayState;
import com.zalbenix.ezf.bean.PayStateResponse;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.ProgressWebView;

import java.util.HashMap;
import java.util.Map;

public class OtherPayActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, so it must not be used before onCreate has run.
     */
    @BindView(R.id.webview)
    ProgressWebView webView;
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    /**
     * These are the intent extra keys shared by goOtherPayActivity and initView; the ORDER_NO key
     * holds a digit zero, so use the constant and don't retype the literal.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String ORDER_NO = "orderN0";
    private String loginName;
    /**
     * These empty defaults are replaced in initView by getStringExtra, which returns null for any
     * extra that is not present.
     */
    private String url = "";
    private String title = "";
    private String orderNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_pay);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Callers must go through this method so that the extras initView reads are set under the
     * right keys.
     */
    public static void goOtherPayActivity(Context context, String url, String title, String orderNo) {
        Intent intent = new Intent(context, OtherPayActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ORDER_NO, orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        url = getIntent().getStringExtra(URL);
        Log.d("resp_url",url);
        title = getIntent().getStringExtra(TITLE);
        orderNo = getIntent().getStringExtra(ORDER_NO);
        headerLayout.showLeftBackButton();
        headerLayout.showTitle(title);
        memberId = PrefsUtils.getString2(activity, "memberId", "");
        loginName = PrefsUtils.getString2(activity, "loginName", "");
        WebSettings ws = webView.getSettings();
        // JavaScript and DOM storage are turned on so that the payment page can run its scripts
        // and keep state in web storage.
        ws.setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, an HTTPS page may not load HTTP resources; older versions
            // keep the platform default.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setLoadFinishListener(new ProgressWebView.LoadFinishListener() {
            @Override
            public void loadFinish() {

            }

            @Override
            public void loadError() {
                // When the page fails to load, the view is sent an empty URL instead of the failed
                // page.
                webView.loadUrl("");
            }
        });

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any TLS certificate error cancels the load instead of going on.
                handler.cancel();
            }

            // The return value decides who loads the URL: true means this code has handled it, and
            // false lets the WebView load it itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isFlag = true;
                Log.e("resp_url",url);
                // the payment page signals completion by navigating to a URL containing "objc"
                if(url.contains("objc")){
                    // For the completion URL the navigation is dropped (the method returns true
                    // below) and only the status query runs.
                    getPayState();
                }else {
                    // A null hit-test result means no tap on page content led to this navigation,
                    // so a non-empty URL is loaded into this same view and true is returned.
                    WebView.HitTestResult hitTestResult = view.getHitTestResult();
                    if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                        view.loadUrl(url);
                    } else {
                        // The base WebViewClient returns false, so for a tapped link the WebView
                        // goes on and loads the URL itself.
                        isFlag = super.shouldOverrideUrlLoading(view, url);
                    }
                    return isFlag;
                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The only request input is the orderNo read from the intent; the response is parsed as
     * PayStateResponse.
     */
    public void getPayState() {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        addRequest2(HttpClient.createRequest(this, "https://api.example/mall-api-mobile/order/order-status", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                PayStateResponse response = (PayStateResponse) obj;
                PayState orderInfo = response.getOrderInfo();
                // Only code 0 uses orderInfo; any other code shows the generic error screen
                // without reading it.
                if (response.getCode() == 0) {
                    // An isPay of "Y" counts as paid, and any other value, such as "N", counts as
                    // unpaid; the fee is turned into a string by concatenation.
                    boolean isPaySuccess = orderInfo.getIsPay().equals("Y") ? true : false;
                    PaySuccessActivity.goPaySuccessActivity(activity,  orderInfo.getPayName(), orderInfo.getOrderPayFee() + "", isPaySuccess, orderInfo.getOrderNo());
                } else {
                    // The error screen is shown with a fixed label, an empty amount, not-paid and
                    // an empty order number.
                    PaySuccessActivity.goPaySuccessActivity(activity, "支付异常", "", false, "");
                }
            }

            @Override
            public void onFailure(String str) {
                // A failed request shows the same screen as a non-zero response code.
                PaySuccessActivity.goPaySuccessActivity(activity, "支付异常", "", false, "");
            }
        }, PayStateResponse.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private Object checkClipboard() {

        Object o = new Object() {
            @JavascriptInterface
            public void jsMethod(String hashContent) {
                Log.e("MM", hashContent);
            }
        };
        Log.e("MM", o + "");

        return o;
    }
}
