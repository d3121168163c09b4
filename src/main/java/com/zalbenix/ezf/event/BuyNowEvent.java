package com.zalbenix.ezf.event;

/**
 * Posted by ProductDetailActivity when "buy" is tapped; type 1 = gift product (productType 31),
 * 0 = other.
 */
public class BuyNowEvent {

    private int type;

    public BuyNowEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
