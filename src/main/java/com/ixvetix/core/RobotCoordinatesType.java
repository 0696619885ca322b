package com.ixvetix.core;

/**
 * 机器人定位信息的当前状态
 */
public enum RobotCoordinatesType {
    /**
     * 机器人没有当前位置的已知坐标(x, y)
     */
    Unknown,
    /**
     * 机器人的定位信息有效。
     */
    Current
}
