package com.zalbenix.ezf.event;

/**
 * Posted by ProductCartAdapter when the chat entry of a cart line is tapped.
 */
public class ChatStartEvent {
}
