package com.zalbenix.ezf.event;

/**
 * Posted by UpdateUserInfoActivity after a profile change; MySelfFragment reloads.
 */
public class MemberInfoChangedEvent {
}
