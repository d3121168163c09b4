package com.zalbenix.ezf.event;

/**
 * Posted when products were removed from the cart; HomeZhuaFangFragment reloads on it.
 */
public class CartRemovedEvent {
}
