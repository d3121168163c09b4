// Stand-in for the unavailable Tencent X5 web view SDK: an SSL error reported to a web view client
// (the app only passes it on).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
