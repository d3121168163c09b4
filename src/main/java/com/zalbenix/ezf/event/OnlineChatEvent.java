package com.zalbenix.ezf.event;

/**
 * Asks ShopCartFragment to open the online chat.
 */
public class OnlineChatEvent {
}
