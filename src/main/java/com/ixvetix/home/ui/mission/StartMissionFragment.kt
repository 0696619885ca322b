/*
 * Shows a bottom-sheet dialog where the user starts a mission for the given asset ids, with its
 * state driven by a StartMissionViewModel taken from the registry's view-model factory.
 * onViewCreated binds the views and hides the header and buttons, onStart registers a callback and
 * loads the payload, onStop unregisters it, and onDestroy destroys the view model in
 * VIEW_MODEL_SCOPE. Each non-null state change refreshes the title, teaming controls and buttons,
 * then branches on the configuration string to show an alert, embed a mission-configuration child
 * fragment, and add or remove a second one for a teaming asset. Clicks, teaming choices and
 * child-component events are forwarded to the view model, and events also go to a
 * BaseMissionControlEditorV2Fragment parent.
 */
package com.ixvetix.home.ui.mission

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.dialog.AlertDialogFragment
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.setAccessibilityHint
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.getSmallMargin
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.RobotSectionTitleView
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.StartMissionViewModel
import com.ixvetix.core.StartMissionViewState
import com.ixvetix.core.TeamingAssetInfo
import com.ixvetix.core.TeamingControls
import com.ixvetix.core.platform.base.BaseBottomSheetDialogFragment
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry

class StartMissionFragment : BaseBottomSheetDialogFragment() {

    private lateinit var robotTitleSection: RobotSectionTitleView
    /**
     * Shown only while a teaming asset is configured; its visibility gates checkRobotTitleOverlap.
     */
    private lateinit var robotTitleSectionSecondaryAsset: RobotSectionTitleView

    private lateinit var nestedScrollMissionConfigContainer: NestedScrollView
    private lateinit var startButtonLayout: ConstraintLayout
    private lateinit var startNowButton: ButtonComponent
    private lateinit var newFavoriteButton: ButtonComponent
    private lateinit var scheduleButton: ButtonComponent
    private lateinit var commonTimeEstimatesLabel: CustomTextView

    /**
     * Set once by startMissionConfiguration; while non-null, later Ready or TeamingReady states do
     * not create a second primary configuration fragment.
     */
    private var missionConfigurationFragment: Fragment? = null
    /**
     * Holds the fragment added for the teaming asset so removeTeamingMissionConfiguration can
     * remove it.
     */
    private var teamingFragment: Fragment? = null
    /**
     * Cleared in onDestroy; every use goes through a safe call, so calls made after that do
     * nothing.
     */
    private var startMissionViewModel: StartMissionViewModel? = null

    // ==========================================================================================
    // region Props
    // ==========================================================================================
    private var payload: String by FragmentArgumentDelegate()
    /**
     * Both props are stored through FragmentArgumentDelegate and set by newInstance before the
     * fragment is shown; assetIds feeds the view-model factory and the component registry.
     */
    private var assetIds: ArrayList<String> by FragmentArgumentDelegate()
    // endregion

    // ==========================================================================================
    // region Lifecycle Events
    // ==========================================================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the default dialog frame, so the bottom-sheet theme supplies the
        // look.
        setStyle(STYLE_NO_FRAME, R.style.BottomSheetModalDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_start_mission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle(getString(R.string.appmain_new_mission_button_title))
        // Must run before setVisibility and the scheduleButton call, because the lateinit views
        // are only assigned inside initializeViews.
        initializeViews()
        // The header and buttons stay hidden until a state reports isToolbarVisible.
        setVisibility(false)
        scheduleButton.visibleOrGone(false)
        initViewModel()

        // Every scroll re-checks whether the secondary title has scrolled behind the primary one.
        nestedScrollMissionConfigContainer.setOnScrollChangeListener { _: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
            checkRobotTitleOverlap()
        }
    }

    override fun getHeaderContainer(): ConstraintLayout? {
        return mHeaderContainer
    }

    override fun getCloseButtonClickListener(): (() -> Unit)? {
        return null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog's window exists by this point, so the modal animation style can be applied;
        // the safe calls skip it when no dialog or window is present.
        dialog?.window?.attributes?.windowAnimations = R.style.ModalFlowAnimation
    }

    fun initViewModel() {
        // The factory is keyed by type name and VIEW_MODEL_SCOPE, the same pair onDestroy uses to
        // destroy it; a result that is not a StartMissionViewModel throws.
        val viewModel =
            RegistryService.getInstance().viewModelFactory.createViewModel(StartMissionViewModel.getTypeName(), VIEW_MODEL_SCOPE, assetIds, "DEFAULT_VIEW_STATE", null) as? StartMissionViewModel
                ?: throw IllegalArgumentException("Cannot create about this app view model.")
        startMissionViewModel = viewModel
        // Lets the view model send component events through the component and delegate held by the
        // base class.
        startMissionViewModel?.setComponentEventDelegate(
            mComponent,
            mComponentEventDelegate
        )
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load, so state changes produced by loading reach the
        // callback; load runs again on every onStart.
        startMissionViewModel?.registerObserver(startMissionViewModelCallback)
        startMissionViewModel?.load(payload)
    }

    override fun onStop() {
        // Unregistering before super.onStop stops view updates while the fragment is not started.
        startMissionViewModel?.unregisterObserver(startMissionViewModelCallback)
        super.onStop()
    }

    override fun onDestroy() {
        RegistryService.getInstance().viewModelFactory?.destroyViewModel(StartMissionViewModel.getTypeName(), VIEW_MODEL_SCOPE)
        startMissionViewModel = null
        super.onDestroy()
    }
    // endregion

    // ==========================================================================================
    // region View Initialization
    // ==========================================================================================
    private fun initializeViews() {
        // Runs from onViewCreated, where view is already set; if it were null, nothing would be
        // bound and later lateinit reads would throw.
        view?.let {
            robotTitleSection = it.findViewById(R.id.robotTitleSection)
            robotTitleSectionSecondaryAsset = it.findViewById(R.id.robotTitleSectionSecondaryAsset)
            nestedScrollMissionConfigContainer =
                it.findViewById(R.id.nestedScrollMissionConfigContainer)
            startButtonLayout = it.findViewById(R.id.startButtonLayout)
            startNowButton = it.findViewById<ButtonComponent>(R.id.startNowButton).apply {
                // Default description; updateStartButton swaps it for the time estimate when one
                // is present.
                contentDescription = resources.getString(R.string.start_mission)
                setAccessibilityHint(getString(R.string.accessibility_hint_start_cleaning))
                startNowButton = this
            }.apply {
                setOnClickListener { startButtonClicked() }
            }
            newFavoriteButton = it.findViewById<ButtonComponent>(R.id.newFavoriteButton).apply {
                setAccessibilityHint(getString(R.string.accessibility_hint_save_this_job_as_a_favorite))
            }.apply {
                newFavoriteButton = this
                setOnClickListener { favoriteButtonClicked() }
            }
            scheduleButton = it.findViewById(R.id.scheduleButton)
            commonTimeEstimatesLabel = it.findViewById(R.id.commonTimeEstimatesLabel)
        }
    }

    /**
     * The header and both buttons are toggled together; the schedule button is handled separately
     * and is always hidden.
     */
    private fun setVisibility(isVisible: Boolean) {
        mHeaderContainer.visibleOrGone(isVisible)
        startNowButton.visibleOrGone(isVisible)
        newFavoriteButton.visibleOrGone(isVisible)
    }
    // endregion

    // ==========================================================================================
    // region View Updates
    // ==========================================================================================
    private fun updateViews() {
        // The robot name is only set when non-empty; manageTeaming runs before
        // checkRobotTitleOverlap because the overlap check may overwrite the primary title with
        // the teaming asset's name.
        startMissionViewModel?.currentState()?.let {
            if (!TextUtils.isEmpty(it.robotName)) {
                val robotName = it.robotName.orEmpty()
                robotTitleSection.setRobotName(robotName, it.robotName.orEmpty())
            }
            manageTeaming()
            checkRobotTitleOverlap()
            updateFavoriteButton(it)
            scheduleButton.visibleOrGone(false)
            updateStartButton(it)
        }
    }

    private fun manageTeaming() {
        startMissionViewModel?.currentState()?.let {
            (it.teamingControls).let { teamingControls ->
                val teamingAssets = teamingControls.teamingAssets

                // Both teaming options are hidden first, so a state that no longer shows teaming
                // leaves neither option visible.
                robotTitleSection.hideTeamingOption()
                robotTitleSectionSecondaryAsset.hideTeamingOption()

                // The add option needs both the display flag and at least one candidate asset.
                if (teamingControls.isTeamingDisplayed && teamingAssets.isNotEmpty()) {
                    configureTeamingOption(
                        teamingControls.teamingButtonTitle,
                        teamingControls.isTeamingSingleChoice,
                        teamingAssets
                    )
                }

                if (teamingControls.isRemoveTeamingDisplayed) {
                    // The same title string is passed for all three arguments.
                    robotTitleSectionSecondaryAsset.setRemoveTeamingOption(
                        teamingControls.removeTeamingButtonTitle,
                        teamingControls.removeTeamingButtonTitle,
                        teamingControls.removeTeamingButtonTitle
                    ) {
                        startMissionViewModel?.removeTeamingPressed()
                    }
                }

                // The enabled flag is applied even when no add option was configured above.
                robotTitleSection.setTeamingOptionEnabled(teamingControls.isTeamingEnabled)
            }
        }
    }

    private fun configureTeamingOption(
        teamingButtonTitle: String,
        isSingleTeamingChoice: Boolean,
        teamingAssets: ArrayList<TeamingAssetInfo>
    ) {
        // Names keep list order, so the index emitted by the picker maps back to teamingAssets;
        // with assets [A, B], choosing index 1 sends B's assetId.
        val assets = teamingAssets.map {
            it.assetName
        }

        // The returned observable is watched with viewLifecycleOwner, so the observer is dropped
        // when the view is destroyed.
        robotTitleSection.setAddTeamingOption(
            teamingButtonTitle,
            isSingleTeamingChoice,
            getString(R.string.accessibility_hint_mop_after),
            assets
        ).observe(viewLifecycleOwner, {
            startMissionViewModel?.teamingPressed(teamingAssets[it].assetId)
        })
    }
    // endregion

    // ==========================================================================================
    // region Update UI
    // ==========================================================================================
    private fun updateFavoriteButton(state: StartMissionViewState) {
        state.saveAsFavoriteButton.let {
            // The view state gives isDisabled, so it is inverted here.
            newFavoriteButton.isEnabled = !it.isDisabled
            newFavoriteButton.text = it.title
        }
    }

    private fun updateStartButton(state: StartMissionViewState) {
        state.startNowButton.let {
            startNowButton.isEnabled = !it.isDisabled
        }

        // A null estimate counts as empty, so it takes the else branch; with text present, the
        // label is shown, the description becomes the accessibility total, and the label's end
        // constraint is released.
        if (state.estimatedMinutesToClean.isNullOrEmpty() == false) {
            commonTimeEstimatesLabel.text = state.estimatedMinutesToClean

            commonTimeEstimatesLabel.visibility = View.VISIBLE

            startNowButton.apply {
                contentDescription = state.accessibilityTotalEstimationsLabel
            }

            animateStartButtonText(true)
        } else {
            commonTimeEstimatesLabel.visibility = View.GONE

            startNowButton.apply {
                contentDescription = resources.getString(R.string.start_mission)
            }

            animateStartButtonText(false)
        }
    }

    private fun animateStartButtonText(isWithEstimation: Boolean) {
        // Cloning the current layout keeps all other constraints, so only startNowLabel's END side
        // changes; nothing changes until applyTo, and no transition is run, so the change shows at
        // once.
        ConstraintSet().apply {
            clone(startButtonLayout)
            if (isWithEstimation) {
                clear(R.id.startNowLabel, ConstraintSet.END)
            } else {
                // Without an estimate, the label's end is pinned to the start button's end again.
                connect(
                    R.id.startNowLabel,
                    ConstraintSet.END,
                    R.id.startNowButton,
                    ConstraintSet.END
                )
            }
            applyTo(startButtonLayout)
        }
    }
    // endregion

    // ==========================================================================================
    // region Button Clicks
    // ==========================================================================================
    private fun startButtonClicked() {
        // Clicks only notify the view model; any resulting UI change arrives as a new view state.
        startMissionViewModel?.startMissionPressed()
    }

    private fun favoriteButtonClicked() {
        startMissionViewModel?.saveAsFavoritePressed()
    }
    // endregion

    // ==========================================================================================
    // region View Observers
    // ==========================================================================================
    private val startMissionViewModelCallback: CoreViewModelCallback =
        object : CoreViewModelCallback() {
            override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
                // A null changeId is logged and ignored, with no view update.
                if (changeId == null) {
                    Log.w("", "onViewStateChanged: Not expecting changeId to be null. Ignoring!")
                    return
                }

                // Common views are refreshed before the configuration branch, so even Loading and
                // unmatched values update the title and buttons.
                updateViews()
                startMissionViewModel?.currentState()?.let {
                    setVisibility(it.isToolbarVisible)

                    // Configuration values other than the four listed do nothing further.
                    when (it.configuration) {
                        "Loading" -> {
                            // nothing
                        }
                        "AlertDialog" -> {
                            showAlertDialog(it.alertDialog)
                        }
                        "Ready" -> {
                            // Ready makes sure the primary configuration exists and tears down any
                            // teaming configuration left from an earlier state.
                            startMissionConfiguration()
                            removeTeamingMissionConfiguration()
                        }
                        "TeamingReady" -> {
                            // TeamingReady keeps the primary configuration and adds the teaming
                            // asset's one beside it.
                            startMissionConfiguration()

                            startTeamingMissionControls(it.teamingControls)
                        }
                    }
                }
            }
        }
    // endregion

    fun onEvent(didReceiveEvent: String, eventPayload: String) {
        // The view model handles the event first; it is then also passed to the parent, but only
        // when that parent is a BaseMissionControlEditorV2Fragment.
        startMissionViewModel?.handleEvent(didReceiveEvent, eventPayload)

        val parentFragment = parentFragment

        if (parentFragment is BaseMissionControlEditorV2Fragment) {
            parentFragment.onEvent(didReceiveEvent, eventPayload)
        }
    }

    private fun startMissionConfiguration() {
        // Child transactions and requireContext need the fragment attached, so nothing happens
        // otherwise.
        if (isFullyAddedToActivity()) {
            if (missionConfigurationFragment != null) {
                return
            }

            val component =
                CommonUIComponentRegistry.getInstance().createComponent(
                    assetIds,
                    "mission-configuration",
                    payload
                )

            component.setEventDelegate(mComponentEventDelegate)
            missionConfigurationFragment = component.getFragment()
            missionConfigurationFragment?.let {
                childFragmentManager.beginTransaction().apply {
                    // Replaces whatever is in startMissionContainer and records a back-stack entry
                    // under the same tag.
                    replace(R.id.startMissionContainer, it, MISSION_CONFIGURATION)
                    addToBackStack(MISSION_CONFIGURATION)
                    commit()
                }
            }

            // The component is started after the commit is queued; commit runs the transaction
            // later, not immediately.
            component.start(requireContext())
        }
    }

    private fun startTeamingMissionControls(teamingControls: TeamingControls) {
        if (isFullyAddedToActivity()) {
            // The tag lookup, not the teamingFragment field, stops repeated TeamingReady states
            // from adding a second teaming fragment.
            if (childFragmentManager.findFragmentByTag(TEAMING_MISSION_CONFIGURATION) != null) {
                return
            }

            robotTitleSectionSecondaryAsset.visibility = View.VISIBLE
            // The secondary title shows the teaming asset's name in both arguments.
            robotTitleSectionSecondaryAsset.setRobotName(
                teamingControls.teamingAssetDetail.assetName,
                teamingControls.teamingAssetDetail.assetName
            )

            // The component is built for the teaming asset alone, with the same payload as the
            // primary one.
            val component = CommonUIComponentRegistry.getInstance().createComponent(
                arrayListOf(teamingControls.teamingAssetDetail.assetId),
                "mission-configuration",
                payload
            )

            component.setEventDelegate(mComponentEventDelegate)

            val missionConfigurationFragment = component.getFragment()

            (missionConfigurationFragment as MissionConfigurationFragment).isTeamingAsset = true

            teamingFragment = missionConfigurationFragment


            childFragmentManager.beginTransaction().apply {
                teamingFragment?.let {
                    // Uses add rather than replace, into a separate container, so the primary
                    // configuration stays in place.
                    add(R.id.startTeamingMissionContainer, it, TEAMING_MISSION_CONFIGURATION)
                    addToBackStack(TEAMING_MISSION_CONFIGURATION)
                    commit()
                }
            }

            component.start(requireContext())
        }
    }

    private fun removeTeamingMissionConfiguration() {
        teamingFragment?.let {
            // The fragment is removed, then popping inclusively by tag drops the teaming
            // back-stack entry and any entries above it; popBackStackImmediate first runs pending
            // transactions, including this removal.
            val tx = childFragmentManager.beginTransaction()
            tx.remove(it)
            tx.commit()
            childFragmentManager.popBackStackImmediate(
                TEAMING_MISSION_CONFIGURATION,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }

        // Clears any views left in the teaming container and hides the secondary title, even when
        // no teaming fragment was ever added.
        view?.findViewById<ConstraintLayout>(R.id.startTeamingMissionContainer)
            ?.removeAllViewsInLayout()
        robotTitleSectionSecondaryAsset.visibility = View.GONE
    }

    private fun createAction(
        textId: String?, action: (() -> Unit)? = null
    ): Pair<String, DialogInterface.OnClickListener>? {
        // A null textId yields null, so that dialog button is omitted; otherwise the text is
        // looked up as a dynamic resource, and the raw id is shown when no resource is found.
        return textId?.let {
            Pair(
                DynamicResourcesUtils.getString(requireContext(), it) ?: it,
                DialogInterface.OnClickListener { _, _ ->
                    action?.invoke()
                })
        }
    }

    private fun showAlertDialog(alertDialog: AlertDialogViewState) {
        // Literal text wins; the title and message descriptors are formatted only when no literal
        // text is given.
        val title = alertDialog.titleText ?: alertDialog.title.formatString(requireContext())
        val message = alertDialog.messageText ?: alertDialog.message.formatString(requireContext())

        val positiveAction = createAction(alertDialog.positiveActionText) {
            startMissionViewModel?.alertDialogPositiveButtonPressed()
        }

        val negativeAction = createAction(alertDialog.negativeActionText) {
            startMissionViewModel?.alertDialogNegativeButtonPressed()
        }


        val neutralAction = createAction(alertDialog.neutralActionText) {
            startMissionViewModel?.alertDialogNeutralButtonPressed()
        }

        // The argument order is positive, neutral, negative.
        val dialog =
            AlertDialogFragment.newInstance(title, message, null, positiveAction, neutralAction, negativeAction)
        dialog.isCancelable = alertDialog.isCancelable
        // Shown on the child fragment manager, so it is tied to this dialog's lifecycle.
        dialog.show(childFragmentManager, "alertDialogFragment")
    }

    // ==========================================================================================
    // region Helper Methods
    // ==========================================================================================
    private fun generateEndControllerContainer(): FrameLayout {
        // Builds a wrap-content frame for a RelativeLayout parent: small top and bottom margins,
        // centered vertically and aligned to the parent's end.
        return FrameLayout(requireContext()).also { frameLayout ->
            frameLayout.layoutParams =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, getSmallMargin(frameLayout), 0, getSmallMargin(frameLayout))
                    addRule(RelativeLayout.CENTER_VERTICAL)
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                }
        }
    }

    /**
     * Runs on every state update and scroll; it acts only while the secondary title is visible,
     * and its position is its y plus height, so with y 300 and height 60 the swap happens once
     * scrollY reaches 360.
     */
    private fun checkRobotTitleOverlap() {
        startMissionViewModel?.currentState()?.let { state ->
            if (robotTitleSectionSecondaryAsset.visibility == View.VISIBLE) {
                val secondaryTitlePosition =
                    robotTitleSectionSecondaryAsset.y + robotTitleSectionSecondaryAsset.height
                if (nestedScrollMissionConfigContainer.scrollY >= secondaryTitlePosition) {
                    // we need to set the title of robotTitleSection to secondary asset name once it gets behind it
                    robotTitleSection.setRobotName(
                        state.teamingControls.teamingAssetDetail.assetName,
                        state.teamingControls.teamingAssetDetail.assetName
                    )
                    robotTitleSection.setRemoveTeamingOption(
                        state.teamingControls.removeTeamingButtonTitle,
                        state.teamingControls.removeTeamingButtonTitle,
                        state.teamingControls.removeTeamingButtonTitle
                    ) {
                        startMissionViewModel?.removeTeamingPressed()
                    }
                } else {
                    // set the title of robotTitleSection back to original
                    robotTitleSection.setRobotName(state.robotName, state.robotName)
                    // Rebuilds the teaming options that the swapped state replaced on the primary
                    // title.
                    manageTeaming()
                }
            }
        }
    }

    /**
     * True only while the view model's configuration is exactly TeamingReady.
     */
    fun isTeamingConfigured(): Boolean {
        return startMissionViewModel?.currentState()?.configuration == "TeamingReady"
    }

    /**
     * Entry points for other screens; they only forward to the view model, and the view updates
     * through its state callback.
     */
    fun removeTeaming() {
        startMissionViewModel?.removeTeamingPressed()
    }

    fun shouldShowTeamingButton(show: Boolean) {
        startMissionViewModel?.shouldShowTeamingButton(show)
    }
    // endregion

    // ==========================================================================================
    // region Companion Object
    // ==========================================================================================
    companion object {
        /**
         * Each tag names both the child fragment and its back-stack entry, which removal and
         * lookups rely on.
         */
        const val MISSION_CONFIGURATION = "missionConfig"
        const val TEAMING_MISSION_CONFIGURATION = "teamingMissionConfig"

        @JvmStatic
        fun newInstance(assetIds: ArrayList<String>, payload: String): StartMissionFragment {
            // The props are set on a fresh instance, so they are in place before the lifecycle
            // reads them.
            return StartMissionFragment().apply {
                this.assetIds = assetIds
                this.payload = payload
            }
        }

        /**
         * Shared by view-model creation and destruction, so both act on the same instance.
         */
        const val VIEW_MODEL_SCOPE = "StartMission"
    }

    /**
     * Resolved from the view on first access, which is setVisibility during onViewCreated, and
     * then cached.
     */
    private val mHeaderContainer by lazy {
        view?.findViewById(R.id.rlHeaderContainer) as ConstraintLayout
    }
    // endregion
}
