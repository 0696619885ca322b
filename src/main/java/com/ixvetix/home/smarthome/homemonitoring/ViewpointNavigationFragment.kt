/*
 * Shows the waypoints and regions of one asset as radio-button lists, lets the user pick one, and
 * sends the robot to the pick. The fragment builds a WaypointListViewModel through the registry
 * factory, keyed by type name and VIEW_MODEL_SCOPE and given the asset id, and destroys it under
 * the same key in onDestroy. It observes the view model from onStart to onStop, and the inner
 * callback redraws the screen on each state change. Row selections and button presses go back to
 * the view model as calls, and the results come back as new states. newInstance must set assetId
 * before onActivityCreated builds the view model, and onViewCreated must bind the lateinit views
 * before any state callback uses them.
 */
package com.ixvetix.home.smarthome.homemonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.HMRegionListItem
import com.ixvetix.core.RegionsSection
import com.ixvetix.core.RegistryService
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.WaypointListItem
import com.ixvetix.core.WaypointListViewModel
import com.ixvetix.core.WaypointListViewState
import com.ixvetix.core.WaypointsSection
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.R

class ViewpointNavigationFragment : BaseUIComponentFragment() {

    /**
     * Stays null until onActivityCreated, so the safe calls below do nothing before then.
     */
    var waypointNavigationViewModel: WaypointListViewModel? = null
    /**
     * One instance, so the same object is registered in onStart and unregistered in onStop.
     */
    private val viewModelCallback = WaypointNavigationViewModelCallback()

    private lateinit var headerText: CustomTextView
    private lateinit var closeButton: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var container: LinearLayout
    private lateinit var sendButton: ButtonComponent

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        waypointNavigationViewModel = assembleViewModel()

        // The component can arrive before or after this point, so both here and setComponent hook
        // the delegate, and whichever runs once both exist does the wiring.
        mComponent?.let {
            waypointNavigationViewModel?.setComponentEventDelegate(it, mComponentEventDelegate)
        }
    }

    override fun setComponent(uiComponent: BaseUIComponent, delegate: UIComponentEventDelegate?) {
        super.setComponent(uiComponent, delegate)

        // If the view model is not built yet, the safe call skips this and onActivityCreated does
        // the hookup later.
        waypointNavigationViewModel?.setComponentEventDelegate(mComponent as UIComponent, mComponentEventDelegate)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_monitoring_waypoint_selection, container, false)
    }

    /**
     * Set by newInstance and read once, in assembleViewModel, as the only creation argument.
     */
    private var assetId by FragmentArgumentDelegate<String>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBar = view.findViewById(R.id.progressBar)
        container = view.findViewById(R.id.contentBlockContainer)
        sendButton = view.findViewById(R.id.actionButton)
        // The selection to send is held by the view model, so the button only triggers it.
        sendButton.setOnClickListener {
            waypointNavigationViewModel?.sendRobotToSelection()
        }

        headerText = view.findViewById(R.id.headerText)
        closeButton = view.findViewById(R.id.closeButton)
    }

    override fun onStart() {
        super.onStart()
        // Registering before load lets the callback receive the states that load produces.
        waypointNavigationViewModel?.registerObserver(viewModelCallback)
        waypointNavigationViewModel?.load()
    }

    override fun onStop() {
        super.onStop()
        // Only observation stops here; the view model lives on until onDestroy.
        waypointNavigationViewModel?.unregisterObserver(viewModelCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyViewModel()
    }

    /*
        View model management functions
     */
    private fun assembleViewModel(): WaypointListViewModel {
        // The factory is passed the type name, the scope, a one-element list with the asset id, an
        // initial view-state name and null; a null result is turned into an
        // IllegalArgumentException.
        val viewModelFactory = RegistryService.getInstance().viewModelFactory

        return viewModelFactory.createViewModel(
            WaypointListViewModel.getTypeName(),
            VIEW_MODEL_SCOPE,
            arrayListOf(assetId),
            "DEFAULT_VIEW_STATE",
            null
        ) as WaypointListViewModel? ?: throw IllegalArgumentException("Cannot create edit automation connection view model.")
    }

    private fun destroyViewModel() {
        val viewModelFactory = RegistryService.getInstance().viewModelFactory
        // Uses the same type name and scope as assembleViewModel, so it releases the same
        // instance.
        viewModelFactory.destroyViewModel(WaypointListViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    }

    /*
        The ViewModelCallback for this fragment.

        This class processes ViewState changes.
     */
    inner class WaypointNavigationViewModelCallback : CoreViewModelCallback() {

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // Returns early when the fragment is not fully added, because requireContext and the
            // views below need it attached.
            if (!this@ViewpointNavigationFragment.isFullyAddedToActivity()) {
                return
            }

            // Nothing is drawn if the view model is gone or has no current state.
            val state = waypointNavigationViewModel?.currentState() ?: return

            headerText.text = requireContext().getString(R.string.hm_viewpoints_overlay_title)
            closeButton.setOnClickListener {
                waypointNavigationViewModel?.dismissPressed()
            }
            sendButton.setText(state.getSendButtonTitle())
            // For example, "Loading" shows the spinner and disables the button but leaves the old
            // lists in place, while "Ready" hides the spinner, clears the container and rebuilds
            // it. Any other value leaves the layout unchanged apart from the header and button
            // title.
            when (state.configuration) {
                "Ready" -> {
                    // The container is cleared before rebuilding so that repeated Ready states do
                    // not stack duplicate lists.
                    progressBar.visibility = View.GONE
                    container.removeAllViews()

                    updateContentBlockView(state)

                    sendButton.isEnabled = state.isSendButtonAvailable
                }
                "Loading" -> {
                    progressBar.visibility = View.VISIBLE
                    sendButton.isEnabled = false
                }
                "AlertDialog" -> showAlertDialog(state.alertDialog) {
                    waypointNavigationViewModel?.alertDialogPrimaryButtonPressed()
                }
            }
        }
    }

    /*
        Helpers for content block sections.
     */

    private fun updateContentBlockView(state: WaypointListViewState) {
        // Waypoints are added before regions, so their list sits above. Either section can be null
        // and is then left out.
        state.waypointsSection?.let {
            updateWaypointSection(state.waypointsSection!!)
        }

        state.regionsSection?.let {
            updateRegionsSection(it)
        }
    }

    /*
        Waypoint section
     */
    private fun updateWaypointSection(section: WaypointsSection) {
        // One row per list item, in the section's order.
        val contentBlocks = section.listItems.map {
            createWaypointContentBlock(it)
        }.toTypedArray()

        val listData = ContentBlockListData(
            contentBlocks = contentBlocks,
            section = 0 to section.title
        ).apply {
            showTopDivider = true
        }

        val listView = ContentBlockListView.from(requireContext(), listData)
        container.addView(listView)
    }

    /**
     * The row's checked state comes from the model. Turning it on sends the waypoint id to the
     * view model, and the next state redraws which row is checked.
     */
    private fun createWaypointContentBlock(waypoint: WaypointListItem): ContentBlockData {
        return ContentBlockData(
            title = waypoint.name,
            isSelected = waypoint.isSelected,
            accessories = arrayListOf(
                ContentBlockAccessory(
                    type = ContentBlockAccessoryType.RADIO
                )
            ),
            actionHandler = object : ContentBlockActionHandler {
                override fun onSelectionValueChanged(selected: Boolean) {
                    super.onSelectionValueChanged(selected)

                    // Deselect events are ignored, because picking another row is what replaces
                    // the selection.
                    if (selected) {
                        waypointNavigationViewModel?.selectWaypoint(waypoint.id)
                    }
                }
            }
        )
    }

    /*
        Regions section
     */
    private fun updateRegionsSection(section: RegionsSection) {
        val contentBlocks = section.listItems.map {
            createRegionContentBlock(it)
        }.toTypedArray()

        val listData = ContentBlockListData(
            contentBlocks = contentBlocks,
            section = 0 to section.title
        ).apply {
            showTopDivider = true
        }

        val listView = ContentBlockListView.from(requireContext(), listData)
        container.addView(listView)
    }

    /**
     * Same row layout as a waypoint, but a selection reports the region id through selectRegion.
     */
    private fun createRegionContentBlock(region: HMRegionListItem): ContentBlockData {
        return ContentBlockData(
            title = region.name,
            isSelected = region.isSelected,
            accessories = arrayListOf(
                ContentBlockAccessory(
                    type = ContentBlockAccessoryType.RADIO
                )
            ),
            actionHandler = object : ContentBlockActionHandler {
                override fun onSelectionValueChanged(selected: Boolean) {
                    super.onSelectionValueChanged(selected)

                    if (selected) {
                        waypointNavigationViewModel?.selectRegion(region.id)
                    }
                }
            }
        )
    }

    companion object {
        /**
         * Shared key for creating and destroying this fragment's view model.
         */
        const val VIEW_MODEL_SCOPE = "WaypointNavigationList"

        /**
         * Sets assetId on the new fragment before it is attached, so it is in place when the view
         * model is assembled.
         */
        fun newInstance(assetId: String) = ViewpointNavigationFragment().also {
            it.assetId = assetId
        }
    }
}
