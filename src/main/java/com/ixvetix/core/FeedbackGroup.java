/*
 * Three feedback group constants, Invalid among them, in declaration order.
 */
package com.ixvetix.core;

public enum FeedbackGroup {
    AppIssue,
    Invalid,
    RobotConnection;
}
