/*
 * The three robot choices offered when adding a robot.
 */
package com.ixvetix.core;

public enum AddRobotSelection {
    Roomba,
    BraavaJet,
    BraavaJetM;
}
