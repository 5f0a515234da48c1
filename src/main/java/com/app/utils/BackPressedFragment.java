/*
 * Declares a single callback, onPopBackStack, for implementers to define; it carries no behaviour
 * of its own.
 */
package com.app.utils;

public interface BackPressedFragment {

    void onPopBackStack();
}
