/*
 * Kinds of trailing accessory a favorite list row can show; Play is the only one.
 */
package com.ixvetix.core;

public enum FavoriteAccessoryItemType {
    Play;
}
