/*
 * Shows a robot's in-progress mission status inside the layout's robotStatusMidMission container:
 * a title, meta and detail text, a timeline shortcut, pause and skip controls, and a stack of
 * action buttons, all built in code. onActivityCreated looks up a RobotStatusViewModel for
 * scopeId, and onStart registers midMissionCallback and calls load(). Each state change whose
 * configuration is "Ready" flows through syncRobotStatusDetails into the text views and then into
 * updateRobotActions. Button visibility changes are animated by height and alpha, and a state that
 * arrives while an animation set is running is parked and applied when the set ends.
 */
package com.ixvetix.home.robotstatus

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.modal.menu.component.ModalMenuFragment
import com.ixvetix.common.ui.modal.menu.component.showModalMenu
import com.ixvetix.common.ui.modal.menu.component.ModalMenuItem
import com.ixvetix.common.ui.utils.getNormalMargin
import com.ixvetix.common.ui.utils.getSmallMargin
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.button.DisabledButtonActionStyleType
import com.ixvetix.common.ui.view.button.DisabledButtonDescriptor
import com.ixvetix.common.ui.view.button.ImageButtonComponent
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.LocalizedStringDescriptor
import com.ixvetix.core.RobotStatusViewModel
import com.ixvetix.core.RobotStatusViewState
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.util.IRUtils
import com.ixvetix.home.util.updateLinkButtonAction

@Suppress("TooManyFunctions", "LongMethod", "ComplexMethod")
class MidMissionFragment : IRobotBaseFragment() {
    /**
     * Set only through newInstance. Reads and writes go through FragmentArgumentDelegate.
     */
    private var scopeId: String by FragmentArgumentDelegate()
    /**
     * True when the fragment is shown as the timeline view. This changes observer lifetime in
     * onStop, first-load visibility in updateRobotActions and timeline button visibility.
     */
    private var isCurrentViewTimeLine: Boolean by FragmentArgumentDelegate()

    private val midMissionCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // These three checks run before the readiness check, so a null id, scopeId or typeId
            // throws even while the fragment is detached. Beyond these checks, the ids are not
            // used to pick what to render.
            requireNotNull(changeId) { "RSCVM Callback -- changeId should not be null!" }
            requireNotNull(changeId.scopeId) { "RSCVM Callback -- scopeId should not be null!" }
            requireNotNull(changeId.typeId) { "RSCVM Callback -- typeId should not be null!" }

            // Changes that arrive before the fragment is attached are dropped, not queued. The
            // next change brings the view up to date, because the state is always re-read from
            // currentState().
            if (!isFullyAddedToActivity) {
                mLog.d(javaClass.simpleName, "Fragment is not ready for view config, ignoring!")
                return
            }

            // The callback renders the view model's current state rather than anything carried by
            // changeId. "Loading" leaves the views as they are, and unknown configurations are
            // only logged.
            rscViewModel?.currentState()?.let {
                when (it.configuration) {
                    "Ready" -> syncRobotStatusDetails(it)
                    "Loading" -> {/*Ignore*/}
                    "Reboot-Alert" -> {
                        // A reboot configuration without dialog data shows nothing.
                        val dialogViewState = it.rebootAlertDialog ?: return

                        // For this one title id, both title and message are swapped for their
                        // "_android" ids while keeping the original args. The incoming message id
                        // is ignored in this branch.
                        if (dialogViewState.title.id == "reboot_robot_alert_title") {
                            val localizedTitle = LocalizedStringDescriptor(
                                "reboot_robot_alert_title_android",
                                dialogViewState.title.args
                            )
                            val localizedMsg = LocalizedStringDescriptor(
                                "reboot_robot_alert_details_android",
                                dialogViewState.message.args
                            )
                            this@MidMissionFragment.showAlertDialog(
                                AlertDialogViewState(
                                    dialogViewState.id,
                                    localizedTitle,
                                    null,
                                    localizedMsg,
                                    null,
                                    dialogViewState.isCancelable,
                                    dialogViewState.positiveActionText,
                                    dialogViewState.negativeActionText,
                                    dialogViewState.neutralActionText
                                ),
                                RebootAppAction(this@MidMissionFragment)
                            )
                        } else {
                            // Any other reboot dialog is shown unchanged. Both branches use
                            // RebootAppAction with this fragment as the dialog's action handler.
                            this@MidMissionFragment.showAlertDialog(
                                dialogViewState,
                                RebootAppAction(this@MidMissionFragment)
                            )
                        }
                    }
                    else -> mLog.w(javaClass.simpleName, "${it.configuration} is NOT a supported config")
                }
            }
        }
    }

    /**
     * Stays null when the factory returns no view model or a different type. Every use is a
     * null-safe call, so the fragment then shows only its empty built views.
     */
    internal var rscViewModel: RobotStatusViewModel? = null
    /**
     * Used only in timeline mode. It lets the first processed state set button visibility
     * directly, before any animators compare against it.
     */
    private var isInitialLoadingDone = false
    /**
     * The state whose button animation is currently running. A non-null value acts as the lock
     * that makes updateRobotActions(newViewState) defer new states.
     */
    private var activeRobotActionsViewState: RobotStatusViewState? = null
    /**
     * Holds at most one deferred state. A newer arrival overwrites it, so intermediate states are
     * skipped.
     */
    private var nextRobotActionsViewState: RobotStatusViewState? = null

    /**
     * All lateinit views below are created by initLayouts and the construct* methods called from
     * onViewCreated. Accessing one before that, or after construction stopped early, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var midMissionGroupView: RelativeLayout
    private lateinit var statusHeaderView: LinearLayout
    private lateinit var cleaningJobStatusView: LinearLayout
    private lateinit var statusDetailsGroup: LinearLayout
    private lateinit var timeLineButton: ImageButton
    private lateinit var statusDetailTextView: CustomTextView
    private lateinit var statusMetaTextView: CustomTextView
    private lateinit var statusTitle: CustomTextView

    private lateinit var linkButtonView: LinearLayout
    private lateinit var linkButtonAction: CustomTextView

    private lateinit var controlButtonsView: ConstraintLayout
    private lateinit var skipControlButton: ImageButtonComponent
    private lateinit var pauseControlButton: ImageButtonComponent

    private lateinit var robotActionContainerView: LinearLayout
    private lateinit var homeMonitoringActionContainerView: LinearLayout
    internal lateinit var troubleshootingButton: ButtonComponent
    private lateinit var dockControlButton: ButtonComponent
    private lateinit var startRefillButton: ButtonComponent
    private lateinit var padWashButton: ButtonComponent
    private lateinit var stopPadDryButton: ButtonComponent
    private lateinit var endNowButton: ButtonComponent
    private lateinit var rebootRobotButton: ButtonComponent
    private lateinit var dockSelfCleanButton: ButtonComponent
    private lateinit var dockControlMenuButton: ButtonComponent
    private lateinit var endStreamButton: ButtonComponent
    private lateinit var viewStreamButton: ButtonComponent
    private lateinit var manualDriveButton: ButtonComponent

    private var statusDetailsContainer: LinearLayout? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The as? cast yields null for a wrong type instead of throwing.
        rscViewModel = viewModelFactory.getViewModel(
            RobotStatusViewModel.getTypeName(),
            scopeId
        ) as? RobotStatusViewModel

        // A null model logs "is  null" (empty word); otherwise the log says "is not null".
        val logMsgType = if (rscViewModel == null) "" else "not"
        mLog.remotely(
            "MidMissionFragment",
            "[Platform] RobotStatusViewModel for scopeId=$scopeId is $logMsgType null",
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(
            R.layout.fragment_mid_mission_status, container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status views exist only after this call, since they are built into the inflated
        // view's container.
        initLayouts()
    }

    override fun onStart() {
        super.onStart()

        // The timeline flag is passed before the observer is registered and load() is called, so
        // the model knows the mode when it loads.
        rscViewModel?.let {
            it.isMidMissionTimelineView(isCurrentViewTimeLine)
            it.registerObserver(midMissionCallback)
            it.load()
        }
    }

    override fun onStop() {
        super.onStop()
        // Keep observing while shown as a timeline view.
        if (!isCurrentViewTimeLine) {
            // Outside timeline mode, observation stops with the fragment and resumes in onStart.
            rscViewModel?.unregisterObserver(midMissionCallback)
        }
    }

    override fun onDestroyView() {
        // Make sure all child views are removed.
        getStatusDetailsContainer()?.removeAllViews()
        // Only cleared here; the views are reached through getStatusDetailsContainer instead.
        statusDetailsContainer = null
        super.onDestroyView()
    }

    private fun initLayouts() {
        // Holds the header and the job status text. constructMidMissionView later adds a LEFT_OF
        // rule so this group sits beside the timeline button.
        statusDetailsGroup = LinearLayout(requireContext()).apply {
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_START)
            }

            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.fully_transparent))
            orientation = LinearLayout.VERTICAL
        }

        // Wraps the status group and the timeline button; its bottom margin separates them from
        // the link row below.
        midMissionGroupView = RelativeLayout(requireContext()).apply {
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, getNormalMargin())
            }

            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.fully_transparent))
        }

        // Runs after statusDetailsGroup and midMissionGroupView exist, because
        // constructRobotStatusDetails adds children into both.
        constructRobotStatusDetails()
    }

    /**
     * Returns null when there is no view yet or the layout lacks the container id.
     */
    private fun getStatusDetailsContainer() = view?.findViewById<LinearLayout?>(R.id.robotStatusMidMission)

    private fun constructRobotStatusDetails() {
        // Without the container, nothing below is built and all the lateinit views stay
        // uninitialized.
        val statusDetailsContainer = getStatusDetailsContainer()
        statusDetailsContainer ?: return

        // Clears anything left from an earlier build before re-adding.
        statusDetailsContainer.removeAllViews()

        // The header and job status go into statusDetailsGroup before constructMidMissionView
        // places that group, and the add order sets the vertical order. That order is: status
        // group, link row, pause and skip controls, stream buttons, robot action buttons.
        constructStatusHeader()
        statusDetailsGroup.addView(statusHeaderView)

        constructCleaningJobStatusView()
        statusDetailsGroup.addView(cleaningJobStatusView)

        constructMidMissionView()
        statusDetailsContainer.addView(midMissionGroupView)

        constructLinkButtonView()
        statusDetailsContainer.addView(linkButtonView)

        constructMissionControlButtonView()
        statusDetailsContainer.addView(controlButtonsView)

        constructHomeMonitoringActionView()
        statusDetailsContainer.addView(homeMonitoringActionContainerView)

        constructRobotActionView()
        statusDetailsContainer.addView(robotActionContainerView)
    }

    private fun constructStatusHeader() {
        // Vertical container holding only the large status title.
        statusHeaderView = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        statusTitle = CustomTextView(requireContext()).apply {
            id = R.id.missionStatus
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            setTextAppearance(R.style.TextStyle_Heading1)
        }

        // Clears the newly created header before adding the title view.
        statusHeaderView.removeAllViewsInLayout()
        statusHeaderView.addView(statusTitle)
    }

    private fun constructCleaningJobStatusView() {
        // Meta text sits above the detail text; both are hidden later by updateTextView when
        // empty.
        cleaningJobStatusView = LinearLayout(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )

            orientation = LinearLayout.VERTICAL
        }

        statusMetaTextView = CustomTextView(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            setTextAppearance(context, R.style.TextStyle_Meta_Light)
        }

        cleaningJobStatusView.addView(statusMetaTextView)

        statusDetailTextView = CustomTextView(requireContext()).apply {
            id = R.id.missionStatusDetails
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            setTextAppearance(context, R.style.TextStyle_Body)
        }

        cleaningJobStatusView.addView(statusDetailTextView)
    }

    private fun constructMidMissionView() {
        // Square button aligned to the parent end and hidden at first. updateTimelineButton shows
        // it when the state asks and this is not the timeline view.
        timeLineButton = ImageButton(requireContext()).apply {
            val layoutParam = RelativeLayout.LayoutParams(getMidMissionButtonSize(), getMidMissionButtonSize())
            id = View.generateViewId()
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_END)
            // Start, top and bottom margins use the micro icon size; the end margin is zero.
            layoutParam.setMargins(getMicroIconSize(), getMicroIconSize(), 0, getMicroIconSize())
            background = ContextCompat.getDrawable(context, R.drawable.button_tertiary)
            layoutParams = layoutParam
            setOnClickListener {
                rscViewModel?.midMissionTimelinePressed()
            }
            setImageResource(R.drawable.ic_inclined_arrow)
            visibility = View.GONE
        }

        // The LEFT_OF rule needs the button's generated id, so it is added only after the button
        // exists.
        with(statusDetailsGroup.layoutParams as RelativeLayout.LayoutParams) {
            addRule(RelativeLayout.LEFT_OF, timeLineButton.id)
        }

        with(midMissionGroupView) {
            addView(statusDetailsGroup)
            addView(timeLineButton)
        }
    }

    private fun constructMissionControlButtonView() {
        // A detached fragment skips building the controls entirely, leaving these lateinit views
        // unset.
        val context = context ?: return

        // Skip starts hidden and is shown only when the state carries a skip title. Pause starts
        // visible but sits in a container that is itself GONE.
        skipControlButton = ImageButtonComponent(ContextThemeWrapper(context, R.style.ButtonComponentStyle_Primary)).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            background = ContextCompat.getDrawable(context, R.drawable.button_primary)
            setOnClickListener { rscViewModel?.skipActionPressed() }
            id = View.generateViewId()
            setImageResource(R.drawable.ic_play_forward)
            visibility = View.GONE
        }

        pauseControlButton = ImageButtonComponent(ContextThemeWrapper(context, R.style.ButtonComponentStyle_Primary)).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            background = ContextCompat.getDrawable(context, R.drawable.button_primary)
            id = View.generateViewId()
            setImageResource(R.drawable.ic_pause)
            visibility = View.VISIBLE
        }

        // CONTROL_BUTTONS_HEIGHT is passed straight through as a pixel height.
        controlButtonsView = ConstraintLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    CONTROL_BUTTONS_HEIGHT
            ).apply {
                bottomMargin = getSmallMargin()
            }

            addView(skipControlButton)
            addView(pauseControlButton)
            visibility = View.GONE
        }

        // Cloning needs each child to have an id, which is why both buttons got generated ids. The
        // chain puts pause then skip across the full width with equal weights of 1f and zero-width
        // MATCH_CONSTRAINT sizing. A GONE widget collapses in ConstraintLayout, so pause fills the
        // row while skip is hidden.
        ConstraintSet().apply {
            clone(controlButtonsView)

            setMargin(pauseControlButton.id, ConstraintSet.START, 0)
            // Only skip gets a start margin, giving a small gap between the two buttons.
            setMargin(skipControlButton.id, ConstraintSet.START, getSmallMargin())

            constrainWidth(pauseControlButton.id, ConstraintSet.MATCH_CONSTRAINT)
            constrainWidth(skipControlButton.id, ConstraintSet.MATCH_CONSTRAINT)

            createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT, intArrayOf(pauseControlButton.id, skipControlButton.id),
                    floatArrayOf(1f, 1f), ConstraintSet.CHAIN_SPREAD_INSIDE)

            applyTo(controlButtonsView)
        }
    }

    private fun constructLinkButtonView() {
        // Text-style action row. updateLinkButtonAction in syncRobotStatusDetails fills it from
        // the state's linkButtonAction.
        linkButtonAction = CustomTextView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            setTextAppearance(R.style.TextStyle_Compact_Heavy_Primary)
            id = R.id.robot_status_link_action_button
        }

        linkButtonView = LinearLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = getSmallMargin()
            }

            orientation = LinearLayout.VERTICAL
            addView(linkButtonAction)
        }
    }

    private fun constructRobotActionView() {
        // Container for the robot action buttons; their on-screen order is the addView order
        // below, not the creation order.
        robotActionContainerView = LinearLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            orientation = LinearLayout.VERTICAL
        }

        // Troubleshooting and reboot use the primary style; the rest use generateButton's tertiary
        // default.
        troubleshootingButton = generateButton(R.style.ButtonComponentStyle_Primary)
        dockControlButton = generateButton()
        startRefillButton = generateButton()
        padWashButton = generateButton()
        stopPadDryButton = generateButton()
        endNowButton = generateButton()
        dockSelfCleanButton = generateButton()
        dockControlMenuButton = generateButton()
        rebootRobotButton = generateButton(R.style.ButtonComponentStyle_Primary)

        robotActionContainerView.addView(troubleshootingButton)
        robotActionContainerView.addView(dockControlButton)
        robotActionContainerView.addView(startRefillButton)
        robotActionContainerView.addView(padWashButton)
        robotActionContainerView.addView(stopPadDryButton)
        robotActionContainerView.addView(endNowButton)
        // Reboot is added before dock self-clean and the dock control menu, so it appears above
        // them.
        robotActionContainerView.addView(rebootRobotButton)
        robotActionContainerView.addView(dockSelfCleanButton)
        robotActionContainerView.addView(dockControlMenuButton)
    }

    /**
     * Each button starts GONE with empty text and a small bottom margin; updateRobotActions later
     * sets its text and animates it in. The style is applied through ContextThemeWrapper.
     */
    private fun generateButton(buttonStyle: Int = R.style.ButtonComponentStyle_Tertiary): ButtonComponent {
        return ButtonComponent(ContextThemeWrapper(requireContext(), buttonStyle)).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = getSmallMargin()
            }

            visibility = View.GONE
            text = ""
        }
    }

    private fun constructHomeMonitoringActionView() {
        // Stream button listeners are fixed here, unlike the robot action buttons, whose listeners
        // are reassigned on every update.
        endStreamButton = generateButton().apply {
            setOnClickListener { rscViewModel?.endStreamActionPressed() }
        }

        viewStreamButton = generateButton(R.style.ButtonComponentStyle_Primary).apply {
            setOnClickListener { rscViewModel?.viewStreamPressed() }
        }

        manualDriveButton = generateButton(R.style.ButtonComponentStyle_Primary).apply {
            setOnClickListener { rscViewModel?.driveActionPressed() }
        }

        homeMonitoringActionContainerView = LinearLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            orientation = LinearLayout.VERTICAL

            addView(endStreamButton)
            addView(viewStreamButton)
            addView(manualDriveButton)
        }
    }

    private fun updateTextView(textView: CustomTextView, content: String?) {
        // Null or empty content hides the view, so a missing line takes no space.
        textView.visibleOrGone(!content.isNullOrEmpty())
        textView.text = content
    }

    /**
     * Deferral queue of depth one. If states A, B and C arrive while A animates, B is stored, then
     * replaced by C, and C runs when A's set ends.
     */
    private fun updateRobotActions(newViewState: RobotStatusViewState) {
        // delay updateRobotActions when an update is in progress.
        if (activeRobotActionsViewState != null) {
            nextRobotActionsViewState = newViewState
            return
        }
        activeRobotActionsViewState = newViewState
        updateRobotActions()
    }

    @Suppress("LongMethod", "ComplexMethod")
    private fun updateRobotActions() {
        // Runs only with an active state, set either by the method above or by the animation end
        // handler.
        val viewState = activeRobotActionsViewState ?: return
        val context = context ?: return

        // Tertiary covers send-home, locate, or empty-bin with a title. Send-home and locate need
        // only their flags.
        val hasTertiaryAction = viewState.isSendHomeActionEnabled ||
                viewState.isLocateActionEnabled ||
                (viewState.isEmptyBinActionEnabled && viewState.emptyBinActionTitle != null)
        // Pause and resume share one control row, shown when either title is non-null.
        val hasPrimaryAction = viewState.pauseActionTitle != null || viewState.resumeActionTitle != null
        val hasSecondaryAction = viewState.isEndNowActionEnabled
        val hasRebootAction = viewState.isRebootActionEnabled
        val hasSkipAction = viewState.skipActionTitle != null
        // The stream buttons are toggled directly here, before their animators below compare
        // visibility.
        endStreamButton.visibleOrGone(viewState.isEndStreamActionEnabled)
        viewStreamButton.visibleOrGone(viewState.isViewStreamActionEnabled)
        manualDriveButton.visibleOrGone(viewState.isDriveActionEnabled)
        val hasRefillAction = viewState.isRefillTankActionEnabled && viewState.refillTankActionTitle != null
        val hasPadWashAction = viewState.isPadWashActionEnabled && viewState.padWashActionTitle != null
        val hasStopPadDryAction = viewState.isStopPadDryActionEnabled && viewState.stopPadDryActionTitle != null
        val hasTroubleshootingAction = viewState.isTroubleshootingActionEnabled
        val hasDockSelfClean = viewState.isDockSelfCleanEnabled && viewState.dockSelfCleanActionTitle != null
        val dockControlMenuItems = viewState.dockControlMenuItems
        // Null and empty lists are both treated as no menu.
        val hasDockControlMenu = !dockControlMenuItems.isNullOrEmpty()
        // In timeline mode, the first state sets every button's visibility directly, once. The
        // animators below then compare against visibility that already matches this state.
        if (isCurrentViewTimeLine && !isInitialLoadingDone) {
            isInitialLoadingDone = true
            controlButtonsView.visibleOrGone(hasPrimaryAction)
            rebootRobotButton.visibleOrGone(hasRebootAction)
            endNowButton.visibleOrGone(hasSecondaryAction)
            dockControlButton.visibleOrGone(hasTertiaryAction)
            startRefillButton.visibleOrGone(hasRefillAction)
            padWashButton.visibleOrGone(hasPadWashAction)
            stopPadDryButton.visibleOrGone(hasStopPadDryAction)
            troubleshootingButton.visibleOrGone(hasTroubleshootingAction)
            dockSelfCleanButton.visibleOrGone(hasDockSelfClean)
            dockControlMenuButton.visibleOrGone(hasDockControlMenu)
        }

        // The text follows the same priority as the click handler at the bottom: send-home, then
        // locate, then empty-bin.
        var tertiaryButtonText: String? = ""
        var secondaryActionText: String? = ""
        if (viewState.isSendHomeActionEnabled) {
            tertiaryButtonText = DynamicResourcesUtils.getString(context, viewState.sendHomeActionTitle?.id)
        } else if (viewState.isLocateActionEnabled) {
            tertiaryButtonText = DynamicResourcesUtils.getString(context, viewState.locateActionTitle?.id)
        } else if (viewState.isEmptyBinActionEnabled) {
            tertiaryButtonText = DynamicResourcesUtils.getString(context, viewState.emptyBinActionTitle?.id)
        }

        if (hasSecondaryAction) {
            secondaryActionText = DynamicResourcesUtils.getString(context, viewState.endNowActionTitle?.id)
        }

        // Text and listeners are set only when an action is present; a button being hidden keeps
        // its previous text during the collapse.
        if (hasRefillAction) {
            startRefillButton.text = DynamicResourcesUtils.getString(context, viewState.refillTankActionTitle?.id)
            startRefillButton.setOnClickListener {
                rscViewModel?.refillTankActionPressed()
            }
        }

        if (hasPadWashAction) {
            padWashButton.text = DynamicResourcesUtils.getString(context, viewState.padWashActionTitle?.id)
            padWashButton.setOnClickListener {
                rscViewModel?.padWashActionPressed()
            }
        }

        if (hasStopPadDryAction) {
            stopPadDryButton.text = DynamicResourcesUtils.getString(context, viewState.stopPadDryActionTitle?.id)
            stopPadDryButton.setOnClickListener {
                rscViewModel?.stopPadDryActionPressed()
            }
        }

        if (hasSecondaryAction) {
            endNowButton.text = secondaryActionText
            // The listener captures this update's viewState, so a click acts on the state the
            // button was last configured with.
            endNowButton.setOnClickListener {
                when {
                    viewState.isEndNowActionEnabled -> {
                        rscViewModel?.endNowActionPressed()
                    }
                    else -> {
                        mLog.w("MidMissionFragment", "Invalid secondary action")
                    }
                }
            }
        }

        if (hasRebootAction) {
            rebootRobotButton.text = DynamicResourcesUtils.getString(context, viewState.rebootActionTitle?.id)
            rebootRobotButton.setOnClickListener {
                rscViewModel?.rebootActionPressed()
            }
        }

        if (hasTroubleshootingAction) {
            troubleshootingButton.text = DynamicResourcesUtils.getString(context, viewState.troubleshootingActionTitle?.id)
            troubleshootingButton.setOnClickListener {
                rscViewModel?.troubleshootingActionPressed()
            }
        }

        if (hasDockSelfClean) {
            dockSelfCleanButton.text = DynamicResourcesUtils.getString(context, viewState.dockSelfCleanActionTitle?.id)
            dockSelfCleanButton.setOnClickListener {
                rscViewModel?.dockSelfCleanPressed()
            }
        }

        (childFragmentManager.findFragmentByTag("modal_menu") as? ModalMenuFragment)?.dismiss()
        // Before this block, any open dock menu is dismissed so it cannot keep showing items from
        // an older state.
        if (hasDockControlMenu) {
            dockControlMenuButton.text = DynamicResourcesUtils.getString(context, viewState.dockControlsActionTitle?.id)
            // Each item uses its resolved title as both arguments, and a missing string becomes
            // "". DockControlMenuListener receives this fragment to handle clicks.
            val menuItems = dockControlMenuItems?.map { item ->
                val title = DynamicResourcesUtils.getString(requireContext(), item.titleId).orEmpty()
                ModalMenuItem(title, title)
            } ?: emptyList()
            dockControlMenuButton.setOnClickListener {
                showModalMenu(childFragmentManager,
                    menuItems = menuItems,
                    clickListener = DockControlMenuListener(this)
                )
            }
        }

        if (hasPrimaryAction) {
            // Pause wins when both titles are present; the icon and listener switch between pause
            // and resume on the same button.
            when {
                viewState.pauseActionTitle != null -> {
                    pauseControlButton.setImageResource(R.drawable.ic_pause)
                    pauseControlButton.setOnClickListener {
                        rscViewModel?.pauseActionPressed()
                    }
                }
                viewState.resumeActionTitle != null -> {
                    pauseControlButton.setImageResource(R.drawable.ic_play)
                    pauseControlButton.setOnClickListener {
                        rscViewModel?.resumeActionPressed()
                    }
                }
                else -> {
                    mLog.w("MidMissionFragment", "Invalid primary action")
                }
            }

            controlButtonsView.invalidate()
        }

        when {
            // Each single-branch when acts as an if; text is updated only while the action is
            // enabled.
            viewState.isDriveActionEnabled -> {
                manualDriveButton.text = DynamicResourcesUtils.getString(context, viewState.driveActionTitle?.id)
            }
        }

        when {
            viewState.isViewStreamActionEnabled -> {
                viewStreamButton.text = DynamicResourcesUtils.getString(context, viewState.viewStreamActionTitle?.id)
            }
        }

        when {
            viewState.isEndStreamActionEnabled -> {
                endStreamButton.text = DynamicResourcesUtils.getString(context, viewState.endStreamActionTitle?.id)
            }
        }

        if (hasTertiaryAction) {
            // The handler re-checks the same flags in the same order as the text choice above, so
            // the label and the action match.
            dockControlButton.text = tertiaryButtonText
            dockControlButton.setOnClickListener {
                when {
                    viewState.isSendHomeActionEnabled -> {
                        rscViewModel?.sendHomeActionPressed()
                    }
                    viewState.isLocateActionEnabled -> {
                        rscViewModel?.locateActionPressed()
                    }
                    viewState.isEmptyBinActionEnabled -> {
                        rscViewModel?.emptyBinActionPressed()
                    }
                    else -> {
                        mLog.w("MidMissionFragment", "Invalid tertiary action")
                    }
                }
            }
        }

        // Enabled state is separate from visibility: a visible button can be disabled when its
        // title is set but its enabled flag is false.
        pauseControlButton.isEnabled = viewState.isPauseActionEnabled || viewState.isResumeActionEnabled
        skipControlButton.isEnabled = viewState.isSkipActionEnabled

        // A disabled skip with alert button text gets an alert-style disabled presentation; the
        // callback still calls skipActionPressed.
        if (!skipControlButton.isEnabled && viewState.skipAlertButtonText != null) {
            updateButtonWithDisabledState(skipControlButton, viewState.skipAlertTitle,
                viewState.skipAlertDetailText, viewState.skipAlertButtonText) {
                rscViewModel?.skipActionPressed()
            }
        }

        // Skip visibility follows its title directly and is not animated, unlike the buttons
        // below.
        skipControlButton.visibleOrGone(hasSkipAction)

        val allAnimations = arrayListOf<Animator>()

        // Each call adds an animator only if the button's current visibility differs from what
        // this state wants.
        addActionButtonAnimator(rebootRobotButton, hasRebootAction, allAnimations)
        addActionButtonAnimator(dockControlButton, hasTertiaryAction, allAnimations)
        addActionButtonAnimator(startRefillButton, hasRefillAction, allAnimations)
        addActionButtonAnimator(padWashButton, hasPadWashAction, allAnimations)
        addActionButtonAnimator(stopPadDryButton, hasStopPadDryAction, allAnimations)
        addActionButtonAnimator(dockSelfCleanButton, hasDockSelfClean, allAnimations)
        addActionButtonAnimator(dockControlMenuButton, hasDockControlMenu, allAnimations)
        addActionButtonAnimator(endNowButton, hasSecondaryAction, allAnimations)
        addActionButtonAnimator(controlButtonsView, hasPrimaryAction, allAnimations)
        addActionButtonAnimator(endStreamButton, viewState.isEndStreamActionEnabled, allAnimations)
        addActionButtonAnimator(viewStreamButton, viewState.isViewStreamActionEnabled, allAnimations)
        addActionButtonAnimator(manualDriveButton, viewState.isDriveActionEnabled, allAnimations)

        // Troubleshooting uses the same show/hide test, but attaches
        // TroubleshootingButtonAnimatorListener, which receives this fragment, instead of
        // ActionButtonVisibilityListener.
        val isTroubleshootingAlreadyShown = troubleshootingButton.visibility == View.VISIBLE
        if (hasTroubleshootingAction && !isTroubleshootingAlreadyShown ||
            !hasTroubleshootingAction && isTroubleshootingAlreadyShown) {
            createActionButtonAnimator(troubleshootingButton, hasTroubleshootingAction).let { animator ->
                animator.addListener(TroubleshootingButtonAnimatorListener(hasTroubleshootingAction, this))
                allAnimations += animator
            }
        }

        // The 400 ms set duration is applied to every child animation, overriding the per-animator
        // duration from createActionButtonAnimator.
        with(AnimatorSet()) {
            playTogether(allAnimations)
            duration = 400L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // Ending releases the lock: the parked state becomes active and is processed, or
                // the lock becomes null so the next state is handled at once.
                override fun onAnimationEnd(animation: Animator) {
                    animation.removeAllListeners()
                    animation.end()
                    animation.cancel()

                    // For example, with no pending state, active becomes null and the next
                    // updateRobotActions(newViewState) runs immediately instead of being parked.
                    activeRobotActionsViewState = nextRobotActionsViewState
                    nextRobotActionsViewState = null
                    // check next update after current update finished.
                    if (activeRobotActionsViewState != null) {
                        updateRobotActions()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * Builds the disabled-with-alert look for the skip button. The paused title is formatted with
     * the current asset's name; every other title, the detail and the button text are looked up by
     * their ids.
     */
    private fun updateButtonWithDisabledState(button: ImageButtonComponent,
                                              skipAlertTitle: LocalizedStringDescriptor,
                                              skipAlertDetailText: LocalizedStringDescriptor,
                                              skipAlertButtonText: LocalizedStringDescriptor,
                                              onClick: (() -> Unit)? = null) {
        val alertTitle =  if (skipAlertTitle.id == "skip_alert_paused_title") {
            getString(R.string.skip_alert_paused_title,
                IRUtils.getAssetName(IRUtils.getCurrentActiveAssetId()))
        } else {
            getString(skipAlertTitle.id)
        }

        val alertDetailText = getString(skipAlertDetailText.id)
        val alertButtonText = getString(skipAlertButtonText.id)

        button.setDisabledWith(DisabledButtonDescriptor(
            DisabledButtonActionStyleType.ALERT,
            alertTitle,
            alertDetailText,
            alertButtonText
        ))

        // The delegate receives the raw title and detail descriptors but the already resolved
        // button text, together with onClick and this fragment.
        button.componentDelegate = DisabledStateButtonDelegate(onClick, skipAlertTitle, skipAlertDetailText,
            alertButtonText, this)
    }

    /**
     * Visibility serves as the record of the current state. Enabled and GONE gives an expand
     * animator; disabled and VISIBLE gives a collapse animator; a match adds nothing.
     */
    private fun addActionButtonAnimator(
        buttonComponent: View,
        isActionEnabled: Boolean,
        listToUpdate: ArrayList<Animator>
    ) {
        val isButtonAlreadyShown = buttonComponent.visibility == View.VISIBLE
        var animator: ValueAnimator? = null
        if (isActionEnabled && !isButtonAlreadyShown) {
            // need to show
            animator = createActionButtonAnimator(buttonComponent, isActionEnabled)
        } else if (!isActionEnabled && isButtonAlreadyShown) {
            // need to hide
            animator = createActionButtonAnimator(buttonComponent, isActionEnabled)
        }
        animator?.let { animatorNonNull ->
            animatorNonNull.addListener(ActionButtonVisibilityListener(isActionEnabled, buttonComponent))
            listToUpdate += animatorNonNull
        }
    }

    /**
     * Runs 0 to 1 with ease-in-out. Expanding makes the view VISIBLE first so it can be measured
     * and grow from zero height; collapsing runs the same progress in reverse.
     */
    private fun createActionButtonAnimator(buttonComponent: View, isExpanding: Boolean): ValueAnimator {
        val buttonAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = resources.getInteger(R.integer.animation_timing_medium).toLong()
        }

        if (isExpanding) {
            buttonComponent.visibility = View.VISIBLE
        }

        // Each frame re-measures the natural height and scales it. With a 120 px view at progress
        // 0.25 while collapsing, the target is 0.75, giving a height of 90 and an alpha of 0.75.
        buttonAnimator.addUpdateListener { valueAnimator ->
            val progress = valueAnimator.animatedValue as Float
            val targetProgress = if (isExpanding) progress else 1f - progress
            val layoutParams = buttonComponent.layoutParams
            // Measure the view's unconstrained height.
            buttonComponent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

            // The last frame leaves a fixed pixel height equal to the measured height in place of
            // the original height, including controlButtonsView's 125.
            layoutParams.height = (buttonComponent.measuredHeight * targetProgress).toInt()
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            buttonComponent.layoutParams = layoutParams
            buttonComponent.alpha = targetProgress
        }

        return buttonAnimator
    }

    /**
     * Guards again because it reads and writes views. A state without statusContent is ignored
     * entirely, so its buttons are not updated either.
     */
    private fun syncRobotStatusDetails(viewState: RobotStatusViewState) {
        if (!isFullyAddedToActivity) {
            mLog.d("MidMissionFragment", "Fragment is not ready for view config, ignoring!")
            return
        }

        val statusContentDescriptor = viewState.statusContent

        if (statusContentDescriptor == null) {
            mLog.w("MidMissionFragment", "statusContentDescriptor is NULL. Ignoring!!")
            return
        }

        // A title that fails to format becomes an empty string, but the title view stays visible.
        updateRobotStatusTitle(getFormattedString(statusContentDescriptor.statusText) ?: "")

        // This one detail id is swapped for its "_android" id with the same args; other details
        // are formatted as given.
        val missionStatusDetailsText = if (statusContentDescriptor.detailedText?.id == "locate_failed_reboot") {
            val locateFailDescriptor = LocalizedStringDescriptor("locate_failed_reboot_android",
                                statusContentDescriptor.detailedText?.args)
            getFormattedString(locateFailDescriptor).orEmpty()
        } else {
            getFormattedString(statusContentDescriptor.detailedText).orEmpty()
        }
        updateTextView(statusDetailTextView, missionStatusDetailsText)

        // Meta text falls back to the mission time text when the meta text formats to null.
        val statusMetaText = getFormattedString(statusContentDescriptor.metaText)
                ?: getFormattedString(statusContentDescriptor.missionTimeText)
        updateTextView(statusMetaTextView, statusMetaText)
        linkButtonView.updateLinkButtonAction(linkButtonAction, viewState.linkButtonAction) {
            rscViewModel?.accessInstructionDetailsPressed()
        }
        // The timeline shortcut is never shown inside the timeline view itself.
        updateTimelineButton(viewState.midMissionTimelineIconIsShown)
        // Button updates run last, after all text views reflect the same state.
        updateRobotActions(viewState)
    }

    private fun updateTimelineButton(midMissionTimelineIconShown: Boolean) {
        timeLineButton.visibleOrGone(midMissionTimelineIconShown && !isCurrentViewTimeLine)
    }

    /**
     * Truncates the dimension to whole pixels.
     */
    private fun getSmallMargin(): Int {
        return resources.getDimension(R.dimen.small_margin).toInt()
    }

    private fun getMicroIconSize(): Int {
        return resources.getDimension(R.dimen.micro_icon_size).toInt()
    }

    private fun updateRobotStatusTitle(robotStatusText: String) {
        statusTitle.text = robotStatusText
        // Re-applies the heading style on every update.
        statusTitle.setTextAppearance(R.style.TextStyle_Heading1)
    }

    private fun getMidMissionButtonSize(): Int {
        return resources.getDimension(R.dimen.mid_mission_button_size).toInt()
    }

    /**
     * Restarts the app by launching its launcher activity as a fresh task, then exits the process.
     * Nothing happens when there is no context or no launch intent.
     */
    internal fun rebootApp() {
        context?.let {
            it.packageManager.getLaunchIntentForPackage(it.packageName)?.let { intent ->
                context?.startActivity(Intent.makeRestartActivityTask(intent.component))
                Runtime.getRuntime().exit(0)
            }
        }
    }

    companion object {
        /**
         * Height in raw pixels for the pause and skip row.
         */
        const val CONTROL_BUTTONS_HEIGHT = 125

        @JvmStatic
        fun newInstance(scopeId: String, isCurrentViewTimeLine: Boolean) = MidMissionFragment().apply {
            this.scopeId = scopeId
            this.isCurrentViewTimeLine = isCurrentViewTimeLine
        }
    }
}
