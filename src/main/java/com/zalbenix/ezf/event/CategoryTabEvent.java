package com.zalbenix.ezf.event;

/**
 * Asks for the category tab; type is the catalog type (1 or 2) of the list that posted it.
 */
public class CategoryTabEvent {

    private int type;

    public CategoryTabEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
