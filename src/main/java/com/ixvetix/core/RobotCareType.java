/*
 * Six kinds of robot care item, with no fields or methods.
 */
package com.ixvetix.core;

/**
 * 机器人的保养项目类型
 */
public enum RobotCareType {
    Bin,
    Core,
    Debris,
    Tank,
    CleaningPads,
    HomeBaseChargingStation
}
