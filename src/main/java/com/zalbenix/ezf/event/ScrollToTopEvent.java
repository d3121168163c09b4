package com.zalbenix.ezf.event;

/**
 * Posted by ProductDetailFooterFragment when "back to top" is tapped.
 */
public class ScrollToTopEvent {
}
