/*
 * Lists four resource kinds; ordinal and compareTo follow declaration order, Unknown first.
 */
package com.ixvetix.core;

public enum ResourceType {
    Unknown,
    Image,
    Animation,
    Video;
}
