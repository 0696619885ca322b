/*
 * Five feedback category constants, Invalid among them, in declaration order.
 */
package com.ixvetix.core;

public enum FeedbackCategory {
    AppIssueStuckOnSplashScreen,
    AppIssueCannotAddRobot,
    AppIssueCannotLogin,
    Invalid,
    RobotConnectionCannotConnectRobotToWifi;
}
