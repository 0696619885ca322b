/*
 * Operation for "get_robot_registered" that calls getRobotRegistered on the session robot when run
 * and completes through the base class's onSuccess, onFailure or timeout.
 */
package com.ixvetix.home.altadena;

import com.ixvetix.altadenalib.ALRobot;
import com.ixvetix.core.NetworkJsonCallback;

public class AltadenaNetworkOperationGetRegistered extends AltadenaNetworkOperation {

    AltadenaNetworkOperationGetRegistered(AltadenaNetworkOperationAttributes attributes,
                                                 String requestKey, String requestIdentifier,
                                                 String jsonRequest, double timeout, NetworkJsonCallback callback) {
        super(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
    }

    @Override
    protected void startOperation() {
        // The robot is taken from the shared attributes at start time, so a replacement made
        // before the run is used.
        ALRobot robot = mAttributes.getSessionRobot();
        robot.getRobotRegistered();
    }

}
