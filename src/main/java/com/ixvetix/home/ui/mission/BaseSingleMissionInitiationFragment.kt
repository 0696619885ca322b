/*
 * A base fragment for starting one mission on one asset: it inflates the non-mapping initiation
 * layout, creates a SingleMissionViewModel keyed by the scopeId and assetId arguments, and redraws
 * its views whenever that model reports a change for the same scope. The state observer is
 * registered in onStart, where it triggers loadMissionData, and is removed in onStop. The model is
 * destroyed and nulled in onDestroyView. Start, time-box and cleaning-preference actions go to the
 * single mission model. Favorites, schedule, teaming and the completion result go to the
 * MissionInitiationViewModel found under the same scope. Subclasses hook in through the open
 * members and updateTimeSelector.
 */
package com.ixvetix.home.ui.mission

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.extensions.setAccessibilityHint
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.modal.menu.component.ModalMenuCancelListener
import com.ixvetix.common.ui.modal.menu.component.ModalMenuClickListener
import com.ixvetix.common.ui.modal.menu.component.ModalMenuItem
import com.ixvetix.common.ui.modal.menu.component.showCustomModalMenu
import com.ixvetix.common.ui.modal.menu.component.showModalMenu
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.RobotSectionTitleView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.GenericFormSection
import com.ixvetix.core.MissionInitiationViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SingleMissionViewModel
import com.ixvetix.core.SingleMissionViewState
import com.ixvetix.core.TeamingAssetInfo
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

/**
 * Base fragment for initiating single missions.
 */
abstract class BaseSingleMissionInitiationFragment : MissionInitiationEditorFragment(), ModalMenuClickListener {

    /**
     * scopeId is the key used to create, look up and destroy both view models, and it is compared
     * with each change's scopeId to decide whether the views are redrawn.
     */
    protected var scopeId: String by FragmentArgumentDelegate<String>()
    protected var assetId: String by FragmentArgumentDelegate<String>()
    protected var payload: String by FragmentArgumentDelegate<String>()
    /**
     * When true, the whole control row (start, favorite, schedule) is hidden in onViewCreated.
     */
    protected var isEmbedded: Boolean by FragmentArgumentDelegate<Boolean>()

    protected lateinit var robotTitleSection: RobotSectionTitleView
    private lateinit var startNowButton: ButtonComponent
    private lateinit var newFavoriteButton: ButtonComponent
    /**
     * Nullable because it exists only between onViewCreated and onDestroyView; every use goes
     * through ?. so late callbacks after destruction do nothing.
     */
    protected var singleMissionViewModel: SingleMissionViewModel? = null
    private lateinit var scheduleButton: ButtonComponent
    protected lateinit var contentBlocksContainer: ViewGroup
    protected lateinit var control: LinearLayout

    private lateinit var cleaningPreferencesSelectorContainer: ViewGroup
    /**
     * The data and the built view are held separately: updateCleaningPreferences replaces the
     * data, then updateCleaningPreferencesState discards the old view and builds a new one from
     * it.
     */
    private var cleaningPreferencesSelectorContentBlockView: ContentBlockView? = null
    private var cleaningPreferencesSelectorContentBlockData: ContentBlockData? = null
    /**
     * Set true when the cleaning preferences modal is opened and set false only by its cancel
     * listener. It decides whether a CleaningPreferences state opens a new modal or refreshes the
     * open one.
     */
    private var isCleaningPreferencesModalVisible = false
    /**
     * The FrameLayout wrapping the open modal's form, kept so a refresh can swap the form without
     * reopening the menu.
     */
    private var modalMenuCustomView: ViewGroup? = null
    private lateinit var cleaningPreferencesTopDivider: View
    private lateinit var cleaningPreferencesBottomDivider: View
    /**
     * Subclasses set this when they already show a divider above the cleaning preferences; while
     * true, the top cleaning divider stays gone.
     */
    protected var isTopDividerVisible = false

    /**
     * The last time selector added to contentBlocksContainer, so the next updateTimeSelector can
     * remove it first.
     */
    private var timeSelectorView: View? = null

    /**
     * Order matches the names passed to the robot title's teaming option, so a selected index maps
     * straight back to an asset here.
     */
    private var teamingAssets: ArrayList<TeamingAssetInfo> = arrayListOf()

    private val LOG_TAG = LogUtils.generateLogTagName("BaseSingleMissionInitiationFragment")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(
        R.layout.fragment_mission_initiation_non_mapping,
        container,
        false
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // initViews reads getView(), which is only non-null once onCreateView has returned, so it
        // must run here and not earlier.
        super.onViewCreated(view, savedInstanceState)

        initViews()

        // The factory gets the type name, this scope, a one-element asset list, the default view
        // state and the completion observer; the result is cast, so the factory must return a
        // SingleMissionViewModel for this type name.
        singleMissionViewModel = RegistryService.getInstance()
            .viewModelFactory
            .createViewModel(
                SingleMissionViewModel.getTypeName(),
                scopeId,
                arrayListOf(assetId),
                "DEFAULT_VIEW_STATE",
                singleMissionViewModelCompletionObserver
            ) as SingleMissionViewModel

        // The payload is applied before onStart calls loadMissionData.
        singleMissionViewModel?.setInitialConfiguration(payload)

        startNowButton.setOnClickListener { startButtonClicked() }
        newFavoriteButton.setOnClickListener { favoriteButtonClicked() }
        scheduleButton.setOnClickListener { scheduleButtonClicked() }

        control.visibility = if (isEmbedded) View.GONE else View.VISIBLE

        // Assigned after initViews. updateTimeSelector and removeTimeSelectorIfNecessary need it,
        // so subclasses must not call them before this point.
        contentBlocksContainer = view.findViewById(R.id.elementsContainer)
    }

    private fun initViews() {
        // Each lookup is cast to a non-null type, so a layout missing any of these ids makes the
        // cast throw here.
        robotTitleSection = view?.findViewById<RobotSectionTitleView>(R.id.robotTitleSection) as RobotSectionTitleView
        startNowButton = (view?.findViewById<ButtonComponent>(
            R.id.startNowButton
        ) as ButtonComponent).also {
            it.contentDescription = it.resources.getString(R.string.start_mission)
            it.setAccessibilityHint(getString(R.string.accessibility_hint_start_cleaning))
        }
        newFavoriteButton = (view?.findViewById<ButtonComponent>(
            R.id.newFavoriteButton
        ) as ButtonComponent).also { it.setAccessibilityHint(getString(R.string.accessibility_hint_save_this_job_as_a_favorite)) }
        scheduleButton = view?.findViewById<ButtonComponent>(R.id.scheduleButton) as ButtonComponent
        control = view?.findViewById<LinearLayout>(R.id.control) as LinearLayout
        cleaningPreferencesSelectorContainer =
            view?.findViewById<ViewGroup>(R.id.cleaningPreferencesSelectorContainer) as ViewGroup
        cleaningPreferencesTopDivider = view?.findViewById<View>(R.id.cleaningPreferencesTopDivider) as View
        cleaningPreferencesBottomDivider = view?.findViewById<View>(R.id.cleaningPreferencesBottomDivider) as View
    }

    override fun onStart() {
        super.onStart()

        // The observer is registered before loadMissionData, so a state change raised by the load
        // reaches updateViews.
        singleMissionViewModel?.apply {
            registerObserver(singleMissionViewStateObserver)
            loadMissionData()
        }
    }

    override fun onStop() {
        // The observer is removed while stopped, so no redraws happen in the background; onStart
        // registers it again and reloads.
        singleMissionViewModel?.unregisterObserver(singleMissionViewStateObserver)

        super.onStop()
    }

    override fun onDestroyView() {
        // The model is destroyed with the view. A recreated view builds a fresh one in
        // onViewCreated under the same scopeId.
        RegistryService.getInstance()
            .viewModelFactory
            .destroyViewModel(SingleMissionViewModel.getTypeName(), scopeId)

        singleMissionViewModel = null

        super.onDestroyView()
    }

    private val singleMissionViewStateObserver = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Null identifiers and changes for other scopes are ignored.
            if (changeId != null && scopeId == changeId.scopeId) {
                singleMissionViewModel?.let { missionViewModel -> updateViews(missionViewModel) }
            }
        }
    }

    private val singleMissionViewModelCompletionObserver = object : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            if (completionResult != null) {
                // Only result code 1 is acted on, by calling startMissionPressed on the mission
                // initiation model; any other code is just logged with the view model's type id.
                when (completionResult.resultCode()) {
                    1 -> {
                        missionInitiationViewModel.startMissionPressed()
                        mLog.d(LOG_TAG, "SingleMissionViewModel is being completed by mission start")
                    }
                    else ->
                        mLog.w(
                            LOG_TAG,
                            "Unhandled completion result code: %d for view model: %s",
                            completionResult.resultCode(),
                            completionResult.typeId
                        )
                }
            }
        }
    }

    /**
     * Redraws from the model's current state. Nullable fields such as isTeamingDisplayed,
     * isTeamingEnabled and canStart leave their views untouched when null, and an empty asset name
     * keeps the previous title.
     */
    protected open fun updateViews(model: SingleMissionViewModel) {
        with(model.currentState()) {
            if (!TextUtils.isEmpty(assetName)) {
                robotTitleSection.setRobotName(assetName, assetName)
            }

            isTeamingDisplayed?.let { teamingDisplayed ->
                if (teamingDisplayed) {
                    // The list is stored even when empty. The teaming option is configured only
                    // for a non-empty list, so a displayed but empty list neither adds nor hides
                    // the option.
                    this@BaseSingleMissionInitiationFragment.teamingAssets = teamingAssets
                    if (teamingAssets.isNotEmpty()) {
                        configureTeamingOption(teamingButtonTitle, isTeamingSingleChoice)
                    }
                } else {
                    robotTitleSection.hideTeamingOption()
                }
            }

            isTeamingEnabled?.let { teamingEnabled ->
                robotTitleSection.setTeamingOptionEnabled(teamingEnabled)
            }

            canStart?.let { updateCanStartMission(it) }

            updateStartButtonEstimationsLabel(
                estimatedMinutesToClean,
                accessibilityTotalEstimationsLabel
            )
            // The schedule button shows unless the state asks to hide it; the visibility is
            // reapplied on every state change.
            scheduleButton.visibleOrGone(!isScheduleButtonHidden)

            // Cleaning preferences are redrawn on every state change, before any modal below is
            // shown.
            updateCleaningPreferences(this)

            // The configuration string picks which modal, if any, to show; values other than these
            // two show nothing.
            when (configuration) {
                "AlertDialog" -> {
                    singleMissionViewModel?.apply {
                        showAlertDialog(
                            currentState().alertDialog,
                            { alertDialogPositiveButtonPressed() },
                            { alertDialogNegativeButtonPressed() },
                            { alertDialogNeutralActionPressed() },
                            {
                                // Cancelling only reaches the model if the dialog in the current
                                // state, read when the cancel happens, is cancelable.
                                if (this.currentState().alertDialog.isCancelable) {
                                    alertDialogCancelled()
                                }
                            }
                        )
                    }
                }
                "CleaningPreferences" -> {
                    // The first CleaningPreferences state opens the modal. Later ones while it is
                    // open rebuild its form only if refreshCleaningPreferencesModal is set;
                    // otherwise the open form is left as it is.
                    if (!isCleaningPreferencesModalVisible) {
                        createCleaningPreferencesSelectionWindow(cleanEverywherePreferences)
                    } else {
                        if (refreshCleaningPreferencesModal) {
                            updateCleaningPreferencesSelectionWindow(cleanEverywherePreferences)
                        }
                    }
                }
            }
        }
    }

    /**
     * The prompt id is resolved as a dynamic string resource, falling back to an empty title. The
     * returned selection stream is observed with viewLifecycleOwner, so the observer ends with the
     * view. The selected index is looked up in teamingAssets as it stands when the selection
     * arrives.
     */
    private fun configureTeamingOption(teamingPromptId: String, isSingleTeamingChoice: Boolean) {
        robotTitleSection.setAddTeamingOption(
            DynamicResourcesUtils.getString(
                requireContext(),
                teamingPromptId,
                null
            ) ?: "",
            isSingleTeamingChoice,
            getString(R.string.accessibility_hint_mop_after),
            teamingAssets.map { it.assetName }
        )
            .observe(
                viewLifecycleOwner,
                Observer<Int> { selectedRobotIndex ->
                    missionInitiationViewModel
                        .teamingPressed(
                            teamingAssets[selectedRobotIndex].assetId,
                            missionConfiguration
                        )
                }
            )
    }

    /**
     * Open so subclasses can add their own conditions to enabling the start button.
     */
    protected open fun updateCanStartMission(canStart: Boolean) {
        startNowButton.isEnabled = canStart
    }

    /**
     * Looked up on every access and never created here: it must already exist in the factory under
     * scopeId, or the cast fails.
     */
    private val missionInitiationViewModel: MissionInitiationViewModel
        get() = RegistryService.getInstance()
            .viewModelFactory
            .getViewModel(
                MissionInitiationViewModel.getTypeName(),
                scopeId
            ) as MissionInitiationViewModel

    /**
     * Passed to favorites, schedule and teaming; null when the single mission model is gone.
     */
    protected open val missionConfiguration: String?
        get() = singleMissionViewModel?.missionConfiguration

    private fun startButtonClicked() {
        singleMissionViewModel?.startMissionPressed()
    }

    protected open fun favoriteButtonClicked() {
        missionInitiationViewModel.favoritesPressed(missionConfiguration)
    }

    protected open fun scheduleButtonClicked() {
        missionInitiationViewModel.schedulePressed(missionConfiguration)
    }

    /**
     * The chosen menu position is passed to the model as the time box, narrowed to Short.
     */
    override fun onModalMenuItemSelected(index: Int) {
        singleMissionViewModel?.setTimeBox(index.toShort())
    }

    protected fun updateTimeSelector(
        title: String,
        currentTimeSelected: String,
        descriptionText: String,
        accessibilityLabel: String,
        accessibilityHint: String,
        menuItems: ArrayList<ModalMenuItem>,
    ) {
        // The previous selector is removed first, so repeated calls leave a single time selector
        // in the container.
        removeTimeSelectorIfNecessary()

        val timeSelectorAccessory = ContentBlockAccessory(
            type = ContentBlockAccessoryType.CUSTOM
        ).apply {
            gravity = Gravity.END
        }
        // A generated id keeps this arrow view distinct from other children of the content block.
        val selectTimeBoxButton = ImageView(context).apply {
            id = View.generateViewId()
            setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down))
        }
        timeSelectorAccessory.view = selectTimeBoxButton

        // Tapping the block opens a modal menu whose selection returns through
        // onModalMenuItemSelected with the item's index.
        val selectTimeBox = object : ContentBlockActionHandler {
            override fun onBlockClickAction() {
                super.onBlockClickAction()
                showModalMenu(childFragmentManager,
                    title = title,
                    titleAccessibilityDescriptor = AccessibilityDescriptor(
                        description = title,
                        accessibilityHint = getString(R.string.accessibility_hint_swipe_down_to_close)
                    ),
                    description = descriptionText,
                    menuItems = menuItems,
                    clickListener = this@BaseSingleMissionInitiationFragment
                )
            }
        }

        // The block shows the current time as its description; screen readers hear the label
        // followed by the localized button word.
        val timeSelectorContentBlock = ContentBlockData(
            title = title,
            description = currentTimeSelected,
            accessories = arrayListOf(timeSelectorAccessory),
            accessibilityDescriptor = AccessibilityDescriptor(
                description = "$accessibilityLabel, ${resources.getString(R.string.accessibility_button)}",
                accessibilityHint = accessibilityHint
            ),
            actionHandler = selectTimeBox
        )

        timeSelectorView = ContentBlockView(requireContext())
            .also { timeSelectorView ->
                timeSelectorView.build(timeSelectorContentBlock)
            }

        with(contentBlocksContainer) {
            addView(this@BaseSingleMissionInitiationFragment.timeSelectorView)
        }
    }

    /**
     * Returns null when no selector has been added yet. The field is not cleared, so a later call
     * removes the same view again.
     */
    protected fun removeTimeSelectorIfNecessary(): Unit? =
        timeSelectorView?.let {
            contentBlocksContainer.removeView(it)
        }

    /**
     * Keeps the field pointing at the rebuilt view, or at null when the data was cleared.
     */
    private fun updateCleaningPreferencesState() {
        cleaningPreferencesSelectorContentBlockView = updateContentBlockView(
            cleaningPreferencesSelectorContentBlockView,
            cleaningPreferencesSelectorContentBlockData,
            cleaningPreferencesSelectorContainer
        )
    }

    /**
     * Removes any old view, then builds and adds a new one only when there is data, and returns
     * it. For example, null data with an existing view removes that view and returns null, which
     * clears the block.
     */
    private fun updateContentBlockView(
        contentBlockView: ContentBlockView?,
        contentBlockData: ContentBlockData?,
        contentBlockViewContainer: ViewGroup
    ): ContentBlockView? {

        contentBlockView?.apply {
            contentBlockViewContainer.removeView(contentBlockView)
        }

        return contentBlockData?.let { data ->
            data.let { cbd ->
                ContentBlockView(requireContext()).apply {
                    build(cbd)
                }.also {
                    contentBlockViewContainer.addView(it)
                }
            }
        }
    }

    /**
     * For example, visible true with isTopDividerVisible true hides the top divider and shows the
     * bottom one; visible false hides both.
     */
    private fun updateCleaningPreferencesDividersVisibility(isCleaningPreferencesVisible: Boolean) {
        cleaningPreferencesTopDivider.visibleOrGone(isCleaningPreferencesVisible && !isTopDividerVisible)
        cleaningPreferencesBottomDivider.visibleOrGone(isCleaningPreferencesVisible)
    }

    /**
     * The block is built only when the state marks the preferences as visible and also supplies
     * them; otherwise the data is cleared, the dividers are hidden and the old block is removed.
     */
    protected fun updateCleaningPreferences(currentState: SingleMissionViewState) {
        if (currentState.isCleanEverywherePreferencesVisible &&
            currentState.cleanEverywherePreferences != null
        ) {

            currentState.cleanEverywherePreferences?.let { preferences ->

                val icon = DynamicResourcesUtils.getImageResource(
                    requireContext(),
                    currentState.cleanEverywherePreferencesIcon
                ).let {
                    // 0 means the named image did not resolve, so the alert icon is used instead.
                    if (it == 0)
                        R.drawable.ic_home_alert_colored
                    else
                        it
                }

                val title = getFormattedString(preferences.title)

                val handleCleanEverywherePreferencesSelection = object : ContentBlockActionHandler {
                    override fun onBlockClickAction() {
                        super.onBlockClickAction()
                        singleMissionViewModel?.selectCleaningPreferences()
                    }
                }

                val cleanEverywherePreferencesContentBlockAccessory = ContentBlockAccessory(
                    type = ContentBlockAccessoryType.CUSTOM
                ).apply {
                    this.gravity = Gravity.END
                }
                val selectCleanEverywherePreferencesButton = ImageView(context).apply {
                    // The view id is set to the drawable's resource id, so it stays the same
                    // across rebuilds.
                    this.id = icon
                    setImageDrawable(ContextCompat.getDrawable(requireContext(), icon))
                }
                cleanEverywherePreferencesContentBlockAccessory.view = selectCleanEverywherePreferencesButton

                cleaningPreferencesSelectorContentBlockData = ContentBlockData(
                    title = title,
                    accessories = arrayListOf(cleanEverywherePreferencesContentBlockAccessory),
                    accessibilityDescriptor = AccessibilityDescriptor(
                        description = "${currentState.cleanEverywherePreferencesAccessibilityLabel} ${
                        resources.getString(
                            R.string.accessibility_button
                        )
                        }",
                        accessibilityHint = currentState.cleanEverywherePreferencesAccessibilityHint
                    ),
                    actionHandler = handleCleanEverywherePreferencesSelection
                )

                // The dividers are set before the block is rebuilt. A tap on the block asks the
                // model to select preferences, which can later produce the CleaningPreferences
                // state.
                updateCleaningPreferencesDividersVisibility(true)
                updateCleaningPreferencesState()
            }
        } else {
            cleaningPreferencesSelectorContentBlockData = null
            updateCleaningPreferencesDividersVisibility(false)
            updateCleaningPreferencesState()
        }
    }

    private fun createCleaningPreferencesSelectionWindow(
        cleaningPreferences: GenericFormSection
    ) {
        // The flag is set before the menu is shown, so a state change arriving meanwhile refreshes
        // this modal instead of opening a second one.
        isCleaningPreferencesModalVisible = true

        val title = getFormattedString(cleaningPreferences.title) ?: ""
        val accessibilityDescriptor = AccessibilityDescriptor(
            description = title,
            accessibilityHint = getString(R.string.accessibility_hint_swipe_down_to_close)
        )
        val modalMenuFormView =
            createCleaningPreferencesView(cleaningPreferences)

        // A wrapper whose children can be replaced later by
        // updateCleaningPreferencesSelectionWindow, while the menu keeps the same custom view.
        val customView = FrameLayout(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            addView(modalMenuFormView)
        }

        showCustomModalMenu(childFragmentManager,
            customView = customView,
            title = title,
            titleAccessibilityDescriptor = accessibilityDescriptor,
            cancelListener = object : ModalMenuCancelListener {
                // Resets the flag so the next CleaningPreferences state opens a new modal, and
                // tells the model that the modal was dismissed.
                override fun onModalMenuCancelled() {
                    isCleaningPreferencesModalVisible = false
                    singleMissionViewModel?.dismissCleaningPreferences()
                }
            }
        )

        // Stored after the menu is requested. Until then a refresh has nothing to update.
        modalMenuCustomView = customView
    }

    private fun updateCleaningPreferencesSelectionWindow(
        cleaningPreferences: GenericFormSection
    ) {
        val modalMenuFormView =
            createCleaningPreferencesView(cleaningPreferences)
        // If no modal was ever created, the freshly built form is dropped.
        modalMenuCustomView?.let { customView ->
            customView.removeAllViews()
            customView.addView(modalMenuFormView)
            // The form can change size, so layout is requested on the wrapper for the modal to fit
            // the new content.
            customView.requestLayout()
        }
    }

    /**
     * Builds the form from the section. Toggle and tab changes are forwarded to the model with
     * their row and value indices, and the model decides whether to request a refresh.
     */
    private fun createCleaningPreferencesView(cleaningPreferences: GenericFormSection) =
        GenericFormHelper
            .generateModalFromGenericForm(
                requireContext(),
                cleaningPreferences,
                object : ToggleClickListener {
                    override fun onToggled(rowIndex: Int, value: Boolean) {
                        singleMissionViewModel?.cleaningPreferencesToggleChanged(rowIndex, value)
                    }
                },
                object : TabClickListener {
                    override fun onTabClicked(rowIndex: Int, valueIndex: Int) {
                        singleMissionViewModel?.cleaningPreferencesTabSelectionChanged(rowIndex, valueIndex)
                    }
                }
            )
}
