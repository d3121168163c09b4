package com.zalbenix.ezf.event;

/**
 * Posted when an order changed state (cancelled, deleted, refund asked); the order list reloads.
 */
public class OrderChangedEvent {
}
