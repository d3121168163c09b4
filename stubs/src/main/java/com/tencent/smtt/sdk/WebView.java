// Stand-in for the unavailable Tencent X5 web view SDK (com.tencent.smtt.sdk): the X5 web view,
// handed on to Android's own android.webkit.WebView, which does the work (loadUrl, history,
// pause/resume, clients). Its clients (sdk.WebViewClient, sdk.WebChromeClient) are Android's too.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
