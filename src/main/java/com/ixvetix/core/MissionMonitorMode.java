/*
 * Enumerates one constant, Invalid, with no fields or methods.
 */
package com.ixvetix.core;

public enum MissionMonitorMode {
    Invalid;
}
