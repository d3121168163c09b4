package com.zalbenix.ezf.event;

/**
 * Posted when a phone number was bound to the member (bind or register); screens that hold the
 * member id re-read it.
 */
public class BindFinishedEvent {
}
