/*
 * Shows a screen for setting up a monitoring mission for one asset: an optional map picker, a
 * radio list of viewpoints, a radio list of regions, helper buttons and a start button. A
 * MonitoringMissionViewModel from the RegistryService factory holds all state, and every click is
 * forwarded to it. The fragment redraws only when the inner callback is told the state changed.
 * The lifecycle order matters: the view model is created in onActivityCreated, observed between
 * onStart and onStop, and destroyed in onDestroyView under the same type name and scope. A
 * "LiveStreamMissionState" configuration rebuilds the content, and an "AlertDialogConfiguration"
 * configuration shows a dialog whose buttons report back to the view model.
 */
package com.ixvetix.home.smarthome

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.modal.menu.component.ModalMenuClickListener
import com.ixvetix.common.ui.modal.menu.component.ModalMenuItem
import com.ixvetix.common.ui.modal.menu.component.showModalMenu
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
import com.ixvetix.core.MonitoringMissionViewModel
import com.ixvetix.core.MonitoringMissionViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.WaypointListItem
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

class HomeMonitoringMissionInitiationFragment : BaseUIComponentFragment(), ModalMenuClickListener {
    private lateinit var container: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var closeButton: ImageView
    private lateinit var headerTextView: CustomTextView
    private lateinit var startButton: ButtonComponent
    /**
     * Read once, as the only argument list entry when the view model is created in
     * onActivityCreated, so newInstance must have set it before the fragment reaches that point.
     */
    private var assetId: String by FragmentArgumentDelegate()
    /**
     * Null until onActivityCreated runs. Every use goes through ?., so clicks or callbacks
     * arriving before creation are silently ignored.
     */
    internal var monitoringMissionViewModel: MonitoringMissionViewModel? = null
    /**
     * A single instance is kept so that the same object registered in onStart is the one removed
     * in onStop.
     */
    private val viewModelCallback = MonitoringMissionViewModelCallback()

    companion object {
        /**
         * Creates a new HomeMonitoringMissionInitiationFragment using the assetId
         *
         * @return the resulting fragment instance.
         */
        fun newInstance(assetId: String) = HomeMonitoringMissionInitiationFragment().apply {
            this.assetId = assetId
        }

        // Used for both createViewModel and destroyViewModel. The two calls must use the same
        // scope so the destroy targets the instance this screen created.
        const val VIEW_MODEL_SCOPE = "MonitoringMissionInitiation"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A null result from the factory throws IllegalArgumentException, so the screen cannot
        // continue without a view model. A non-null result is cast unchecked to
        // MonitoringMissionViewModel.
        monitoringMissionViewModel = (RegistryService.getInstance()
            .getViewModelFactory()
            .createViewModel(
                MonitoringMissionViewModel.getTypeName(),
                VIEW_MODEL_SCOPE,
                arrayListOf(assetId),
                "DEFAULT_VIEW_STATE",
                null
            )
                ?: throw IllegalArgumentException("Cannot create edit automation connection view model."))
                as MonitoringMissionViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_monitoring_waypoint_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBar = view.findViewById(R.id.progressBar)
        container = view.findViewById(R.id.contentBlockContainer)
        startButton = view.findViewById(R.id.actionButton)
        // Only forwards the press. The button's label and enabled state are set later by
        // setupStartButton on each "LiveStreamMissionState" update.
        startButton.setOnClickListener {
            monitoringMissionViewModel?.startJobPressed()
        }
        headerTextView = view.findViewById(R.id.headerText)
        headerTextView.text = requireContext().getString(R.string.hm_viewpoints_title)
        closeButton = view.findViewById(R.id.closeButton)
        closeButton.setOnClickListener {
            monitoringMissionViewModel?.dismissPressed()
        }
    }

    override fun setComponent(uiComponent: BaseUIComponent, delegate: UIComponentEventDelegate?) {
        super.setComponent(uiComponent, delegate)
        // If this runs before the view model exists, the ?. skips it. onStart passes the same
        // component and delegate again, so either order ends with the delegate set.
        monitoringMissionViewModel?.setComponentEventDelegate(mComponent as UIComponent, mComponentEventDelegate)
    }

    override fun onStart() {
        super.onStart()

        // The observer is registered before loadMissionData, so state changes caused by the load
        // can reach the callback while the fragment is started.
        monitoringMissionViewModel?.let {
            it.registerObserver(viewModelCallback)
            it.setComponentEventDelegate(mComponent as UIComponent, mComponentEventDelegate)
            it.loadMissionData()
        }
    }

    override fun onStop() {
        super.onStop()

        // After this no state changes reach the callback, so the views are not touched while the
        // fragment is stopped.
        monitoringMissionViewModel?.unregisterObserver(viewModelCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The field keeps its reference after this. A new one is only created if onActivityCreated
        // runs again.
        RegistryService.getInstance().getViewModelFactory()
            .destroyViewModel(MonitoringMissionViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    }

    /**
     * Appends blocks to the container in this order. The map picker appears only when there is
     * more than one map item. Next comes either the viewpoint list or, when there are no
     * waypoints, a description. The add-viewpoint button always follows, then the region list with
     * its room title. When there are no regions, a description and a customize-map button are
     * added last. Example: 1 map, 0 waypoints, 2 regions gives description, add-viewpoint button,
     * region list.
     */
    private fun createContentBlockView(monitoringMissionViewState: MonitoringMissionViewState) {

        if (monitoringMissionViewState.mapItems.size > 1) {
            addSelectionContentBlockView(monitoringMissionViewState)
        }

        if (monitoringMissionViewState.waypointList.isEmpty()) {
            createDescriptionContentBlock(monitoringMissionViewState.addViewpointDescription)
        } else {
            addWaypointSelectionView(
                monitoringMissionViewState.waypointList,
                monitoringMissionViewState.waypoint
            )
        }

        addButtonView(
            monitoringMissionViewState.addViewpointsButtonTitle,
            monitoringMissionViewState.addViewpointsImageId
        ) {
            monitoringMissionViewModel?.addViewpointButtonPressed()
        }

        addRegionSelectionView(
            monitoringMissionViewState.regionList,
            monitoringMissionViewState.region,
            monitoringMissionViewState.roomTitle
        )

        if (monitoringMissionViewState.regionList.isEmpty()) {
            createDescriptionContentBlock(monitoringMissionViewState.customizeMapDescription)
            addButtonView(
                monitoringMissionViewState.customizeMapButtonTitle,
                monitoringMissionViewState.customizeMapImageId
            ) {
                monitoringMissionViewModel?.customizeMapButtonPressed()
            }
        }
    }

    /**
     * Builds a one-row block showing the current map name with a down-arrow accessory. Tapping the
     * row opens the map menu using the state captured when this block was built.
     */
    private fun addSelectionContentBlockView(monitoringMissionViewState: MonitoringMissionViewState) {
        val defaultMargin = resources.getDimensionPixelSize(R.dimen.xnormal_margin)

        val contentListData = ContentBlockListData(
            arrayListOf(
                ContentBlockData(
                    title = getString(R.string.map),
                    description = monitoringMissionViewState.mapName,
                    accessories = arrayListOf(
                        ContentBlockAccessory(type = ContentBlockAccessoryType.CUSTOM).apply {
                            gravity = Gravity.END
                            view = (
                                ImageView(context).apply {
                                    id = View.generateViewId()
                                    textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                                    setImageDrawable(
                                        ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.ic_arrow_down
                                        )
                                    )
                                }
                            )
                        }
                    ),
                    actionHandler = object : ContentBlockActionHandler {
                        override fun onBlockClickAction() {
                            createMapSelectionWindow(
                                monitoringMissionViewState.mapId,
                                monitoringMissionViewState.mapItems,
                                monitoringMissionViewState.mapNames
                            )
                        }
                    }
                )

            ).toTypedArray()
        )

        val view = ContentBlockListView.from(requireContext(), contentListData)
        view.setPadding(0, 0, 0, defaultMargin)

        container.addView(view)
    }

    private fun createMapSelectionWindow(
        currentMapId: String,
        mapIds: ArrayList<String>,
        mapName: ArrayList<String>
    ) {
        // If the current id is not in mapIds this is -1, and no menu item is marked selected.
        val mapIndex = mapIds.indexOf(currentMapId)

        val modalMenuItems = ArrayList<ModalMenuItem>()
        // Menu items come from mapNames but selection is checked against positions in mapIds, so
        // the two lists are expected to line up by index. Example: mapIds [a, b] with current b
        // gives index 1, so the second name is marked selected.
        mapName.forEachIndexed { index, map ->
            modalMenuItems.add(ModalMenuItem(map, map, index == mapIndex))
        }

        val menuTitle = getString(R.string.select_map)
        showModalMenu(
            fragmentManager = childFragmentManager,
            title = menuTitle,
            titleAccessibilityDescriptor = AccessibilityDescriptor(
                description = menuTitle,
                accessibilityHint = getString(R.string.accessibility_hint_swipe_down_to_close)
            ),
            menuItems = modalMenuItems,
            clickListener = this
        )
    }

    /**
     * The menu index is applied to mapItems from the view model's current state, not the state the
     * menu was built from. This relies on menu items having been created in the same index order.
     */
    override fun onModalMenuItemSelected(index: Int) {
        val monitoringMissionViewState = monitoringMissionViewModel?.currentState()
        // With no current state the selection is dropped and the map is not changed.
        if (monitoringMissionViewState != null) {
            monitoringMissionViewModel?.setMap(monitoringMissionViewState.mapItems[index])
        }
    }

    /**
     * Adds a full-width text block with the standard margin on the left, top and right and none
     * below.
     */
    private fun createDescriptionContentBlock(description: String) {
        val defaultMargin = resources.getDimensionPixelSize(R.dimen.xnormal_margin)

        container.addView(CustomTextView(requireContext()).apply {
            text = description
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(defaultMargin, defaultMargin, defaultMargin, 0)
            }
        })
    }

    /**
     * Builds a tappable text label rather than a button widget. Its start drawable is resolved by
     * name from imageId through DynamicResourcesUtils. It is added to the container immediately,
     * so call order decides screen order.
     */
    private fun addButtonView(buttonTitle: String, imageId: String, action: (View) -> Unit) {
        val defaultMargin = resources.getDimensionPixelSize(R.dimen.xnormal_margin)
        val bottomMargin = resources.getDimensionPixelSize(R.dimen.xxlarge_margin)

        CustomTextView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // No right margin and an extra-large bottom margin separate the label from the
                // block that follows.
                setMargins(defaultMargin, defaultMargin, 0, bottomMargin)
            }
            text = buttonTitle
            setTextAppearance(R.style.TextStyle_Compact_Heavy_Primary)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            setCompoundDrawablesWithIntrinsicBounds(
                DynamicResourcesUtils.getDrawableId(
                    requireContext(),
                    imageId
                ), 0, 0, 0
            )
            setOnClickListener {
                action(it)
            }
            container.addView(this)
        }
    }

    private fun addWaypointSelectionView(
        waypoints: List<WaypointListItem>,
        currentWaypoint: WaypointListItem?
    ) {
        // Makes one radio row per waypoint. A row is selected when it equals currentWaypoint, so a
        // null current waypoint leaves every row unselected.
        val contentListData = ContentBlockListData(
            waypoints
                .map {
                    createWaypointSelectableItemContentBlock(it, it == currentWaypoint)
                }
                .toTypedArray()
        )
        contentListData.showTopDivider = true

        // Each call creates a new list view. Earlier ones are cleared only by removeAllViews in
        // the callback.
        val view = ContentBlockListView.from(requireContext(), contentListData)
        container.addView(view)
    }

    private fun addRegionSelectionView(
        regions: List<HMRegionListItem>,
        currentRegion: HMRegionListItem?,
        sectionTitle: String
    ) {
        // The room title is passed paired with 0 and the middle argument is null. This list is
        // built even when regions is empty.
        val contentListData = ContentBlockListData(
            regions
                .map {
                    createRegionSelectableItemContentBlock(it, it == currentRegion)
                }
                .toTypedArray(),
            null,
            Pair(0, sectionTitle)
        )
        contentListData.showTopDivider = true

        val view = ContentBlockListView.from(requireContext(), contentListData)
        container.addView(view)
    }

    private fun createWaypointSelectableItemContentBlock(
        waypoint: WaypointListItem,
        isWaypointSelected: Boolean
    ): ContentBlockData {
        return ContentBlockData(
            title = waypoint.name,
            isSelected = isWaypointSelected,
            accessories = arrayListOf(
                ContentBlockAccessory(type = ContentBlockAccessoryType.RADIO)
            ),
            actionHandler = object : ContentBlockActionHandler {
                // Only a change to selected is reported. A row being deselected sends nothing, so
                // the view model learns only of the newly picked waypoint.
                override fun onSelectionValueChanged(newValue: Boolean) {

                    if (newValue) {
                        monitoringMissionViewModel?.selectWaypoint(waypoint)
                    }
                }
            }
        )
    }

    private fun createRegionSelectableItemContentBlock(
        region: HMRegionListItem,
        isRegionSelected: Boolean
    ): ContentBlockData {
        return ContentBlockData(
            title = region.name,
            isSelected = isRegionSelected,
            accessories = arrayListOf(
                ContentBlockAccessory(type = ContentBlockAccessoryType.RADIO)
            ),
            actionHandler = object : ContentBlockActionHandler {
                override fun onSelectionValueChanged(newValue: Boolean) {
                    // Unlike the waypoint handler, this one first runs the interface's default
                    // onSelectionValueChanged before reporting a selected region.
                    super.onSelectionValueChanged(newValue)

                    if (newValue) {
                        monitoringMissionViewModel?.selectRegion(region)
                    }
                }
            }
        )
    }

    private fun setupStartButton(assetName: String, isButtonEnabled: Boolean) {
        // The label comes from a format string looked up by name and filled with the asset name.
        startButton.text = DynamicResourcesUtils.getFormattedString(
            requireContext(),
            "hm_send_to_waypoint_button",
            assetName
        )
        // Follows isReady from the state, so the start button is only usable when the view model
        // reports the mission ready.
        startButton.isEnabled = isButtonEnabled
    }

    inner class MonitoringMissionViewModelCallback : CoreViewModelCallback() {
        /**
         * changeId is ignored: every notification reads the full current state, and a null state
         * ends the update with nothing changed.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {

            monitoringMissionViewModel?.let {
                val monitoringMissionViewState = it.currentState() ?: return

                // Applied before the configuration check, so the progress bar tracks loading for
                // every configuration, including ones the when below does not handle.
                progressBar.visibility =
                    if (monitoringMissionViewState.loading) View.VISIBLE else View.GONE

                // Any other configuration value leaves the content and button as they were.
                when (monitoringMissionViewState.configuration) {
                    "AlertDialogConfiguration" -> {
                        // The positive, negative and cancel actions each report back to the view
                        // model. The view model then decides the next state.
                        showAlertDialog(
                            monitoringMissionViewState.alertDialog,
                            {
                                monitoringMissionViewModel?.alertDialogPositiveButtonPressed()
                            },
                            {
                                monitoringMissionViewModel?.alertDialogNegativeButtonPressed()
                            },
                            cancelAction = {
                                monitoringMissionViewModel?.alertDialogCancelled()
                            }
                        )
                    }
                    "LiveStreamMissionState" -> {
                        // Every update rebuilds all blocks from scratch. Without clearing first,
                        // each state change would stack another copy of the map, viewpoint and
                        // region blocks.
                        container.removeAllViews()
                        createContentBlockView(monitoringMissionViewState)
                        setupStartButton(
                            monitoringMissionViewState.assetName,
                            monitoringMissionViewState.isReady
                        )
                    }
                }
            }
        }
    }
}
