package com.ixvetix.home.model;

/**
 * A robot as stored schema version 2 holds it; it keeps the fields of version 1.
 */
public class RobotV2 extends RobotV1 {
}
