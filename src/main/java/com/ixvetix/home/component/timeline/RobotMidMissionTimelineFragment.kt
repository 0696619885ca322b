/*
 * Shows a timeline screen that stacks a generic timeline child fragment over an optional
 * mid-mission component fragment, and links both to the header and the navigation flow.
 * newInstance sets the asset ids. onViewCreated builds the timeline with a fixed type and scope
 * and asks the registry for a "mid-mission-view" component. It starts that component in timeline
 * mode, commits both children in one transaction, then sets up the header. The stored
 * midMissionComponent is finished on each exit path: the timeline close callback, back press and
 * view destruction.
 */
package com.ixvetix.home.component.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.fragments.BaseToolbarFragment
import com.ixvetix.home.generics.genericTimeline.GenericTimelineFragment
import com.ixvetix.home.robotstatus.MidMissionUIComponent

class RobotMidMissionTimelineFragment: BaseToolbarFragment() {
    companion object {
        @JvmStatic
        fun newInstance(assetIds: ArrayList<String>): RobotMidMissionTimelineFragment {
            return RobotMidMissionTimelineFragment().apply {
                this.assetIds = assetIds
            }
        }
    }

    override fun generateMainView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_robot_midmission_timeline, container, false)
    }

    var assetIds: ArrayList<String> by FragmentArgumentDelegate()
    /**
     * Fixed type and scope passed to GenericTimelineFragment.newInstance together with the asset
     * ids.
     */
    private val genericTimelineType: String = "MissionTimeline"
    private val genericTimelineScopeId: String = "DeveloperMenu"

    private lateinit var timeLineComponentViewGroup: FrameLayout
    private lateinit var midMissionComponentViewGroup: FrameLayout

    /**
     * Held as the base type and assigned before the cast below, so finish is still called when the
     * registry returns a component that is not a MidMissionUIComponent.
     */
    private var midMissionComponent: BaseUIComponent? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timeLineComponentViewGroup = view.findViewById(R.id.timelineView)
        midMissionComponentViewGroup = view.findViewById(R.id.midMissionView)
        val timelineFragment = GenericTimelineFragment.newInstance(this.assetIds, genericTimelineType, genericTimelineScopeId)
        // Closing the timeline finishes the mid-mission component first, then ends the "Timeline"
        // flow, the same flow name RobotMidMissionTimelineUIComponent.start opens.
        timelineFragment.additionalClosedCallback = {
            midMissionComponent?.finish()
            timelineFragment.requireActivity().getNavigator()?.finishFlowAfterRunningTransaction("Timeline")
        }
        // fragment ends up null when the registry returns null or a component of another type, and
        // then only the timeline is placed.
        val fragment = CommonUIComponentRegistry
            .getInstance()
            .createComponent(assetIds, "mid-mission-view", "")
            .also {
                midMissionComponent = it
            }
            .let {
                (it as? MidMissionUIComponent)?.apply {
                    // The flag is set before start runs, and getFragment is read only after start.
                    isForTimeLineView = true
                    start(requireContext())
                }?.getFragment()
            }
        // commitNow applies both replacements synchronously, so the children are attached before
        // initHeader runs.
        childFragmentManager.beginTransaction()
            .replace(timeLineComponentViewGroup.id, timelineFragment)
            .apply {
                if(fragment != null){
                    replace(midMissionComponentViewGroup.id, fragment)
                }
            }
            .commitNow()
        initHeader()
    }

    private fun initHeader() {
        // The header back arrow calls the same onBackPressed as the system back, so both paths
        // finish the component and the flow.
        setController(ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            background = null
            setImageResource(R.drawable.ic_arrow_back)
            setOnClickListener { onBackPressed() }
        }, HeaderNavigationController.Position.PINNED_START)
        setTitle("Timeline")
        allowScrollingTransition(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        midMissionComponent?.finish()
    }

    /**
     * Returns true to mark the back press as handled after the component and the current flow are
     * finished.
     */
    override fun onBackPressed(): Boolean {
        midMissionComponent?.finish()
        requireActivity().getNavigator()?.finishCurrentFlow()
        return true
    }

}
