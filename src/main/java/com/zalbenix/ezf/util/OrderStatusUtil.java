package com.zalbenix.ezf.util;

/**
 * Maps the server's order status to the state the order screens act on:
 * 0 waiting for payment, 1 waiting for receipt, 2 completed (to comment), 3 waiting for review,
 * 4 cancelled, 5 refunding, 6 waiting for delivery, 7 refunded; -1 for an unknown status.
 */
public class OrderStatusUtil {

    private static final int SERVER_WAIT_PAY = 16;
    private static final int SERVER_WAIT_TAKE = 88;
    private static final int SERVER_COMPLETE = 14;
    private static final int SERVER_WAIT_VERIFY = 104;
    private static final int SERVER_CANCELLED = 15;
    private static final int SERVER_REFUNDING = 17;
    private static final int SERVER_WAIT_DELIVER = 77;
    private static final int SERVER_REFUNDED = 18;

    public static int getStatusCode(int orderStatus) {
        switch (orderStatus) {
            case SERVER_WAIT_PAY:
                return 0;
            case SERVER_WAIT_TAKE:
                return 1;
            case SERVER_COMPLETE:
                return 2;
            case SERVER_WAIT_VERIFY:
                return 3;
            case SERVER_CANCELLED:
                return 4;
            case SERVER_REFUNDING:
                return 5;
            case SERVER_WAIT_DELIVER:
                return 6;
            case SERVER_REFUNDED:
                return 7;
            default:
                return -1;
        }
    }

    public static int toStatusCode(int orderStatus) {
        return getStatusCode(orderStatus);
    }
}
