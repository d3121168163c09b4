package com.zalbenix.ezf.event;

/**
 * Number of goods in the cart as shown on the badges ("0" hides them, "99+" above 99).
 */
public class CartCountEvent {

    private String count;

    public CartCountEvent(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }
}
