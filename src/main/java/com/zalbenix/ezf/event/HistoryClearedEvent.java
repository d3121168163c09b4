package com.zalbenix.ezf.event;

/**
 * Posted on logout; screens drop what they show of the member (cart badge, figures).
 */
public class HistoryClearedEvent {
}
