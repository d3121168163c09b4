package com.zalbenix.ezf.server;

/** Order confirmation, patient, prescription pictures and payment. */
class CheckoutRoutes {

    static void register(ShopServer server) {
    }
}
