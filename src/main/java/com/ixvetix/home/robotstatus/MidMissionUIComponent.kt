/*
 * Wraps a mid-mission fragment as a UI component. The fragment is created in start, scoped by
 * mAssetId.
 */
package com.ixvetix.home.robotstatus

import android.content.Context
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

/**
 * UI Component class for the mid mission component
 */
class MidMissionUIComponent(assetIds: ArrayList<String>, payload: String)
    : BaseUIComponent(assetIds, payload) {

    private var midMissionFragment: WeakReference<MidMissionFragment>? = null
    /**
     * This strong reference keeps the fragment alive, so the weak reference stays readable.
     */
    private var retainedFragment: MidMissionFragment? = null
    val assetIds = assetIds
    /**
     * Read only in start, so it must be set before start to take effect.
     */
    var isForTimeLineView = false

    /**
     * Null until start has run.
     */
    override fun getFragment(): MidMissionFragment? = midMissionFragment?.get()

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}

    /**
     * For example, an mAssetId of "A1" gives "RobotStatusCard-A1".
     */
    fun getViewModelScope(): String ="RobotStatusCard-${mAssetId}"

    override fun start(context: Context) {
        super.start(context)
        // Each start replaces both references with a new fragment.
        retainedFragment = MidMissionFragment.newInstance(getViewModelScope(), isForTimeLineView)
        midMissionFragment = WeakReference(retainedFragment)
    }
}
