/*
 * Renames the session robot from the "robot_name" string of the JSON request; a malformed request
 * or a missing name goes to handleJsonParseError, and setName is not called.
 */
package com.ixvetix.home.altadena;

import com.ixvetix.core.NetworkJsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AltadenaNetworkOperationSetName extends AltadenaNetworkOperation {
    AltadenaNetworkOperationSetName(AltadenaNetworkOperationAttributes attributes, String operationId, String domain, String opCmd, double timeout, NetworkJsonCallback callback){
        super(attributes, operationId, domain, opCmd, timeout, callback);
    }

    @Override
    protected void startOperation() {
        try {
            JSONObject o = new JSONObject(mJsonRequest);
            String robotName = o.getString("robot_name");
            // Reached only after both the parse and the key lookup have succeeded.
            mAttributes.getSessionRobot().setName(robotName);
        } catch (JSONException e) {
            this.handleJsonParseError(e);
        }
    }
}
