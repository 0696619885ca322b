/*
 * Shows the smart clean plan for one asset: a description, a link, a timeline child fragment and
 * up to two action buttons, all driven by a SmartCleanDetailsViewModel. generateMainView binds the
 * views, onViewCreated creates the view model and the back button, and onDestroyView destroys the
 * view model. Between onStart and onStop the fragment observes the view model. Each state change
 * in its scope goes to handleViewState, which shows an alert or redraws. Taps on the link and
 * buttons go back to the view model, and buttons are identified by their uuid.
 */
package com.ixvetix.home.sojourn.smartClean

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.annotation.DrawableRes
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.TitleAndDetailsButtonComponent
import com.ixvetix.core.ButtonDescriptor
import com.ixvetix.core.ButtonType
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.InfoScreenDescriptor
import com.ixvetix.core.SmartCleanDetailsViewModel
import com.ixvetix.core.SmartCleanDetailsViewState
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.fragments.BaseToolbarFragment
import com.ixvetix.home.generics.genericTimeline.GenericTimelineFragment

class SmartCleanDetailsFragment : BaseToolbarFragment() {
    /**
     * Set by newInstance before the fragment is shown. It is passed to the view model as its only
     * asset id and also fills the description text.
     */
    private var assetId: String by FragmentArgumentDelegate()
    /**
     * Used to create the view model, to destroy it and to filter change notifications, so all
     * three uses must keep the same value.
     */
    private val smartCleanDetailsScopeId = "SmartCleanDetails"
    private val genericTimelineScopeId = "SmartCleanDetailsTimeline"
    private var smartCleanDetailsViewModel: SmartCleanDetailsViewModel? = null
    /**
     * Together with buttonDescriptor, this holds the last state that was drawn so that updateView
     * can skip redraws when nothing changed.
     */
    private var screenDescriptor: InfoScreenDescriptor? = null
    private var buttonDescriptor: ArrayList<ButtonDescriptor>? = null

    // view elements
    private lateinit var smartCleanPlanDescription: CustomTextView
    private lateinit var smartCleanPlanLink: CustomTextView
    private lateinit var timeLineComponentViewGroup: FrameLayout
    private lateinit var cleanDirtyRoomsButton: TitleAndDetailsButtonComponent
    private lateinit var editPlanButton: ButtonComponent
    private var timeLineFragment: GenericTimelineFragment? = null


    /**
     * Notifications for other scopes, or with a null id, are ignored, and so is a null current
     * state.
     */
    private val smartCleanDetailsViewModelCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
             if (changeId?.scopeId == smartCleanDetailsScopeId) {
                val viewState = smartCleanDetailsViewModel?.currentState() ?: return
                handleViewState(viewState)
             }
        }
    }

    private val smartCleanDetailsCompletionCallback = object : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.resultCode()
        }
    }


    /**
     * An alert takes precedence over configuration, so no loading or redraw happens while one is
     * set. Configurations other than "Loading" and "Ready" do nothing.
     */
    private fun handleViewState(viewState: SmartCleanDetailsViewState) {
        if (viewState.alertDialog != null) {
            showAlertDialog(viewState.alertDialog) { smartCleanDetailsViewModel?.dismissAlertDialog() }
        }
        else when (viewState.configuration) {
            "Loading" -> {
                updateHeader(viewState.title)
            }
            "Ready" -> {
                // update the view with the latest data
                updateView(viewState)
            }
        }
    }

    private fun updateView(viewState: SmartCleanDetailsViewState) {
        // The buttons are compared element by element. On the first render buttonDescriptor is
        // null, so the comparison is false and the view is drawn.
        if (screenDescriptor == viewState.infoScreenDescriptor
            && buttonDescriptor?.toTypedArray().contentEquals(viewState.buttons.toTypedArray())) {
            // no update
            return
        }
        // update the text of the info screen
        screenDescriptor = viewState.infoScreenDescriptor
        // screenDescriptor is a mutable property, so it cannot be smart-cast. The !! throws if the
        // state carries no descriptor.
        val infoScreenDescriptor: InfoScreenDescriptor = screenDescriptor!! // smart cast kotlin issue
        smartCleanPlanDescription.text = DynamicResourcesUtils.getString(
            requireContext(),
            infoScreenDescriptor.descriptionRscid,
            assetId)
        smartCleanPlanLink.setText(getString(infoScreenDescriptor.hyperlinkRscid))
        smartCleanPlanLink.setOnClickListener {
            smartCleanDetailsViewModel?.smartCleanOverviewLinkPressed()
        }

        // The timeline is created only the first time. Later Ready states keep the existing child
        // fragment and do not apply new timeline data.
        loadTimeline(viewState)
        buttonDescriptor = viewState.buttons
        // update the buttons
        viewState.buttons.forEach { descriptor ->
            when (descriptor.type) {
                // A Primary descriptor goes to cleanDirtyRoomsButton and a Secondary one to
                // editPlanButton. If several descriptors share a type, the last one wins, and
                // other types are ignored.
                ButtonType.Primary -> {
                    with (cleanDirtyRoomsButton){
                        setTitle(descriptor.title)
                        // A disabled descriptor is shown at 30% opacity and ignores taps.
                        alpha = if (descriptor.isDisabled) 0.3f else 1.0f
                        // The listener captures this descriptor, so a tap reports the uuid and
                        // disabled flag from the most recent redraw.
                        setOnClickListener {
                            if (!descriptor.isDisabled) smartCleanDetailsViewModel?.buttonPressed(descriptor.uuid)
                        }
                        setDetails(descriptor.descriptionText)
                    }


                }
                ButtonType.Secondary -> {
                    with(editPlanButton){
                        text = descriptor.title
                        // Uses the same opacity rule as the primary button, but shows no details
                        // text.
                        alpha = if (descriptor.isDisabled) 0.3f else 1.0f
                        setOnClickListener {
                            if (!descriptor.isDisabled) smartCleanDetailsViewModel?.buttonPressed(descriptor.uuid)
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    companion object {
        private const val LOG_TAG = "SmartCleanDetailsFragment"
        @JvmStatic
        fun newInstance(assetId: String = ""): SmartCleanDetailsFragment {
            val fragment = SmartCleanDetailsFragment()
            fragment.assetId = assetId
            return fragment
        }
    }

    override fun generateMainView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is not attached to the container here, and the views are bound before the
        // view model exists.
        val layout = inflater.inflate(
            R.layout.fragment_smart_clean_details, container, false)
        smartCleanPlanDescription = layout.findViewById(R.id.smartCleanPlanDescription)
        smartCleanPlanLink = layout.findViewById(R.id.smartCleanPlanLink)

        timeLineComponentViewGroup = layout.findViewById(R.id.smartCleanTimeLineView)
        cleanDirtyRoomsButton = layout.findViewById(R.id.cleanDirtyRoomsButton)
        editPlanButton = layout.findViewById(R.id.editPlanButton)

        return layout
    }



    /**
     * The single asset id is wrapped in a list for the factory. If the factory returns null or
     * another type, this throws, which fails onViewCreated.
     */
    private fun createViewModel() {
        // create the view model
        val assetIds: ArrayList<String> = ArrayList()
        assetIds.add(assetId)
        smartCleanDetailsViewModel = getViewModelFactory().createViewModel(
            SmartCleanDetailsViewModel.getTypeName(),
            smartCleanDetailsScopeId,
            assetIds,
            "DEFAULT_VIEW_STATE",
            smartCleanDetailsCompletionCallback) as? SmartCleanDetailsViewModel

        if (smartCleanDetailsViewModel == null) {
            throw IllegalArgumentException("Cannot create SmartCleanDetailsViewModel.")
        }
        smartCleanDetailsViewModel?.setComponentEventDelegate(mComponent, mComponentEventDelegate)
    }

    /**
     * The reference is cleared so that later lifecycle calls on the view model become no-ops.
     */
    private fun destroyViewModel() {
        if (smartCleanDetailsViewModel != null) {
            // clean up the view model
            getViewModelFactory().destroyViewModel(
                SmartCleanDetailsViewModel.getTypeName(),
                smartCleanDetailsScopeId)
        }
        smartCleanDetailsViewModel = null
    }


    /**
     * Each view creation gets a new view model, because onDestroyView destroys the previous one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createViewModel()
        initHeader()
    }

    private fun initHeader() {
        // The back arrow finishes the whole current flow instead of popping a single fragment.
        with (generateHeaderActionButton(R.drawable.ic_arrow_back)) {
            setOnClickListener {
                getNavigator(requireActivity())?.finishCurrentFlow()
            }
            setController(this, HeaderNavigationController.Position.PINNED_START)
        }
    }

    private fun generateHeaderActionButton(@DrawableRes iconId: Int): ImageButton {
        val newButton = ImageButton(requireContext())
        newButton.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        newButton.background = null
        newButton.contentDescription = getString(R.string.back_button_title)
        newButton.setImageResource(iconId)
        return newButton
    }

    private fun updateHeader(title: String) {
        setTitle(title)
    }

    /**
     * The lookup uses the container id, so a timeline that is already attached is reused and not
     * replaced.
     */
    private fun loadTimeline(viewState: SmartCleanDetailsViewState) {
        // only add the timeline fragment if it is not attached yet
        timeLineFragment = childFragmentManager.findFragmentById(timeLineComponentViewGroup.id) as GenericTimelineFragment?
        if (timeLineFragment == null) {

            // commitNow attaches the child at once, so the next lookup in a later redraw finds it.
            timeLineFragment = CommonUIComponentRegistry.getInstance().createComponent(
                viewState.timelineComponent.assetIds,
                viewState.timelineComponent.componentType,
                viewState.timelineComponent.componentPayload)?.getFragment() as GenericTimelineFragment?
            childFragmentManager.beginTransaction().replace(timeLineComponentViewGroup.id, timeLineFragment!!).commitNow()
        }
    }

    private fun finishUp() {
        destroyViewModel()
    }

    /**
     * Unregistering stops view updates while the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        smartCleanDetailsViewModel?.unregisterObserver(smartCleanDetailsViewModelCallback)
    }

    override fun onStart() {
        super.onStart()
        // Registering before load lets the observer receive the state that load produces. load
        // runs on every start, so returning to the screen reloads it.
        smartCleanDetailsViewModel?.registerObserver(smartCleanDetailsViewModelCallback)
        smartCleanDetailsViewModel?.load()
    }

    override fun onDestroyView() {
        // The view model is released before the base class tears down the view.
        finishUp()
        super.onDestroyView()
    }

    /**
     * When a component event delegate exists, BACK_PRESSED is sent to it and the event counts as
     * consumed whatever the delegate does. Otherwise the base class decides.
     */
    override fun onBackPressed(): Boolean {
        var consumed = false
        // check if consumer wants custom handling of back event
        mComponentEventDelegate?.onEvent(mComponent, "BACK_PRESSED", "")
        consumed = if (mComponentEventDelegate != null) {
            true
        } else {
            super.onBackPressed()
        }
        return consumed
    }

}
