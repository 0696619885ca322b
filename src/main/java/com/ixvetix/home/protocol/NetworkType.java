package com.ixvetix.home.protocol;

/**
 * Indicates the type of network to which the robot/cloud is connected.<br>
 * <br>
 * <b>ROBOT</b> indicates that a device is connected to the robot directly<br>
 * <b>CLOUD</b> indicates that a device is not connected to the home network and is using the cloud to communicate<br>
 * <b>ERROR</b> indicates that there is an error in the current network<br>
 * <b>UNKNOWN</b> indicates that the network type has not been determined yet<br>
 * <b>REMOTE_UNKNOWN</b> indicates that the network type has not been determined yet for a remote connection<br>
 * <br>
 * 
 *
 */
public enum NetworkType {
    /** 
     * Indicates that a device is connected to the home network.
     */
    ROBOT,
    /**
     * Indicates that the cloud is being used to communicate 
     */
    CLOUD,
    /**
     * Indicates that there is an error in the current network
     */
    ERROR,
    /**
     * Indicates that the type of network has not been determined yet
     */
    UNKNOWN,
    /**
     * Indicates that the type of network has not been determined yet and it is a remote connection
     */
    REMOTE_UNKNOWN
}
