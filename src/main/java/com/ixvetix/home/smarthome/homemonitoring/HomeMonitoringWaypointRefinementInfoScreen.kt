/*
 * Hosts a ScriptedFragment that runs the "hm_send_to_viewpoint" script inside a full-size
 * FrameLayout. It turns the script's outcomes into component events that carry the waypoint
 * payload. On finish it sends "to_waypoint_refinement" and then goes back. On cancel or back it
 * sends "to_viewpoint_saved". onCreateView must run before onViewCreated, because the child
 * transaction uses the id of root as its container.
 */
package com.ixvetix.home.smarthome.homemonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.navigation.stack.OnBackPressed
import com.ixvetix.common.ui.utils.setTopMarginToSystemWindowTopInsetAsync
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.scriptednavigation.ScriptedFragment

class HomeMonitoringWaypointRefinementInfoScreen : BaseUIComponentFragment(), OnBackPressed {
    private var assetId by FragmentArgumentDelegate<String>()
    private var waypointPayload by FragmentArgumentDelegate<String>()
    private lateinit var root: FrameLayout
    private lateinit var scriptedFragment: ScriptedFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = FrameLayout(requireContext()).apply {
            // A generated id is needed so the child fragment transaction can find this container.
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The top margin follows the system window inset so the content sits below the status
            // bar.
            setTopMarginToSystemWindowTopInsetAsync()
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        scriptedFragment = ScriptedFragment.newInstance(
            homeMonitoringWaypointRefinementScreenKey,
            assetId,
            null,
        )
        scriptedFragment.navigationStateChangeListener = object: ScriptedFragment.NavigationStateChangeListener {
            override fun onFinish() {
                mComponentEventDelegate?.onEvent(mComponent, "to_waypoint_refinement", waypointPayload)
                // After the finish event, this runs the same back handling as the system back key,
                // which forwards to the scripted fragment.
                onBackPressed()
            }

            override fun onCancel() {
                mComponentEventDelegate?.onEvent(mComponent, "to_viewpoint_saved", waypointPayload)
            }

            override fun onBack() {
                mComponentEventDelegate?.onEvent(mComponent, "to_viewpoint_saved", waypointPayload)
            }
        }
        // commitNow attaches the child at once, so scriptedFragment is in place before any back
        // press is handled.
        childFragmentManager.beginTransaction()
            .add(root.id, scriptedFragment, null)
            .commitNow()
    }

    /**
     * Back is always consumed here. It throws if called before onViewCreated has set
     * scriptedFragment.
     */
    override fun onBackPressed(): Boolean {
        scriptedFragment.onBackPressed()
        return true
    }

    companion object {
        const val homeMonitoringWaypointRefinementScreenKey = "hm_send_to_viewpoint"

        fun newInstance(assetId: String, waypointPayload: String) = HomeMonitoringWaypointRefinementInfoScreen().apply {
            this.assetId = assetId
            this.waypointPayload = waypointPayload
        }
    }
}
