/*
 * Two forms a ColorDescriptor value can take.
 */
package com.ixvetix.core;

public enum ColorType {
    Id,
    Hex;
}
