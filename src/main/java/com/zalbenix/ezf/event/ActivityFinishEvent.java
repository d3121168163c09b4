package com.zalbenix.ezf.event;

/**
 * Posted by ChangePhoneCheckActivity once the phone number was changed; ChangePhoneActivity and
 * SettingActivity close on it.
 */
public class ActivityFinishEvent {
}
