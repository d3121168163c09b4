package com.zalbenix.ezf.server;

/** Placed orders: lists, detail, cancel, delete, receipt, logistics, refunds and reviews. */
class OrderRoutes {

    static void register(ShopServer server) {
    }
}
