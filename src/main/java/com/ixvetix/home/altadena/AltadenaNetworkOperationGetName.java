/*
 * Operation for "get_name": its start step reads the current session robot from the shared
 * attributes and calls getName, leaving the reply to onSuccess or onFailure.
 */
package com.ixvetix.home.altadena;

import com.ixvetix.altadenalib.ALRobot;
import com.ixvetix.core.NetworkJsonCallback;

public class AltadenaNetworkOperationGetName extends AltadenaNetworkOperation {

    AltadenaNetworkOperationGetName(AltadenaNetworkOperationAttributes attributes,
                                           String requestKey, String requestIdentifier,
                                           String jsonRequest, double timeout, NetworkJsonCallback callback) {
        super(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
    }

    @Override
    protected void startOperation() {
        // The robot is fetched at start time, so one set through setSessionRobot before the run is
        // the one asked.
        ALRobot robot = mAttributes.getSessionRobot();
        robot.getName();
    }
}
