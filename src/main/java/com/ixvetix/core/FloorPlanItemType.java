/*
 * Only one constant, Complete, so a value of this type is that constant or null.
 */
package com.ixvetix.core;

public enum FloorPlanItemType {
    Complete;
}
