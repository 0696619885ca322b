package com.ixvetix.home.component.smartHome.homeMonitoring

import androidx.fragment.app.Fragment
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.smarthome.homemonitoring.ViewpointNameSelectorFragment
import org.json.JSONObject
import java.lang.ref.WeakReference

class ViewpointNameEditorUIComponent constructor(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {
    private var viewPointEditorFragment: WeakReference<ViewpointNameSelectorFragment>? = null

    override fun getFragment(): Fragment? {
        // The payload is parsed and the fragment built on the first call, and again whenever the
        // weakly held fragment has been collected.
        var fragment = viewPointEditorFragment?.get()
        if (fragment == null) {

            // Check if the editor is being invoked in the middle of a mission.
            val jsonPayload = JSONObject(payload)
            // A missing key defaults to false. A payload that is not a JSON object makes the
            // JSONObject constructor throw JSONException.
            val isMidMission = jsonPayload.optBoolean("IS_MID_MISSION", false)

            fragment = ViewpointNameSelectorFragment.newInstance(mAssetId, payload, isMidMission)
                    .apply { setComponent(this@ViewpointNameEditorUIComponent, mComponentDelegate) }
            viewPointEditorFragment = WeakReference(fragment)
        }

        return fragment
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        viewPointEditorFragment?.get()?.setComponent(this, delegate)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}

}
