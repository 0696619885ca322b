/*
 * Maps a request key to the AltadenaNetworkOperation subclass that handles it, passing every
 * argument through unchanged. Unknown keys and "get_history" are logged and yield null, so callers
 * must check the result before running it.
 */
package com.ixvetix.home.altadena;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.NetworkJsonCallback;

public class AltadenaNetworkOperationFactory {
    public static AltadenaNetworkOperation getOperation(AltadenaNetworkOperationAttributes attributes,
                                                        String requestKey, String requestIdentifier,
                                                        String jsonRequest, double timeout, NetworkJsonCallback callback) {
        // Switching on a String throws NullPointerException for a null key, and matching is exact
        // and case-sensitive, so "Get_Volume" falls to the default branch.
        switch (requestKey) {
            case "set_robot_registered":
                return new AltadenaNetworkOperationSetRegistered(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
            case "set_room_confine":
                return new AltadenaNetworkOperationSetRoomConfine(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
            case "set_volume":
                return new AltadenaNetworkOperationSetVolume(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);

            // Read requests; for example "get_battery_level" gives an operation whose
            // startOperation calls getBatteryLevel on the session robot.
            case "get_mission_status":
                return new AltadenaNetworkOperationGetMissionStatus(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
            case "get_history":
                // This key is recognised but has no operation; after logging, the break leads to
                // the null return below.
                Log.e("ANOF", "History request not implemented!");
                break;
            case "get_battery_level":
                return new AltadenaNetworkOperationGetBatteryLevel(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
            case "get_robot_registered":
                return new AltadenaNetworkOperationGetRegistered(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
            case "get_room_confine":
                return new AltadenaNetworkOperationGetRoomConfine(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
            case "get_volume":
                return new AltadenaNetworkOperationGetVolume(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
            case "get_preferences":
                return new AltadenaNetworkOperationGetPreferences(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
            // "set_preference" is singular while the matching read key "get_preferences" is
            // plural; both must be sent exactly as written here.
            case "set_preference":
                return new AltadenaNetworkOperationSetPreferences(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
            case "get_pad_type":
                return new AltadenaNetworkOperationGetPadType(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
            case "get_name":
                return new AltadenaNetworkOperationGetName(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
            case "set_name":
                return new AltadenaNetworkOperationSetName(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
            case "software_package_upload":
                return new AltadenaNetworkOperationUploadPackage(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);

            // Only operations made for "send_command" may have getCommand called on them; for
            // every other key it throws.
            case "send_command":
                return new AltadenaNetworkOperationSendCommand(attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
            default:
                Log.e("ANOF", "Invalid factory request! " + requestKey);
                break;
        }
        // Reached only for "get_history" and unknown keys.
        return null;
    }
}
