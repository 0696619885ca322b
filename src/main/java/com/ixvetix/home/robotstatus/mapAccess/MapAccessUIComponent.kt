/*
 * A UI component that gives the framework a MapAccessComponentFragment for its asset and opens the
 * floor plan activity when started. The fragment is held only weakly, so it can be collected, and
 * getFragment then builds a new one. Broadcasts are ignored.
 */
package com.ixvetix.home.robotstatus.mapAccess

import android.app.Activity
import android.content.Context
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.util.IRUtils
import java.lang.ref.WeakReference

class MapAccessUIComponent(assetIds: ArrayList<String>, payload: String): BaseUIComponent(assetIds, payload) {

    private var mapAccessFragment: WeakReference<MapAccessComponentFragment>? = null

    override fun getFragment(): IRobotBaseFragment? {
        // The fragment is created when none is held, and again if the weak reference is cleared.
        var fragment = mapAccessFragment?.get()
        if (fragment == null) {
            // The fragment is built with only the asset id, so its restore state is the default.
            fragment = MapAccessComponentFragment.newInstance(mAssetId)
            mapAccessFragment = WeakReference(fragment)
        }
        return fragment
    }

    override fun start(context: Context) {
        super.start(context)
        // The context must be an Activity; any other context throws ClassCastException after the
        // base start has run.
        IRUtils.startFloorPlanActivity((context as Activity), mAssetId)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }
}
