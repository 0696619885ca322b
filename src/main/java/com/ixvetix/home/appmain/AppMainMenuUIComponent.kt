/*
 * Wraps a menu fragment as a UI component and holds it only through a weak reference, so a
 * fragment that has been collected is rebuilt on the next request. getFragment creates or reuses
 * the fragment and binds it to this component and its delegate. setEventDelegate goes through the
 * same path to rebind after the delegate changes.
 */
package com.ixvetix.home.appmain

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.ixvetix.common.ui.extensions.doThisOnceWhen
import com.ixvetix.core.AnalyticsSubsystem
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.R
import java.lang.ref.WeakReference

@Suppress("UndocumentedPublicClass")
class AppMainMenuUIComponent(assetIds: ArrayList<String>, payload: String, componentType: String) : BaseUIComponent(assetIds, payload) {
    val componentType: String
    private var appMainMenuFragment: WeakReference<AppMainMenuFragment>? = null

    /**
     * Creates a fragment when none is held or the weakly held one has been collected. Later calls
     * return the weakly held instance.
     */
    override fun getFragment(): AppMainMenuFragment? {
        // A null reference and a collected referent both lead to a new fragment.
        if (appMainMenuFragment?.get() == null) {
            val fragment = AppMainMenuFragment.newInstance()
            // Configure the access button once the fragment has started
            fragment.doThisOnceWhen(Lifecycle.Event.ON_START) {
                // Reads whatever fragment the weak reference holds when ON_START fires; if it is
                // gone by then, the icon, drag and click setup is skipped.
                val fragment = appMainMenuFragment?.get()
                fragment?.let {
                    it.accessButtonIcon = ContextCompat.getDrawable(it.requireContext(), R.drawable.ic_ui_menu)
                    it.allowDrag = false
                    it.onAccessButtonClicked = {
                        AnalyticsSubsystem.getInstance().trackEvent("menu button pressed")
                    }
                }
            }
            appMainMenuFragment = WeakReference(fragment)
        }
        val fragment = appMainMenuFragment?.get()
        if (fragment != null) {
            // Binding happens on every call, so the fragment receives mComponentDelegate each time
            // it is handed out.
            fragment.setComponent(this, mComponentDelegate)
            return fragment
        }
        return null
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // do nothing
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // getFragment binds mComponentDelegate first and creates a fragment if none is held; the
        // fragment is then bound again with the delegate passed in.
        getFragment()?.setComponent(this, delegate)
    }

    init {
        this.componentType = componentType
    }
}
