// Stand-in for the unavailable old WeChat SDK: a request handed to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
