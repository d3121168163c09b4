package com.zalbenix.ezf.event;

/**
 * Asks MainTabActivity to switch to the given tab (2 = cart).
 */
public class ShopCartEvent {

    private int tabIndex;

    public ShopCartEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
