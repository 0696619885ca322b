/*
 * Sets one pad wetness level on the session robot from a JSON request. Five keys are tried in a
 * fixed order: wet, damp, reusable wet, reusable damp, all. Only the first key holding a value of
 * zero or more is sent, with its matching ALRobotCommands selector, and the method then returns.
 * If no key matches, onFailure reports error code 4; only an unparsable request reaches
 * handleJsonParseError.
 */
package com.ixvetix.home.altadena;

import com.ixvetix.altadenalib.ALRobotCommands;
import com.ixvetix.core.NetworkJsonCallback;
import com.ixvetix.core.platform.network.utils.ErrorUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AltadenaNetworkOperationSetPreferences extends AltadenaNetworkOperation {
    AltadenaNetworkOperationSetPreferences(AltadenaNetworkOperationAttributes attributes, String operationId, String domain, String opCmd, double timeout, NetworkJsonCallback callback){
        super(attributes, operationId, domain, opCmd, timeout, callback);
    }

    @Override
    protected void startOperation() {
        try {
            JSONObject o = new JSONObject(mJsonRequest);

            // optInt yields -1 when the key is absent or not numeric, so -1 stands for "not given"
            // and a negative level is skipped like a missing key.
            Integer wetPadLevel = o.optInt("wet_pad_level", -1);
            if (wetPadLevel > -1){
                // byteValue keeps the low 8 bits, so a level of 3 stays 3 but 200 would arrive as
                // -56.
                mAttributes.getSessionRobot().setWetness((byte) ALRobotCommands.WET_LEVEL, wetPadLevel.byteValue());
                return;
            }

            // Reached only when no usable wet level was given; for
            // {"damp_pad_level":2,"all_pad_level":5} the robot receives only the damp level 2.
            Integer dampPadLevel = o.optInt("damp_pad_level", -1);
            if (dampPadLevel > -1){
                mAttributes.getSessionRobot().setWetness((byte) ALRobotCommands.DAMP_LEVEL, dampPadLevel.byteValue());
                return;
            }

            Integer reusableWetPadLevel = o.optInt("reusable_wet_pad_level", -1);
            if (reusableWetPadLevel > -1){
                mAttributes.getSessionRobot().setWetness((byte) ALRobotCommands.REUSABLE_WET_LEVEL, reusableWetPadLevel.byteValue());
                return;
            }

            Integer reusableDampPadLevel = o.optInt("reusable_damp_pad_level", -1);
            if (reusableDampPadLevel > -1){
                mAttributes.getSessionRobot().setWetness((byte) ALRobotCommands.REUSABLE_DAMP_LEVEL, reusableDampPadLevel.byteValue());
                return;
            }

            Integer allPadLevel = o.optInt("all_pad_level", -1);
            if (allPadLevel > -1){
                mAttributes.getSessionRobot().setWetness((byte) ALRobotCommands.ALL_WETNESS_LEVELS, allPadLevel.byteValue());
                return;
            }

            // Every key was absent or negative, so no setWetness call was made.
            this.onFailure(com.ixvetix.core.Error.create(4,
                    "Invalid pad level json key",
                    ErrorUtils.createInfoMapForException(new RuntimeException("Invalid pad level json key"))));
        } catch (JSONException e) {
            this.handleJsonParseError(e);
        }
    }
}
