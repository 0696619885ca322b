/*
 * A single constant, so the ordinal() of Cloud is 0.
 */
package com.ixvetix.core;

public enum CoreRobotHealthResetBy {
    Cloud;
}
