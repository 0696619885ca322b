package com.ixvetix.home.coaching.robothealth

import android.content.Context
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference
import java.util.ArrayList

class RobotHealthUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    /**
     * The fragment is cached weakly. After the weak reference clears, getFragment builds a new
     * fragment.
     */
    private var navigationRowFragment: WeakReference<RobotHealthFragment>? = null

    override fun getFragment(): RobotHealthFragment? {
        if (this.navigationRowFragment?.get() == null) {
            val fragment = RobotHealthFragment.newInstance(mAssetId)
            fragment.setComponent(this, mComponentDelegate)
            this.navigationRowFragment = WeakReference(fragment)
        }
        return this.navigationRowFragment?.get()
    }

    override fun start(context: Context) {
        super.start(context)
        // Starts the same cached fragment that setEventDelegate binds. Nothing starts if there is
        // no navigator.
        getFragment()?.let {
            navigator?.startFlow(it, "RobotHealth")
        }
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        // Binds the cached fragment to the new delegate so its events reach it.
        super.setEventDelegate(delegate)
        val fragment = getFragment()
        fragment?.setComponent(this, delegate)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // No broadcasts are handled by this component
    }
}
