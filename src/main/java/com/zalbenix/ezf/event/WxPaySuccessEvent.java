package com.zalbenix.ezf.event;

/**
 * Tells PayTypeActivity that a WeChat payment finished.
 */
public class WxPaySuccessEvent {
}
