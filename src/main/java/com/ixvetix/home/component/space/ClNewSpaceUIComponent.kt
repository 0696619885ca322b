/*
 * Opens mission details for the mission id given in the JSON payload; when no usable id is there,
 * it only logs a warning.
 */
package com.ixvetix.home.component.space

import android.content.Context
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.MapsActivityLauncher
import org.json.JSONException
import org.json.JSONObject

/**
 * Opens the details of the mission that found a new space, named by "mission_id" in the payload.
 */
class ClNewSpaceUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    override fun start(context: Context) {
        super.start(context)
        // optInt yields -1 when "mission_id" is missing or not a number, and a payload that is not
        // a JSON object also gives -1. A numeric string such as "12" is read as 12.
        val missionId = try {
            JSONObject(mUIPayload).optInt(KEY_MISSION_ID, EMPTY_MISSION_ID)
        } catch (e: JSONException) {
            EMPTY_MISSION_ID
        }
        // A -1 sent in the payload itself is treated the same as a missing id.
        if (missionId == EMPTY_MISSION_ID) {
            mLog.w(LOG_TAG, "missionId not valid in payload")
            return
        }
        MapsActivityLauncher.launchMissionDetails(context, mAssetId, missionId, COMPONENT_TYPE)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }

    companion object {
        const val COMPONENT_TYPE = "cl-space-changed"
        private const val KEY_MISSION_ID = "mission_id"
        private const val EMPTY_MISSION_ID = -1
        private const val LOG_TAG = "ClNewSpaceUIComponent"
    }
}
