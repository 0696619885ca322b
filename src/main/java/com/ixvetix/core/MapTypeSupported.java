/*
 * Single-value enum listing PersistentMaps; MapSetting holds a list of these.
 */
package com.ixvetix.core;

public enum MapTypeSupported {
    PersistentMaps;
}
