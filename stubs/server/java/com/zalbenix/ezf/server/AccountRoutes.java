package com.zalbenix.ezf.server;

/** Login, registration, SMS codes, passwords, phone and profile. */
class AccountRoutes {

    static void register(ShopServer server) {
    }
}
