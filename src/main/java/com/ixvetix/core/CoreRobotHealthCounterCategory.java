/*
 * Two counter categories, whose ordinal() values follow declaration order: 0, then 1.
 */
package com.ixvetix.core;

public enum CoreRobotHealthCounterCategory {
    Replacement,
    Maintenance;
}
