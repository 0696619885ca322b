/*
 * Operation for the "get_battery_level" key; the base run method calls startOperation, then waits
 * for onSuccess, onFailure or its timeout.
 */
package com.ixvetix.home.altadena;

import com.ixvetix.core.NetworkJsonCallback;

public class AltadenaNetworkOperationGetBatteryLevel extends AltadenaNetworkOperation {

    AltadenaNetworkOperationGetBatteryLevel(AltadenaNetworkOperationAttributes attributes,
                                                   String requestKey, String requestIdentifier,
                                                   String jsonRequest, double timeout, NetworkJsonCallback callback) {
        super(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
    }

    @Override
    protected void startOperation() {
        // Any return value of this call is ignored; the result must come back through onSuccess or
        // onFailure.
        mAttributes.getSessionRobot().getBatteryLevel();
    }

}
