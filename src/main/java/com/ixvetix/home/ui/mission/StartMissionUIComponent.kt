/*
 * Wraps StartMissionFragment as a UI component. getFragment builds the fragment lazily and links
 * it back to this component, onEvent forwards events to it, and start shows it through the
 * activity's fragment manager.
 */
package com.ixvetix.home.ui.mission

import android.content.Context

import androidx.fragment.app.Fragment

import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.component.BaseUIComponent

import java.lang.ref.WeakReference
import java.util.ArrayList

open class StartMissionUIComponent(assetIds: ArrayList<String>, uiPayload: String) : BaseUIComponent(assetIds, uiPayload) {

    /**
     * Held weakly so the component does not keep a discarded fragment alive, and getFragment
     * builds a new one once it has been collected.
     */
    private var startMissionFragment: WeakReference<StartMissionFragment>? = null

    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
        super.onEvent(didReceiveEvent, eventPayload)
        // Events that arrive while no fragment is alive are dropped after the base handling.
        startMissionFragment?.get()?.onEvent(didReceiveEvent, eventPayload)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }

    override fun getFragment(): Fragment? {
        var fragment = startMissionFragment?.get()
        if (fragment == null) {
            fragment = StartMissionFragment.newInstance(mAssetIds, mUIPayload)
            fragment.setComponent(this, mComponentDelegate)
            startMissionFragment = WeakReference(fragment)
        }

        return fragment
    }

    override fun start(context: Context) {
        super.start(context)
        // Any other context gets only the base start, and nothing is shown.
        if (context is IRobotBaseActivity) {
            (getFragment() as StartMissionFragment).show(context.supportFragmentManager, "StartMissionFragment")
        }
    }
}
