package com.zalbenix.ezf.server;

/** Registers every area's routes. */
class Routes {

    static void register(ShopServer server) {
        SearchRoutes.register(server);
        HomeRoutes.register(server);
    }
}
