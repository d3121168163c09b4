package com.zalbenix.ezf.event;

/**
 * Posted by FindPasswordActivity after the password reset logs in; LoginNormalFragment closes its
 * host activity on it.
 */
public class ActivityFinishEvent2 {
}
