/*
 * Five pad categories whose ordinals follow declaration order, from Dry at 0 to ReusableWet at 4.
 */
package com.ixvetix.core;

public enum RobotPadCategory {
    Dry,
    ReusableDry,
    Invalid,
    Wet,
    ReusableWet;
}
