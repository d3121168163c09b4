package com.zalbenix.ezf.event;

/**
 * Posted after an order changed (paid, received, commented); order screens reload.
 */
public class RefreshOrderTypeEvent {
}
