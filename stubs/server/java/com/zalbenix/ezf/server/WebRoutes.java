package com.zalbenix.ezf.server;

import java.util.LinkedHashMap;
import java.util.Map;

/** Web pages: share records and page links. */
class WebRoutes {

    static void register(ShopServer server) {
        Store store = server.store;
        // A page shared from the web screen: platform 1 WeChat, 2 moments, 3 QQ, 4 Qzone, 5 Weibo.
        server.route("zhuanti/saveMemberShare.html", call -> {
            int platform = call.getInt("sharePlatform", 0);
            if (platform < 1 || platform > 5) {
                return ShopServer.reply(1, "不支持的分享平台");
            }
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("shareId", store.nextId("shares", "shareId"));
            share.put("sharePlatform", platform);
            share.put("shareTitle", call.get("shareTitle"));
            store.list("shares").add(share);
            return ShopServer.reply(0, "分享成功");
        });
    }
}
