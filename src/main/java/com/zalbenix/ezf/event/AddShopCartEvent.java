package com.zalbenix.ezf.event;

/**
 * Posted by the gift and process dialogs after a product was added to the cart; the product
 * detail screen runs its fly-to-cart animation on it.
 */
public class AddShopCartEvent {
}
