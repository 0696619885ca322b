/*
 * Enum with one constant, SideMenuMode, taken by RobotStoreSideMenuNavRowViewModel.load.
 */
package com.ixvetix.core;

public enum RobotStoreMenuRowMode {
    SideMenuMode;
}
