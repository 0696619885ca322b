/*
 * Turns the "command" string of a JSON request into one call on the session robot. startOperation
 * first parses mJsonRequest and stores the command in the inherited mCommandType, then switches on
 * it. A parse failure goes to handleJsonParseError and stops the method there. An unrecognised
 * command is logged and reported through onFailure, and no robot call is made.
 */
package com.ixvetix.home.altadena;

import android.accounts.NetworkErrorException;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.NetworkJsonCallback;
import com.ixvetix.core.platform.network.utils.ErrorUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AltadenaNetworkOperationSendCommand extends AltadenaNetworkOperation {
    /**
     * Spray length sent with every "spray" command; it is fixed because the request carries no
     * duration.
     */
    private static final short SPRAY_DURATION_MS = 500;

    AltadenaNetworkOperationSendCommand(AltadenaNetworkOperationAttributes attributes, String operationId, String domain, String opCmd, double timeout, NetworkJsonCallback callback){
        super(attributes, operationId, domain, opCmd, timeout, callback);
    }

    @Override
    protected void startOperation() {
        try {
            JSONObject o = new JSONObject(mJsonRequest);
            // getString throws when the key is missing, so the switch below never receives a null
            // command.
            mCommandType = o.getString("command");
        } catch (JSONException e) {
            this.handleJsonParseError(e);
            return;
        }

        switch(mCommandType){
            case "reset":
                mAttributes.getSessionRobot().reset();
                break;
            case "start_clean":
                mAttributes.getSessionRobot().startClean();
                break;
            case "stop_clean":
                mAttributes.getSessionRobot().stopClean();
                break;
            case "power_off":
                mAttributes.getSessionRobot().powerOff();
                break;
            // The "locate" command is served by making the robot beep.
            case "locate":
                mAttributes.getSessionRobot().beep();
                break;
            case "spray":
                mAttributes.getSessionRobot().spray(SPRAY_DURATION_MS);
                break;
            case "start_vibrate":
                mAttributes.getSessionRobot().enableVibration(true);
                break;
            case "stop_vibrate":
                mAttributes.getSessionRobot().enableVibration(false);
                break;
            case "spot_clean":
                mAttributes.getSessionRobot().spotClean();
                break;
            default:
                Log.e("ACA", "Invalid command! " + mCommandType);
                // Error code 4 with an info map built from a NetworkErrorException; a command
                // outside the cases above, such as "pause", ends here.
                this.onFailure(com.ixvetix.core.Error.create(4,
                        "Invalid command passed to network operation",
                        ErrorUtils.createInfoMapForException(new NetworkErrorException("Invalid command passed to network operation"))));
        }
    }
}
