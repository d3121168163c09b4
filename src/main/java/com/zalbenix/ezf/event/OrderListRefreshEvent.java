package com.zalbenix.ezf.event;

/**
 * Posted by PayTypeActivity; OrdersConfirmationActivity closes on it.
 */
public class OrderListRefreshEvent {
}
