package com.zalbenix.ezf.event;

/**
 * Posted by Register2Activity after registration logged in; the login and register screens close.
 */
public class LoginFinishEvent {
}
