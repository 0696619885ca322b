/*
 * Operation for the "get_preferences" key; its start step calls getWetnessLevels on the session
 * robot, and the answer or the timeout is handled by the base class.
 */
package com.ixvetix.home.altadena;

import com.ixvetix.altadenalib.ALRobot;
import com.ixvetix.core.NetworkJsonCallback;

public class AltadenaNetworkOperationGetPreferences extends AltadenaNetworkOperation {

    AltadenaNetworkOperationGetPreferences(AltadenaNetworkOperationAttributes attributes,
                                                  String requestKey, String requestIdentifier,
                                                  String jsonRequest, double timeout, NetworkJsonCallback callback) {
        super(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
    }

    @Override
    protected void startOperation() {
        // The robot is taken from the shared attributes at start time, not at construction.
        ALRobot robot = mAttributes.getSessionRobot();
        robot.getWetnessLevels();
    }
}
