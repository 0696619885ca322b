/*
 * A single constant, OwnedByOtherUser, so values() always has length one.
 */
package com.ixvetix.core;

public enum RobotOwnershipStatus {
    OwnedByOtherUser;
}
