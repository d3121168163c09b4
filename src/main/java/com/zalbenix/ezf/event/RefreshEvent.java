package com.zalbenix.ezf.event;

/**
 * Asks MainTabActivity to reset the filter drawer of the given mode (1, 2 = catalog, 3 = gift).
 */
public class RefreshEvent {

    private int mode;

    public RefreshEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
