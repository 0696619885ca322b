/*
 * Three map kinds, including Unknown; MapId carries one as its type.
 */
package com.ixvetix.core;

public enum MapType {
    PersistentMap,
    Static,
    Unknown;
}
