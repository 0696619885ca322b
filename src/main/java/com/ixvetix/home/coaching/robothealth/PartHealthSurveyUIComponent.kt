package com.ixvetix.home.coaching.robothealth

import android.content.Context
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.coaching.parthealthsurvey.PartHealthSurveyFragment
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Wraps the part health survey screen as a UI component built from asset ids and a payload.
 */
class PartHealthSurveyUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    private var fragment: WeakReference<PartHealthSurveyFragment>? = null

    override fun getFragment(): PartHealthSurveyFragment? {
        // The fragment is built on the first call, and built again once the weak reference
        // no longer holds it.
        var fragment = this.fragment?.get()
        if (fragment == null) {
            fragment = PartHealthSurveyFragment.newInstance(mAssetId, mUIPayload)
            fragment.setComponent(this, mComponentDelegate)
            this.fragment = WeakReference(fragment)
        }
        return fragment
    }

    override fun start(context: Context) {
        super.start(context)
        val navigatorController = navigator
        if (navigatorController != null) {
            // Starts the flow with the component's bound fragment under the "PartHealthSurvey" tag.
            // Nothing starts when there is no navigator.
            getFragment()?.let { navigatorController.startFlow(it, "PartHealthSurvey") }
        }
    }

    /**
     * Binds the cached fragment to the new delegate so its events reach it.
     */
    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        val fragment = getFragment()
        fragment?.setComponent(this, delegate)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // No broadcasts are handled by this component
    }
}
