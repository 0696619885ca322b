/*
 * Single formatting style, Percent, used by NumberFormatter and NumberFormatHandler.formatInt.
 */
package com.ixvetix.core;

public enum NumberStyle {
    Percent;
}
