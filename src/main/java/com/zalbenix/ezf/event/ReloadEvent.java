package com.zalbenix.ezf.event;

/**
 * Posted by HomeZhaoYaoFragment when its category or sort choice changes.
 */
public class ReloadEvent {
}
