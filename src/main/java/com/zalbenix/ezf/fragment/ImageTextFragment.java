/*
 * Shows a single web page in a WebView, with the address passed in through the fragment arguments.
 * newInstance stores the address under "url". onCreateView inflates the layout and calls initView,
 * which reads the address back, turns on JavaScript and DOM storage, and loads it. Links whose
 * address contains "objc" are kept from loading.
 */
package com.zalbenix.ezf.fragment;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseFragment;

public class ImageTextFragment extends BaseFragment {
    private WebView webView;
    private String url;

    /**
     * The fragment must be created here, since initView reads getArguments() and would fail on a
     * fragment that has no arguments.
     */
    public static ImageTextFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);

        ImageTextFragment fragment = new ImageTextFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_img_text, container, false);
        webView = (WebView) rootView.findViewById(R.id.webview);
        initView();
        return rootView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        url = getArguments().getString("url");

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With an empty or null address nothing loads, and the view keeps the visibility given by
        // the layout.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            webView.setVisibility(View.VISIBLE);
        }
        // This client replaces the plain one set above and is the one that handles all later
        // navigation.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handle, SslError error) {
                // Cancelling refuses the page on any certificate error instead of proceeding.
                handle.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("objc")) {
                    try {
                        String id = url.substring(url.indexOf(":////") + 5, url.indexOf("+/"));
                        String activityName = url.substring(url.indexOf("+/") + 2, url.length());
                        int did = Integer.parseInt(id);
                    } catch (IndexOutOfBoundsException | NumberFormatException e) {
                        // Link without the expected id and name parts; still consumed.
                    }
                    // Returning true tells the WebView the link was handled, so it is not loaded,
                    // whether or not the parsing above worked.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }
}
