/*
 * Wraps the main fragment as a UI component and keeps it in a weak reference that is refilled
 * whenever its referent is gone. Each getFragment call binds the fragment to this component and
 * its current delegate, and setEventDelegate rebinds it with the new delegate.
 */
package com.ixvetix.home.appmain

import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.device.AppMainFragment
import java.lang.ref.WeakReference

class AppMainUIComponent(
    assetIds: ArrayList<String>,
    payload: String,
    componentType: String
) : BaseUIComponent(assetIds, payload) {
    val componentType: String

    private var appMainFragment: WeakReference<AppMainFragment>? = null

    override fun getFragment(): AppMainFragment? {
        val fragment = appMainFragment?.get()
        if (fragment == null) {
            appMainFragment = WeakReference(AppMainFragment.newInstance("AppViewModelScope", true))
        }

        // The weak reference is read again instead of keeping the new instance, so this can return
        // null; callers use a safe call on the result.
        return appMainFragment?.get()?.apply {
            setComponent(this@AppMainUIComponent, mComponentDelegate)
        }
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // do nothing
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        getFragment()?.setComponent(this, delegate)
    }

    init {
        this.componentType = componentType
    }
}
