/*
 * Five styles, with ordinals running from 0 for None up to 4 for Long.
 */
package com.ixvetix.core;

public enum DateStyle {
    None,
    Short,
    Medium,
    MediumNoYear,
    Long;
}
