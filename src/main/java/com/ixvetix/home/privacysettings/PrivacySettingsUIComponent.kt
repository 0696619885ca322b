/*
 * Exposes the plain privacy settings screen as a UI component. `start` opens
 * `UIComponentFragmentActivity` with the "privacy-settings" type, the asset id and the flow id as
 * extras, and `getFragment` gives that activity a `PrivacySettingsFragment`. Broadcasts are
 * ignored.
 */
package com.ixvetix.home.privacysettings

import android.content.Context
import android.content.Intent

import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.UIComponentFragmentActivity

import java.util.ArrayList

class PrivacySettingsUIComponent(assetIds: ArrayList<String>, payload: String): BaseUIComponent(assetIds, payload) {

    override fun getFragment(): IRobotBaseFragment? {
        // Returns a new fragment on every call; nothing is cached here, unlike the map component.
        return PrivacySettingsFragment.newInstance()
    }

    override fun start(context: Context) {
        super.start(context)

        val intent = Intent(context, UIComponentFragmentActivity::class.java)
        intent.putExtra("UI_COMPONENT_TYPE", "privacy-settings")
        intent.putExtra("ASSET_ID", mAssetId)
        intent.putExtra("FLOW_ID", "PrivacySettings")

        context.startActivity(intent)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
}
