package com.zalbenix.ezf.server;

/** The member's addresses and areas, coupons, collections, footprints, feedback and messages. */
class MemberRoutes {

    static void register(ShopServer server) {
    }
}
