/*
 * Lists the five permissions that the permission handler and its callback work with.
 */
package com.ixvetix.core;

public enum Permission {
    LocalNetwork,
    Bluetooth,
    Location,
    PreciseLocation,
    BackgroundLocation;
}
