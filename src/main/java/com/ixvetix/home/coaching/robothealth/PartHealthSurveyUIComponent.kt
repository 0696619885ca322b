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
        // The fragment is built only on the first call. Later calls return what the weak reference
        // still holds, which is null once the fragment is collected.
        if (this.fragment == null) {
            val fragment = PartHealthSurveyFragment.newInstance(mAssetId, mUIPayload)
            fragment.setComponent(this, mComponentDelegate)
            this.fragment = WeakReference(fragment)
        }
        return this.fragment?.get()
    }

    override fun start(context: Context) {
        super.start(context)
        val navigatorController = navigator
        if (navigatorController != null) {
            // Starts the flow with a newly built fragment under the "PartHealthSurvey" tag.
            // Nothing starts when there is no navigator.
            navigatorController.startFlow(PartHealthSurveyFragment.newInstance(mAssetId, mUIPayload), "PartHealthSurvey")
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
