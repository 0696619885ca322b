/*
 * Builds a two-robot mission editor screen in which a primary and a secondary asset each get a
 * map-area selector, a cleaning-preferences block and a time selector, all driven by one teaming
 * view model. onViewCreated creates that view model with both asset ids, loads its data, and
 * embeds and starts the secondary map selector as a child fragment. The primary selector is
 * created only once a "Loading" state reports that maps are supported. State changes reach
 * handleTeamingStateChange through an observer that is registered only between onStart and onStop;
 * it reads the state's configuration string to open modals, show dialogs or forward validity, and
 * refreshes titles, buttons and time boxes on every pass. Events from the two map selectors go
 * back into the view model and out to the optional outer delegate, and stopComponents tears down
 * the view model and both selectors once, from whichever exit path reaches it first.
 */
package com.ixvetix.home.ui.mission

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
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
import com.ixvetix.core.TeamingAssetType
import com.ixvetix.core.TeamingMissionViewModel
import com.ixvetix.core.TeamingMissionViewState
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.selectmaparea.SelectMapAreaUIComponent
import java.util.ArrayList

/**
 * Both constructor delegates are optional, and every call on them is null-safe, so the screen
 * still works when neither is supplied. Runtime data such as asset ids, scope and payload comes
 * through the argument-backed properties instead, which newInstance fills in.
 */
class MissionInitiationTeamingFragment(
    private val editorDelegate: MissionInitiationCallback? = null,
    private val missionInitiationDelegate: UIComponentEventDelegate? = null
) : MissionInitiationEditorFragment() {
    /**
     * Each of these lazy lookups runs requireView on first access, so the first use must come
     * after onCreateView has returned. From then on the property keeps the view instance it found
     * that first time.
     */
    private val teamingContent: NestedScrollView by lazy {
        requireView().findViewById(R.id.teamingContent)
    }
    private val firstRobotTitleSection: RobotSectionTitleView by lazy {
        requireView().findViewById(R.id.firstRobotTitleSection)
    }
    /**
     * These lateinit views are assigned in initViews, which onViewCreated calls before anything
     * else. The cleaning-preferences updaters touch them on every state change, so they must
     * already be set before the observer can fire.
     */
    private lateinit var primaryCleaningPreferencesSelectorContainer: FrameLayout
    private lateinit var primaryCleaningPreferencesTopDivider: View
    private lateinit var primaryCleaningPreferencesBottomDivider: View
    private val primaryContentBlocksContainer: ViewGroup by lazy {
        requireView().findViewById(R.id.primaryElementsContainer)
    }
    private val secondaryContentBlocksContainer: ViewGroup by lazy {
        requireView().findViewById(R.id.secondaryElementsContainer)
    }
    /**
     * This pairs the data that describes the primary cleaning-preferences block with the view
     * instance currently attached for it. updateContentBlockView removes the old view and returns
     * its replacement, and returns null when the data is null.
     */
    private var primaryCleaningPreferencesSelectorContentBlockData: ContentBlockData? = null
    private var primaryCleaningPreferencesSelectorContentBlockView: ContentBlockView? = null
    /**
     * Holds the time-selector view last added to the primary container. updateTimeSelector and
     * removeTimeSelectorIfNecessary remove this exact instance before a new one is added, so the
     * screen never shows two selectors at once.
     */
    private var primaryTimerView: View? = null
    private lateinit var secondaryCleaningPreferencesSelectorContainer: FrameLayout
    private lateinit var secondaryCleaningPreferencesTopDivider: View
    private lateinit var secondaryCleaningPreferencesBottomDivider: View
    private var secondaryCleaningPreferencesSelectorContentBlockData: ContentBlockData? = null
    private var secondaryCleaningPreferencesSelectorContentBlockView: ContentBlockView? = null
    private var secondaryTimerView: View? = null
    private val secondRobotTitleSection: RobotSectionTitleView by lazy {
        requireView().findViewById(R.id.secondRobotTitleSection)
    }
    private val startNowButton: ButtonComponent by lazy {
        requireView().findViewById(R.id.startNowButton)
    }
    private val newFavoriteButton: ButtonComponent by lazy {
        requireView().findViewById(R.id.newFavoriteButton)
    }
    private val scheduleButton: ButtonComponent by lazy {
        requireView().findViewById(R.id.scheduleButton)
    }
    private val control: LinearLayout by lazy {
        requireView().findViewById(R.id.control)
    }
    /**
     * This observer is handed to createViewModel when the teaming view model is created. Result
     * code 1 removes the teaming, using the command def captured when the error dialog was shown
     * or when remove was pressed, and then stops all components. Code 2 starts the mission. Any
     * other code is only logged, and a null result is ignored entirely.
     */
    private val viewModelCompletionObserver = object : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.let {
                mLog.d(
                    "",
                    "View model ${it.typeId}:${it.scopeId} is being completed with code ${it.resultCode()}"
                )
                when (it.resultCode()) {
                    1 -> {
                        missionInitiationViewModel.removeTeamingPressed(activeCommandDef)
                        stopComponents()
                    }
                    2 -> {
                        missionInitiationViewModel.startMissionPressed()
                    }
                }
            }
        }
    }

    /**
     * These are tri-state flags. Null means the map selector has not yet sent any validity event,
     * and checkPrimaryMapSelectionValid and checkSecondaryMapSelectionValid count null as valid.
     */
    private var isPrimaryMapSelectionValid: Boolean? = null
    private var isSecondaryMapSelectionValid: Boolean? = null
    /**
     * Reads and writes go through FragmentArgumentDelegate. newInstance assigns all five values
     * right after construction.
     */
    private var initialAssetId by FragmentArgumentDelegate<String>()
    private var teamingAccessoryAssetId by FragmentArgumentDelegate<String>()
    private var scopeId by FragmentArgumentDelegate<String>()
    private var payload by FragmentArgumentDelegate<String>()
    private var isEmbedded by FragmentArgumentDelegate<Boolean>()
    /**
     * Stores the most recent payload from a "SelectionChanged" event, which is also forwarded to
     * the view model as that asset's configuration data.
     */
    private var primaryMapAreaSelection: String = ""
    private var secondaryMapAreaSelection: String = ""
    private lateinit var teamingViewModel: TeamingMissionViewModel
    /**
     * Each flag is set when its cleaning-preferences modal is created and cleared when that modal
     * is cancelled. handleTeamingStateChange uses it to choose between creating a modal and
     * refreshing the one already open. createCleaningPreferencesView reads the primary flag to
     * decide which asset its toggles apply to.
     */
    private var isPrimaryCleaningPreferencesModalVisible = false
    private var isSecondaryCleaningPreferencesModalVisible = false
    private var primaryRobotName: String = ""
    private var secondaryRobotName: String = ""
    private var removeTeamingAssetTitle: String = ""
    /**
     * These flags are cached from the last state in which canRemoveAsset was not null.
     * checkRobotTitleOverlap reuses them whenever scrolling swaps which robot the first title
     * shows.
     */
    private var canRemovePrimaryRobot = false
    private var canRemoveSecondaryRobot = false
    /**
     * The primary selector is nullable because it exists only after createPrimaryMapping runs. The
     * secondary selector is created unconditionally in onViewCreated, so stopComponents may call
     * finish on it directly.
     */
    private var primaryMapComponent: SelectMapAreaUIComponent? = null
    private lateinit var secondaryMapComponent: SelectMapAreaUIComponent
    /**
     * Becomes true on the first call to stopComponents, so later calls skip the teardown.
     */
    private var areTeamingComponentsDestroyed: Boolean = false
    /**
     * Holds the container of whichever cleaning-preferences modal was created most recently,
     * primary or secondary. updateCleaningPreferencesSelectionWindow swaps the content of this
     * container.
     */
    private var modalMenuCustomView: ViewGroup? = null
    private var activeCommandDef: String = ""

    /**
     * After each layout pass, if the second robot title extends below the scroll view's visible
     * height, the view scrolls so that the title's top lands at half its own offset. For example,
     * with a height of 1000, a bottom of 1400 and a top of 1300, it scrolls to y 650. The scroll
     * is posted so it runs after the current layout has finished.
     */
    private val teamingLayoutChangeListener =
        View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            with(teamingContent) {
                if (secondRobotTitleSection.bottom > height) {
                    post {
                        smoothScrollTo(0, secondRobotTitleSection.top / 2)
                    }
                }
            }
        }

    /**
     * Callbacks are dropped while the fragment is not fully added. Changes from any other scopeId
     * are also ignored, and the state is read fresh from the view model rather than taken from the
     * callback.
     */
    private val teamingViewStateObserver: CoreViewModelCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            if (!isFullyAddedToActivity) {
                mLog.d("", "Fragment is not attached! Ignoring callbacks")
            } else {
                changeId?.let {
                    if (scopeId == it.scopeId) {
                        handleTeamingStateChange(teamingViewModel.currentState())
                    }
                }
            }
        }
    }

    /**
     * The order is fixed: both cleaning-preferences blocks first, then the branch for the
     * configuration string, then estimates, removal options, robot names, buttons and time boxes.
     * A configuration string with no matching branch still runs every step outside the when.
     */
    private fun handleTeamingStateChange(state: TeamingMissionViewState) {

        mLog.d("MissionInitiationTeamin", "Teaming state: ${state.configuration}")

        // Both blocks are rebuilt, or cleared, on every state, before any modal is opened or
        // refreshed.
        updatePrimaryCleaningPreferences(state)
        updateSecondaryCleaningPreferences(state)
        when (state.configuration) {
            "PrimaryCleaningPreferences" -> {
                // A modal is created only once while it is open. After that, a state with this
                // configuration refreshes its content only when refreshCleaningPreferencesModal is
                // true, and otherwise leaves the open modal as it is.
                if (!isPrimaryCleaningPreferencesModalVisible) {
                    createPrimaryCleaningPreferencesSelectionWindow(state.primaryMission.cleanEverywherePreferences)
                } else {
                    val refresh = state.primaryMission.refreshCleaningPreferencesModal
                    if (refresh) {
                        updateCleaningPreferencesSelectionWindow(state.primaryMission.cleanEverywherePreferences)
                    }
                }
            }

            "SecondaryCleaningPreferences" -> {

                if (!isSecondaryCleaningPreferencesModalVisible) {
                    createSecondaryCleaningPreferencesSelectionWindow(state.secondaryMission.cleanEverywherePreferences)
                } else {
                    val refresh = state.secondaryMission.refreshCleaningPreferencesModal
                    if (refresh) {
                        updateCleaningPreferencesSelectionWindow(state.secondaryMission.cleanEverywherePreferences)
                    }
                }
            }

            "Loading" -> {
                // A null primaryAssetMapsSupported does nothing. True creates the primary
                // selector, which is skipped if it already exists. False sends the view model's
                // primaryMapAreaPayload straight back as the primary configuration data.
                state.primaryAssetMapsSupported?.let { primaryAssetMapsSupported ->
                    if (primaryAssetMapsSupported){
                        createPrimaryMapping()
                    } else {
                        teamingViewModel.setMissionConfigurationData(
                            TeamingAssetType.Primary,
                            teamingViewModel.primaryMapAreaPayload
                        )
                    }
                }
            }

            "Ready" -> {
                // The editor delegate hears about configuration and validity here only while at
                // least one map has not yet reported validity. Once both maps have reported,
                // mapAreaSelectionValidityChanged takes over that notification.
                if (isPrimaryMapSelectionValid == null || isSecondaryMapSelectionValid == null) {
                    val missionConfiguration = teamingViewModel.missionConfiguration
                    val missionAreaSelectionIsValid =
                        checkPrimaryMapSelectionValid() && checkSecondaryMapSelectionValid()
                    editorDelegate?.apply {
                        setMissionConfiguration(missionConfiguration)
                        setIsSelectionValid(missionAreaSelectionIsValid)
                    }
                }
            }

            "Error" -> {
                state.errorDialog?.let {
                    // The asset command def is captured before the dialog is shown, so a later
                    // completion with code 1 removes the teaming for this asset.
                    activeCommandDef = teamingViewModel.activeAssetCommandDef
                    val primary = MissionInitiationTeamingFragmentErrorDialogPositiveButtonAction(teamingViewModel)
                    val secondary = MissionInitiationTeamingFragmentErrorDialogNegativeButtonAction(teamingViewModel)
                    val dismiss = MissionInitiationTeamingFragmentErrorDialogDismissAction(teamingViewModel)
                    showAlertDialog(it, primary, secondary, dismiss, dismiss)
                }
            }

            "Alert" -> {
                state.alertDialog?.let {
                    val primary = MissionInitiationTeamingFragmentAlertDialogPositiveButtonAction(teamingViewModel)
                    val secondary = MissionInitiationTeamingFragmentAlertDialogNegativeButtonAction(teamingViewModel)
                    val tertiary = MissionInitiationTeamingFragmentAlertDialogNeutralButtonAction(teamingViewModel)
                    val dismiss = MissionInitiationTeamingFragmentAlertDialogDismissAction(teamingViewModel)
                    showAlertDialog(it, primary, secondary, tertiary, dismiss, dismiss)
                }
            }

            "CleanEverywhere" -> {
                // Tells the primary selector to select the whole area. Nothing happens if the
                // primary selector has not been created yet.
                primaryMapComponent?.chooseCleanAll()
            }
        }
        updateStartButtonEstimationsLabel(
            estimatedTime = state.totalEstimationsLabel,
            estimationsAccessibilityLabel = state.accessibilityTotalEstimationsLabel
        )

        // When embedded, the total estimate goes to the editor delegate, and a null estimate is
        // sent as 0.
        if (isEmbedded) {
            editorDelegate?.apply {
                setTimeEstimateValue(state.estimatedMinutesToClean ?: 0)
            }
        }

        // A null canRemoveAsset keeps the previous flag. True installs the remove option on the
        // first title. False hides nothing here; the next call to checkRobotTitleOverlap hides it.
        state.primaryMission.canRemoveAsset?.let {
            canRemovePrimaryRobot = it
            if (canRemovePrimaryRobot) {
                setTeamingOption(
                    removePromptId = state.removeTeamingAssetTitle,
                    view = firstRobotTitleSection,
                    assetName = primaryRobotName
                )
            }
        }

        // The secondary removal option is installed on the second title section, which always
        // belongs to the secondary robot.
        state.secondaryMission.canRemoveAsset?.let {
            canRemoveSecondaryRobot = it
            if (canRemoveSecondaryRobot) {
                setTeamingOption(
                    removePromptId = state.removeTeamingAssetTitle,
                    view = secondRobotTitleSection,
                    assetName = secondaryRobotName
                )
            }
        }

        // The primary name is not written to a view directly. checkRobotTitleOverlap decides, from
        // the scroll position, whether the first title shows the primary or the secondary robot.
        state.primaryMission.assetName?.let {
            primaryRobotName = it
            checkRobotTitleOverlap()
        }

        state.secondaryMission.assetName?.let {
            secondaryRobotName = it
            secondRobotTitleSection.setRobotName(secondaryRobotName, secondaryRobotName)
        }

        // This is cached for checkRobotTitleOverlap. The setTeamingOption calls above read the
        // title straight from the state instead.
        removeTeamingAssetTitle = state.removeTeamingAssetTitle

        // Outside embedded mode, the start button is enabled only when canStart is true and both
        // map selections count as valid. A null canStart leaves both the button and its listener
        // untouched.
        if (!isEmbedded) {
            state.canStart?.let {
                startNowButton.isEnabled =
                    it && checkPrimaryMapSelectionValid() && checkSecondaryMapSelectionValid()
                startNowButton.setOnClickListener {
                    teamingViewModel.startMissionPressed()
                }
            }
        }
        scheduleButton.visibleOrGone(!state.isScheduleButtonHidden)

        updateTimeBoxes(state)
    }

    /**
     * Null counts as valid, so only an explicit false rejects the selection. For example, a null
     * primary with a false secondary makes the combined check false.
     */
    private fun checkPrimaryMapSelectionValid(): Boolean {
        return isPrimaryMapSelectionValid == null || isPrimaryMapSelectionValid == true
    }

    private fun checkSecondaryMapSelectionValid(): Boolean {
        return isSecondaryMapSelectionValid == null || isSecondaryMapSelectionValid == true
    }

    /**
     * Turns primary map selector events into view model calls tagged TeamingAssetType.Primary,
     * plus validity and preference updates. Event names that are not listed are ignored.
     */
    private val primaryMapDelegate = object : UIComponentEventDelegate() {
        override fun onEvent(component: UIComponent, didReceiveEvent: String, eventPayload: String) {
            when (didReceiveEvent) {
                "MapAreaDisabled" -> {
                    teamingViewModel.setMissionConfigurationData(TeamingAssetType.Primary, eventPayload)
                }
                "SelectedAreaValid" -> {
                    isPrimaryMapSelectionValid = true
                    mapAreaSelectionValidityChanged(component)
                }
                "SelectedAreaNotValid" -> {
                    isPrimaryMapSelectionValid = false
                    mapAreaSelectionValidityChanged(component)
                }
                "SelectionChanged" -> {
                    primaryMapAreaSelection = eventPayload
                    teamingViewModel.setMissionConfigurationData(
                        TeamingAssetType.Primary,
                        primaryMapAreaSelection
                    )
                }
                "TimeEstimatesChanged" -> {
                    // A payload that does not parse as an integer is recorded as an estimate of 0.
                    teamingViewModel
                        .setEstimatedTime(TeamingAssetType.Primary, eventPayload.toIntOrNull() ?: 0)
                }
                "ShowCleaningPreferences" -> {
                    // The state is read before visibility is requested. If the block is still
                    // marked hidden, updatePrimaryCleaningPreferences takes its else branch and
                    // clears the block, which is rebuilt on a later state whose flag is true.
                    val state = teamingViewModel.currentState()
                    if (!state.primaryMission.isCleanEverywherePreferencesVisible) {
                        updatePrimaryCleaningPreferences(state)
                    }
                    // The first argument picks the asset: true here for primary, and false in the
                    // secondary delegate.
                    teamingViewModel.setCleaningPreferencesVisibility(true, true)
                }

                "HideCleaningPreferences" -> {
                    teamingViewModel.setCleaningPreferencesVisibility(true, false)
                }

                "MapAreaLoading" -> {
                    // While the map area is loading, the primary time box is hidden through the
                    // view model, and the next state then removes the selector.
                    teamingViewModel.setPrimaryTimeBoxVisibility(false)
                }
            }
        }
    }

    /**
     * Mirrors the primary delegate for the secondary asset, using TeamingAssetType.Secondary and
     * false as the asset flag.
     */
    private val secondaryMapDelegate = object : UIComponentEventDelegate() {
        override fun onEvent(component: UIComponent, didReceiveEvent: String, eventPayload: String) {
            when (didReceiveEvent) {
                "MapAreaDisabled" -> {
                    teamingViewModel.setMissionConfigurationData(
                        TeamingAssetType.Secondary,
                        eventPayload
                    )
                }
                "SelectedAreaValid" -> {
                    isSecondaryMapSelectionValid = true
                    mapAreaSelectionValidityChanged(component)
                }
                "SelectedAreaNotValid" -> {
                    isSecondaryMapSelectionValid = false
                    mapAreaSelectionValidityChanged(component)
                }
                "SelectionChanged" -> {
                    secondaryMapAreaSelection = eventPayload
                    teamingViewModel.setMissionConfigurationData(
                        TeamingAssetType.Secondary, secondaryMapAreaSelection)
                }
                "TimeEstimatesChanged" -> {
                    teamingViewModel
                        .setEstimatedTime(TeamingAssetType.Secondary, eventPayload.toIntOrNull() ?: 0)
                }
                "ShowCleaningPreferences" -> {
                    val state = teamingViewModel.currentState()
                    if (!state.secondaryMission.isCleanEverywherePreferencesVisible) {
                        updateSecondaryCleaningPreferences(state)
                    }
                    teamingViewModel.setCleaningPreferencesVisibility(false, true)
                }

                "HideCleaningPreferences" -> {
                    teamingViewModel.setCleaningPreferencesVisibility(false, false)
                }

                "MapAreaLoading" -> {
                    teamingViewModel.setSecondaryTimeBoxVisibility(false)
                }
            }
        }
    }

    /**
     * Validity is recomputed across both maps whichever map reported. The outer delegate receives
     * "SelectedAreaValid" or "SelectedAreaNotValid" along with the current mission configuration,
     * and the event is tagged with the component that triggered it.
     */
    private fun mapAreaSelectionValidityChanged(component: UIComponent) {
        val missionAreaSelectionIsValid =
            checkPrimaryMapSelectionValid() && checkSecondaryMapSelectionValid()
        if (missionAreaSelectionIsValid) {
            missionInitiationDelegate
                ?.onEvent(component, "SelectedAreaValid", teamingViewModel.missionConfiguration)
        } else {
            missionInitiationDelegate
                ?.onEvent(component, "SelectedAreaNotValid", teamingViewModel.missionConfiguration)
        }
    }

    /**
     * Creates the selector only once and skips the call if it already exists. commitNow runs the
     * transaction before returning, so the selector's fragment is attached to primaryMapContainer
     * by the time the delegate is set and start runs.
     */
    private fun createPrimaryMapping() {
        if (primaryMapComponent == null) {
            primaryMapComponent = CommonUIComponentRegistry.getInstance().createComponent(
                allAssetIds = arrayListOf(teamingViewModel.primaryAssetId),
                editorId = "select-map-area",
                payload = teamingViewModel.primaryMapAreaPayload ?: ""
            ) as SelectMapAreaUIComponent

            childFragmentManager.beginTransaction()
                .replace(
                    R.id.primaryMapContainer,
                    primaryMapComponent?.getFragment() as Fragment
                )
                .commitNow()

            primaryMapComponent?.apply {
                setEventDelegate(primaryMapDelegate)
                start(requireContext())
            }
        }
    }

    /**
     * The prompt text is looked up by its dynamic resource id, and a null lookup becomes an empty
     * string. A click captures the current asset command def and then asks the view model to
     * remove the asset, so the completion observer has the def when code 1 arrives.
     */
    private fun setTeamingOption(removePromptId: String, view: RobotSectionTitleView, assetName: String?) {
        val removePrompt = DynamicResourcesUtils.getString(requireContext(), removePromptId, null) ?: ""
        val accessibilityContentDescription = getString(R.string.accessibility_remove_mopping, assetName)
        val accessibilityText = getString(R.string.accessibility_hint_remove_mopping)
        view.setRemoveTeamingOption(
            removePrompt,
            accessibilityContentDescription,
            accessibilityText
        ) {
            activeCommandDef = teamingViewModel.activeAssetCommandDef
            teamingViewModel.removeAssetPressed()
        }
    }

    /**
     * This getter looks up the shared mission-initiation view model on every access and does not
     * cache it. It casts whatever is registered under this scopeId to MissionInitiationViewModel.
     */
    private val missionInitiationViewModel: MissionInitiationViewModel
        get() =
            RegistryService.getInstance().viewModelFactory
                .getViewModel(MissionInitiationViewModel.getTypeName(), scopeId) as MissionInitiationViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without attaching it, which leaves the fragment manager to add
        // the returned view to the container.
        return inflater.inflate(R.layout.fragment_mission_initiation_teaming, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews has to run first, because every lateinit view it assigns is used by the state
        // handlers and selectors set up below.
        initViews()

        // Leaving for favorites or scheduling tears down the teaming view model and both selectors
        // before passing on the current mission configuration.
        newFavoriteButton.setOnClickListener {
            stopComponents()
            missionInitiationViewModel.favoritesPressed(teamingViewModel.missionConfiguration)
        }

        scheduleButton.setOnClickListener {
            stopComponents()
            missionInitiationViewModel.schedulePressed(teamingViewModel.missionConfiguration)
        }

        // In embedded mode the control button row is hidden. The start button is then also never
        // updated in handleTeamingStateChange.
        control.visibility = if (isEmbedded) View.GONE else View.VISIBLE

        // The view model is created under this fragment's scopeId with both asset ids and the
        // completion observer. The initial configuration payload must be applied before
        // loadTeamingData so that the load starts from it.
        teamingViewModel = RegistryService.getInstance().viewModelFactory
            .createViewModel(
                TeamingMissionViewModel.getTypeName(),
                scopeId,
                arrayListOf(initialAssetId, teamingAccessoryAssetId),
                "DEFAULT_VIEW_STATE",
                viewModelCompletionObserver
            ) as TeamingMissionViewModel
        teamingViewModel.setInitialConfiguration(payload)
        teamingViewModel.loadTeamingData()

        // Unlike the primary selector, the secondary one is created here unconditionally and
        // marked as the teaming secondary asset. It is attached synchronously before start is
        // called.
        secondaryMapComponent = CommonUIComponentRegistry.getInstance().createComponent(
            allAssetIds = arrayListOf(teamingViewModel.secondaryAssetId),
            editorId = "select-map-area",
            payload = teamingViewModel.secondaryMapAreaPayload ?: ""
        ) as SelectMapAreaUIComponent

        secondaryMapComponent.setEventDelegate(secondaryMapDelegate)
        secondaryMapComponent.isTeamingSecondaryAsset = true

        childFragmentManager.beginTransaction()
            .replace(
                R.id.secondaryMapContainer,
                secondaryMapComponent.getFragment() as Fragment
            ).commitNow()

        secondaryMapComponent.start(requireContext())

        // The first touch removes the auto-scroll layout listener, so automatic scrolling stops
        // once the user interacts. The handler returns false and so does not consume the touch.
        // Every scroll re-evaluates which robot the first title shows.
        teamingContent.apply {
            setOnTouchListener { _, _ ->
                removeOnLayoutChangeListener(teamingLayoutChangeListener)
                performClick()
                false
            }
            addOnLayoutChangeListener(teamingLayoutChangeListener)
            setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                checkRobotTitleOverlap()
            })
        }
    }

    /**
     * Looks up the six cleaning-preferences containers and dividers, three for each asset, from
     * the inflated view.
     */
    private fun initViews() {
        with(requireView()) {
            primaryCleaningPreferencesSelectorContainer =
                findViewById(R.id.primaryCleaningPreferencesSelectorContainer)
            primaryCleaningPreferencesTopDivider =
                findViewById(R.id.primaryCleaningPreferencesTopDivider)
            primaryCleaningPreferencesBottomDivider =
                findViewById(R.id.primaryCleaningPreferencesBottomDivider)
            secondaryCleaningPreferencesSelectorContainer =
                findViewById(R.id.secondaryCleaningPreferencesSelectorContainer)
            secondaryCleaningPreferencesTopDivider =
                findViewById(R.id.secondaryCleaningPreferencesTopDivider)
            secondaryCleaningPreferencesBottomDivider =
                findViewById(R.id.secondaryCleaningPreferencesBottomDivider)
        }
    }

    /**
     * Swaps the primary block view for one built from the current data. The field becomes null
     * when the data is null.
     */
    private fun updatePrimaryCleaningPreferencesState() {
        primaryCleaningPreferencesSelectorContentBlockView =
            updateContentBlockView(
                primaryCleaningPreferencesSelectorContentBlockView,
                primaryCleaningPreferencesSelectorContentBlockData,
                primaryCleaningPreferencesSelectorContainer
            )
    }

    private fun updateSecondaryCleaningPreferencesState() {

        secondaryCleaningPreferencesSelectorContentBlockView =
            updateContentBlockView(
                secondaryCleaningPreferencesSelectorContentBlockView,
                secondaryCleaningPreferencesSelectorContentBlockData,
                secondaryCleaningPreferencesSelectorContainer
            )
    }

    /**
     * Any existing view is removed first, then a fresh ContentBlockView is built from the data and
     * added. Null data leaves the container empty and returns null. A null container means nothing
     * is removed or added, but a view is still built and returned when there is data.
     */
    private fun updateContentBlockView(
        contentBlockView: ContentBlockView?,
        contentBlockData: ContentBlockData?,
        contentBlockViewContainer: ViewGroup?
    ): ContentBlockView? {
        contentBlockView?.let {
            contentBlockViewContainer?.removeView(contentBlockView)
        }

        return contentBlockData?.let {
            ContentBlockView(requireContext()).apply {
                build(it)
                contentBlockViewContainer?.addView(this)
            }
        }
    }

    /**
     * Once the scroll passes the bottom of the second title, the first title shows the secondary
     * robot's name and removal option instead of the primary's. For example, with y at 800 and a
     * height of 60, secondaryStart is 860, so a scrollY of 900 shows the secondary robot and a
     * scrollY of 500 shows the primary.
     */
    private fun checkRobotTitleOverlap() {
        val secondaryStart =
            secondRobotTitleSection.y + secondRobotTitleSection.height

        if (teamingContent.scrollY >= secondaryStart) {
            firstRobotTitleSection.setRobotName(secondaryRobotName, secondaryRobotName)
            if (canRemoveSecondaryRobot) {
                setTeamingOption(
                    removePromptId = removeTeamingAssetTitle,
                    view = firstRobotTitleSection,
                    assetName = secondaryRobotName
                )
            } else {
                firstRobotTitleSection.hideTeamingOption()
            }
        } else {
            firstRobotTitleSection.setRobotName(primaryRobotName, primaryRobotName)

            if (canRemovePrimaryRobot) {
                setTeamingOption(
                    removePromptId = removeTeamingAssetTitle,
                    view = firstRobotTitleSection,
                    assetName = primaryRobotName
                )
            } else {
                firstRobotTitleSection.hideTeamingOption()
            }
        }
    }

    /**
     * The guard makes teardown run only once, even though buttons, completion code 1 and
     * onDestroyView can all call it. The primary selector is finished only if it was created.
     */
    private fun stopComponents() {
        if (!areTeamingComponentsDestroyed) {
            areTeamingComponentsDestroyed = true
            RegistryService.getInstance()
                .viewModelFactory.destroyViewModel(
                    TeamingMissionViewModel.getTypeName(),
                    scopeId
                )

            primaryMapComponent?.finish()
            secondaryMapComponent.finish()
        }
    }

    /**
     * States are observed only while the fragment is started. Nothing here re-reads currentState
     * on start, so a change made while stopped shows up only with the next notification.
     */
    override fun onStart() {
        super.onStart()
        teamingViewModel.registerObserver(teamingViewStateObserver)
    }

    override fun onStop() {
        teamingViewModel.unregisterObserver(teamingViewStateObserver)
        super.onStop()
    }

    override fun onDestroyView() {
        // Components are stopped before the superclass tears the view down.
        stopComponents()
        super.onDestroyView()
    }

    // region Time selector

    private fun updateTimeSelector(
        contentBlockView: View?,
        contentBlocksContainer: ViewGroup,
        title: String,
        currentTimeSelected: String,
        accessibilityLabel: String,
        accessibilityHint: String,
        descriptionText: String,
        menuItems: ArrayList<ModalMenuItem>,
        modalMenuClickListener: ModalMenuClickListener,
        shouldUpdatePrimaryTimeSelector: Boolean = true,
    ) {
        // The previous selector is removed first, so each call replaces the old view instead of
        // adding another one next to it.
        removeTimeSelectorIfNecessary(contentBlocksContainer, contentBlockView)

        val accessory = ContentBlockAccessory(ContentBlockAccessoryType.CUSTOM).apply {
            gravity = Gravity.END
            view = ImageView(context).apply {
                id = View.generateViewId()
                setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down))
            }
        }
        val accessories = arrayListOf(accessory)
        // Tapping the block opens a modal menu with the prepared items, and the chosen index goes
        // to the modalMenuClickListener supplied by the caller.
        val contentBlockActionHandler = object : ContentBlockActionHandler {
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
                    clickListener = modalMenuClickListener
                )
            }
        }
        // The accessibility description is the caller's label, a comma, and then the localized
        // button string.
        ContentBlockData(
            title = title,
            description = currentTimeSelected,
            accessories = accessories,
            accessibilityDescriptor = AccessibilityDescriptor(
                description = "$accessibilityLabel, ${resources.getString(
                    R.string.accessibility_button)
                }",
                accessibilityHint = accessibilityHint,
            ),
            actionHandler = contentBlockActionHandler,
        ).let {
            ContentBlockView(requireContext()).apply {
                build(it)
                // The flag decides which field keeps the new view, so that the next update for the
                // same asset removes exactly this one.
                if (shouldUpdatePrimaryTimeSelector) {
                    primaryTimerView = this
                } else {
                    secondaryTimerView = this
                }
                contentBlocksContainer.addView(this)
            }
        }
    }

    private fun removeTimeSelectorIfNecessary(contentBlocksContainer: ViewGroup, contentBlockView: View?) {
        contentBlockView?.let {
            contentBlocksContainer.removeView(contentBlockView)
        }
    }

    /**
     * For each asset, a non-null timeboxInfo rebuilds the selector with one menu item per entry in
     * timeList, and only the entry at selectedTimeBoxIndex is marked selected. For example, with
     * three entries and an index of 1, the second entry becomes the block description and the
     * selected item. A null timeboxInfo removes that asset's selector.
     */
    private fun updateTimeBoxes(state: TeamingMissionViewState) {

        state.primaryMission.timeboxInfo?.let { timeboxInfo ->
            val timeSelectedIndex = state.primaryMission.selectedTimeBoxIndex
            // selectedTimeBoxIndex must be a valid index into timeList, because this list access
            // throws otherwise.
            val currentTime = timeboxInfo.timeList[timeSelectedIndex.toInt()]
            val timeList = arrayListOf<ModalMenuItem>()
            for (index in 0 until timeboxInfo.timeList.size) {
                timeList.add(
                    ModalMenuItem(
                        title = timeboxInfo.timeList[index],
                        accessibilityText = timeboxInfo.timeList[index],
                        selected = index == timeSelectedIndex.toInt(),
                    )
                )
            }
            primaryMapComponent?.let {
                missionInitiationDelegate
                    ?.onEvent(it, "TimeBoxChanged", teamingViewModel.missionConfiguration)
            }
            updateTimeSelector(
                contentBlockView = primaryTimerView,
                contentBlocksContainer = primaryContentBlocksContainer,
                title =  timeboxInfo.title,
                currentTimeSelected = currentTime,
                accessibilityLabel = state.primaryMission.timeBoxAccessibilityLabel,
                accessibilityHint = state.primaryMission.timeBoxAccessibilityHint,
                descriptionText = timeboxInfo.descriptionText,
                menuItems = timeList,
                modalMenuClickListener = object : ModalMenuClickListener {
                    override fun onModalMenuItemSelected(index: Int) {
                        // The menu index is narrowed to Short for the view model.
                        teamingViewModel.setPrimaryTimeBox(index.toShort())
                    }
                },
            )
        }  ?: run {
            // Removing the view here does not clear primaryTimerView, so the field still refers to
            // the removed view.
            removeTimeSelectorIfNecessary(primaryContentBlocksContainer, primaryTimerView)
        }

        state.secondaryMission.timeboxInfo?.let { timeboxInfo ->
            val timeSelectedIndex = state.secondaryMission.selectedTimeBoxIndex
            val currentTime = timeboxInfo.timeList[timeSelectedIndex.toInt()]
            val timeList = arrayListOf<ModalMenuItem>()
            for (index in 0 until timeboxInfo.timeList.size) {
                timeList.add(
                    ModalMenuItem(
                        title = timeboxInfo.timeList[index],
                        accessibilityText = timeboxInfo.timeList[index],
                        selected = index == timeSelectedIndex.toInt(),
                    )
                )
            }
            // Sends "TimeBoxChanged" with the current mission configuration every time the
            // secondary time box is rebuilt.
            missionInitiationDelegate
                ?.onEvent(secondaryMapComponent, "TimeBoxChanged", teamingViewModel.missionConfiguration)
            updateTimeSelector(
                contentBlockView = secondaryTimerView,
                contentBlocksContainer = secondaryContentBlocksContainer,
                title =  timeboxInfo.title,
                currentTimeSelected = currentTime,
                accessibilityLabel = state.secondaryMission.timeBoxAccessibilityLabel,
                accessibilityHint = state.secondaryMission.timeBoxAccessibilityHint,
                descriptionText = timeboxInfo.descriptionText,
                menuItems = timeList,
                modalMenuClickListener = object : ModalMenuClickListener {
                    override fun onModalMenuItemSelected(index: Int) {
                        teamingViewModel.setSecondaryTimeBox(index.toShort())
                    }
                },
                shouldUpdatePrimaryTimeSelector = false,
            )
        } ?: run {
            // Removes the secondary selector when the state has no time box info.
            removeTimeSelectorIfNecessary(secondaryContentBlocksContainer, secondaryTimerView)
        }
    }
    // endregion

    // region Cleaning preferences
    private fun updatePrimaryCleaningPreferencesDividersVisibility(
        isCleaningPreferencesVisible: Boolean
    ) {
        // The two dividers around the primary preferences block follow whether the block is shown.
        primaryCleaningPreferencesTopDivider.visibleOrGone(isCleaningPreferencesVisible)
        primaryCleaningPreferencesBottomDivider.visibleOrGone(isCleaningPreferencesVisible)
    }

    private fun updateSecondaryCleaningPreferencesDividersVisibility(
        isCleaningPreferencesVisible: Boolean
    ) {
        secondaryCleaningPreferencesTopDivider.visibleOrGone(isCleaningPreferencesVisible)
        secondaryCleaningPreferencesBottomDivider.visibleOrGone(isCleaningPreferencesVisible)
    }

    /**
     * The block is built only when the preferences are marked visible and present. In that case
     * the outer delegate gets "CleanAllPreferencesChanged" if the primary selector exists, and the
     * block shows the formatted title and an icon, and selects the primary preferences when
     * tapped. In every other case the data is cleared and the block and dividers are removed.
     */
    private fun updatePrimaryCleaningPreferences(currentState: TeamingMissionViewState) {
        if (
            currentState.primaryMission.isCleanEverywherePreferencesVisible &&
            currentState.primaryMission.cleanEverywherePreferences != null
        ) {
            // This inner check repeats the outer condition, so within this branch it always
            // passes.
            currentState.primaryMission?.let { currentPrimaryState ->
                if((currentPrimaryState.isCleanEverywherePreferencesVisible) &&
                    currentPrimaryState.cleanEverywherePreferences != null){
                    primaryMapComponent?.let {
                        missionInitiationDelegate
                            ?.onEvent(
                                it,
                                "CleanAllPreferencesChanged",
                                teamingViewModel.missionConfiguration)
                    }
                }
            }
            currentState.primaryMission.cleanEverywherePreferences?.let {
                // A resource id of 0 from the lookup is treated as no image, and the alert icon is
                // used instead.
                val iconResourceId = DynamicResourcesUtils.getImageResource(
                    requireContext(),
                    currentState.primaryMission.cleanEverywherePreferencesIcon
                ).let { imageResourceId ->
                    if (imageResourceId != 0)
                        imageResourceId
                    else
                        R.drawable.ic_home_alert_colored
                }
                val cleaningPreferencesTitle = getFormattedString(it.title)
                val accessory = ContentBlockAccessory(ContentBlockAccessoryType.CUSTOM).apply {
                    gravity = Gravity.END
                    view = ImageView(context).apply {
                        // The icon view's id is set to the drawable's resource id.
                        id = iconResourceId
                        setImageDrawable(ContextCompat.getDrawable(requireContext(), iconResourceId))
                    }
                }
                val accessories = arrayListOf(accessory)

                val contentBlockActionHandler = object : ContentBlockActionHandler {
                    override fun onBlockClickAction() {
                        super.onBlockClickAction()
                        // True marks the primary asset, matching the flag convention used
                        // elsewhere in this class.
                        teamingViewModel.selectCleaningPreferences(true)
                    }
                }

                val descriptor = AccessibilityDescriptor(
                    description = currentState.primaryMission.cleanEverywherePreferencesAccessibilityLabel +
                        " " + resources.getString(R.string.accessibility_button),
                    accessibilityHint = currentState.primaryMission.cleanEverywherePreferencesAccessibilityHint
                )

                primaryCleaningPreferencesSelectorContentBlockData =
                    ContentBlockData(
                        title = cleaningPreferencesTitle,
                        accessories = accessories,
                        accessibilityDescriptor = descriptor,
                        actionHandler = contentBlockActionHandler
                    )

                updatePrimaryCleaningPreferencesDividersVisibility(true)
                updatePrimaryCleaningPreferencesState()
            }
        } else {
            primaryCleaningPreferencesSelectorContentBlockData = null
            updatePrimaryCleaningPreferencesDividersVisibility(false)
            updatePrimaryCleaningPreferencesState()
        }
    }

    /**
     * Mirrors updatePrimaryCleaningPreferences for the secondary asset. The delegate event is
     * always sent here, because secondaryMapComponent is never null once onViewCreated has run.
     */
    private fun updateSecondaryCleaningPreferences(currentState: TeamingMissionViewState) {
        if (
            currentState.secondaryMission.isCleanEverywherePreferencesVisible &&
            currentState.secondaryMission.cleanEverywherePreferences != null
        ) {
            currentState.secondaryMission?.let { currentSecondaryState ->
                if((currentSecondaryState.isCleanEverywherePreferencesVisible) &&
                    currentSecondaryState.cleanEverywherePreferences != null){
                    secondaryMapComponent.let {
                        missionInitiationDelegate
                            ?.onEvent(
                                it,
                                "CleanAllPreferencesChanged",
                                teamingViewModel.missionConfiguration)
                    }
                }
            }
            currentState.secondaryMission.cleanEverywherePreferences?.let {
                val iconResourceId = DynamicResourcesUtils.getImageResource(
                    requireContext(),
                    currentState.secondaryMission.cleanEverywherePreferencesIcon
                ).let { imageResourceId ->
                    if (imageResourceId != 0) imageResourceId
                    else
                        R.drawable.ic_home_alert_colored
                }
                val cleaningPreferencesTitle = getFormattedString(it.title)
                val accessory = ContentBlockAccessory(ContentBlockAccessoryType.CUSTOM).apply {
                    gravity = Gravity.END
                    view = ImageView(context).apply {
                        id = iconResourceId
                        setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                iconResourceId
                            )
                        )
                    }
                }
                val accessories = arrayListOf(accessory)

                val contentBlockActionHandler = object : ContentBlockActionHandler {
                    override fun onBlockClickAction() {
                        super.onBlockClickAction()
                        // False asks the view model to select the secondary asset's preferences.
                        teamingViewModel.selectCleaningPreferences(false)
                    }
                }
                val descriptor = AccessibilityDescriptor(
                    description = currentState.secondaryMission.cleanEverywherePreferencesAccessibilityLabel +
                    " " + resources.getString(R.string.accessibility_button),
                    accessibilityHint = currentState.secondaryMission.cleanEverywherePreferencesAccessibilityHint
                )
                secondaryCleaningPreferencesSelectorContentBlockData =
                    ContentBlockData(
                        title = cleaningPreferencesTitle,
                        accessories = accessories,
                        accessibilityDescriptor = descriptor,
                        actionHandler = contentBlockActionHandler
                    )

                updateSecondaryCleaningPreferencesDividersVisibility(true)
                updateSecondaryCleaningPreferencesState()
            }
        } else {
            secondaryCleaningPreferencesSelectorContentBlockData = null
            updateSecondaryCleaningPreferencesDividersVisibility(false)
            updateSecondaryCleaningPreferencesState()
        }
    }

    /**
     * The visibility flag is set before the form view is built, because
     * createCleaningPreferencesView reads it to bind its toggles to the primary asset. Cancelling
     * the modal clears the flag and tells the view model to dismiss the preferences for the
     * primary asset.
     */
    private fun createPrimaryCleaningPreferencesSelectionWindow(cleaningPreferences: GenericFormSection) {
        isPrimaryCleaningPreferencesModalVisible = true
        // A null formatted title becomes an empty menu header.
        val menuHeader = getFormattedString(cleaningPreferences.title) ?: ""
        val accessibilityHeader = AccessibilityDescriptor(
            description = getString(R.string.cleaning_preferences) + ", " + menuHeader,
            accessibilityHint = getString(R.string.accessibility_hint_swipe_down_to_close)
        )
        val cleaningPreferencesView = createCleaningPreferencesView(cleaningPreferences)
        val frameLayout = FrameLayout(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )
            addView(cleaningPreferencesView)
        }
        showCustomModalMenu(childFragmentManager,
            title = menuHeader,
            titleAccessibilityDescriptor = accessibilityHeader,
            customView = frameLayout,
            cancelListener = object : ModalMenuCancelListener{
                override fun onModalMenuCancelled() {
                    isPrimaryCleaningPreferencesModalVisible = false
                    teamingViewModel.dismissCleaningPreferences(true)
                }
            }
        )
        // The container is kept so that later states with refreshCleaningPreferencesModal can
        // replace the form inside the open modal.
        modalMenuCustomView = frameLayout
    }

    /**
     * Only the secondary flag is set here. createCleaningPreferencesView reads the primary flag,
     * so the toggles are bound to the secondary asset unless a primary modal is still marked open.
     */
    private fun createSecondaryCleaningPreferencesSelectionWindow(cleaningPreferences: GenericFormSection) {
        isSecondaryCleaningPreferencesModalVisible = true
        val menuHeader = getFormattedString(cleaningPreferences.title) ?: ""
        val accessibilityHeader = AccessibilityDescriptor(
            description = getString(R.string.cleaning_preferences) + ", " + menuHeader,
            accessibilityHint = getString(R.string.accessibility_hint_swipe_down_to_close)
        )
        val cleaningPreferencesView = createCleaningPreferencesView(cleaningPreferences)
        val frameLayout = FrameLayout(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )
            addView(cleaningPreferencesView)
        }
        showCustomModalMenu(childFragmentManager,
            title = menuHeader,
            titleAccessibilityDescriptor = accessibilityHeader,
            customView = frameLayout,
            cancelListener = object : ModalMenuCancelListener{
                override fun onModalMenuCancelled() {
                    isSecondaryCleaningPreferencesModalVisible = false
                    teamingViewModel.dismissCleaningPreferences(false)
                }
            }
        )

        modalMenuCustomView = frameLayout
    }

    /**
     * Swaps the form inside the most recently created modal container for one built from the new
     * section. Nothing happens if no modal has been created yet.
     */
    private fun updateCleaningPreferencesSelectionWindow(cleaningPreferences: GenericFormSection) {
        val cleaningPreferencesView = createCleaningPreferencesView(cleaningPreferences)
        modalMenuCustomView?.apply {
            removeAllViews()
            addView(cleaningPreferencesView)
            requestLayout()
        }
    }

    /**
     * The primary modal flag is read once, while the form is being built. Every toggle and tab
     * listener of this form keeps that value, even if the flag changes later.
     */
    private fun createCleaningPreferencesView(cleaningPreferences: GenericFormSection): LinearLayout {
        val isPrimaryAsset = isPrimaryCleaningPreferencesModalVisible
        return GenericFormHelper.generateModalFromGenericForm(
            context = requireContext(),
            genericFormSection = cleaningPreferences,
            toggleClickListener = object : ToggleClickListener {
                override fun onToggled(rowIndex: Int, value: Boolean) {
                    // Forwards the row index and new value with the asset flag captured at build
                    // time.
                    teamingViewModel.cleaningPreferencesToggleChanged(isPrimaryAsset, rowIndex, value)
                }
            },
            tabClickListener = object : TabClickListener{
                override fun onTabClicked(rowIndex: Int, valueIndex: Int) {
                    teamingViewModel.cleaningPreferencesTabSelectionChanged(
                        isPrimaryAsset,
                        rowIndex,
                        valueIndex
                    )
                }
            }
        )
    }

    // endregion

    companion object {
        /**
         * Builds the fragment with the optional delegates and stores the five argument values
         * through the delegated properties. onViewCreated reads these values to configure the
         * screen and create the view model, so they must be set before the fragment is added.
         */
        fun newInstance(
            initialAssetId: String,
            teamingAccessoryAssetId: String,
            scopeId: String,
            isEmbedded: Boolean,
            payload: String,
            editorDelegate: MissionInitiationCallback? = null,
            missionInitiationDelegate: UIComponentEventDelegate? = null
        ) =
            MissionInitiationTeamingFragment(editorDelegate, missionInitiationDelegate).apply {
                this.initialAssetId = initialAssetId
                this.teamingAccessoryAssetId = teamingAccessoryAssetId
                this.scopeId = scopeId
                this.payload = payload
                this.isEmbedded = isEmbedded
            }
    }
}
