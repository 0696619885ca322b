package com.ixvetix.home.robotstatus.airpurifier

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintSet
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.getSmallMargin
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.FloatingActionButtonComponent
import com.ixvetix.core.AirPurifierStatusViewModel
import com.ixvetix.core.AirPurifierStatusViewState
import com.ixvetix.core.AssetStatusComponent
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.UIComponent
import com.ixvetix.home.R
import com.ixvetix.home.util.updateLinkButtonAction

class AirPurifierStatusFragment :
    BaseStatusFragment(),
    ComponentViewActionListener {
    companion object {
        const val VIEW_MODEL_SCOPE = "AirPurifierStatusCard"

        /**
         * assetId must be set here, since scopeId and view model creation both read it.
         */
        fun newInstance(assetId: String): AirPurifierStatusFragment {
            val fragment = AirPurifierStatusFragment()
            fragment.assetId = assetId
            return fragment
        }
    }

    private val viewModelCallback: AirPurifierViewStateCallback = AirPurifierViewStateCallback()
    private val completionCallback: AirPurifierCompletionCallback = AirPurifierCompletionCallback()
    private lateinit var statusSectionHandler: StatusSectionHandler
    private lateinit var sensorDataHandler: SensorDataHandler

    private var assetId: String by FragmentArgumentDelegate()
    /**
     * Gives one view model scope per asset: an assetId of "abc" gives "AirPurifierStatusCard-abc".
     * The same string is used for creation and for both destroy calls, so they must stay in step.
     */
    private val scopeId: String get() = "$VIEW_MODEL_SCOPE-$assetId"
    lateinit var airPurifierViewModel: AirPurifierStatusViewModel

    private lateinit var linkButtonView: LinearLayout
    private lateinit var linkButtonAction: CustomTextView

    private lateinit var auxiliaryIconView: LinearLayout
    private lateinit var gradientView: View
    private lateinit var childLockIcon: View
    private lateinit var teamingIcon: View
    private lateinit var teamingStatus: TextView
    private lateinit var gradient: GradientDrawable

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The handlers are lateinit and are read by getComponent. The custom view callbacks must
        // therefore not run before this assignment.
        statusSectionHandler =
            StatusSectionHandler(
                requireContext(),
                layout,
                componentIdsToViewIds
            )
        sensorDataHandler =
            SensorDataHandler(
                requireContext(),
                layout,
                visualMediaHeightPX
            ).also { handler ->
                handler.setActionListener(this)
            }
        // The background must exist first, because the auxiliary views are constrained to
        // gradientView's id.
        createBackgroundView()
        createAuxiliaryStatusViews()
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load() so that state changes raised by loading reach
        // the callback.
        airPurifierViewModel.registerObserver(viewModelCallback)
        airPurifierViewModel.load()
    }

    override fun onStop() {
        super.onStop()
        // The observer is removed in onStop to mirror onStart, so no view state updates arrive
        // while the fragment is stopped.
        airPurifierViewModel.unregisterObserver(viewModelCallback)
    }

    override fun onDestroyView() {
        // The scoped view model is destroyed both here and in onDestroy, so it is released
        // whichever of the two runs.
        viewModelFactory.destroyViewModel(
            AirPurifierStatusViewModel.getTypeName(),
            scopeId
        )
        super.onDestroyView()
    }

    override fun onDestroy() {
        viewModelFactory.destroyViewModel(AirPurifierStatusViewModel.getTypeName(), scopeId)
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is created for each new view, since onDestroyView destroys the last one
        // and initiateViewModel lays out the new view. Anything still registered under this scope
        // is destroyed first, so a new model is created rather than an old one being reused.
        viewModelFactory.destroyViewModel(AirPurifierStatusViewModel.getTypeName(), scopeId)
        // If the factory returns some other type, the cast yields null and this throws instead
        // of leaving the lateinit unset.
        airPurifierViewModel = viewModelFactory.createViewModel(
                AirPurifierStatusViewModel.getTypeName(),
                scopeId,
                arrayListOf(assetId),
                "DEFAULT_VIEW_STATE",
                completionCallback
            ) as? AirPurifierStatusViewModel
                ?: throw IllegalArgumentException("Cannot create app main view model.")

        initiateViewModel(airPurifierViewModel)
        airPurifierViewModel.setComponentEventDelegate(mComponent as UIComponent, mComponentEventDelegate)
    }

    private fun constructHyperlinkView(): View {
        linkButtonAction = CustomTextView(requireContext()).apply {
            layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            setTextAppearance(R.style.TextStyle_Compact_Heavy_Primary)
            id = R.id.robot_status_link_action_button
        }
        linkButtonView =
            LinearLayout(requireContext()).apply {
                layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .also { layoutParams ->
                            layoutParams.bottomMargin = getSmallMargin()
                        }
                // The top padding and bottom margin both use the small margin, spacing the link
                // evenly from its neighbours.
                setPadding(0, getSmallMargin(), 0, 0)
                orientation = LinearLayout.VERTICAL
                addView(linkButtonAction)
            }
        return linkButtonView
    }

    private fun syncStatusDetails(viewState: AirPurifierStatusViewState) {
        val statusDetails: ArrayList<AssetStatusComponent> = viewState.visibleStatusComponents
        updateViews(statusDetails)
        linkButtonView.updateLinkButtonAction(
            linkButtonAction,
            viewState.linkButtonAction
        )
    }

    /**
     * Creates the view container used for the custom view
     * @param component the original component object - used for any information needed to create the type view
     * if needed. This object should NOT be configured and should NOT have layout parameters applied to it. The handler
     * will be responsible for creating a configured component.
     * @return the configured view object to be added to the container; null if an invalid component is passed in
     */
    override fun createCustomView(component: AssetStatusComponent): View? {
        // The hyperlink row is built here. Other ids go to a handler, and ids with no handler
        // return null.
        return when (component.id) {
            "ASCIHyperlinkText" -> {
                constructHyperlinkView()
            }
            else -> {
                getComponent(component.id)?.createView()
            }
        }
    }

    /**
     * Adds layout parameters to the view object that needs to be laid out dynamically (i.e. custom view)
     * @param component the original component to be configured - this is the component passed in the create
     * method above. It is used for any information needed to layout the view.
     * @param listOfViewIds the complete list of view ids in the component, used to configure the layouts
     * @return true if the component was laid out correctly, false otherwise
     */
    override fun layoutCustomView(
        component: AssetStatusComponent,
        listOfViewIds: MutableList<Int>
    ): Boolean {
        // Grab the handler based on the component id and see if it can configure this component
        val handler = getComponent(component.id)
        // A null handler compares unequal to true, so unknown components report false.
        return handler?.layoutView(listOfViewIds) == true
    }

    /**
     * Updates the data within the view container
     * @param component the configured component object - this is the component generated by the view model
     * @param view the container view object from [createCustomView]
     */
    override fun updateCustomView(
        component: AssetStatusComponent,
        view: View
    ) {
        getComponent(component.id)?.updateView(component)
    }

    /**
     * Gets the appropriate one of our components depending on the passed in string
     * @param componentId string ID for the component to use
     */
    private fun getComponent(componentId: String)
        : ComponentViewAdapter<out ViewGroup, out AssetStatusComponent>? {
            return when (componentId) {
                "APSCIPowerStatusSection" -> statusSectionHandler
                "APSCISummaryData" -> sensorDataHandler
                else -> null // Not a handled component
            }
    }

    private fun createBackgroundView() {
        gradientView = View(context)
        gradientView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, visualMediaHeightPX)
        gradientView.id = View.generateViewId()
        layout.addView(gradientView)
        gradient =
            GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                // The gradient centre is placed 30% of the way down the view, horizontally at
                // gradientCenterX.
                setGradientCenter(gradientCenterX, 0.3f)
            }
        gradientView.background = gradient
    }

    /**
     * Initializes the child lock and teaming icon buttons, the teaming status text and the view to contain the icons
     */
    private fun createAuxiliaryStatusViews() {
        initChildLockIcon()
        initTeamingIcon()

        auxiliaryIconView =
            LinearLayout(context).apply {
                id = View.generateViewId()
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.BOTTOM
                elevation = 2F
            }

        teamingStatus =
            TextView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                id = View.generateViewId()
                setTextColor(context.getColor(R.color.foreground_secondary))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    5f,
                    resources.displayMetrics
                ))
                gravity = Gravity.START or Gravity.CENTER_VERTICAL

                isAllCaps = true
            }

        // addView order sets the default drawing order. The elevation of 2 also lifts the icon
        // column above views without elevation.
        layout.addView(auxiliaryIconView)
        layout.addView(teamingStatus)

        auxiliaryIconView.addView(childLockIcon)
        auxiliaryIconView.addView(teamingIcon)

        // Position the icon column at the bottom end of the background view, with the teaming status beside it
        val constraintSet = ConstraintSet()
        // clone() copies constraints only for children already in the layout, so both new views
        // must be added above before this runs, and each needs the generated id it got at
        // creation.
        constraintSet.clone(layout)
        constraintSet.connect(auxiliaryIconView.id, ConstraintSet.END, gradientView.id, ConstraintSet.END)
        constraintSet.connect(auxiliaryIconView.id, ConstraintSet.BOTTOM, gradientView.id, ConstraintSet.BOTTOM)
        constraintSet.setMargin(
            auxiliaryIconView.id,
            ConstraintSet.END,
            resources.getDimensionPixelSize(
                R.dimen
                    .medium_margin
            )
        )
        // The large margin is multiplied by -1, so this bottom margin is negative and relative to
        // the gradient's bottom edge.
        constraintSet.setMargin(
            auxiliaryIconView.id,
            ConstraintSet.BOTTOM,
            resources.getDimensionPixelSize(R.dimen.large_margin) * -1
        )
        constraintSet.connect(teamingStatus.id, ConstraintSet.END, auxiliaryIconView.id, ConstraintSet.START)
        constraintSet.connect(teamingStatus.id, ConstraintSet.BOTTOM, auxiliaryIconView.id, ConstraintSet.BOTTOM)
        // A positive large margin here, measured from the icon column's bottom, offsets the text
        // from the column's bottom edge.
        constraintSet.setMargin(teamingStatus.id, ConstraintSet.BOTTOM, resources.getDimensionPixelSize(R.dimen.large_margin))

        constraintSet.applyTo(layout)
    }

    private fun initChildLockIcon() {
        val buttonTheme = ContextThemeWrapper(requireContext(), R.style.ButtonComponentStyle_Fab_Secondary)
        childLockIcon = FloatingActionButtonComponent(buttonTheme).apply {
            id = R.id.air_purifier_child_lock_status
            setAccessibilityText(this@AirPurifierStatusFragment.getString(R.string.child_lock_label))
            setFabIcon(R.drawable.ic_childlock)
            // This reads the lateinit view model, which is assigned in onActivityCreated after
            // these views are built.
            setOnClickListener {
                airPurifierViewModel.childLockOptionsPressed()
            }
            // The icon stays hidden until a view state sets childLockIsShown.
            visibility = View.GONE
        }
    }

    private fun initTeamingIcon() {
        val buttonTheme = ContextThemeWrapper(requireContext(), R.style.ButtonComponentStyle_Fab_Secondary)
        teamingIcon = FloatingActionButtonComponent(buttonTheme).apply {
            id = R.id.air_purifier_teaming_status
            setAccessibilityText(this@AirPurifierStatusFragment.getString(R.string.mission_initiator_teaming))
            setFabIcon(R.drawable.ic_air_purifier_teaming_button)
            setOnClickListener {
                airPurifierViewModel.teamingButtonPressed()
            }
            // The icon stays hidden until a view state sets teamingIconIsShown.
            visibility = View.GONE
        }
    }

    override fun onComponentClicked(id: String) {
        airPurifierViewModel.buttonPressed(id)
    }

    // Inner Class to receive callbacks from the ViewModel.
    private inner class AirPurifierViewStateCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // requireNotNull throws IllegalArgumentException, the same type thrown by the scope
            // and type checks below.
            requireNotNull(changeId) { "APVM Callback -- changeId should not be null!" }

            changeId.scopeId ?: throw IllegalArgumentException("APVM Callback -- scopeId should not be null!")
            changeId.typeId ?: throw IllegalArgumentException("APVM Callback -- typeId should not be null!")

            // This early return also skips the icon and teaming text updates at the end.
            if (!this@AirPurifierStatusFragment.isFullyAddedToActivity()) {
                // Log tag is cut to at most 23 characters
                mLog.d(AirPurifierViewStateCallback::class.java.simpleName.take(23), "Fragment is not ready for view config, ignoring!")
                return
            }

            val viewState = airPurifierViewModel.currentState()
            when (viewState.configuration) {
                "Ready" -> {
                    // The view should be visible at this point, so update it...
                    // If we're not fully attached to the activity, we can't do anything
                    if (this@AirPurifierStatusFragment.isFullyAddedToActivity()) {
                        syncStatusDetails(viewState)
                    }
                }
                "Loading" -> {
                    // no-op (still loading -- waiting for viewstate to complete loading)
                }
                else -> {
                    // Unknown configurations are only logged. Execution falls through to the icon
                    // updates below.
                    mLog.w(AirPurifierViewStateCallback::class.java.simpleName.take(23), "${viewState.configuration} is NOT a supported config")
                }
            }

            // Icon visibility is applied for every configuration, including "Loading" and
            // unsupported ones.
            childLockIcon.visibleOrGone(viewState.childLockIsShown)

            teamingIcon.visibleOrGone(viewState.teamingIconIsShown)
            // The teaming status text follows the teaming icon's flag rather than a separate one.
            teamingStatus.visibleOrGone(viewState.teamingIconIsShown)
            teamingStatus.text = viewState.teamingStatus
        }
    }

    private inner class AirPurifierCompletionCallback :
            CoreViewModelCompletionCallback() {
        /**
         * The completion result is ignored. State changes arrive only through
         * AirPurifierViewStateCallback.
         */
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            // Completion results are not handled here
        }
    }
}
