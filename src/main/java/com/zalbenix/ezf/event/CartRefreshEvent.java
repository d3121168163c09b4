package com.zalbenix.ezf.event;

/**
 * Asks ShopCartFragment to reload the cart from the server.
 */
public class CartRefreshEvent {
}
