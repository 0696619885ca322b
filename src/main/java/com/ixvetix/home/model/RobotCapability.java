package com.ixvetix.home.model;

/**
 * Defines the different robot capabilities that can be supported or not
 * according to various criteria.
 */
public enum RobotCapability {
    /**
     * Carpet boost support.
     */
    CARPET_BOOST,
    /**
     * Does this robot support an automatic number of cleaning passes, or does
     * that need to specified by the user when sending a clean command?
     */
    AUTO_NUMBER_OF_CLEANING_PASSES
}
