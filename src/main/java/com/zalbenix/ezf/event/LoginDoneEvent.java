package com.zalbenix.ezf.event;

/**
 * Posted by BoundPhoneActivity after the bind-and-login finished; LoginActivity closes.
 */
public class LoginDoneEvent {
}
