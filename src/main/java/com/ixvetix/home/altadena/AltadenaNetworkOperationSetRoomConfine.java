/*
 * Sets the robot's room confinement from the JSON boolean "room_confine", sending byte 1 for true
 * and 0 for false; a malformed request or a value org.json cannot read as a boolean goes to
 * handleJsonParseError instead.
 */
package com.ixvetix.home.altadena;

import com.ixvetix.core.NetworkJsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AltadenaNetworkOperationSetRoomConfine extends AltadenaNetworkOperation {
    AltadenaNetworkOperationSetRoomConfine(AltadenaNetworkOperationAttributes attributes, String operationId, String domain, String opCmd, double timeout, NetworkJsonCallback callback){
        super(attributes, operationId, domain, opCmd, timeout, callback);
    }

    @Override
    protected void startOperation() {
        try {
            JSONObject o = new JSONObject(mJsonRequest);
            Boolean roomConfine = o.getBoolean("room_confine");
            mAttributes.getSessionRobot().setRoomConfinement(roomConfine ? (byte) 1 : (byte) 0);
        } catch (JSONException e) {
            this.handleJsonParseError(e);
        }
    }
}
