/*
 * Wraps the map privacy features screen as a UI component. `start` launches
 * `UIComponentFragmentActivity` in a new task, passing the component type, asset id and flow id as
 * extras, and `getFragment` supplies the `PrivacyMappingFeaturesFragment` that the activity shows.
 * The fragment is held only through a weak reference, so it is reused while something else keeps
 * it alive and rebuilt otherwise. A "STARTING_FLOW" event calls `start` with the application
 * context.
 */
package com.ixvetix.home.privacysettings

import android.content.Context
import android.content.Intent

import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.IRobotApplication_
import com.ixvetix.home.UIComponentFragmentActivity
import com.ixvetix.home.privacysettings.mapassets.PrivacyMappingFeaturesFragment

import java.lang.ref.WeakReference
import java.util.ArrayList

class MapPrivacySettingsUIComponent(assetIds: ArrayList<String>, payload: String): BaseUIComponent(assetIds, payload) {
    private var privacyMappingFeaturesFragmentRef: WeakReference<PrivacyMappingFeaturesFragment>? = null

    override fun getFragment(): PrivacyMappingFeaturesFragment? {
        // A fragment is created whenever the weak reference holds none.
        var privacyMappingFeaturesFragment = privacyMappingFeaturesFragmentRef?.get()
        if (privacyMappingFeaturesFragment == null) {
            // The new fragment is bound to this component and its delegate before it is cached, so
            // every returned instance is already wired.
            privacyMappingFeaturesFragment = PrivacyMappingFeaturesFragment.newInstance(mAssetId, "PrivacyMappingFeaturesId")
            privacyMappingFeaturesFragment.setComponent(this, mComponentDelegate)
            privacyMappingFeaturesFragmentRef = WeakReference(privacyMappingFeaturesFragment)
        }
        return privacyMappingFeaturesFragment
    }

    override fun start(context: Context) {
        super.start(context)

        val intent = Intent(context, UIComponentFragmentActivity::class.java)
        // Required because `onEvent` passes the application context, which is not an Activity, and
        // Android refuses to start an activity from such a context without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // This type string is the one `MapPrivacySettingsUIComponentCreator` accepts.
        intent.putExtra("UI_COMPONENT_TYPE", "map-privacy-settings")
        intent.putExtra("ASSET_ID", mAssetId)
        intent.putExtra("FLOW_ID", "MapPrivacySettings")

        context.startActivity(intent)
    }

    /**
     * Broadcasts are deliberately ignored by this component.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}

    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
        // The base handling runs first for every event; only "STARTING_FLOW" additionally opens
        // the screen.
        super.onEvent(didReceiveEvent, eventPayload)
        if (didReceiveEvent == "STARTING_FLOW") {
            start(IRobotApplication_.getInstance().applicationContext)
        }
    }
}
