package com.zalbenix.ezf.event;

/**
 * Posted on logout or phone change; MySelfFragment hides its order count badges.
 */
public class HideOrderCountEvent {
}
