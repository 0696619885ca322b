/*
 * Three health levels; ordinal and compareTo order them Alert, Good, Excellent.
 */
package com.ixvetix.core;

public enum RobotHealthState {
    Alert,
    Good,
    Excellent;
}
