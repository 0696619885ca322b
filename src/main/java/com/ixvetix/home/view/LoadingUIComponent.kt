package com.ixvetix.home.view

import android.content.Context
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

class LoadingUIComponent(assetIds: ArrayList<String>, payload: String):
    BaseUIComponent(assetIds, payload) {

    /**
     * Held weakly, so the fragment can be collected once nothing else holds it; getFragment then
     * builds a new one.
     */
    private var fragment: WeakReference<LoadingFragment>? = null

    override fun start(context: Context) {
        super.start(context)
        getFragment()?.setComponent(this, mComponentDelegate)
    }

    override fun getFragment(): LoadingFragment? {
        // A fragment is created when none is held; later calls reuse this reference.
        var loadingFragment = fragment?.get()
        if (loadingFragment == null) {
            loadingFragment = LoadingFragment.newInstance().apply {
                setComponent(this@LoadingUIComponent, mComponentDelegate)
                fragment = WeakReference(this)
            }
        }
        return loadingFragment
    }

    override fun setEventDelegate(eventDelegate: UIComponentEventDelegate?) {
        super.setEventDelegate(eventDelegate)
        // Passes the new delegate to the fragment as well, so its events go to the updated
        // delegate.
        getFragment()?.setComponent(this, eventDelegate)
    }

    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
        getFragment()?.onEvent(didReceiveEvent, eventPayload)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        //no-op
    }

}
