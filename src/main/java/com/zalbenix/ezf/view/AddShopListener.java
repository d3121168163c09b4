/*
 * Declares a callback interface with one no-argument method, addSucess.
 */
package com.zalbenix.ezf.view;

public interface AddShopListener {
    void addSucess();
}
