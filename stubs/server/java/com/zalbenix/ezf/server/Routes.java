package com.zalbenix.ezf.server;

/** Registers every area's routes. */
class Routes {

    static void register(ShopServer server) {
        SearchRoutes.register(server);
        HomeRoutes.register(server);
        DetailRoutes.register(server);
        CartRoutes.register(server);
        CheckoutRoutes.register(server);
        OrderRoutes.register(server);
        AccountRoutes.register(server);
        MemberRoutes.register(server);
        WebRoutes.register(server);
    }
}
