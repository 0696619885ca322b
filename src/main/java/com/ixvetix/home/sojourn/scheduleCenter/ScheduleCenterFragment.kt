/*
 * Shows a screen that switches between a schedule list and a do-not-disturb list under a tab
 * selector, and hosts a floating action button and a help button that the child lists control.
 * newInstance sets the asset ids, notification event id and initial type. onViewCreated builds the
 * view model, both child fragments and the two buttons. onStart registers the state observer and
 * loads the initial type. Each state change redraws the tabs and swaps in the matching child. A
 * tab tap goes to the view model rather than to the child container, and the view model is
 * destroyed together with the view.
 */
package com.ixvetix.home.sojourn.scheduleCenter

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentContainerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.largeMargin
import com.ixvetix.common.ui.utils.normalMargin
import com.ixvetix.common.ui.utils.smallMargin
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.TabSelectorView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.ScheduledFeatureType
import com.ixvetix.core.SelectScheduledFeatureTypeViewModel
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.home.R
import com.ixvetix.home.fragments.FloatingViewHandler
import com.ixvetix.home.fragments.ScheduleListFragment
import com.ixvetix.home.fragments.ScheduleSelectorContainerCallback
import com.ixvetix.home.household.dnd.DoNotDisturbListFragment

/**
 * V: Composite fragment contains selector and schedule fragment
 *
 * C: Controls view model to select scheduled type and holds arguments
 *
 * M: Schedule selector view model and arguments
 */
class ScheduleCenterFragment : BaseUIComponentFragment(), ScheduleSelectorContainerCallback,
    FloatingViewHandler {

    private var assetIds: ArrayList<String> by FragmentArgumentDelegate()
    private var activeNotificationEventId by FragmentArgumentDelegate<String>()
    private var selectedType: ScheduledFeatureType by FragmentArgumentDelegate()
    private lateinit var viewModel: SelectScheduledFeatureTypeViewModel
    private lateinit var scheduleListFragment: ScheduleListFragment
    private lateinit var dndListFragment: DoNotDisturbListFragment
    private lateinit var floatingButton: ButtonComponent
    private lateinit var helpButton: ImageButton

    /**
     * Resolved from the current view on each access, so a recreated view is used. The cast throws
     * if the fragment has no view at that time.
     */
    private val selectorView
        get() = view?.findViewById<TabSelectorView>(R.id.scheduleTypeSelector) as TabSelectorView
    private val selectorContainer
        get() = view?.findViewById<FragmentContainerView>(R.id.selectorContainer) as FragmentContainerView
    private val floatingActionViewContainer
        get() = view?.findViewById<LinearLayout>(R.id.floatingActionViewContainer) as LinearLayout

    /**
     * Kept in a field so that onStart and onStop register and unregister the same object.
     */
    private val selectScheduleCompletionCallback = SelectScheduleTypeViewModelCallback()

    /**
     * A tap only reports the index to the view model; the visible child changes later, when the
     * resulting state reaches onViewStateChanged and then updateFragment.
     */
    private val tabSelectorListener = object : TabSelectorView.TabActionCallback {
        override fun onTabSelected(index: Int) {
            viewModel.scheduledFeatureItemSelected(index)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_schedule_selector, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // The type name and VIEW_MODEL_SCOPE used here must match the pair passed to
        // destroyViewModel in onDestroyView, or that call would not remove this instance.
        viewModel = viewModelFactory.createViewModel(
            SelectScheduledFeatureTypeViewModel.getTypeName(),
            VIEW_MODEL_SCOPE,
            assetIds,
            "DEFAULT_VIEW_STATE",
            null
        ) as SelectScheduledFeatureTypeViewModel

        scheduleListFragment = ScheduleListFragment.newInstance(
            "ScheduleCenter-ScheduleList",
            assetIds,
            activeNotificationEventId,
            this,
            this
        )
        // Only the schedule list receives the component and its event delegate; the do-not-disturb
        // list is created without them.
        if (mComponent != null) {
            scheduleListFragment.setComponent(mComponent!!, mComponentEventDelegate)
        }
        // Only the first asset id goes to the do-not-disturb list, and first() throws
        // NoSuchElementException if assetIds is empty.
        dndListFragment = DoNotDisturbListFragment.newInstance(
            "ScheduleCenter-DoNotDisturbList",
            assetIds.first(),
            "",
            this,
            this
        )

        selectorView.setTabActionCallback(tabSelectorListener)
        // Both buttons start hidden; the child fragments show them and set their text and
        // listeners through the FloatingViewHandler methods below. The help button is added first,
        // so it comes before the floating button in the container.
        floatingButton = createFloatingButton()
        floatingButton.visibility = View.GONE
        helpButton = createHelpButton(R.drawable.ic_learn_more).apply {
            contentDescription = getString(R.string.accessibility_button_help)
            visibility = View.GONE
        }
        floatingActionViewContainer.addView(helpButton)
        floatingActionViewContainer.addView(floatingButton)
    }

    private fun createFloatingButton(): ButtonComponent {
        return ButtonComponent(
            ContextThemeWrapper(
                context,
                R.style.ButtonComponentStyle_Primary
            )
        ).apply {
            compoundDrawablePadding = normalMargin
            visibility = View.GONE
            // The margins are equal except the right one, which is larger and keeps the button
            // away from the edge.
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = smallMargin
                topMargin = smallMargin
                rightMargin = largeMargin
                bottomMargin = smallMargin
            }
        }
    }

    private fun createHelpButton(@DrawableRes icon: Int): ImageButton {
        return ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Clearing the background leaves only the icon drawn, without the default button
            // frame.
            background = null;
            setImageResource(icon)
        }
    }

    override fun manageDNDConflicts() {
        // Index 1 equals TYPE_DND, so this selects the do-not-disturb tab through the same
        // view-model path as a user tap.
        tabSelectorListener.onTabSelected(1)
    }

    override fun onStart() {
        super.onStart()
        viewModel.registerObserver(selectScheduleCompletionCallback)
        // load runs after the observer is registered, so the state change it produces reaches this
        // fragment.
        viewModel.load(selectedType)
    }

    override fun onStop() {
        super.onStop()
        viewModel.unregisterObserver(selectScheduleCompletionCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model lives only as long as the view; the next onViewCreated creates a new one
        // through init.
        RegistryService.getInstance().viewModelFactory
            .destroyViewModel(SelectScheduledFeatureTypeViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    }

    private fun updateFragment(selectedIndex: Int) {
        selectorContainer.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_10
            )
        )
        // The state's selectedIndex must be 0 or 1; any other value throws, so the view model's
        // type order has to match TYPE_SCHEDULE and TYPE_DND.
        val selectedFragment = when (selectedIndex) {
            TYPE_SCHEDULE -> scheduleListFragment
            TYPE_DND -> dndListFragment
            else -> throw IllegalStateException("Unknown index")
        }
        // commitNow runs the replace at once, so the chosen child is attached before
        // onViewStateChanged returns.
        childFragmentManager.beginTransaction()
            .replace(R.id.selectorContainer, selectedFragment)
            .commitNow()
    }

    override fun setFloatingButtonTextAndIcon(text: String, @DrawableRes iconId: Int) {
        // set icon and text
        floatingButton.text = text
        // An iconId of 0 or less changes only the text and keeps whatever drawable the button
        // already shows.
        if (iconId > 0) {
            ContextCompat.getDrawable(requireContext(), iconId)?.let { drawable ->
                val iconDrawable = DrawableCompat.wrap(drawable)
                DrawableCompat.setTint(
                    iconDrawable,
                    ContextCompat.getColor(requireContext(), R.color.background_primary)
                )
                floatingButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    iconDrawable,
                    null
                )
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

    override fun setEndController(controller: View) {
        /* no-op */
    }

    /**
     * Inner class gives access to the view model of the outer class
     */
    private inner class SelectScheduleTypeViewModelCallback : CoreViewModelCallback() {

        /**
         * changeId is ignored; every notification redraws the tab names, the selection and the
         * child from the full current state.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            val state = viewModel.currentState()
            val options = state.scheduledFeatureTypes.map { getString(it.titleId) }
            selectorView.setTabNames(options)
            selectorView.setSelectedTab(state.selectedIndex)
            // With a single feature type, for example only schedules, the selector is hidden, but
            // updateFragment still runs and shows that one child.
            selectorView.visibility = if (options.size == 1) View.GONE else View.VISIBLE
            updateFragment(state.selectedIndex)
        }
    }

    companion object {
        /**
         * These values are the positions in the view model's state that updateFragment maps to
         * each child.
         */
        private const val TYPE_SCHEDULE = 0
        private const val TYPE_DND = 1
        private const val VIEW_MODEL_SCOPE = "ScheduleCenter"

        /**
         * Creates the fragment and sets its arguments
         */
        @JvmStatic
        fun newInstance(
            assetIds: ArrayList<String>,
            notificationEventId: String = "",
            selectedType: ScheduledFeatureType = ScheduledFeatureType.Cleaning
        ): ScheduleCenterFragment {
            // Setting the delegated properties before the fragment is attached means init and
            // onStart can read them. The defaults are an empty notification event id and the
            // Cleaning type.
            return ScheduleCenterFragment().apply {
                this.assetIds = assetIds
                this.activeNotificationEventId = notificationEventId
                this.selectedType = selectedType
            }
        }
    }
}
