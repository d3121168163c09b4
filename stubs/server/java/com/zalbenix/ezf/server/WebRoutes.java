package com.zalbenix.ezf.server;

/** Web pages: share records and page links. */
class WebRoutes {

    static void register(ShopServer server) {
    }
}
