package com.ixvetix.home.smarthome.homemonitoring

import androidx.fragment.app.Fragment
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference
import java.util.ArrayList
import org.json.JSONObject

/**
 * Component for displaying `HomeMonitoringSetupFragment` which is flow for setting up HomeMonitoring
 * Payload of component includes: mapId, mapVersion and skipActivation
 */
class HomeMonitoringSetupUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {
    /**
     * Held weakly so the component does not keep the fragment alive; after collection
     * getFragment rebuilds it.
     */
    private var monitoringSetupFragment: WeakReference<HomeMonitoringSetupFragment>? = null
    override fun getFragment(): Fragment? {
        var f = monitoringSetupFragment?.get()
        if (f == null) {
            // Missing keys fall back to empty strings and false. A payload that is not a JSON
            // object throws JSONException.
            val payloadJSon = JSONObject(mUIPayload)

            val mapId = payloadJSon.optString("mapId", "")
            val mapVersion = payloadJSon.optString("mapVersion", "")
            val skipActivation = payloadJSon.optBoolean("skipActivation", false)

            // Arguments go in the order mapVersion, then mapId.
            f = HomeMonitoringSetupFragment.newInstance(mAssetId, mapVersion, mapId, skipActivation)
            f.setComponent(this, mComponentDelegate)
            monitoringSetupFragment = WeakReference(f)
        }
        return f
    }

    /**
     * Rebinds the live fragment, if any, to the new delegate.
     */
    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        val fragment = monitoringSetupFragment?.get()
        if (fragment != null) {
            fragment.setComponent(this, delegate)
        }
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
}
