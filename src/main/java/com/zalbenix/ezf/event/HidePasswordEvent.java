package com.zalbenix.ezf.event;

/**
 * Posted by SettingPasswordActivity once a password was set; MySelfFragment hides its prompt.
 */
public class HidePasswordEvent {
}
