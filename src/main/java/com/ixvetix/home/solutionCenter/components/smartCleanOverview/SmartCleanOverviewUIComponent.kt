package com.ixvetix.home.solutionCenter.components.smartCleanOverview

import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference
import java.util.ArrayList

class SmartCleanOverviewUIComponent constructor(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    /**
     * Created when none is held. The weak reference does not keep the fragment alive, so after it
     * is collected a new one is created and given the last event delegate.
     */
    override fun getFragment(): SmartCleanOverviewFragment? {
        var fragment = smartCleanOverviewFragment?.get()
        if (fragment == null) {
            fragment = SmartCleanOverviewFragment.newInstance(SCOPE_ID)
            fragment.setComponent(this, mComponentDelegate)
            smartCleanOverviewFragment = WeakReference(fragment)
        }

        return fragment
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)

        // Uses getFragment(), so setting the delegate also creates the fragment if it does not
        // exist yet.
        getFragment()?.setComponent(this, delegate)
    }

    companion object {
        private val LOG_TAG =
            LogUtils.generateLogTagName(SmartCleanOverviewUIComponent::class.java.simpleName)
        /**
         * Every instance shares this scope id, so they all map to the same view model scope.
         */
        private const val SCOPE_ID = "SmartCleanOverviewScopeId"
    }

    private var smartCleanOverviewFragment: WeakReference<SmartCleanOverviewFragment>? = null
}
