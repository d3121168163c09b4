package com.zalbenix.ezf.event;

/**
 * Asks MySelfFragment to reload its order counts.
 */
public class OrderCountEvent {
}
