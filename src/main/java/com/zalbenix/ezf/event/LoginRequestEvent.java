package com.zalbenix.ezf.event;

/**
 * Asks LoginActivity to start a login.
 */
public class LoginRequestEvent {
}
