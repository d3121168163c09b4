package com.zalbenix.ezf.event;

/**
 * Posted by BoundPhoneActivity when the bound member still has to set a password; MySelfFragment
 * shows its prompt.
 */
public class SettingPasswordEvent {
}
