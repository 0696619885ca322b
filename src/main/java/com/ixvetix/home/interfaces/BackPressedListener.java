/*
 * Single callback for a back press, with no arguments and no result.
 */
package com.ixvetix.home.interfaces;

public interface BackPressedListener {
    void onBackPressed();
}
