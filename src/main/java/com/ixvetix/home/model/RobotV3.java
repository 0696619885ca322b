package com.ixvetix.home.model;

/**
 * A robot as stored schema version 3 holds it; it keeps the fields of version 2.
 */
public class RobotV3 extends RobotV2 {
}
