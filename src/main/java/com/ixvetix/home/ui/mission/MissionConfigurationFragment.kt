/*
 * Renders a mission-configuration screen from a MissionConfigurationViewModel's state and sends
 * each user choice back to that view model. newInstance stores the asset ids and configuration
 * string and derives the view-model scope from the first asset id. onViewCreated creates the view
 * model through the base class factory, onStart registers a callback and calls load, and onStop
 * unregisters it. Every state change rebuilds the whole list of content blocks, section by
 * section. It also opens or refreshes a cleaning-preferences modal whose visibility is tracked in
 * a flag that only the modal's cancel listener clears.
 */
package com.ixvetix.home.ui.mission

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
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
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListValueChangedDelegate
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.GenericFormRow
import com.ixvetix.core.GenericFormSection
import com.ixvetix.core.MissionConfigurationViewModel
import com.ixvetix.core.MissionConfigurationViewState
import com.ixvetix.core.SelectableMapArea
import com.ixvetix.core.SingleSelectionValue
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.extensions.imageResource
import com.ixvetix.home.extensions.toContentBlockData

/**
 * Also serves as the click listener for the time-limit modal menu built in updateTimeLimit, which
 * is why it implements ModalMenuClickListener.
 */
class MissionConfigurationFragment : BaseUIComponentFragment(), ModalMenuClickListener {

    /**
     * Stays null until initViewModel runs in onViewCreated, so every access goes through a safe
     * call.
     */
    private var missionConfigurationViewModel: MissionConfigurationViewModel? = null
    /**
     * Set only in newInstance, to "MissionConfiguration_" plus the first asset id; for ids ["a1",
     * "a2"] it becomes "MissionConfiguration_a1". It keys creation and destruction of the view
     * model, and incoming change identifiers are checked against it.
     */
    private var viewModelScope = ""

    /**
     * Stored through FragmentArgumentDelegate and set in newInstance; the whole list goes to the
     * view-model factory at creation.
     */
    private var assetIds: ArrayList<String> by FragmentArgumentDelegate()

    /**
     * Passed to the view model's load on every onStart, so returning to the screen reloads this
     * configuration.
     */
    private var configuration: String by FragmentArgumentDelegate()

    /**
     * Bound in onViewCreated; updateScreen empties it and adds one ContentBlockListView per
     * non-empty section.
     */
    private lateinit var missionConfigurationComponentsContainer: LinearLayout

    /**
     * Row index of the "CleanEverywhereToggle" row within its section, or -1 until a section
     * containing that row has been seen. Once it is set to a non-negative value, it is never
     * recomputed.
     */
    private var cleanEverywhereComponentIndex = -1

    /**
     * Public and false by default; it only selects which view id the clean-everywhere toggle's
     * accessory accessibility descriptor targets.
     */
    var isTeamingAsset = false

    /**
     * The FrameLayout handed to the custom modal menu, kept so
     * updateCleaningPreferencesSelectionWindow can swap its contents without reopening the modal.
     */
    private var modalMenuCustomView: ViewGroup? = null

    /**
     * Set true when the cleaning-preferences modal is created and set false only by its cancel
     * listener. While true, state changes refresh the open modal instead of opening another one.
     */
    private var isCleaningPreferencesModalVisible = false

    companion object {

        /**
         * Section indexes in the generic form. The section at index 1 gets the rooms list
         * appended, and the section at index 2 gets the zones list.
         */
        private const val ROOMS = 1
        private const val ZONES = 2

        /**
         * Throws on an empty id list because the view-model scope is built from assetIds[0].
         */
        @JvmStatic
        fun newInstance(
            assetIds: ArrayList<String>,
            configuration: String,
        ): MissionConfigurationFragment {
            return MissionConfigurationFragment().apply {
                if (assetIds.isEmpty()) throw IllegalStateException("Make sure asset ids list is not empty!")

                // The scope is a plain field, not a fragment argument, and is derived from the
                // first id alone.
                viewModelScope = "MissionConfiguration_${assetIds[0]}"
                this.assetIds = assetIds
                this.configuration = configuration
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_mission_configuration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        missionConfigurationComponentsContainer =
            view.findViewById(R.id.missionConfigurationComponentsContainer)
        initViewModel()
    }

    /**
     * Registration and load are paired with unregistration in onStop, so callbacks reach the
     * fragment only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        missionConfigurationViewModel?.registerObserver(missionConfigViewModelCallback)
        missionConfigurationViewModel?.load(configuration)
    }

    override fun onStop() {
        missionConfigurationViewModel?.unregisterObserver(missionConfigViewModelCallback)
        super.onStop()
    }

    /**
     * Destroys the view model by the same type name and scope pair used in initViewModel.
     */
    override fun onDestroy() {
        viewModelFactory.destroyViewModel(
            MissionConfigurationViewModel.getTypeName(),
            viewModelScope
        )
        super.onDestroy()
    }

    /**
     * Asks the base class factory for a view model of this type and scope, passing the asset ids
     * and the "DEFAULT_VIEW_STATE" name. A result of any other type throws, so the field is
     * non-null after this returns.
     */
    private fun initViewModel() {
        missionConfigurationViewModel = viewModelFactory.createViewModel(
            MissionConfigurationViewModel.getTypeName(),
            viewModelScope,
            assetIds,
            "DEFAULT_VIEW_STATE",
            null,
        ) as? MissionConfigurationViewModel
            ?: throw IllegalArgumentException("Cannot create about this app view model.")
        // Connects the view model to the base class's component and event delegate; events that
        // arrive through them reach onEvent below.
        missionConfigurationViewModel?.setComponentEventDelegate(mComponent, mComponentEventDelegate)
    }

    /**
     * After the base handling, each event is also forwarded to the parent fragment when that
     * parent is a StartMissionFragment; otherwise it stops here.
     */
    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
        super.onEvent(didReceiveEvent, eventPayload)
        if (parentFragment is StartMissionFragment) {
            (parentFragment as StartMissionFragment).onEvent(didReceiveEvent, eventPayload)
        }
    }

    /**
     * Handles every view-state change: it ignores null identifiers and fragments that are not
     * fully added. It then reads the current state, opens or refreshes the preferences modal when
     * the configuration asks for it, and finally rebuilds the screen.
     */
    private val missionConfigViewModelCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            if (changeId == null) {
                Log.w(
                    javaClass.simpleName,
                    "onViewStateChanged: Not expecting changeId to be null. Ignoring!"
                )
                return
            }
            if (!isFullyAddedToActivity()) {
                Log.i(
                    javaClass.simpleName,
                    "fragment is not attached to activity so returning without updating fragment"
                )
                return
            }

            // The identifier is compared, but the screen is updated regardless of the result
            val viewModelChange = changeId.scopeId == viewModelScope &&
                    changeId.typeId == missionConfigurationViewModel?.type
            // When the view model is still null, nothing at all happens, including the screen
            // rebuild.
            missionConfigurationViewModel?.let { viewModel ->
                val viewState = viewModel.currentState()
                Log.d(javaClass.simpleName, "mission configuration View State: $viewState")

                // Only the two preference configurations touch the modal; any other configuration
                // string goes straight to updateScreen.
                when (viewState.configuration) {
                    "CleanEverywherePreferences" -> {
                        // The first state with this configuration opens the modal. Later states
                        // with it rebuild the modal's content only when refreshModal is set, and
                        // otherwise leave it as is.
                        if (!isCleaningPreferencesModalVisible) {
                            createCleaningPreferencesSelectionWindow(
                                viewState.cleanEverywherePreferencesModalData.preferences.title.formattedString,
                                viewState.cleanEverywherePreferencesModalData.preferences,
                                viewState.configuration
                            )
                        } else if (viewState.cleanEverywherePreferencesModalData.refreshModal) {
                            updateCleaningPreferencesSelectionWindow(
                                viewState.cleanEverywherePreferencesModalData.preferences,
                                viewState.configuration
                            )
                        }
                    }
                    "AreaPreferences" -> {
                        // Same open-or-refresh rule as above, using the area modal's own title and
                        // preferences.
                        if (!isCleaningPreferencesModalVisible) {
                            createCleaningPreferencesSelectionWindow(
                                viewState.areaPreferencesModalData.title,
                                viewState.areaPreferencesModalData.preferences,
                                viewState.configuration
                            )
                        } else if (viewState.areaPreferencesModalData.refreshModal) {
                            updateCleaningPreferencesSelectionWindow(
                                viewState.areaPreferencesModalData.preferences,
                                viewState.configuration
                            )
                        }
                    }
                }

                // Runs for every accepted change, whether or not the modal branch above did
                // anything.
                updateScreen(viewState)
            }
        }
    }

    /**
     * Rebuilds the preferences form for the given configuration and replaces the content of the
     * stored modal frame. If no modal has been created yet, modalMenuCustomView is null and this
     * does nothing.
     */
    private fun updateCleaningPreferencesSelectionWindow(
        cleaningPreferences: GenericFormSection,
        currentConfiguration: String,
    ) {
        val cleaningPreferencesView = createCleaningPreferencesView(
            cleaningPreferences,
            currentConfiguration
        )

        modalMenuCustomView?.apply {
            removeAllViews()
            addView(cleaningPreferencesView)
            requestLayout()
        }
    }

    /**
     * Clears the container, then builds one block list per form section and adds it. Rows are
     * mapped by uid to content blocks, and the rooms or zones lists are appended to sections 1 and
     * 2.
     */
    private fun updateScreen(missionConfigurationViewState: MissionConfigurationViewState) {
        // Every update replaces all views, so blocks from an earlier state never remain.
        missionConfigurationComponentsContainer.removeAllViews()
        for ((index, genericFormSection) in missionConfigurationViewState.missionConfigurationGenericForm.sections.withIndex()) {
            val contentBlockList = mutableListOf<ContentBlockData>()
            // indexOfLast gives -1 when a section lacks the toggle row, so the search moves on to
            // later sections. For example, if section 0 has no toggle and section 1 has it at row
            // 2, the index becomes 2 and stays 2.
            if (cleanEverywhereComponentIndex == -1) {
                val indexOfToggle =
                    genericFormSection.rows.indexOfLast { it.uid == "CleanEverywhereToggle" }
                cleanEverywhereComponentIndex = indexOfToggle
            }

            // Rows with a known uid get dedicated builders. Every other row uses
            // toContentBlockData, whose "more" button dispatches on moreButtonTitle.id to one of
            // four view-model actions and does nothing for any other id.
            val rowContentBlocks = genericFormSection.rows.map { row ->
                when (row.uid) {
                    "CleanEverywherePreferences" -> updateCleanEveryWherePreference(
                        row
                    )
                    "CleanMode" -> updateCleaningMode(row)
                    "TimeLimit" -> updateTimeLimit(row)
                    "MapSelector" -> updateMapSelector(row)
                    "CleanEverywhereToggle" -> row.toContentBlockData(
                        requireContext(),
                        missionConfigurationComponentsContainer,
                        accessibilityDescriptor = AccessibilityDescriptor(
                            description =
                            getString(R.string.clean_everywhere) + ", " +
                                    getString(R.string.accessibility_toggle_buttton) + ", " +
                                    if (row.toggleState) resources.getString(R.string.enabled) else resources.getString(
                                        R.string.disabled
                                    )
                        ),
                        accessoryAccessibilityDescriptor = if (isTeamingAsset) {
                            AccessibilityDescriptor(
                                viewId = R.id.clean_everywhere_toggle_secondary,
                                description = getString(R.string.accessibility_clean_everywhere_toggle),
                            )
                        } else {
                            AccessibilityDescriptor(
                                viewId = R.id.clean_everywhere_toggle,
                                description = getString(R.string.accessibility_clean_everywhere_toggle),
                            )
                        }
                    )
                    else -> row.toContentBlockData(
                        requireContext(),
                        missionConfigurationComponentsContainer,
                        moreButtonAction = {
                            when (row.moreButtonTitle.id) {
                                "go_to_map_privacy" -> missionConfigurationViewModel?.mapPrivacyPressed()
                                "customize_smart_map" -> missionConfigurationViewModel?.customizeSmartMapPressed()
                                "go_to_smart_map_link" -> missionConfigurationViewModel?.goToSmartMapsPressed()
                                "review_your_map" -> missionConfigurationViewModel?.reviewYourMapPressed()
                            }
                        })
                }
            }
            // Row blocks come first; for sections 1 and 2, the room or zone title and entries
            // follow them.
            contentBlockList.addAll(rowContentBlocks)
            // Sections 0 and 3 onward receive only their own rows.
            when (index) {
                ROOMS -> updateRoomAndZone(
                    missionConfigurationViewState.roomsOnFloor,
                    contentBlockList,
                    genericFormSection,
                    true,
                    {
                        missionConfigurationViewModel?.toggleRoom(it)
                    }
                )
                ZONES -> updateRoomAndZone(
                    missionConfigurationViewState.cleanZonesOnFloor,
                    contentBlockList,
                    genericFormSection,
                    false,
                    {
                        missionConfigurationViewModel?.toggleZone(it)
                    }
                )
            }
            // The top divider is requested for every section's list.
            updateContentBlocks(contentBlockList.toTypedArray(), missionConfigurationComponentsContainer, true)
        }
    }

    /**
     * Appends a heading block and one block per map area, but only when the list is non-empty; an
     * empty list adds no heading either. Tapping an entry calls onClicked with that entry's
     * position, which the caller maps to toggleRoom or toggleZone.
     */
    private fun updateRoomAndZone(
        roomsAndZoneList: ArrayList<SelectableMapArea>,
        contentBlocksList: MutableList<ContentBlockData>,
        genericForm: GenericFormSection,
        isRegion: Boolean,
        onClicked: (index: Int) -> Unit,
    ) {
        if (roomsAndZoneList.isNotEmpty()) {
            addTitleForSection(genericForm, contentBlocksList)
            roomsAndZoneList.forEachIndexed { index, selectableMapArea ->
                val title = selectableMapArea.name
                // An orderNumber of -1 turns off the numbered badge; getLeadingView then shows a
                // check mark, and only for selected areas.
                val leadingView = getLeadingView(selectableMapArea, selectableMapArea.orderNumber != -1)
                val actionHandler = object : ContentBlockActionHandler {
                    override fun onBlockClickAction() {
                        super.onBlockClickAction()
                        // The position in roomsAndZoneList, not any id, is what reaches the view
                        // model.
                        onClicked.invoke(index)
                    }
                }

                // isRegion is true for rooms and false for zones, and the preference icon passes
                // it back with the index.
                val accessories = getMapAreaAccessories(index, selectableMapArea, isRegion)

                val roomOrZoneCBD = ContentBlockData(
                    title = title,
                    leadingView = leadingView,
                    accessories = accessories,
                    actionHandler = actionHandler,
                    accessibilityDescriptor = AccessibilityDescriptor(description = selectableMapArea.accessibilityLabel,
                    accessibilityHint = selectableMapArea.accessibilityHint))
                contentBlocksList.add(roomOrZoneCBD)
            }
        }
    }

    /**
     * Builds the row that opens the clean-everywhere preferences. The row shows a trailing icon
     * resolved from the row's accessory descriptor, and a tap calls
     * selectCleanEverywherePreferences.
     */
    private fun updateCleanEveryWherePreference(genericFormRow: GenericFormRow): ContentBlockData {
        val img = DynamicResourcesUtils.getImageResource(
            requireContext(),
            genericFormRow.actionAccessoryDescriptor.id
        ).let {
            // A resolved resource id of 0 falls back to the alert drawable; the same fallback
            // appears in the other row builders.
            if (it == 0) {
                R.drawable.ic_home_alert_colored // default img
            } else {
                it
            }
        }

        val title = genericFormRow.title.formattedString

        val accessories: ArrayList<ContentBlockAccessory> = arrayListOf(
            ContentBlockAccessory(type = ContentBlockAccessoryType.CUSTOM).apply {
                gravity = Gravity.END
                view = ImageView(context).apply {
                    // The view id is set to the drawable's resource id rather than a generated id.
                    id = img
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            img
                        )
                    )
                }
            }
        )

        val blockActionHandler = object : ContentBlockActionHandler {
            override fun onBlockClickAction() {
                super.onBlockClickAction()
                missionConfigurationViewModel?.selectCleanEverywherePreferences()
            }
        }

        return ContentBlockData(
            title = title,
            accessories = accessories,
            actionHandler = blockActionHandler,
            accessibilityDescriptor = AccessibilityDescriptor(
                description = genericFormRow.accessibilityLabel,
                accessibilityHint = genericFormRow.accessibilityHint,
                accessibilityImportance = 1,
            ),
        )
    }

    /**
     * Builds the time-limit row with the selected value as its description. A tap opens a modal
     * menu with the fragment itself as listener, so the choice arrives in onModalMenuItemSelected
     * as an index.
     */
    private fun updateTimeLimit(genericFormRow: GenericFormRow): ContentBlockData {
        val title = genericFormRow.title.formattedString ?: ""
        val selectableItems = arrayListOf<ModalMenuItem>()
        var selectedItem: SingleSelectionValue? = null
        val img = DynamicResourcesUtils.getImageResource(
            requireContext(),
            genericFormRow.actionAccessoryDescriptor.id
        ).let {
            if (it == 0) {
                R.drawable.ic_home_alert_colored // default img
            } else {
                it
            }
        }

        // Menu items are built once, when the row is built, and use the same text for title and
        // caption. If several values are flagged selected, the last one is kept.
        genericFormRow.selectionNavigationRowValues.forEach { value ->
            if (value.isSelected) selectedItem = value
            selectableItems.add(
                ModalMenuItem(
                    title = value.title.formattedString ?: "",
                    caption = value.title.formattedString ?: "",
                    isSelected = value.isSelected
                )
            )
        }

        // With no selected value the description is an empty string rather than null.
        val selectedValue = if (selectedItem != null) selectedItem?.title?.formattedString else ""

        val accessories: ArrayList<ContentBlockAccessory> = arrayListOf(
            ContentBlockAccessory(type = ContentBlockAccessoryType.CUSTOM).apply {
                gravity = Gravity.END
                view = ImageView(context).apply {
                    id = View.generateViewId()
                    setImageDrawable(ContextCompat.getDrawable(requireContext(), img))
                }
            }
        )

        val blockActionHandler = object : ContentBlockActionHandler {
            override fun onBlockClickAction() {
                super.onBlockClickAction()
                showModalMenu(
                    childFragmentManager,
                    title,
                    AccessibilityDescriptor(
                        description = title,
                        accessibilityHint = getString(R.string.accessibility_hint_swipe_down_to_close)
                    ),
                    genericFormRow.body.formattedString ?: "",
                    selectableItems,
                    clickListener = this@MissionConfigurationFragment
                )
            }
        }

        // The accessibility description is the row's label followed by ", " and the button string.
        return ContentBlockData(
            title = title,
            description = selectedValue,
            accessories = accessories,
            actionHandler = blockActionHandler,
            accessibilityDescriptor = AccessibilityDescriptor(
                description = "${genericFormRow.accessibilityLabel}, " + resources.getString(
                    R.string.accessibility_button
                ),
                accessibilityHint = genericFormRow.accessibilityHint,
                accessibilityImportance = 1,
            ),
        )
    }

    /**
     * Builds the floor selector row: its description is the first selected value's title, or null
     * when none is selected, and a tap opens createMapSelectionWindow with all of the row's
     * values.
     */
    private fun updateMapSelector(genericFormRow: GenericFormRow): ContentBlockData {
        val img = DynamicResourcesUtils.getImageResource(
            requireContext(),
            genericFormRow.actionAccessoryDescriptor.id
        ).let {
            if (it == 0) {
                R.drawable.ic_home_alert_colored // default img
            } else {
                it
            }
        }

        val selectedValue = genericFormRow.selectionNavigationRowValues.firstOrNull { it.isSelected }
        val floorSelectedText = selectedValue?.title?.formattedString
        val title = genericFormRow.title.formattedString

        val blockActionHandler = object : ContentBlockActionHandler {
            override fun onBlockClickAction() {
                super.onBlockClickAction()
                createMapSelectionWindow(
                    genericFormRow.selectionNavigationRowValues,
                    genericFormRow.title.formattedString
                )
            }
        }

        val accessories: ArrayList<ContentBlockAccessory> = arrayListOf(
            ContentBlockAccessory(type = ContentBlockAccessoryType.CUSTOM).apply {
                gravity = Gravity.END
                view = ImageView(context).apply {
                    id = View.generateViewId()
                    textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    setImageDrawable(ContextCompat.getDrawable(requireContext(), img))
                }
            }
        )

        return ContentBlockData(
            title = title,
            description = floorSelectedText,
            accessories = accessories,
            actionHandler = blockActionHandler,
            accessibilityDescriptor = AccessibilityDescriptor(
                description = getString(R.string.change_map_floor) + ", " +
                        getString(R.string.loading_smart_map) + ", " +
                        getString(R.string.accessibility_button),
                accessibilityHint = getString(R.string.accessibility_select_map),
            ),
        )
    }

    /**
     * Adds a heading-only block whose description is the section title, marked as an accessibility
     * heading.
     */
    private fun addTitleForSection(
        genericForm: GenericFormSection,
        contentBlocksList: MutableList<ContentBlockData>
    ) {
        val sectionTitle = genericForm.title.formattedString
        contentBlocksList.add(
            ContentBlockData(
                description = sectionTitle,
                accessibilityDescriptor = AccessibilityDescriptor(
                    description = sectionTitle,
                    accessibilityImportance = 1,
                    accessibilityHeading = true
                )
            )
        )
    }

    /**
     * Drops null entries and wraps the rest in a ContentBlockListData. It adds a list view to the
     * container only when at least one block remains, and otherwise returns null without adding
     * anything.
     */
    private fun updateContentBlocks(
        contentBlocksData: Array<out ContentBlockData?>,
        elementsContainer: ViewGroup,
        shouldShowTopDivider: Boolean = false
    ): ContentBlockListView? {
        // Filtering first makes the empty check below apply to real blocks only.
        val contentBlocks = contentBlocksData.filterNotNull().toTypedArray()
        val blockListDelegate = ContentBlockListData(
            contentBlocks,
            object : ContentBlockListValueChangedDelegate {
                override fun onValuesChanged(values: BooleanArray) {
                    if (values.size > cleanEverywhereComponentIndex) {
                        missionConfigurationViewModel?.toggleCleanEverywhere()
                    }
                }
            }
        )
        blockListDelegate.showTopDivider = shouldShowTopDivider
        return if (contentBlocks.isNotEmpty()) {
            val componentView = ContentBlockListView.from(requireContext(), blockListDelegate)
            elementsContainer.addView(componentView)
            componentView
        } else {
            null
        }
    }

    /**
     * Shows a modal menu with one item per floor value. The chosen index is mapped back to
     * list[index].uid for changeFloor; for example, picking the second item sends the uid of the
     * second value.
     */
    private fun createMapSelectionWindow(list: List<SingleSelectionValue>, title: String?) {
        val selectableMenuItems = arrayListOf<ModalMenuItem>()
        list.forEach { value ->
            val mapNamesAsString = value.title.formattedString ?: ""
            selectableMenuItems.add(
                ModalMenuItem(
                    title = mapNamesAsString,
                    caption = mapNamesAsString,
                    isSelected = value.isSelected
                )
            )
        }

        showModalMenu(
            fragmentManager = childFragmentManager,
            title = title ?: "",
            titleAccessibilityDescriptor = AccessibilityDescriptor(
                description = title,
                accessibilityHint = getString(R.string.accessibility_hint_swipe_down_to_close)
            ),
            menuItems = selectableMenuItems,
            clickListener = object : ModalMenuClickListener {
                override fun onModalMenuItemSelected(index: Int) {
                    missionConfigurationViewModel?.changeFloor(list[index].uid)
                }
            },
        )
    }

    /**
     * Receives selections from the time-limit menu only, since the other menus pass their own
     * listeners. The index goes to setTimeBox as a Short, so the third item becomes 2.
     */
    override fun onModalMenuItemSelected(index: Int) {
        missionConfigurationViewModel?.setTimeBox(index.toShort())
    }

    /**
     * Returns null for unselected areas. Selected areas get a circle showing their order number
     * when ordering is enabled, and a check-mark image otherwise.
     */
    private fun getLeadingView(
        selectableMapArea: SelectableMapArea,
        orderingEnabled: Boolean
    ): View? {
        if (!selectableMapArea.isSelected) return null
        return if (orderingEnabled) {
            CustomTextView(requireContext()).apply {
                id = View.generateViewId()
                setBackgroundResource(R.drawable.bordered_region_selection_circle)
                gravity = Gravity.CENTER
                text = selectableMapArea.orderNumber.toString()
                setTextColor(requireContext().getColor(R.color.background_accent))
            }
        } else {
            ImageView(requireContext()).apply {
                id = View.generateViewId()
                setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_room_order_check_mark
                    )
                )
            }
        }
    }

    /**
     * Collects up to two trailing accessories for a map area. The first is the estimated-time text
     * and the second is the cleaning-preferences icon; both helpers return null for unselected
     * areas, so unselected areas get an empty list.
     */
    private fun getMapAreaAccessories(
        mapAreaIndex: Int,
        selectableMapArea: SelectableMapArea,
        isRegion: Boolean
    ): ArrayList<ContentBlockAccessory> {
        val accessories: ArrayList<ContentBlockAccessory> = arrayListOf()

        getEstimatedTimeMinutes(selectableMapArea)?.let {
            accessories.add(
                ContentBlockAccessory(type = ContentBlockAccessoryType.CUSTOM).apply {
                    gravity = Gravity.END
                    view = CustomTextView(context).apply {
                        id = View.generateViewId()
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER_VERTICAL
                        }
                        text = it
                    }
                }
            )
        }

        // The icon's own click handler asks the view model to open preferences for this area index
        // and kind, separately from the block tap that toggles selection.
        getCleaningPreferencesImgResId(selectableMapArea)?.let {
            accessories.add(
                ContentBlockAccessory(type = ContentBlockAccessoryType.CUSTOM).apply {
                    gravity = Gravity.END
                    view = ImageView(context).apply {
                        id = it
                        setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                it
                            )
                        )
                        setOnClickListener {
                            missionConfigurationViewModel?.selectPreferenceForArea(
                                mapAreaIndex, isRegion
                            )
                        }
                    }
                    accessibilityDescriptor = AccessibilityDescriptor(
                        description =
                        selectableMapArea.cleaningPreferencesComboIconAccessibilityLabel,
                        accessibilityHint =
                        selectableMapArea.cleaningPreferencesComboIconAccessibilityHint,
                    )
                }
            )
        }

        return accessories
    }

    /**
     * Null for unselected areas; for selected ones it is whatever estimatedTimeMinutes holds, so a
     * null there also skips the text accessory.
     */
    private fun getEstimatedTimeMinutes(selectableMapArea: SelectableMapArea): String? {
        return if (selectableMapArea.isSelected) selectableMapArea.estimatedTimeMinutes else null
    }

    /**
     * Null when the area is unselected or has no combo icon. Otherwise the icon name is resolved
     * to a resource id, with the alert drawable used when the lookup yields 0.
     */
    private fun getCleaningPreferencesImgResId(selectableMapArea: SelectableMapArea): Int? {
        return if (selectableMapArea.isSelected) {
            selectableMapArea.cleaningPreferencesComboIcon?.let { dynamicImageResId ->
                DynamicResourcesUtils.getImageResource(
                    requireContext(),
                    dynamicImageResId
                ).let {
                    if (it == 0) {
                        R.drawable.ic_home_alert_colored // default img
                    } else {
                        it
                    }
                }
            }
        } else {
            null
        }
    }

    /**
     * Opens the custom modal for cleaning preferences and keeps its frame in modalMenuCustomView
     * for later refreshes.
     */
    private fun createCleaningPreferencesSelectionWindow(
        cleaningPreferencesTitle: String?,
        cleaningPreferences: GenericFormSection,
        currentConfiguration: String,
    ) {
        // Set before the modal is shown, so a state change arriving in the meantime refreshes it
        // rather than opening a second one.
        isCleaningPreferencesModalVisible = true

        val accessibilityDescriptor = AccessibilityDescriptor(
            description = getString(R.string.cleaning_preferences) + ", " + cleaningPreferencesTitle,
            accessibilityHint = getString(R.string.accessibility_hint_swipe_down_to_close))
        val cleaningPreferencesView = createCleaningPreferencesView(
            cleaningPreferences = cleaningPreferences,
            currentConfiguration
        )

        // The form is wrapped in a frame whose children can later be replaced, while the modal
        // keeps holding the same frame.
        val cleaningPreferencesCustomView = FrameLayout(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            addView(cleaningPreferencesView)
        }

        showCustomModalMenu(
            fragmentManager = childFragmentManager,
            title = cleaningPreferencesTitle ?: "",
            titleAccessibilityDescriptor = accessibilityDescriptor,
            customView = cleaningPreferencesCustomView,
            cancelListener = object : ModalMenuCancelListener {
                override fun onModalMenuCancelled() {
                    // The flag guard makes the view model hear dismissCleaningPreferences at most
                    // once per opening, even if cancel is reported again.
                    if (isCleaningPreferencesModalVisible) {
                        isCleaningPreferencesModalVisible = false
                        missionConfigurationViewModel?.dismissCleaningPreferences()
                    }
                }
            }
        )

        modalMenuCustomView = cleaningPreferencesCustomView
    }

    /**
     * Builds the preferences form through GenericFormHelper. The toggle and tab listeners capture
     * the configuration string at build time and route row and value indexes to either the
     * clean-everywhere or the area methods; any other string is ignored.
     */
    private fun createCleaningPreferencesView(
        cleaningPreferences: GenericFormSection,
        currentConfiguration: String
    ) = GenericFormHelper.generateModalFromGenericForm(
        context = requireContext(),
        genericFormSection = cleaningPreferences,
        toggleClickListener = object : ToggleClickListener {
            override fun onToggled(rowIndex: Int, value: Boolean) {
                when (currentConfiguration) {
                    "CleanEverywherePreferences" -> missionConfigurationViewModel?.cleanEverywherePreferencesToggleChanged(
                        rowIndex,
                        value
                    )
                    "AreaPreferences" -> missionConfigurationViewModel?.areaCleaningPreferencesToggleChanged(
                        rowIndex,
                        value
                    )
                }
            }
        },
        tabClickListener = object : TabClickListener {
            override fun onTabClicked(rowIndex: Int, valueIndex: Int) {
                when (currentConfiguration) {
                    "CleanEverywherePreferences" -> missionConfigurationViewModel?.cleanEverywherePreferencesTabSelectionChanged(
                        rowIndex,
                        valueIndex
                    )
                    "AreaPreferences" -> missionConfigurationViewModel?.areaCleaningPreferencesTabSelectionChanged(
                        rowIndex,
                        valueIndex
                    )
                }
            }
        },
    )

    /**
     * Builds the cleaning-mode row. Unlike the other builders, it formats titles with
     * formatString(context) and rebuilds the menu items on each tap, so the items come from the
     * values of the row captured when the row was built.
     */
    private fun updateCleaningMode(genericFormRow: GenericFormRow): ContentBlockData {
        val title = genericFormRow.title.formatString(requireContext()) ?: ""
        val selectedValue =
            genericFormRow.selectionNavigationRowValues.firstOrNull { it.isSelected }?.title?.formatString(
                requireContext()
            ) ?: ""

        // When the row has no accessory descriptor, the disclosure indicator below is used instead
        // of an icon.
        val iconAccessories: ContentBlockAccessory? =
            genericFormRow.actionAccessoryDescriptor?.let {
                ContentBlockAccessory(
                    gravity = Gravity.END,
                    view = ImageView(requireContext()).apply {
                        setImageResource(requireContext().imageResource(it.id))
                    })
            }
        val accessories: ArrayList<ContentBlockAccessory> = arrayListOf(
            iconAccessories ?: ContentBlockAccessory(ContentBlockAccessoryType.DISCLOSURE_INDICATOR)
        )

        val blockActionHandler = object : ContentBlockActionHandler {
            override fun onBlockClickAction() {
                super.onBlockClickAction()
                val selectableItems = genericFormRow.selectionNavigationRowValues
                    .map {
                        val itemTitle = it.title.formatString(requireContext()) ?: ""
                        ModalMenuItem(
                            title = itemTitle,
                            caption = itemTitle,
                            isSelected = it.isSelected
                        )
                    }

                showModalMenu(
                    fragmentManager = childFragmentManager,
                    title = title,
                    titleAccessibilityDescriptor = AccessibilityDescriptor(
                        description = title,
                        accessibilityHint = getString(R.string.accessibility_hint_swipe_down_to_close)
                    ),
                    menuItems = ArrayList(selectableItems),
                    clickListener = object : ModalMenuClickListener {
                        override fun onModalMenuItemSelected(index: Int) {
                            // The menu index is mapped back to the value's uid, so the item order
                            // must match selectionNavigationRowValues.
                            missionConfigurationViewModel?.setCleanMode(
                                genericFormRow.selectionNavigationRowValues[index].uid
                            )
                        }
                    },
                )
            }
        }
        return ContentBlockData(
            title = title,
            description = selectedValue,
            accessories = accessories,
            actionHandler = blockActionHandler
        )
    }
}
