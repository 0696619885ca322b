package com.ixvetix.home.model;

/**
 * A robot as the first stored schema (version 1) holds it in the "ROBOTS" preferences.
 */
public class RobotV1 {
    public String blid;
    public String sku;
    public String name;
    public String softwareVersion;
}
