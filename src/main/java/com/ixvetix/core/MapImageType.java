/*
 * Two constants that serve as keys of the image map held by MapInfo.
 */
package com.ixvetix.core;

public enum MapImageType {
    Mission,
    Wifi;
}
