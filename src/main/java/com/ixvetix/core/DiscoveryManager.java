package com.ixvetix.core;

import java.util.HashMap;

/**
 * A manager used for scanning for iRobot and HomeBases.
 */
public abstract class DiscoveryManager {

    /**
     * Error raised when discovery request is invalid. (value: -1)
     */
    public static final int DISCOVERY_REQUEST_ERROR = -1;

    /**
     * Error raised when discovery fails to start. (value: -2)
     */
    public static final int DISCOVERY_START_FAILED_ERROR = -2;

    /**
     * Starts discovery of iRobot and HomeBases meeting specified criteria
     *
     * @param attributes Specifiers for the request.
     */
    public abstract void startDiscovery(HashMap<DiscoveryAttributeKey, DiscoveryAttribute> attributes);

    /**
     * Terminates discovery matching the provided criteria.
     *
     * @param attributes Specifiers for the request to cancel.
     */
    public abstract void stopDiscovery(HashMap<DiscoveryAttributeKey, DiscoveryAttribute> attributes);

    /**
     * Sends a discovery request to a single address.
     */
    public abstract void unicastToAddress(String address, DiscoveryCallback listener);
}
