package com.zalbenix.ezf.adapter;

/**
 * Type of PaySuccessActivity's product-list field (elements HomeTopProduct); nothing in the tree
 * creates or calls it.
 */
public class ProductAdapter2 {
}
