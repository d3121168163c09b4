package com.zalbenix.ezf.event;

/**
 * Asks HomeFragment to show one of its sub-tabs.
 */
public class HomeTabEvent {

    private int tab;

    public HomeTabEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
