/*
 * Lists two map data formats, Image and Umf, as plain enum constants.
 */
package com.ixvetix.core;

public enum MapDataFormat {
    Image,
    Umf;
}
