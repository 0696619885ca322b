/*
 * Operation for "get_pad_type": its start step calls getPadType on the current session robot, and
 * the reply or the timeout is handled by the base class.
 */
package com.ixvetix.home.altadena;

import com.ixvetix.altadenalib.ALRobot;
import com.ixvetix.core.NetworkJsonCallback;

public class AltadenaNetworkOperationGetPadType extends AltadenaNetworkOperation {
    AltadenaNetworkOperationGetPadType(AltadenaNetworkOperationAttributes attributes,
                                              String requestKey, String requestIdentifier,
                                              String jsonRequest, double timeout, NetworkJsonCallback callback) {
        super(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
    }

    @Override
    protected void startOperation() {
        // The robot is fetched at start time, so one set through setSessionRobot before the run is
        // the one asked.
        ALRobot robot = mAttributes.getSessionRobot();
        robot.getPadType();
    }
}
