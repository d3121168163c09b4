package com.zalbenix.ezf.event;

/**
 * Posted after every login; the posters fill in the member's login name and rank.
 */
public class LoginEvent {

    public String loginName;
    public int memberRankId;
}
