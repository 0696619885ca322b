package com.ixvetix.home.model;

/**
 * The mission status that a robot's local protocol reads, handed to a RobotDataHandler.
 */
public class MissionStatus {
}
