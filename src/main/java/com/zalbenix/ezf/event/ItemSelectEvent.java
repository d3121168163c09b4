package com.zalbenix.ezf.event;

/**
 * Posted by the cart group adapters when a group is (un)selected in edit mode.
 */
public class ItemSelectEvent {

    private String productType;
    private boolean select;
    private int position;

    public ItemSelectEvent(String productType, boolean select, int position) {
        this.productType = productType;
        this.select = select;
        this.position = position;
    }

    public boolean isSelect() {
        return select;
    }

    public int getPosition() {
        return position;
    }
}
