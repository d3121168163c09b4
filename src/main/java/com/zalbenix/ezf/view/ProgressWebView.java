/*
 * The constructor installs its own WebViewClient and WebChromeClient on the superclass. The public
 * setters only store a screen's clients in fields, and the installed clients forward each handled
 * callback to them. The bar follows onProgressChanged, and loadFailed links the error and finish
 * callbacks of one page load.
 */
package com.zalbenix.ezf.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top while a page loads. The LoadFinishListener hears
 * when the page has loaded (loadFinish) or failed (loadError). The clients a screen sets are kept
 * and called from the view's own clients, so the bar and the listener keep working after a screen
 * sets its own.
 */
public class ProgressWebView extends WebView {

    public interface LoadFinishListener {
        void loadFinish();

        void loadError();
    }

    private final ProgressBar progressBar;
    private LoadFinishListener loadFinishListener;
    /**
     * Both fields start as plain clients, so forwarding works before a screen sets any and needs
     * no null check.
     */
    private WebViewClient webViewClient = new WebViewClient();
    private WebChromeClient webChromeClient = new WebChromeClient();
    /**
     * It is cleared in onPageStarted and set in onReceivedError, so it covers only the current
     * page load.
     */
    private boolean loadFailed;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // A WebView lays out its children by absolute position, so these params pin a bar 3dp high
        // at the top-left corner across the full width.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        progressBar.setVisibility(GONE);
        // The super call is needed here: this class's own setWebViewClient only stores the client
        // and would never install these callbacks.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The screen's client decides; the default WebViewClient returns false, so the
                // WebView loads the URL itself.
                return webViewClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
                webViewClient.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The screen's client hears the finish before the listener does, whether or not
                // the load failed.
                webViewClient.onPageFinished(view, url);
                // A page that reported an error also gets onPageFinished, and loadFailed keeps
                // loadFinish from following the loadError it already received.
                if (!loadFailed && loadFinishListener != null) {
                    loadFinishListener.loadFinish();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadFailed = true;
                webViewClient.onReceivedError(view, errorCode, description, failingUrl);
                if (loadFinishListener != null) {
                    loadFinishListener.loadError();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Unless a screen's client handles it, the default WebViewClient cancels the load
                // on an SSL error.
                webViewClient.onReceivedSslError(view, handler, error);
            }
        });
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar shows while progress is under 100 and hides once it reaches 100.
                progressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
                webChromeClient.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                webChromeClient.onReceivedTitle(view, title);
            }
        });
    }

    public void setLoadFinishListener(LoadFinishListener loadFinishListener) {
        this.loadFinishListener = loadFinishListener;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // The client is stored without calling super, so the wrapping client from the constructor
        // stays installed and keeps forwarding.
        webViewClient = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
    }
}
