/*
 * Enumerates two asset types as plain constants with no fields.
 */
package com.ixvetix.core;

public enum AssetType {
    Braava,
    Roomba;
}
