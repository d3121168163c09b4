package com.zalbenix.ezf.event;

/**
 * Posted when an order changed state (cancelled, deleted, refund asked); the order list reloads,
 * and, as an OrderCountEvent, the mine tab reloads its order counts.
 */
public class OrderChangedEvent extends OrderCountEvent {
}
