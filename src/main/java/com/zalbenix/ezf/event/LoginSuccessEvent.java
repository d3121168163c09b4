package com.zalbenix.ezf.event;

/**
 * Posted after every successful login; screens showing member data reload.
 */
public class LoginSuccessEvent {
}
