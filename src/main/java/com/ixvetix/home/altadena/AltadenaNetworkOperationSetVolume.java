/*
 * Sets the robot's volume from the integer "volume_level" of the JSON request; a malformed request
 * or a value getInt cannot read goes to handleJsonParseError, and setVolume is not called.
 */
package com.ixvetix.home.altadena;

import com.ixvetix.core.NetworkJsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AltadenaNetworkOperationSetVolume extends AltadenaNetworkOperation {
    AltadenaNetworkOperationSetVolume(AltadenaNetworkOperationAttributes attributes, String operationId, String domain, String opCmd, double timeout, NetworkJsonCallback callback){
        super(attributes, operationId, domain, opCmd, timeout, callback);
    }

    @Override
    protected void startOperation() {
        try {
            JSONObject o = new JSONObject(mJsonRequest);
            Integer volume = o.getInt("volume_level");
            // byteValue keeps the low 8 bits, so 10 stays 10 while 300 would arrive as 44.
            mAttributes.getSessionRobot().setVolume(volume.byteValue());
        } catch (JSONException e) {
            this.handleJsonParseError(e);
        }
    }
}
