package com.zalbenix.ezf.event;

/**
 * Posted by ProductDetailHeaderFragment to show the comment page of the product detail.
 */
public class CommentTabEvent {
}
