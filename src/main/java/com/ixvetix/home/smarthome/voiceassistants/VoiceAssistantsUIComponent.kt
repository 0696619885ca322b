/*
 * Provides the voice-assistants UI component, which opens a shared host activity and hands it a
 * lazily built fragment. start launches UIComponentFragmentActivity with extras naming the
 * component type, asset and flow. getFragment reuses the fragment only while the weak reference
 * still holds it. Broadcasts are ignored.
 */
package com.ixvetix.home.smarthome.voiceassistants

import android.content.Context
import android.content.Intent
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.UIComponentFragmentActivity
import com.ixvetix.home.smarthome.VoiceAssistantServicesFragment
import java.lang.ref.WeakReference

class VoiceAssistantsUIComponent(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    /**
     * A weak reference, so this component does not keep the fragment alive. It stays null until
     * the first getFragment call.
     */
    private var voiceAssistantsFragment: WeakReference<VoiceAssistantServicesFragment>? = null

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }

    override fun getFragment(): IRobotBaseFragment? {
        // Set when none is held: after the fragment is collected, the next call builds a new one.
        var fragment = voiceAssistantsFragment?.get()
        if (fragment == null) {
            fragment = VoiceAssistantServicesFragment.newInstance()
            voiceAssistantsFragment = WeakReference(fragment)
        }
        return fragment
    }

    override fun start(context: Context) {
        super.start(context)
        val intent = Intent(context, UIComponentFragmentActivity::class.java)
        // This type string is the same one that VoiceAssistantsUIComponentCreator accepts when it
        // builds this component.
        intent.putExtra("UI_COMPONENT_TYPE", "voice-assistants")
        intent.putExtra("ASSET_ID", mAssetId)
        intent.putExtra("FLOW_ID", "VoiceAssistants")
        context.startActivity(intent)
    }
}
