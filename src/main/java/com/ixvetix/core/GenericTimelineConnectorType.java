/*
 * Two connector states, Active and Inactive, with ordinals 0 and 1.
 */
package com.ixvetix.core;

public enum GenericTimelineConnectorType {
    Active,
    Inactive;
}
