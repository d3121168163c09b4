// Stand-in for the unavailable old WeChat SDK (com.tencent.mm.sdk; a service not rebuilt here): the
// app's handle on WeChat.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    /** Hands a request (pay, login) to the WeChat app; false when it could not be handed on. */
    boolean sendReq(BaseReq req);
}
