package com.ixvetix.home.model;

/**
 * The system data that a robot's local protocol reads, handed to a RobotDataHandler.
 */
public class RobotSystem {
}
