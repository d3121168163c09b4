package com.zalbenix.ezf.bean;

/**
 * Posted by ProductDetailFragment when the detail page is dragged to its first (0) or second (1)
 * page.
 */
public class ShowPageEvent {

    private int position;

    public ShowPageEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
