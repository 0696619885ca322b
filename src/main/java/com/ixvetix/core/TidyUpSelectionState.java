/*
 * The three choices a TidyUpSectionEntry can carry; their ordinals run from 0 to 2 in declaration
 * order.
 */
package com.ixvetix.core;

public enum TidyUpSelectionState {
    AvoidAlways,
    CleanNow,
    AvoidOnce;
}
