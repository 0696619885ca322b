/*
 * Builds the home settings screen from a core view model that is created in the constructor under
 * the HomeSettings scope, observed between onStart and onStop, and destroyed in onDestroy. On each
 * view-state change the fragment reads the model's current state: a Loading state sets the title
 * and shows the spinner, and a Ready state turns the integrations list into a content block list
 * inside the fragment container. Tapping a row reports its index back to the model. The model's
 * completion result code of 1, 2 or 3 then picks the next screen to push. The header's back button
 * finishes the flow for the same scope.
 */
package com.ixvetix.home.smarthome

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.core.view.children
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockMode
import com.ixvetix.common.ui.view.contentblocks.ContentBlockPresentationMode
import com.ixvetix.core.CoreViewModel
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.HomeSettingsViewModel
import com.ixvetix.core.HomeSettingsViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.TitleDescriptionListItem
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.fragments.BaseToolbarFragment

/**
 * Shows the home settings integrations list.
 */
class MyHomeFragment : BaseToolbarFragment() {

    /**
     * Resolved from the fragment's current view on each read, so it must not be read before the
     * view exists.
     */
    private val progressBar: ProgressBar get() =
        view?.findViewById(R.id.progressBar) as ProgressBar

    /**
     * Set in onViewCreated, so updateContentBlocks running before the view exists would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentBlocksContainer: FrameLayout

    /**
     * Kotlin initialises properties and init blocks in declaration order, so both callbacks
     * already exist when the init block passes the completion callback to the factory.
     */
    private val homeSettingsViewModelCallback: HomeSettingsViewModelCallback = HomeSettingsViewModelCallback()
    private val homeSettingsViewModelCompletion: HomeSettingsViewModelCompletion = HomeSettingsViewModelCompletion()
    /**
     * Assigned once in the init block, so the model exists before any lifecycle method runs.
     */
    private val homeSettingsViewModel: HomeSettingsViewModel

    init {
        // Create the core view model
        val viewModelFactory = RegistryService.getInstance().viewModelFactory
        // A missing factory makes construction itself fail with IllegalArgumentException.
        require(viewModelFactory != null) { "View model factory doesn't exist." }

        val identifiers = arrayListOf<String>("")
        // The type name and VIEW_MODEL_SCOPE passed here must match those given to
        // destroyViewModel and finishFlow. The completion callback is bound for the model's whole
        // life, not just while the fragment is started.
        val model: CoreViewModel = viewModelFactory.createViewModel(HomeSettingsViewModel.getTypeName(),
            Companion.VIEW_MODEL_SCOPE,
            identifiers,
            "DEFAULT_VIEW_STATE",
            homeSettingsViewModelCompletion)

        // A factory result of another type, or null, fails construction rather than leaving the
        // property unset.
        val castedModel: HomeSettingsViewModel = model as? HomeSettingsViewModel?
            ?: throw IllegalArgumentException("Cannot create favorite view model.")

        homeSettingsViewModel = castedModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun generateMainView(inflater: LayoutInflater, container: ViewGroup?,
                                  savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_home, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeader()
        // This container receives the content block list; the progress bar is found separately by
        // the getter above.
        contentBlocksContainer = view.findViewById(R.id.fragmentContainer) as FrameLayout
    }

    private fun initHeader() {
        val button = ImageButton(requireContext())
        button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        button.background = null
        button.setImageResource(R.drawable.ic_arrow_back)
        button.setOnClickListener {
            val navigator = requireActivity().getNavigator()
            if (navigator != null) {
                // Ends the whole HomeSettings flow rather than popping one screen. With no
                // navigator the tap does nothing.
                navigator.finishFlow(VIEW_MODEL_SCOPE)
            }
        }
        setController(button, HeaderNavigationController.Position.PINNED_START)
    }

    override fun onStart() {
        super.onStart()
        // Registration comes before load so that any view-state change triggered by load reaches
        // the callback. Each onStart registers again and reloads.
        homeSettingsViewModel.registerObserver(homeSettingsViewModelCallback)
        homeSettingsViewModel.load()
    }

    override fun onStop() {
        super.onStop()
        // Paired with the registration in onStart, so state changes while stopped are not
        // delivered to the fragment.
        homeSettingsViewModel.unregisterObserver(homeSettingsViewModelCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModelFactory.destroyViewModel(HomeSettingsViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    }

    private inner class HomeSettingsViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            if (changeId == null) {
                Log.w("PlatformWebCache", "onViewStateChanged: Not expecting changeId to be null. Ignoring!")
                return
            }

            val scopeId = changeId.getScopeId()
            val typeId = changeId.getTypeId()

            // The state is always read back from the model; the identifier only passes the null
            // check.
            val state = homeSettingsViewModel.currentState()

            Log.d(HomeSettingsViewState::class.java.simpleName, "House Rules View State: " + state)

            // Configurations other than Loading and Ready are ignored, leaving the screen as it
            // was.
            when (state.configuration) {
                "Loading" -> {
                    // An unresolved title id falls back to an empty title.
                    setTitle(DynamicResourcesUtils.getString(requireContext(),
                        state.headerTitleId) ?: "")
                    allowScrollingTransition(true)
                    showLoadingState()
                }

                "Ready" -> {

                    val settingsList: List<TitleDescriptionListItem>? = state.integrationsList;

                    // A Ready state is expected to carry a list; a null integrationsList throws
                    // here.
                    updateContentBlocks(settingsList!!)
                }
            }
        }
    }

    private inner class HomeSettingsViewModelCompletion : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {

            if (completionResult == null) {
                Log.w("PlatformWebCache", "completionResult: Not expecting result to be null. Ignoring!")
                return
            }

            val scopeId = completionResult.getScopeId()
            val typeId = completionResult.getTypeId()

            val resultCode = completionResult.resultCode()

            // Codes other than 1, 2 and 3 push nothing. Because this callback can fire whenever
            // the model completes, requireActivity throws if the fragment is no longer attached.
            when (resultCode) {

                // Select automation type screen
                1 -> {

                    val nextFragment = SelectAutomationTypeFragment.newInstance()
                    val navigator = requireActivity().getNavigator()
                    if (navigator != null) {
                        navigator.pushScreen(nextFragment)
                    }
                }

                // Connected services screen
                2 -> {

                    val nextFragment = ConnectedServicesFragment.newInstance()
                    val navigator = requireActivity().getNavigator()
                    if (navigator != null) {
                        navigator.pushScreen(nextFragment)
                    }
                }

                // Voice assistant services screen
                3 -> {

                    val nextFragment = VoiceAssistantServicesFragment.newInstance()
                    val navigator = requireActivity().getNavigator()
                    if (navigator != null) {
                        navigator.pushScreen(nextFragment)
                    }
                }
            }
        }
    }

    /**
     * Show the loading spinner.
     */
    private fun showLoadingState() {
        progressBar.visibility = View.VISIBLE
    }

    private fun updateContentBlocks(itemList: List<TitleDescriptionListItem>) {
        // Hiding the spinner here pairs with showLoadingState, so a Loading state followed by
        // Ready shows the spinner and then only the list.
        progressBar.visibility = View.GONE

        val contentBlocks = ArrayList<ContentBlockData>()

        // Each block keeps its list position. For example, tapping the third row calls
        // integrationsItemPressed(2), which the model turns into a completion result code.
        itemList.forEachIndexed { index, item ->
            val contentBlock = createContentBlockData(index, item)
            contentBlocks.add(contentBlock)
        }

        val listData = ContentBlockListData(contentBlocks.toTypedArray()).apply {
            showTopDivider = true
        }

        val contentBlockListView = ContentBlockListView.from(
            requireContext(),
            listData
        )

        // A later Ready state (each onStart loads again) replaces the list that an earlier one
        // added; the progress bar stays in the container.
        contentBlocksContainer.children.filterIsInstance<ContentBlockListView>().toList().forEach(contentBlocksContainer::removeView)
        // The new list is added after the spinner, so it is drawn above it in the FrameLayout.
        contentBlocksContainer.addView(contentBlockListView)
    }

    /**
     * Title and description are resolved from their ids through DynamicResourcesUtils. Each row
     * shows a disclosure indicator and is presented as a ROW in NORMAL mode.
     */
    private fun createContentBlockData(index: Int, item: TitleDescriptionListItem): ContentBlockData {

        return ContentBlockData(
            DynamicResourcesUtils.getString(requireContext(), item.titleId),
            null,
            DynamicResourcesUtils.getString(requireContext(), item.descriptionId),
            null,
            null,
            null,
            arrayListOf(ContentBlockAccessory(
                ContentBlockAccessoryType.DISCLOSURE_INDICATOR
            )),
            null,
            false,
            object : ContentBlockActionHandler {
                override fun onBlockClickAction() {
                    homeSettingsViewModel.integrationsItemPressed(index)
                }
            },
            arrayListOf(),
            false,
            false,
            ContentBlockMode.NORMAL,
            ContentBlockPresentationMode.ROW,
            null
        )
    }

    companion object {

        /**
         * This one scope string ties together creating the model, destroying it in onDestroy and
         * finishing the flow from the back button.
         */
        const val VIEW_MODEL_SCOPE = "HomeSettings"

        @JvmStatic
        fun newInstance(): MyHomeFragment {
            return MyHomeFragment()
        }
    }

}
