package com.zalbenix.ezf.server;

/** Product detail: the product, its comments, collections, coupons and promotions. */
class DetailRoutes {

    static void register(ShopServer server) {
    }
}
