package com.zalbenix.ezf.server;

/** The cart: its lines, selection, counts, processing and packaging, totals and the top-up lists. */
class CartRoutes {

    static void register(ShopServer server) {
    }
}
