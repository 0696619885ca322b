/*
 * Operation for "get_mission_status"; when run it calls getStatus on the session robot and
 * completes through the base class's success, failure or timeout path.
 */
package com.ixvetix.home.altadena;

import com.ixvetix.core.NetworkJsonCallback;

public class AltadenaNetworkOperationGetMissionStatus extends AltadenaNetworkOperation {

    AltadenaNetworkOperationGetMissionStatus(AltadenaNetworkOperationAttributes attributes,
                                                    String requestKey, String requestIdentifier,
                                                    String jsonRequest, double timeout, NetworkJsonCallback callback) {
        super(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
    }

    @Override
    protected void startOperation() {
        // The call's return value is unused; completion comes only through the base class.
        mAttributes.getSessionRobot().getStatus();
    }


}
