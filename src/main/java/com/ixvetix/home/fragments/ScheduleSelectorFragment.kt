/*
 * Hosts two child list fragments, a schedule list and a Do Not Disturb list, in one container and
 * swaps between them as a view model's state changes. The view model is created in
 * onActivityCreated, observed from onStart to onStop, loaded with selectedType on each start, and
 * destroyed with the view. Tab taps go only to the view model, and its state callback renames the
 * tabs, selects one and replaces the child fragment. The children drive a floating button and a
 * help button in the floating action container through the setter methods this fragment
 * implements.
 */
package com.ixvetix.home.fragments

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.getLargeMargin
import com.ixvetix.common.ui.utils.getNormalMargin
import com.ixvetix.common.ui.utils.getSmallMargin
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.TabSelectorView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.ScheduledFeatureType
import com.ixvetix.core.SelectScheduledFeatureTypeViewModel
import com.ixvetix.home.R
import com.ixvetix.home.household.dnd.DoNotDisturbListFragment

/**
 * Fragment that switches between the schedule list and the Do Not Disturb list.
 */
class ScheduleSelectorFragment : BaseToolbarFragment(),
    ScheduleSelectorContainerCallback, FloatingViewHandler {

    /**
     * Resolved from the current view on every access. Reading it before the view exists throws,
     * because the null result is cast to a non-null type.
     */
    private val selectorView: TabSelectorView get() = view?.findViewById<TabSelectorView>(R.id.scheduleTypeSelector) as TabSelectorView
    /**
     * Like selectorView, this and the next property look the view up again on each access and
     * throw if no view exists yet.
     */
    private val selectorContainer: FragmentContainerView
        get() = view?.findViewById<FragmentContainerView>(R.id.selectorContainer) as FragmentContainerView
    private val floatingActionViewContainer: LinearLayout
        get() = view?.findViewById<LinearLayout>(R.id.floatingActionViewContainer) as LinearLayout

    /**
     * A single instance, so the object registered in onStart is the same one removed in onStop.
     */
    private val selectScheduleCompletionCallback = SelectScheduleTypeViewModelCallback()
    /**
     * Set by newInstance and read in onViewCreated when the schedule and DND lists are built.
     */
    private var assetId: String by FragmentArgumentDelegate()
    private var activeNotificationEventId: String by FragmentArgumentDelegate()
    private var selectedType: ScheduledFeatureType by FragmentArgumentDelegate()

    /**
     * Assigned in onActivityCreated, which the fragment lifecycle runs before onStart, where it is
     * first used.
     */
    private lateinit var viewModel: SelectScheduledFeatureTypeViewModel
    /**
     * Both list fragments are rebuilt on each onViewCreated, and updateFragment reuses these
     * instances on every switch.
     */
    private lateinit var scheduleListFragment: ScheduleListFragment
    private lateinit var dndListFragment: DoNotDisturbListFragment
    /**
     * Created in onViewCreated, so the floating and help setters below throw if a child calls them
     * before that.
     */
    private lateinit var floatingButton: ButtonComponent
    private lateinit var helpButton: ImageButton

    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_schedule_selector, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is keyed by its type name plus VIEW_MODEL_SCOPE, and onDestroyView uses
        // the same pair to destroy it.
        with(RegistryService.getInstance().viewModelFactory) {
            val applicationService = RegistryService.getInstance().applicationUIService
            val activeAssets = applicationService.serviceData.activeAssets
            println(activeAssets)
            viewModel = createViewModel(
                SelectScheduledFeatureTypeViewModel.getTypeName(),
                VIEW_MODEL_SCOPE,
                activeAssets,
                "DEFAULT_VIEW_STATE",
                null
            ) as SelectScheduledFeatureTypeViewModel
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeader()

        // The fragment passes itself for both listener arguments, since it implements both
        // ScheduleSelectorContainerCallback and FloatingViewHandler.
        scheduleListFragment = ScheduleListFragment
            .newInstance(
                "ScheduleList",
                arrayListOf(assetId),
                activeNotificationEventId,
                this,
                this
            ).also {
                // The component is passed on only when one is present; otherwise the child is left
                // without it.
                mComponent?.let { component ->
                    it.setComponent(component, mComponentEventDelegate)
                }
            }

        // The DND list gets an empty string as its third argument.
        dndListFragment =
            DoNotDisturbListFragment.newInstance(
                "DoNotDisturbList",
                assetId,
                "",
                this,
                this
            )

        // A tab tap does not switch fragments here; the switch happens later in
        // onViewStateChanged.
        selectorView.setTabActionCallback(tabSelectorListener)
        floatingActionViewContainer.run {
            // Both buttons start hidden until a child shows them. The help button is added first,
            // so it comes before the floating button in the container.
            floatingButton = createFloatingButton().apply {
                visibility = View.GONE
            }

            helpButton = generateHeaderActionButton(R.drawable.ic_learn_more).apply {
                contentDescription = getString(R.string.accessibility_button_help)
                visibility = View.GONE
            }

            addView(helpButton)
            addView(floatingButton)
        }
    }

    /**
     * The primary button style is applied by wrapping the context in a ContextThemeWrapper. The
     * start, top and bottom margins are small and the end margin is large.
     */
    private fun createFloatingButton() =
        ButtonComponent(ContextThemeWrapper(context, R.style.ButtonComponentStyle_Primary)).apply {
            compoundDrawablePadding = getNormalMargin().toInt()
            visibility = View.GONE
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = getSmallMargin().toInt()
                topMargin = getSmallMargin().toInt()
                rightMargin = getLargeMargin().toInt()
                bottomMargin = getSmallMargin().toInt()
            }
        }

    private fun initHeader() {
        setTitle(getString(R.string.schedule))

        // The back arrow is pinned at the start of the header and forwards a tap to the activity's
        // back handling.
        setController(
            generateHeaderActionButton(R.drawable.ic_arrow_back).apply {
                setOnClickListener { requireActivity().onBackPressed() }
            }, HeaderNavigationController.Position.PINNED_START
        )
        allowScrollingTransition(false)
    }

    private fun generateHeaderActionButton(iconId: Int): ImageButton =
        ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Clearing the background leaves only the icon visible.
            background = null
            setImageResource(iconId)
        }

    /**
     * Controllers for the end of the header are ignored.
     */
    override fun setEndController(controller: View) {
        // No-op
    }

    override fun manageDNDConflicts() {
        // Routed through the same listener as a tab tap, so the view model selects index 1 and its
        // state callback shows the DND list.
        tabSelectorListener.onTabSelected(TYPE_DND)
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load, so a state change from load reaches the
        // callback. Loading on every start re-applies selectedType after the fragment returns from
        // the background.
        viewModel.registerObserver(selectScheduleCompletionCallback)
        viewModel.load(selectedType)
    }

    override fun onStop() {
        super.onStop()
        // After this, state changes no longer update the tabs or the child fragment.
        viewModel.unregisterObserver(selectScheduleCompletionCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is destroyed when the view is, even though it was created in
        // onActivityCreated.
        with(RegistryService.getInstance().viewModelFactory) {
            destroyViewModel(SelectScheduledFeatureTypeViewModel.getTypeName(), VIEW_MODEL_SCOPE)
        }
    }

    private fun updateFragment(selectedIndex: Int) {
        val greyBackgroundColour = ContextCompat.getColor(requireContext(), R.color.grey_10)
        selectorContainer.setBackgroundColor(greyBackgroundColour)

        // Index 0 shows the schedule list and 1 shows the DND list; any other index throws. For
        // example, a state selectedIndex of 1 shows dndListFragment.
        val targetFragment = when (selectedIndex) {
            TYPE_SCHEDULE -> scheduleListFragment
            TYPE_DND -> dndListFragment
            else -> throw IllegalStateException("Unknown index")
        }

        // commitNow applies the replacement at once, so the child is in place before
        // onViewStateChanged returns.
        childFragmentManager.beginTransaction()
            .replace(R.id.selectorContainer, targetFragment)
            .commitNow()
    }

    override fun setFloatingButtonTextAndIcon(text: String, iconId: Int) {
        floatingButton.text = text
        // The text always changes. A new icon is set only for a positive id, so with 0 the
        // previous icon stays.
        if (iconId > 0) {
            val icon = ContextCompat.getDrawable(requireContext(), iconId)
            icon?.let {
                // mutate lets the tint apply only to this drawable, not to other uses of the same
                // resource. The tinted icon goes in the end slot.
                val wrapped = DrawableCompat.wrap(icon.mutate()).also { drawable ->
                    DrawableCompat.setTint(
                        drawable,
                        ContextCompat.getColor(requireContext(), R.color.background_primary)
                    )
                }
                floatingButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, wrapped, null)
            }
        }
    }

    override fun setFloatingButtonVisibility(isVisible: Boolean) {
        floatingButton.visibleOrGone(isVisible)
    }

    override fun setFloatingButtonOnClickListener(listener: View.OnClickListener) {
        floatingButton.setOnClickListener(listener)
    }

    override fun setHelpButtonVisibility(isVisible: Boolean) {
        helpButton.visibleOrGone(isVisible)
    }

    override fun setHelpButtonOnClickListener(listener: View.OnClickListener) {
        helpButton.setOnClickListener(listener)
    }

    private inner class SelectScheduleTypeViewModelCallback :
        CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // Runs on each view model change and rebuilds the tab names, the selected tab and the
            // shown child fragment from the current state.
            val state = viewModel.currentState()

            // if we only have one option we'll just hide this view
            val titles = state.scheduledFeatureTypes.map {
                getString(it.titleId)
            }

            selectorView.setTabNames(titles)
            val selectedIndex = state.selectedIndex

            selectorView.setSelectedTab(selectedIndex)
            // Only a single title hides the tab bar; an empty list still leaves it visible.
            selectorView.isVisible = titles.size != 1

            // selectedIndex must be 0 or 1, or updateFragment throws.
            updateFragment(selectedIndex)
        }
    }

    companion object {
        /**
         * These values are compared against the view model's selectedIndex and passed to it as tab
         * positions.
         */
        private const val TYPE_SCHEDULE = 0
        private const val TYPE_DND = 1

        private const val VIEW_MODEL_SCOPE = "ScheduleSelector"

        /**
         * By default there is no notification event id and the Cleaning type is selected.
         */
        @JvmStatic
        fun newInstance(
            assetId: String,
            notificationEventId: String = "",
            selectedType: ScheduledFeatureType = ScheduledFeatureType.Cleaning
        ): ScheduleSelectorFragment {
            return ScheduleSelectorFragment().apply {
                this.assetId = assetId
                this.activeNotificationEventId = notificationEventId
                this.selectedType = selectedType
            }
        }
    }

    /**
     * Initialised when the fragment is constructed, so it exists before onViewCreated hands it to
     * the tab selector and manageDNDConflicts uses it.
     */
    private val tabSelectorListener = object : TabSelectorView.TabActionCallback {
        override fun onTabSelected(position: Int) {
            viewModel.scheduledFeatureItemSelected(position)
        }
    }
}
