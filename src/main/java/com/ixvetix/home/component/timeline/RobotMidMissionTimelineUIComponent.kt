/*
 * Wraps the timeline screen as a UI component. start creates a RobotMidMissionTimelineFragment for
 * the stored asset ids and hands it to the navigator as the "Timeline" flow. The fragment is held
 * weakly, so getFragment returns null before start or once the fragment is collected.
 */
package com.ixvetix.home.component.timeline

import android.content.Context

import com.ixvetix.core.platform.component.BaseUIComponent

import java.lang.ref.WeakReference

class RobotMidMissionTimelineUIComponent: BaseUIComponent {
    val assetIds: ArrayList<String>
    private var fragment: WeakReference<RobotMidMissionTimelineFragment>? = null

    constructor(assetIds: ArrayList<String>, payload: String) : super(assetIds, payload) {
        this.assetIds = assetIds
    }

    /**
     * Broadcasts are ignored.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }

    override fun getFragment(): RobotMidMissionTimelineFragment? = fragment?.get()


    override fun start(context: Context) {
        super.start(context)
        RobotMidMissionTimelineFragment.newInstance(assetIds).also {
            fragment = WeakReference(it)
            navigator?.startFlow(it, "Timeline")
        }
    }
}
