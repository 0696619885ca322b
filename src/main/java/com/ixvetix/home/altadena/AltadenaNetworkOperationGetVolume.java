/*
 * Asks the session robot for its volume when the operation starts, reading nothing from the
 * request; construction hands every argument straight to the base operation.
 */
package com.ixvetix.home.altadena;

import com.ixvetix.core.NetworkJsonCallback;

public class AltadenaNetworkOperationGetVolume extends AltadenaNetworkOperation {
    AltadenaNetworkOperationGetVolume(AltadenaNetworkOperationAttributes attributes, String operationId, String domain, String opCmd, double timeout, NetworkJsonCallback callback){
        super(attributes, operationId, domain, opCmd, timeout, callback);
    }

    @Override
    protected void startOperation() {
        mAttributes.getSessionRobot().getVolume();
    }
}
