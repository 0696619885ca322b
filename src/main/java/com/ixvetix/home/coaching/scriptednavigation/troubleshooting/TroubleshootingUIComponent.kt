/*
 * Wraps the troubleshooting screen as a UI component. It picks between the support fragment and
 * TroubleshootingFragment using its payload, and creates the chosen fragment on first use and then
 * caches it. On start it logs an analytics event and hands the fragment to the navigator.
 */
package com.ixvetix.home.coaching.scriptednavigation.troubleshooting

import android.content.Context
import com.ixvetix.core.AnalyticsSubsystem
import com.ixvetix.core.PropertyBuilder
import com.ixvetix.core.TroubleshootingUtils
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.component.BaseUIComponent

/**
 * Implementation of troubleshooting UI component for Android
 */
class TroubleshootingUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    private var fragment: BaseUIComponentFragment? = null

    override fun getFragment(): BaseUIComponentFragment? {
        // The first call builds and caches the fragment, and later calls return that same
        // instance. This means start and setEventDelegate act on one fragment.
        return this.fragment ?: run {
            val fragment = when {
                @Suppress("DEPRECATION")
                TroubleshootingUtils.shouldShowTroubleshootingSupport(mUIPayload) -> {
                    TroubleshootingSupportFragment.newInstance(mAssetId, mUIPayload)
                }
                else -> {
                    TroubleshootingFragment.newInstance(mAssetId, mUIPayload)
                }
            }
            fragment.setComponent(this, mComponentDelegate)
            this.fragment = fragment
            fragment
        }
    }

    override fun start(context: Context) {
        super.start(context)

        //Send analytics
        val properties = PropertyBuilder.create().addString("error id", mUIPayload)
        // An empty asset id sends the event without an asset. Otherwise the event is tied to
        // mAssetId.
        if (mAssetId.isEmpty()) {
            AnalyticsSubsystem.getInstance().trackPropertyEvent("error guide opened screen", properties)
        } else {
            AnalyticsSubsystem.getInstance().trackAssetPropertyEvent("error guide opened screen", mAssetId, properties)
        }
        // Nothing is shown if navigator is null.
        getFragment()?.let { fragment -> navigator?.startFlow(fragment, "Troubleshooting") }
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // Calling this before start already creates the fragment, which is then bound to the new
        // delegate.
        getFragment()?.setComponent(this, delegate)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // Do nothing.
    }

}
