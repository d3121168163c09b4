package com.zalbenix.ezf.event;

/**
 * Asks MainTabActivity to reload both filter drawers.
 */
public class RefreshEvent2 {
}
