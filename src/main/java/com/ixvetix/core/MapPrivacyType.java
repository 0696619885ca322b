/*
 * Two privacy styles, CleanMap and SmartMap, held by MapSetting.
 */
package com.ixvetix.core;

public enum MapPrivacyType {
    CleanMap,
    SmartMap;
}
