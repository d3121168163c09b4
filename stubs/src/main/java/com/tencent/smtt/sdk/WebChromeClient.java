// Stand-in for the unavailable Tencent X5 web view SDK: the X5 chrome client, handed on to
// android.webkit.WebChromeClient.
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
