// Stand-in for the unavailable Tencent X5 web view SDK: the X5 chrome client, handed on to
// android.webkit.WebChromeClient. Android's title callback is passed on to the X5-typed method the app
// overrides.
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public final void onReceivedTitle(android.webkit.WebView view, String title) {
        onReceivedTitle((WebView) view, title);
    }
}
