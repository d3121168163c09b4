/*
 * Locates one line by three positions (product within group within promotion) plus its new
 * selection state, all fixed at construction.
 */
package com.zalbenix.ezf.event;

/**
 * Posted by ProductCartAdapter when a cart line inside a promotion is (un)selected in edit mode.
 */
public class PromotionProductSelectEvent {

    private boolean select;
    private int productPosition;
    private int groupPosition;
    private int promotionPosition;

    /**
     * The constructor takes product, group, then promotion position. Since all three are int, a
     * wrong order compiles, and nothing checks them against any list size.
     */
    public PromotionProductSelectEvent(boolean select, int productPosition, int groupPosition, int promotionPosition) {
        this.select = select;
        this.productPosition = productPosition;
        this.groupPosition = groupPosition;
        this.promotionPosition = promotionPosition;
    }

    public boolean isSelect() {
        return select;
    }

    public int getProductPosition() {
        return productPosition;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public int getPromotionPosition() {
        return promotionPosition;
    }
}
