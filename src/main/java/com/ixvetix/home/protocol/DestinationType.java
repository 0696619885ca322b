package com.ixvetix.home.protocol;

/**
 * 
 * Indicates the type of destination to which the message is being posted.
 * 
 *
 */
public enum DestinationType {
    /**
     * Indicates that the message is being posted to the robot
     */
    ROBOT,
    /**
     * Indicates that the message is being posted to the cloud
     */
    CLOUD
}
