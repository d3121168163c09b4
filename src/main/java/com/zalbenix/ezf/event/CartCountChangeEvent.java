/*
 * An immutable value carried over the event bus. The constructor sets all eight fields and only
 * getters follow, so a subscriber reads exactly the values the poster passed in.
 */
package com.zalbenix.ezf.event;

/**
 * Posted by ProductCartAdapter when the count of a cart line changes. The ids are held as the
 * poster passes them: group, pack, card, bag.
 */
public class CartCountChangeEvent {

    private String productId;
    private String productCode;
    /**
     * The new count of the line as passed in; nothing here checks its range.
     */
    private int count;
    private String processId;
    /**
     * The four int ids match the constructor's parameter order exactly. Because they are all int,
     * swapped arguments at a call site still compile and go unnoticed.
     */
    private int groupId;
    private int packId;
    private int cardId;
    private int bagId;

    public CartCountChangeEvent(String productId, String productCode, int count, String processId, int groupId, int packId, int cardId, int bagId) {
        this.productId = productId;
        this.productCode = productCode;
        this.count = count;
        this.processId = processId;
        this.groupId = groupId;
        this.packId = packId;
        this.cardId = cardId;
        this.bagId = bagId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getCount() {
        return count;
    }

    public String getProcessId() {
        return processId;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getPackId() {
        return packId;
    }

    public int getCardId() {
        return cardId;
    }

    public int getBagId() {
        return bagId;
    }
}
