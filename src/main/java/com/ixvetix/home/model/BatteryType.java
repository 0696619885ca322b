/*
 * Three battery kinds, with NONE as the first constant.
 */
package com.ixvetix.home.model;

public enum BatteryType {
    NONE, NIMH, LITH
}
