/*
 * Sets the robot's registered flag from the JSON boolean "robot_registered", sending byte 1 for
 * true and 0 for false; a malformed request or a value org.json cannot read as a boolean goes to
 * handleJsonParseError instead.
 */
package com.ixvetix.home.altadena;

import com.ixvetix.core.NetworkJsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AltadenaNetworkOperationSetRegistered extends AltadenaNetworkOperation {
    AltadenaNetworkOperationSetRegistered(AltadenaNetworkOperationAttributes attributes, String operationId, String domain, String opCmd, double timeout, NetworkJsonCallback callback){
        super(attributes, operationId, domain, opCmd, timeout, callback);
    }

    @Override
    protected void startOperation() {
        try {
            JSONObject o = new JSONObject(mJsonRequest);
            Boolean registered = o.getBoolean("robot_registered");
            mAttributes.getSessionRobot().setRobotRegistered(registered ? (byte) 1 : (byte) 0);
        } catch (JSONException e) {
            this.handleJsonParseError(e);
        }
    }
}
