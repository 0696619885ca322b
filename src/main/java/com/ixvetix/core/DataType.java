/*
 * Two data types, with NOOP first, so its ordinal() is 0.
 */
package com.ixvetix.core;

public enum DataType {
    NOOP,
    AVAILABLELANGUAGES;
}
