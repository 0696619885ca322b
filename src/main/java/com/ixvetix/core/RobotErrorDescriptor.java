/*
 * Carries no fields; every instance prints as RobotErrorDescriptor{} and compares by identity.
 */
package com.ixvetix.core;

public final class RobotErrorDescriptor {
    public RobotErrorDescriptor() {
    }

    @Override
    public String toString() {
        return "RobotErrorDescriptor{"
                + "}";
    }
}
