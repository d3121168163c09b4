package com.zalbenix.ezf.event;

/**
 * Posted when the cart or the orders changed; MySelfFragment reloads its figures.
 */
public class CartChangedEvent {
}
