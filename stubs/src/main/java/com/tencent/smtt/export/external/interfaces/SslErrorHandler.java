// Stand-in for the unavailable Tencent X5 web view SDK: how a web view client answers an SSL error
// (handed on to android.webkit.SslErrorHandler).
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
