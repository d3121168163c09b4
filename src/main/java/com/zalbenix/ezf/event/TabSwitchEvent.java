package com.zalbenix.ezf.event;

/**
 * Asks MainTabActivity to open its filter drawer in the given mode (1, 2 = catalog, 3 = gift).
 */
public class TabSwitchEvent {

    private int mode;

    public TabSwitchEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
