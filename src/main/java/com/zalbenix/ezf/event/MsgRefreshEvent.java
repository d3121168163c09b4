package com.zalbenix.ezf.event;

/**
 * Asks MySelfFragment to refresh its message count.
 */
public class MsgRefreshEvent {
}
