/*
 * Three access levels, with ordinal order running Denied, AllowWhileInUse, AllowAlways.
 */
package com.ixvetix.core;

public enum LocationAccessLevel {
    Denied,
    AllowWhileInUse,
    AllowAlways;
}
