/*
 * Shows a product's detail page in a WebView, loading the URL from the "url" argument at most
 * once, and only when initView is called rather than when the view is created. onCreateView
 * inflates the layout and finds the WebView, so it must run before initView. wv configures the
 * WebView and starts the load, guarded by loaded. It then installs a client that cancels loads
 * with SSL errors and consumes links containing "objc". The return-to-top button posts a
 * ScrollToTopEvent over EventBus.
 */
package com.zalbenix.ezf.fragment;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.event.ScrollToTopEvent;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.view.CustWebView;

import de.greenrobot.event.EventBus;

public class ProductDetailFooterFragment extends BaseFragment {
    public static final String ARG_URL = "url";
    private String detailUrl;

    private CustWebView webView;
    /**
     * Set on the first wv call, so later initView calls do not reload the page.
     */
    private boolean loaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the layout root's own layout attributes are not applied
        // against a container.
        View view = inflater.inflate(R.layout.fragment_product_detail_footer, null);
        webView = (CustWebView) view.findViewById(R.id.webview);

        view.findViewById(R.id.btn_return_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ScrollToTopEvent());
            }
        });
        return view;
    }

    @Override
    protected void initView() {
        wv();
    }

    @Override
    protected void initData() {

    }

    private void wv() {
        detailUrl = getArguments().getString(ARG_URL);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        if (webView != null
                && !loaded) {
            loaded = true;
            webView.loadUrl(detailUrl);
            webView.setVisibility(View.VISIBLE);
        }

        // Replaces the plain client set above; this one handles the navigation and SSL callbacks
        // that follow.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page with a certificate error is not shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String requestGoodUrl;
                String id = null;
                // Links containing "objc" end with true, so the WebView does not navigate to them;
                // all others get the default handling.
                if (url.contains("objc")) {
                    // 取出 ":////" 与 "+/" 之间的 Id，须为整数
                    int startIndex = url.indexOf(":////") + 5;
                    int enssIndex = url.indexOf("+/");
                    // Returns before substring, which would throw if the end index came before the
                    // start.
                    if (startIndex < 5 || enssIndex < startIndex) {
                        return true;
                    }
                    id = url.substring(startIndex, enssIndex);
                    requestGoodUrl = url;
                    int goodIndex = requestGoodUrl.indexOf("+/") + 2;
                    int goodLength = requestGoodUrl.length();
                    requestGoodUrl.substring(goodIndex, goodLength);
                    try {
                        Integer.parseInt(id);
                    } catch (NumberFormatException e) {
                        // An Id that is not an integer; the link is still consumed.
                    }
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }
        });
    }


}
