/*
 * Defines two push platform values, with ordinals 0 and 1 in declaration order.
 */
package com.ixvetix.core;

public enum PushPlatformType {
    Pushy,
    Gcm;
}
