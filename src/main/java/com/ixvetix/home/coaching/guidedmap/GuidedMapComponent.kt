/*
 * Represents the guided-map UI component: start opens UIComponentFragmentActivity in a new task,
 * and getFragment builds a GuidedMapFragment from the base class's asset id and payload. Incoming
 * broadcasts are ignored.
 */
package com.ixvetix.home.coaching.guidedmap

import android.content.Context
import android.content.Intent

import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.UIComponentFragmentActivity

import java.util.ArrayList

class GuidedMapComponent(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    override fun getFragment(): IRobotBaseFragment {
        return GuidedMapFragment.newInstance(mAssetId, mUIPayload)
    }


    override fun handleBroadcast(
        componentType: String,
        eventType: String,
        receivedPayload: String?
    ) {
        // Broadcasts are ignored by this component
    }

    override fun start(context: Context) {
        super.start(context)
        val intent = Intent(context, UIComponentFragmentActivity::class.java)
        // Android requires this flag when an activity is started from a context that is not itself
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // This must stay the same type string that GuidedMapComponentCreator matches on.
        intent.putExtra("UI_COMPONENT_TYPE", "guide-map")
        intent.putExtra("ASSET_ID", mAssetId)
        intent.putExtra("FLOW_ID", "GuidedMapFlow")
        intent.putExtra("UI_COMPONENT_DONE_PAYLOAD", payload)
        context.startActivity(intent)
    }


}
