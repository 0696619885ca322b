/*
 * Three wetness levels whose ordinals follow declaration order: Moderate 0, Wet 1, Damp 2.
 */
package com.ixvetix.core;

public enum RobotPadWetnessLevel {
    Moderate,
    Wet,
    Damp;
}
