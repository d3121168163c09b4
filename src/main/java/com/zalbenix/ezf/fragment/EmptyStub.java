/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalbenix.ezf.fragment;

public class EmptyStub {
}
