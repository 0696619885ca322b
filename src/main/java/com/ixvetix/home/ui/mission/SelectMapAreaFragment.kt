/*
 * Builds a screen for picking which map areas (rooms and zones) to clean, driven by
 * SelectMapAreaViewState objects that a SelectMapAreaViewModel publishes. onViewCreated finds the
 * containers, gets the view model from RegistryService by type name and regionsListScope, and
 * shows a placeholder map row. Between onStart and onStop a callback turns each state change into
 * a call to updateScreen. updateScreen switches on the configuration string and fills nullable
 * ContentBlockData fields. It then rebuilds each container by removing the old view and adding a
 * new one. User actions (toggling areas, clean everywhere, the floor picker and the cleaning
 * preferences modal) go back to view model methods, which publish the next state.
 */
package com.ixvetix.home.ui.mission

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.modal.menu.component.ModalMenuCancelListener
import com.ixvetix.common.ui.modal.menu.component.ModalMenuClickListener
import com.ixvetix.common.ui.modal.menu.component.ModalMenuItem
import com.ixvetix.common.ui.modal.menu.component.showCustomModalMenu
import com.ixvetix.common.ui.modal.menu.component.showModalMenu
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.GenericFormSection
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SelectFloorListItem
import com.ixvetix.core.SelectMapAreaViewModel
import com.ixvetix.core.SelectMapAreaViewState
import com.ixvetix.core.SelectableMapArea
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.fragments.BaseSupportFragment

/**
 * Also acts as the click listener for the floor picker modal, so onModalMenuItemSelected receives
 * the chosen floor index.
 */
class SelectMapAreaFragment : BaseSupportFragment(), ModalMenuClickListener {
    companion object {
        private const val LOG_TAG = "SelectMapAreaFragment"

        /**
         * Slot in middleContainerContentBlocksData for the link row; it sits after the description
         * slot, so the description is listed above the link.
         */
        private const val MAP_ACTION_LINK_DATA_INDEX = 1
        /**
         * Slot for the map description row, which comes first in the middle list.
         */
        private const val MAP_DESCRIPTION_DATA_INDEX = 0
        /**
         * Sentinel compared with selectedFloorIndex, meaning no floor is selected; every
         * floors[selectedFloorIndex] lookup is guarded against it.
         */
        private const val INVALID_FLOOR_INDEX = -1
        /**
         * Size of the middle slot array, one slot per index constant above.
         */
        private const val MIDDLE_CONTENT_BLOCKS_NUMBER = 2

        /**
         * Literal title for map rows that name the current floor, used instead of a string
         * resource.
         */
        private const val MAP_TITLE = "Map"

        /**
         * Blank strings and false are the defaults, so a caller that passes nothing gets an empty
         * scope for the view model lookup.
         */
        fun newInstance(
            assetId: String = "",
            regionsListScope: String = "",
            shouldShowSingleFloorName: Boolean = false,
            isTeamingSecondaryAsset: Boolean = false
        ): SelectMapAreaFragment {
            val fragment = SelectMapAreaFragment()
            fragment.assetId = assetId
            fragment.regionsListScope = regionsListScope
            fragment.shouldShowSingleFloorName = shouldShowSingleFloorName
            fragment.isTeamingSecondaryAsset = isTeamingSecondaryAsset
            return fragment
        }
    }

    /**
     * assetId is written by newInstance and read only in retrieveViewModel.
     */
    private val assetIdDelegate: FragmentArgumentDelegate<String> =
        FragmentArgumentDelegate()
    private var assetId by assetIdDelegate

    /**
     * Passed as the second argument to the registry lookup, so it decides which
     * SelectMapAreaViewModel instance this screen observes.
     */
    private val regionsListScopeDelegate: FragmentArgumentDelegate<String> =
        FragmentArgumentDelegate()
    private var regionsListScope by regionsListScopeDelegate

    private val shouldShowSingleFloorNameDelegate: FragmentArgumentDelegate<Boolean> =
        FragmentArgumentDelegate()
    private var shouldShowSingleFloorName by shouldShowSingleFloorNameDelegate

    /**
     * When true, the customize-map link shows the state's error dialog instead of calling the view
     * model, and the clean everywhere switch gets its secondary view id.
     */
    private val isTeamingSecondaryAssetDelegate: FragmentArgumentDelegate<Boolean> =
        FragmentArgumentDelegate()
    private var isTeamingSecondaryAsset by isTeamingSecondaryAssetDelegate

    /**
     * Kept in a field so the same object is registered in onStart and unregistered in onStop.
     */
    private val selectMapAreaCallback = SelectMapAreaCallback()
    private lateinit var selectMapAreaViewModel: SelectMapAreaViewModel

    /**
     * Cached text for the description row, kept across states; getMapDescriptionContentBlockData
     * yields null while it is null, which leaves the row out.
     */
    private var lastMapDescription: String? = null

    /**
     * Each Data field below holds the wanted content, and the matching View field holds the view
     * now in its container; updateContentBlockView swaps one for the other, and a null Data field
     * empties the container.
     */
    private lateinit var cleanEveryWhereToggleContainer: ViewGroup

    private var cleanEverywhereToggleContentBlockData: ContentBlockData? = null
    private var cleanEverywhereDescContentBlockView: ContentBlockView? = null
    private var cleanEverywhereToggleContentBlockView: ContentBlockView? = null
    private var cleanEverywhereContentBlockData: ContentBlockData? = null

    private lateinit var cleanEveryWhereToggleDivider: View
    private lateinit var mapDataContainer: ViewGroup

    private var mapDataContentBlockView: ContentBlockView? = null
    private var mapContentBlockData: ContentBlockData? = null

    private lateinit var middleElementsContainer: ViewGroup
    /**
     * Fixed two-slot array, indexed by the constants above; a null slot is skipped when the list
     * view is rebuilt.
     */
    private val middleContainerContentBlocksData =
        arrayOfNulls<ContentBlockData>(MIDDLE_CONTENT_BLOCKS_NUMBER)

    private lateinit var orderedRegionsListContainer: ViewGroup
    /**
     * Rebuilt from scratch by updateViews: section header and rows for rooms, then header and rows
     * for zones.
     */
    private val orderedListContainerContentBlockData = mutableListOf<ContentBlockData>()
    private lateinit var cleanEverywhereContainer: ViewGroup

    private lateinit var divider: View

    private var middleContentBlockListView: ContentBlockListView? = null
    private var orderedListContentBlockListView: ContentBlockListView? = null

    /**
     * Set when the cleaning preferences modal opens and cleared only by its cancel listener; it
     * decides whether a CleaningPreferences state creates the modal or refreshes it.
     */
    private var isCleaningPreferencesModalVisible = false
    /**
     * The FrameLayout inside the open modal, whose child is swapped when preferences change.
     */
    private var modalMenuCustomView: ViewGroup? = null

    /**
     * True while mapContentBlockData was built by getFloorLoadingConfigurationContentBlockData,
     * with the arrow accessory and the floor picker handler; onModalMenuItemSelected reads it to
     * keep or drop those.
     */
    private var mapEndImgShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.select_map_area_fragment, container, false)

    /**
     * Views are looked up before initViews runs, because initViews adds the placeholder row into
     * mapDataContainer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cleanEveryWhereToggleContainer =
            view.findViewById(R.id.cleanEveryWhereToggleContainer)
        cleanEveryWhereToggleDivider =
            view.findViewById(R.id.cleanEveryWhereToggleDivider)
        mapDataContainer = view.findViewById(R.id.mapDataContainer)
        middleElementsContainer = view.findViewById(R.id.middleElementsContainer)
        orderedRegionsListContainer =
            view.findViewById(R.id.orderedRegionsListContainer)
        cleanEverywhereContainer = view.findViewById(R.id.cleanEverywhereContainer)
        divider = view.findViewById(R.id.divider)

        // Must come before onStart, which uses the lateinit selectMapAreaViewModel.
        retrieveViewModel()
        initViews()
    }

    /**
     * Shows a loading row in the map slot until the first state arrives through the callback.
     */
    private fun initViews() {
        mapContentBlockData = ContentBlockData(
            title = getString(R.string.loading_smart_map)
        )
        updateMapDataState()
    }

    /**
     * Removes the list view that was built last time and builds a new one from the non-null
     * entries. The caller stores the returned view, so the next call can remove it. Example: slots
     * [null, link] give a one-row list holding the link; [null, null] remove the old list and
     * return null, which leaves the container empty.
     */
    private fun updateContentBlocks(
        contentBlocksData: Array<ContentBlockData?>,
        contentBlocksListView: ContentBlockListView?,
        elementsContainer: ViewGroup,
        shouldShowTopDivider: Boolean = false
    ): ContentBlockListView? {
        contentBlocksListView?.apply {
            elementsContainer.removeView(contentBlocksListView)
        }

        val definedContentBlocksData = contentBlocksData.filterNotNull()
        return if (definedContentBlocksData.isNotEmpty()) {
            ContentBlockListView.from(
                requireContext(),
                ContentBlockListData(
                    contentBlocks = definedContentBlocksData.toTypedArray()
                ).apply {
                    this.showTopDivider = shouldShowTopDivider
                }
            ).also { newContentBlockListView ->
                elementsContainer.addView(newContentBlockListView)
            }
        } else {
            null
        }
    }

    private fun updateMiddleContentBlocksListView() {
        // The returned view replaces the stored one, so only one middle list is ever attached.
        middleContentBlockListView = updateContentBlocks(
            contentBlocksData = middleContainerContentBlocksData,
            contentBlocksListView = middleContentBlockListView,
            elementsContainer = middleElementsContainer
        )
    }

    private fun updateOrderedListContentBlocksListView() {
        // The list is copied to an array because updateContentBlocks takes an array; this list
        // gets a top divider, which the middle list does not.
        orderedListContentBlockListView = updateContentBlocks(
            contentBlocksData = orderedListContainerContentBlockData.toTypedArray(),
            contentBlocksListView = orderedListContentBlockListView,
            elementsContainer = orderedRegionsListContainer,
            shouldShowTopDivider = true
        )
    }

    /**
     * Redraws the toggle and map rows, then shows their divider only when both rows exist.
     */
    private fun updateTopViews() {
        updateCleanEveryWhereToggleState()
        updateMapDataState()
        cleanEveryWhereToggleDivider.visibleOrGone(shouldShowCleanEveryWhereToggleDivider())
    }

    private fun shouldShowCleanEveryWhereToggleDivider(): Boolean =
        (cleanEverywhereToggleContentBlockData != null) && (mapContentBlockData != null)

    private fun updateCleanEveryWhereToggleState() {
        cleanEverywhereToggleContentBlockView = updateContentBlockView(
            contentBlockView = cleanEverywhereToggleContentBlockView,
            contentBlockData = cleanEverywhereToggleContentBlockData,
            contentBlockViewContainer = cleanEveryWhereToggleContainer
        )
    }

    private fun updateMapDataState() {
        mapDataContentBlockView = updateContentBlockView(
            contentBlockView = mapDataContentBlockView,
            contentBlockData = mapContentBlockData,
            contentBlockViewContainer = mapDataContainer
        )
    }

    private fun updateCleanEveryWhereState() {
        cleanEverywhereDescContentBlockView = updateContentBlockView(
            contentBlockView = cleanEverywhereDescContentBlockView,
            contentBlockData = cleanEverywhereContentBlockData,
            contentBlockViewContainer = cleanEverywhereContainer
        )
    }

    /**
     * Single-view version of updateContentBlocks: drops the old view and, when data is present,
     * adds a fresh ContentBlockView whose title may wrap over several lines. With null data the
     * container is left empty and null is returned.
     */
    private fun updateContentBlockView(
        contentBlockView: ContentBlockView?,
        contentBlockData: ContentBlockData?,
        contentBlockViewContainer: ViewGroup
    ): ContentBlockView? {
        contentBlockView?.apply {
            contentBlockViewContainer.removeView(contentBlockView)
        }

        return contentBlockData?.let { mapDescData ->
            ContentBlockView(requireContext()).apply {
                build(mapDescData)
                this.setTitleMultiLines()
                contentBlockViewContainer.addView(this)
            }
        }
    }

    /**
     * Asks the registry's view model factory for a SelectMapAreaViewModel in regionsListScope. The
     * field is set only when a view model comes back and its getType matches the type name.
     */
    private fun retrieveViewModel() {
        val assetIds = ArrayList<String>()
        assetIds.add(assetId)

        val viewModel =
            RegistryService.getInstance().viewModelFactory.getViewModel(
                SelectMapAreaViewModel.getTypeName(),
                regionsListScope
            )
                ?: return

        if (SelectMapAreaViewModel.getTypeName() == viewModel.getType()) {
            selectMapAreaViewModel = viewModel as SelectMapAreaViewModel
        }
    }

    /**
     * Observing only while started means no state is pushed into views while the fragment is
     * stopped.
     */
    override fun onStart() {
        super.onStart()
        selectMapAreaViewModel.registerObserver(selectMapAreaCallback)
    }

    override fun onStop() {
        super.onStop()
        selectMapAreaViewModel.unregisterObserver(selectMapAreaCallback)
    }

    /**
     * Each handled configuration updates the Data fields, and the common block at the end then
     * rebuilds every container from them. A configuration not matched here is logged, and the
     * views stay as they were.
     */
    private fun updateScreen(currentState: SelectMapAreaViewState) {
        val handled = when (currentState.configuration) {
            "NoPmapsFound" -> {
                updateHeader(currentState)
                updateMapDescription(currentState)
                orderedRegionsListContainer.visibility = View.GONE
                // Clearing the data makes updateTopViews remove the toggle row.
                cleanEverywhereToggleContentBlockData = null
                true
            }

            "CleaningPreferences" -> {
                // Opens the modal on the first such state; later states refresh its content only
                // when the view model asks for it.
                if (!isCleaningPreferencesModalVisible) {
                    createCleaningPreferencesSelectionWindow(
                        currentState.areaPreferencesTitle,
                        currentState.areaPreferences
                    )
                } else if (currentState.refreshCleaningPreferencesModal) {
                    updateCleaningPreferencesSelectionWindow(currentState.areaPreferences)
                }
                // Leaves the function before the rebuild, so the screen behind the modal keeps
                // what it last showed.
                return
            }

            "StillLearning" -> {
                updateHeader(currentState)
                updateMapDescription(currentState)
                updateCleanEverywhereToggleState(
                    isVisible = currentState.showCleanEverywhereToggle,
                    isSelected = false,
                    cleanEveryWhereId = currentState.constLabel.cleanEverywhereId
                )
                true
            }

            "ShowFloor" -> {
                // Rebuilds the header and region rows before the middle slots and the toggle are
                // set.
                updateViews(currentState)
                updateMapDescription(currentState)
                updateCleanEverywhereToggleState(
                    isVisible = currentState.showCleanEverywhereToggle,
                    isSelected = false,
                    cleanEveryWhereId = currentState.constLabel.cleanEverywhereId
                )
                orderedRegionsListContainer.visibility = View.VISIBLE
                // Removes the dimming that the CleanEverywhere state adds.
                orderedRegionsListContainer.foreground = null
                true
            }

            "Disabled" -> {
                // Sets the middle slots (privacy link and description), then clears the toggle,
                // description and map rows and hides the regions list.
                updateMapDescription(currentState)
                orderedRegionsListContainer.visibility = View.GONE
                cleanEverywhereToggleContentBlockData = null
                cleanEverywhereContentBlockData = null
                mapContentBlockData = null
                mapEndImgShown = false
                true
            }

            "CleanEverywhere" -> {
                // Order matters here. updateMapDescription fills the middle slots first, and the
                // selected toggle then clears them, along with the map row, when the toggle is
                // visible.
                updateViews(currentState)
                updateMapDescription(currentState)
                updateCleanEverywhereToggleState(
                    isVisible = currentState.showCleanEverywhereToggle,
                    isSelected = true,
                    cleanEveryWhereId = currentState.constLabel.cleanEverywhereId,
                    cleanEverywhereDescription = getFormattedString(currentState.cleanEverywhereDescriptor)
                )
                // Dim the regions list while cleaning everywhere is selected
                orderedRegionsListContainer.foreground = ColorDrawable(
                    ContextCompat.getColor(requireContext(), R.color.background_primary_64)
                )
                true
            }

            "Loading" -> {
                // Only the map row changes here; every other Data field keeps the value from
                // earlier states.
                mapContentBlockData = getFloorLoadingConfigurationContentBlockData(
                    selectMapAreaViewState = currentState,
                    floorConfigurationTitle = getFormattedString(currentState.constLabel.loadingSmartMapTitleDescriptor)
                )
                true
            }

            else -> false
        }

        // Top rows, middle list, regions list, then the clean everywhere description: each rebuild
        // reads the fields that the branch above just set.
        if (handled) {
            updateTopViews()
            updateMiddleContentBlocksListView()
            updateOrderedListContentBlocksListView()

            updateCleanEveryWhereState()
        } else {
            mLog.d(LOG_TAG, "Unhandled view state: %s", currentState.configuration)
        }
    }

    /**
     * Builds the tappable map row with a down-arrow accessory at its end, and marks mapEndImgShown
     * so a later floor change can keep this form. The accessibility text joins the change button
     * title, the floor title and the button word.
     */
    private fun getFloorLoadingConfigurationContentBlockData(
        selectMapAreaViewState: SelectMapAreaViewState,
        floorConfigurationTitle: String? = null
    ): ContentBlockData {
        mapEndImgShown = true
        val changeFloorButtonTitle = getString(selectMapAreaViewState.constLabel.changeButtonTitle)
        return ContentBlockData(
            title = MAP_TITLE,
            description = floorConfigurationTitle,
            accessories = arrayListOf(
                ContentBlockAccessory(
                    type = ContentBlockAccessoryType.CUSTOM
                ).apply {
                    this.gravity = Gravity.END
                    val view = ImageView(getContext())
                    view.id = View.generateViewId()
                    view.textAlignment =
                        View.TEXT_ALIGNMENT_TEXT_START
                    view.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_arrow_down
                        )
                    )
                    this.view = view
                }
            ),
            actionHandler = object : ContentBlockActionHandler {
                // The handler captures the state from the moment the row was built, so the picker
                // shows that snapshot's floors and selection.
                override fun onBlockClickAction() {
                    super.onBlockClickAction()
                    createMapSelectionWindow(
                        selectedFloorIndex = selectMapAreaViewState.selectedFloorIndex,
                        title = selectMapAreaViewState.constLabel.selectMapId,
                        floorList = selectMapAreaViewState.floors
                    )
                }
            },
            accessibilityDescriptor = AccessibilityDescriptor(
                description = "$changeFloorButtonTitle, $floorConfigurationTitle, ${
                    getString(
                        R.string.accessibility_button
                    )
                }",
                accessibilityHint = getFormattedString(
                    selectMapAreaViewState.constLabel.accessibilitySelectMapHintDescriptor
                )
            )
        )
    }

    /**
     * Clearing first makes the region list a full rebuild rather than an append; rooms are added
     * before zones.
     */
    private fun updateViews(currentState: SelectMapAreaViewState) {
        updateHeader(currentState)
        orderedListContainerContentBlockData.clear()
        updateRooms(currentState)
        updateCleanZones(currentState)
    }

    /**
     * Decides the link slot and whether the description slot is filled for each configuration. It
     * then refreshes the cached description from the selected floor.
     */
    private fun updateMapDescription(currentState: SelectMapAreaViewState) {
        var showFloorDescription = false

        when (currentState.configuration) {
            "ShowFloor",
            "CleanEverywhere" -> {
                // The link appears only when the state allows customizing the map; otherwise the
                // slot is cleared.
                middleContainerContentBlocksData[MAP_ACTION_LINK_DATA_INDEX] = when {
                    currentState.allowCustomizeMap -> {
                        getMapActionLinkContentBlockData(
                            getFormattedString(currentState.linkDescriptor).orEmpty()
                        ) {
                            // A secondary asset shows the state's error dialog, if there is one,
                            // instead of starting customization.
                            if (isTeamingSecondaryAsset) {
                                currentState.errorDialog?.let { errorDialog ->
                                    showAlertDialog(errorDialog, {})
                                }
                            } else {
                                selectMapAreaViewModel.customizeMapPressed()
                            }
                        }
                    }

                    else -> null
                }
                // The description is only shown for floors whose name is not resolved yet
                showFloorDescription =
                    currentState.selectedFloorIndex != INVALID_FLOOR_INDEX &&
                    !currentState.floors[currentState.selectedFloorIndex].isNameResolved
            }

            "StillLearning" -> {
                // StillLearning always wants the description row.
                showFloorDescription = true
                if (currentState.allowCustomizeMap) {
                    middleContainerContentBlocksData[MAP_ACTION_LINK_DATA_INDEX] =
                        getMapActionLinkContentBlockData(
                            getFormattedString(currentState.linkDescriptor).orEmpty()
                        ) {
                            selectMapAreaViewModel.customizeMapPressed()
                        }
                }
            }

            "Disabled" -> {
                showFloorDescription = true
                // Disabled always offers the map privacy link, whatever the state's flags.
                middleContainerContentBlocksData[MAP_ACTION_LINK_DATA_INDEX] =
                    getMapActionLinkContentBlockData(
                        linkTitle = getFormattedString(currentState.constLabel.goToMapPrivacyTitleDescriptor)
                            .orEmpty(),
                        onClick = {
                            selectMapAreaViewModel.mapPrivacyPressed()
                        }
                    )

                // Caches the disabled message as the description; the floor block at the end of
                // this method replaces it when a floor is selected.
                lastMapDescription =
                    getFormattedString(currentState.constLabel.persistentScheduleCleanByRoomDisabledDescriptor)
            }

            "NoPmapsFound" -> {
                if (currentState.allowGoToSmartMaps) {
                    middleContainerContentBlocksData[MAP_ACTION_LINK_DATA_INDEX] =
                        getMapActionLinkContentBlockData(
                            getFormattedString(currentState.linkDescriptor).orEmpty()
                        ) {
                            selectMapAreaViewModel.goToSmartMapsPressed()
                        }
                }

                // Shown only when the selected floor has a non-empty map name description.
                showFloorDescription =
                    currentState.selectedFloorIndex != INVALID_FLOOR_INDEX &&
                    currentState.floors[currentState.selectedFloorIndex].mapNameDescription.isNotEmpty()
            }

            else -> {
                middleContainerContentBlocksData[MAP_ACTION_LINK_DATA_INDEX] = null
            }
        }

        // First pass, using whatever lastMapDescription holds at this point.
        middleContainerContentBlocksData[MAP_DESCRIPTION_DATA_INDEX] = if (showFloorDescription) {
            getMapDescriptionContentBlockData()
        } else {
            null
        }

        // When a floor is selected, its description becomes the cached text and the slot is
        // rebuilt from it. Example: floor 1 has mapNameDescription "A" and showFloorDescription is
        // true, so slot 0 becomes a row reading "A". With no floor selected, the cached text from
        // earlier is used.
        if (currentState.selectedFloorIndex != INVALID_FLOOR_INDEX && currentState.floors.isNotEmpty()) {
            lastMapDescription = currentState.floors[currentState.selectedFloorIndex].mapNameDescription
            middleContainerContentBlocksData[MAP_DESCRIPTION_DATA_INDEX] =
                if (showFloorDescription) getMapDescriptionContentBlockData()
                else null
        }
    }

    /**
     * Returns null while nothing is cached, which leaves the description slot empty.
     */
    private fun getMapDescriptionContentBlockData(): ContentBlockData? {
        return lastMapDescription?.let {
            ContentBlockData(
                description = it
            )
        }
    }

    /**
     * Builds a row that has only a "more" button; tapping the button runs onClick. The
     * accessibility label appends the button word to the link title.
     */
    private fun getMapActionLinkContentBlockData(
        linkTitle: String,
        onClick: (() -> Unit)
    ): ContentBlockData {
        val accessibilityLabel = "$linkTitle, ${getString(R.string.accessibility_button)}"
        return ContentBlockData(
            moreButtonText = linkTitle,
            accessibilityMoreButton = accessibilityLabel,
            actionHandler = object : ContentBlockActionHandler {
                override fun onMoreClickAction() {
                    super.onMoreClickAction()
                    onClick.invoke()
                }
            }
        )
    }

    /**
     * Produces up to three effects: the toggle row when visible, a description row when visible
     * and selected, and, when selected, clearing the map row, both middle slots and the regions
     * list.
     */
    private fun updateCleanEverywhereToggleState(
        isVisible: Boolean,
        isSelected: Boolean,
        cleanEveryWhereId: String,
        cleanEverywhereDescription: String? = null
    ) {
        cleanEverywhereToggleContentBlockData = when {
            isVisible -> {
                // Both branches use the same accessibility title; only the switch's view id
                // depends on isTeamingSecondaryAsset.
                val (toggleId, toggleTitle) = if (isTeamingSecondaryAsset) {
                    Pair(
                        R.id.clean_everywhere_toggle_secondary,
                        getString(R.string.accessibility_clean_everywhere_toggle)
                    )
                } else {
                    Pair(
                        R.id.clean_everywhere_toggle,
                        getString(R.string.accessibility_clean_everywhere_toggle)
                    )
                }

                ContentBlockData(
                    title = getString(cleanEveryWhereId),
                    isSelected = isSelected,
                    actionHandler = object : ContentBlockActionHandler {
                        // The new switch value is ignored; the view model flips clean everywhere
                        // itself and publishes the resulting state.
                        override fun onSelectionValueChanged(isSelected: Boolean) {
                            super.onSelectionValueChanged(isSelected)
                            selectMapAreaViewModel.toggleCleanEverywhere()
                        }
                    },
                    accessibilityDescriptor = AccessibilityDescriptor(
                        description = "${getString(cleanEveryWhereId)}, ${
                            resources.getString(R.string.accessibility_toggle_buttton)
                        }, ${
                            if (isSelected) resources.getString(
                                R.string.enabled
                            ) else resources.getString(
                                R.string.disabled
                            )
                        }",
                        accessibilityHint = if (isSelected) resources.getString(R.string.disabled) else resources.getString(
                            R.string.enabled
                        ),
                        accessibilityImportance = 1
                    ),
                    accessories = arrayListOf(
                        ContentBlockAccessory(
                            type = ContentBlockAccessoryType.SWITCH,
                            accessibilityDescriptor = AccessibilityDescriptor(
                                viewId = toggleId,
                                description = toggleTitle
                            )
                        )
                    )
                )
            }

            else -> null
        }

        cleanEverywhereContentBlockData = when {
            isVisible && isSelected -> ContentBlockData(
                description = cleanEverywhereDescription,
                accessibilityDescriptor = AccessibilityDescriptor(
                    description = cleanEverywhereDescription,
                    accessibilityImportance = 1
                )
            )

            else -> null
        }

        // Runs after updateMapDescription in every caller, so clean everywhere overrides the map
        // row and middle rows that were just built.
        if (isVisible && isSelected) {
            mapContentBlockData = null

            mapEndImgShown = false

            middleContainerContentBlocksData[MAP_DESCRIPTION_DATA_INDEX] = null
            middleContainerContentBlocksData[MAP_ACTION_LINK_DATA_INDEX] = null

            orderedRegionsListContainer.visibleOrGone(false)
        }
    }

    /**
     * Chooses the map row. A single floor that is not customized gets a static row with its name.
     * Otherwise a selected floor gets a picker row or a plain row, depending on allowChangeFloors
     * and clean everywhere. With no floors or no selection and more than one floor,
     * mapContentBlockData keeps its earlier value.
     */
    private fun updateHeader(currentState: SelectMapAreaViewState) {
        val floors = currentState.floors
        // True only when the toggle is shown and the configuration is CleanEverywhere.
        val isCleanEverywhereSelected = currentState.showCleanEverywhereToggle
            && currentState.configuration == "CleanEverywhere"

        if (floors.size == 1 && !floors[0].isMapCustomized) {
            // An empty name turns into null through takeIf, so no map row is shown.
            mapContentBlockData = getMapName(floors[0]).takeIf(String::isNotEmpty)?.let { mapName ->
                val floorConfigurationTitle: String? =
                    getMapTitle(currentState)

                // getMapTitle returns an empty string for NoPmapsFound and StillLearning, so those
                // two get the name-only row. Example: StillLearning gives an empty title and so
                // the name-only row; ShowFloor gets the titled row even when the formatted title
                // is null or empty.
                if (!floorConfigurationTitle.isNullOrEmpty()
                    || (currentState.configuration != "NoPmapsFound"
                            && currentState.configuration != "StillLearning")
                ) {
                    ContentBlockData(
                        title = floorConfigurationTitle,
                        description = mapName,
                        accessibilityDescriptor = AccessibilityDescriptor(
                            description = "$floorConfigurationTitle, $mapName, ${
                                getString(
                                    R.string.accessibility_button
                                )
                            }",
                            accessibilityHint = getFormattedString(
                                currentState.constLabel.accessibilitySelectMapHintDescriptor
                            )
                        )
                    )
                } else {
                    ContentBlockData(
                        title = mapName,
                        accessibilityDescriptor = AccessibilityDescriptor(
                            description = "$mapName, ${
                                getString(
                                    R.string.accessibility_button
                                )
                            }",
                            accessibilityHint = getFormattedString(
                                currentState.constLabel.accessibilitySelectMapHintDescriptor
                            )
                        )
                    )
                }
            }
            // Neither single-floor row has the arrow accessory.
            mapEndImgShown = false
        } else if (floors.isNotEmpty() && currentState.selectedFloorIndex != INVALID_FLOOR_INDEX) {
            val floor =
                floors[currentState.selectedFloorIndex]
            val floorName: String = getMapName(floor)
            mapContentBlockData = when {
                // Floor changes are allowed and clean everywhere is off, so the row gets the arrow
                // and opens the picker.
                !isCleanEverywhereSelected && currentState.allowChangeFloors -> {
                    getFloorLoadingConfigurationContentBlockData(
                        selectMapAreaViewState = currentState,
                        floorConfigurationTitle = floorName
                    )
                }

                // Floor changes are not allowed, so the row names the floor but has no click
                // handler.
                !isCleanEverywhereSelected -> {
                    mapEndImgShown = false
                    ContentBlockData(
                        title = MAP_TITLE,
                        description = floorName,
                        accessibilityDescriptor = AccessibilityDescriptor(
                            description = "${
                                getFormattedString(
                                    currentState.constLabel.floorChangeTitleDescriptor
                                )
                            }, $floorName, ${
                                getString(
                                    R.string.accessibility_button
                                )
                            }",
                            accessibilityHint = getFormattedString(
                                currentState.constLabel.accessibilitySelectMapHintDescriptor
                            )
                        )
                    )
                }

                else -> {
                    // With clean everywhere on, the picker row has no description; when the toggle
                    // is visible, updateCleanEverywhereToggleState later sets the map row to null
                    // anyway.
                    if (currentState.allowChangeFloors) {
                        getFloorLoadingConfigurationContentBlockData(
                            selectMapAreaViewState = currentState
                        )
                    } else {
                        null
                    }
                }
            }
        }

        // updateRooms and updateCleanZones, which run after this inside updateViews, hide the
        // divider again when there are rooms or zones.
        divider.visibleOrGone(
            floors.isNotEmpty()
                    && currentState.selectedFloorIndex != INVALID_FLOOR_INDEX
                    && floors[currentState.selectedFloorIndex].isMapCustomized
                    && !isCleanEverywhereSelected
        )
    }

    /**
     * The index equals the position in floors, because createMapSelectionWindow builds one menu
     * item per floor in order.
     */
    override fun onModalMenuItemSelected(index: Int) {
        selectMapAreaViewModel.changeFloor(index)
        // The state is read right after changeFloor, and the new row is built from it.
        val selectMapAreaState: SelectMapAreaViewState = selectMapAreaViewModel.currentState()
        val floor = selectMapAreaState.floors[index]
        val floorName: String = getMapName(floor)
        // Updates the map row in place rather than rebuilding it. A picker row is copied, which
        // keeps its arrow accessory and click handler and only changes the floor name. Any other
        // row is replaced by a plain titled row. A null map row stays null.
        mapContentBlockData = mapContentBlockData?.let {
            if (mapEndImgShown) {
                it.copy(
                    title = MAP_TITLE,
                    description = floorName,
                    accessibilityDescriptor = AccessibilityDescriptor(
                        description = "${
                            getFormattedString(
                                selectMapAreaState.constLabel.floorChangeTitleDescriptor
                            )
                        }, $floorName, ${getString(R.string.accessibility_button)}",
                        accessibilityHint = getFormattedString(
                            selectMapAreaState.constLabel.accessibilitySelectMapHintDescriptor
                        )
                    )
                )
            } else {
                ContentBlockData(
                    title = getFormattedString(selectMapAreaState.constLabel.floorChangeTitleDescriptor),
                    description = floorName,
                    accessibilityDescriptor = AccessibilityDescriptor(
                        description = "${
                            getFormattedString(
                                selectMapAreaState.constLabel.floorChangeTitleDescriptor
                            )
                        }, $floorName, ${getString(R.string.accessibility_button)}",
                        accessibilityHint = getFormattedString(
                            selectMapAreaState.constLabel.accessibilitySelectMapHintDescriptor
                        )
                    )
                )
            }
        }
        // Only the top rows are redrawn here; the middle and region lists are left to the next
        // state change.
        updateTopViews()
    }

    /**
     * One menu item per floor, with the item at selectedFloorIndex marked as selected; title is
     * passed through getString, like a resource name.
     */
    private fun createMapSelectionWindow(
        selectedFloorIndex: Int,
        title: String,
        floorList: ArrayList<SelectFloorListItem>
    ) {
        val modalItems = ArrayList<ModalMenuItem>().apply {
            for (i in floorList.indices) {
                val floor = floorList[i]
                val floorName: String = getMapName(floor)
                add(ModalMenuItem(floorName, floorName, i == selectedFloorIndex))
            }
        }

        val modalDescription = getString(title)
        val swipeToDismissHintText =
            getString(R.string.accessibility_hint_swipe_down_to_close)

        showModalMenu(
            fragmentManager = childFragmentManager,
            title = modalDescription,
            titleAccessibilityDescriptor = AccessibilityDescriptor(
                description = modalDescription,
                accessibilityHint = swipeToDismissHintText
            ),
            menuItems = modalItems,
            clickListener = this
        )
    }

    /**
     * A resolved name is shown as is; an unresolved one is passed to getString.
     */
    private fun getMapName(floor: SelectFloorListItem) = if (floor.isNameResolved) {
        floor.name
    } else {
        getString(floor.name)
    }

    /**
     * Adds a rooms header, which hides the divider, when there are rooms. Each room row toggles
     * its own index through the view model and is flagged as a region for the preferences icon.
     */
    private fun updateRooms(currentState: SelectMapAreaViewState) {
        if (currentState.roomsOnFloor.isNotEmpty()) {
            val title = getFormattedString(currentState.constLabel.roomsTitleDescriptor)
            orderedListContainerContentBlockData.add(
                ContentBlockData(
                    description = title,
                    accessibilityDescriptor = AccessibilityDescriptor(
                        description = title,
                        accessibilityImportance = 1,
                        accessibilityHeading = true
                    )
                )
            )
            divider.visibleOrGone(false)
        }

        when {
            else -> {
                // count++ hands out 0, 1, 2 ... in list order, and each handler captures its own
                // index value, so a tap toggles the matching room.
                var count = 0
                currentState.roomsOnFloor.forEach { room ->
                    val index = count++
                    orderedListContainerContentBlockData.add(
                        ContentBlockData(
                            title = room.name,
                            leadingView = getLeadingView(
                                room,
                                currentState.showOrderedSelection
                            ),
                            actionHandler = object : ContentBlockActionHandler {
                                override fun onBlockClickAction() {
                                    super.onBlockClickAction()
                                    selectMapAreaViewModel.toggleRoom(index)
                                }
                            },
                            accessories = getMapAreaAccessories(index, room, true),
                            accessibilityDescriptor = AccessibilityDescriptor(
                                description = room.accessibilityLabel,
                                accessibilityHint = room.accessibilityHint
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Unselected areas get no leading view. Selected areas get their order number in a circle when
     * ordering is on, for example "2" for the second area picked, or a check mark otherwise.
     */
    private fun getLeadingView(
        selectableMapArea: SelectableMapArea,
        orderingEnabled: Boolean
    ): View? {
        return if (!selectableMapArea.isSelected) {
            null
        } else when {
            orderingEnabled -> CustomTextView(requireContext()).also {
                it.id = View.generateViewId()
                it.setBackgroundResource(R.drawable.bordered_region_selection_circle)
                it.gravity = Gravity.CENTER
                it.text = selectableMapArea.orderNumber.toString()
                it.setTextColor(requireContext().getColor(R.color.background_accent))
            }

            else -> ImageView(requireContext()).also {
                it.id = View.generateViewId()
                it.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_room_order_check_mark
                    )
                )
            }
        }
    }

    /**
     * Same layout as updateRooms, but with zone indices and toggleZone; isRegion is false, so
     * preference taps are sent for a zone.
     */
    private fun updateCleanZones(currentState: SelectMapAreaViewState) {
        if (currentState.cleanZonesOnFloor.isNotEmpty()) {
            val title = getFormattedString(currentState.constLabel.zonesTitleDescriptor)
            orderedListContainerContentBlockData.add(
                ContentBlockData(
                    description = title,
                    accessibilityDescriptor = AccessibilityDescriptor(
                        description = title,
                        accessibilityImportance = 1,
                        accessibilityHeading = true
                    )
                )
            )
            divider.visibleOrGone(false)
        }

        currentState.cleanZonesOnFloor.forEachIndexed { index, selectableMapArea ->
            orderedListContainerContentBlockData.add(
                ContentBlockData(
                    title = selectableMapArea.name,
                    leadingView = getLeadingView(
                        selectableMapArea,
                        currentState.showOrderedSelection
                    ),
                    actionHandler = object : ContentBlockActionHandler {
                        override fun onBlockClickAction() {
                            super.onBlockClickAction()
                            selectMapAreaViewModel.toggleZone(index)
                        }
                    },
                    accessories = getMapAreaAccessories(index, selectableMapArea, false),
                    accessibilityDescriptor = AccessibilityDescriptor(
                        description = selectableMapArea.accessibilityLabel,
                        accessibilityHint = selectableMapArea.accessibilityHint
                    )
                )
            )
        }
    }

    /**
     * Returns up to two end accessories, both only for selected areas: the estimated time text
     * first, then the cleaning preferences icon. Tapping the icon asks the view model to edit
     * preferences for this index and kind.
     */
    private fun getMapAreaAccessories(
        mapAreaIndex: Int,
        selectableMapArea: SelectableMapArea,
        isRegion: Boolean
    ): ArrayList<ContentBlockAccessory> {
        val accessories = ArrayList<ContentBlockAccessory>()
        getEstimatedTimeMinutes(selectableMapArea)?.let {
            accessories.add(
                ContentBlockAccessory(
                    type = ContentBlockAccessoryType.CUSTOM
                ).apply {
                    gravity = Gravity.END
                    view = CustomTextView(
                        getContext()
                    ).apply {
                        id = View.generateViewId()
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).also { params ->
                            params.gravity = Gravity.CENTER_VERTICAL
                        }

                        text = it
                    }
                }
            )
        }

        getCleaningPreferencesImgResId(selectableMapArea)?.let {
            accessories.add(
                ContentBlockAccessory(
                    type = ContentBlockAccessoryType.CUSTOM
                ).apply {
                    gravity = Gravity.END
                    view = ImageView(
                        getContext()
                    ).apply {
                        // The drawable's resource id is reused as the view's id.
                        id = it
                        setImageDrawable(ContextCompat.getDrawable(requireContext(), it))
                        setOnClickListener {
                            selectMapAreaViewModel.selectPreferenceForArea(
                                mapAreaIndex,
                                isRegion
                            )
                        }
                    }
                    accessibilityDescriptor = AccessibilityDescriptor(
                        description = selectableMapArea.cleaningPreferencesComboIconAccessibilityLabel,
                        accessibilityHint = selectableMapArea.cleaningPreferencesComboIconAccessibilityHint
                    )
                }
            )
        }

        return accessories
    }

    /**
     * Null for unselected areas, which leaves out the time accessory.
     */
    private fun getEstimatedTimeMinutes(selectableMapArea: SelectableMapArea) =
        if (selectableMapArea.isSelected) selectableMapArea.estimatedTimeMinutes else null

    /**
     * Looks up the icon's resource by name at runtime, where 0 means no match; null when the area
     * is unselected or has no icon name.
     */
    private fun getCleaningPreferencesImgResId(selectableMapArea: SelectableMapArea): Int? {
        return if (selectableMapArea.isSelected && selectableMapArea.cleaningPreferencesComboIcon != null) {
            val imgResId = DynamicResourcesUtils.getImageResource(
                requireContext(),
                selectableMapArea.cleaningPreferencesComboIcon
            )
            // Fall back to the alert icon when the named resource does not exist
            if (imgResId == 0) R.drawable.ic_home_alert_colored else imgResId
        } else {
            null
        }
    }

    /**
     * An empty title for StillLearning and NoPmapsFound makes updateHeader pick the name-only row;
     * other configurations use the formatted floor change title.
     */
    private fun getMapTitle(currentState: SelectMapAreaViewState): String? {
        return when (currentState.configuration) {
            "StillLearning",
            "NoPmapsFound" -> {
                ""
            }

            else -> {
                getFormattedString(currentState.constLabel.floorChangeTitleDescriptor)
            }
        }
    }

    /**
     * Raises the visibility flag before showing the modal, so later CleaningPreferences states
     * refresh the modal instead of opening another. The form sits in a FrameLayout so its content
     * can be swapped later. Cancelling clears the flag and tells the view model.
     */
    private fun createCleaningPreferencesSelectionWindow(
        title: String,
        cleaningPreferences: GenericFormSection
    ) {
        isCleaningPreferencesModalVisible = true

        val modalDescription = getString(title)
        val modalAccessibiltyDescription =
            "${getString(R.string.cleaning_preferences)}, $modalDescription"
        val swipeToDismissHintText = getString(R.string.accessibility_hint_swipe_down_to_close)

        val customView: View = createCleaningPreferencesView(cleaningPreferences)
        val customMenuContent = FrameLayout(requireContext()).also { layout ->
            layout.id = View.generateViewId()
            layout.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            layout.addView(customView)
        }

        showCustomModalMenu(
            fragmentManager = childFragmentManager,
            title = modalDescription,
            titleAccessibilityDescriptor = AccessibilityDescriptor(
                description = modalAccessibiltyDescription,
                accessibilityHint = swipeToDismissHintText
            ),
            customView = customMenuContent,
            cancelListener = object : ModalMenuCancelListener {
                override fun onModalMenuCancelled() {
                    isCleaningPreferencesModalVisible = false
                    selectMapAreaViewModel.dismissCleaningPreferences()
                }
            }
        )
        // Kept so updateCleaningPreferencesSelectionWindow can replace the form inside the modal
        // that is already open.
        modalMenuCustomView = customMenuContent
    }

    /**
     * Builds the whole form again and swaps it into the open modal; does nothing when no modal
     * content is stored.
     */
    private fun updateCleaningPreferencesSelectionWindow(
        cleaningPreferences: GenericFormSection
    ) {
        val customView: View = createCleaningPreferencesView(cleaningPreferences)
        modalMenuCustomView?.run {
            removeAllViews()
            addView(customView)
            requestLayout()
        }
    }

    /**
     * Builds the form from the section data; toggle and tab taps send their row index and new
     * value to the view model.
     */
    private fun createCleaningPreferencesView(cleaningPreferences: GenericFormSection): LinearLayout {
        return GenericFormHelper.generateModalFromGenericForm(
            context = requireContext(),
            genericFormSection = cleaningPreferences,
            toggleClickListener = object : ToggleClickListener {
                override fun onToggled(rowIndex: Int, value: Boolean) {
                    selectMapAreaViewModel.cleaningPreferencesToggleChanged(rowIndex, value)
                }
            },
            tabClickListener = object : TabClickListener {
                override fun onTabClicked(rowIndex: Int, valueIndex: Int) {
                    selectMapAreaViewModel.cleaningPreferencesTabSelectionChanged(
                        rowIndex,
                        valueIndex
                    )
                }
            }
        )
    }

    /**
     * Turns every change notification into a full redraw from currentState; changeId is ignored.
     */
    private inner class SelectMapAreaCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // Skips updates while the fragment is detached, because updateScreen needs a context
            // for strings and views.
            if (!isAdded || activity == null) return

            updateScreen(selectMapAreaViewModel.currentState())
        }
    }
}
