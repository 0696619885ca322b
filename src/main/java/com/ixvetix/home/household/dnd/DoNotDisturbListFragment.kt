/*
 * Shows the do-not-disturb entries for one scope and turns the user's actions into navigation. The
 * view model comes from the registry's factory. onViewCreated creates it, binds the views, points
 * the parent's floating and help buttons at it, builds the adapter over a shared item list and
 * hides the list. Between onStart and onStop an observer redraws the list, progress bar, banner
 * and parent buttons from the view state's configuration string. A completion callback, handed to
 * the factory at creation, maps result codes to the help screen, the editor component or popping
 * the screen.
 */
package com.ixvetix.home.household.dnd

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.SingleClickHelper
import com.ixvetix.common.ui.view.AlertBannerView
import com.ixvetix.core.ButtonDescriptor
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.DoNotDisturbListItem
import com.ixvetix.core.DoNotDisturbListViewModel
import com.ixvetix.core.DoNotDisturbListViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.fragments.FloatingViewHandler
import com.ixvetix.home.fragments.ScheduleSelectorContainerCallback

class DoNotDisturbListFragment : IRobotBaseFragment() {
    private val doNotDisturbListViewModelCallback = DoNotDisturbListViewModelCallback()
    private val doNotDisturbListViewModelCompletion = DoNotDisturbListViewModelCompletion()
    /**
     * The adapter holds this same list instance. showDoNotDisturbItems refills it in place, and
     * the adapter sees the change only after notifyDataSetChanged.
     */
    private val doNotDisturbListItems = arrayListOf<DoNotDisturbListItem>()

    private lateinit var doNotDisturbListAdapter: DoNotDisturbListAdapter
    private lateinit var doNotDisturbListView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var bannerView: AlertBannerView

    /**
     * scopeId keys both creation and destruction of the view model. assetId is passed on to the
     * help screen and to the editor component.
     */
    private var assetId: String by FragmentArgumentDelegate()
    private var scopeId: String by FragmentArgumentDelegate()
    private var payload: String by FragmentArgumentDelegate()
    private lateinit var callback: ScheduleSelectorContainerCallback
    private lateinit var floatingViewHandler: FloatingViewHandler

    /**
     * Assigned in createViewModel during onViewCreated. onStart, the click listeners and both
     * callbacks all read it, so none of them may run before that.
     */
    internal lateinit var doNotDisturbListViewModel: DoNotDisturbListViewModel

    companion object {
        @JvmStatic
        fun newInstance(
            scopeId: String,
            assetId: String = "",
            payload: String = "",
            callback: ScheduleSelectorContainerCallback,
            floatingViewHandler: FloatingViewHandler
        ): DoNotDisturbListFragment {
            // scopeId, assetId and payload are stored through FragmentArgumentDelegate. callback
            // and floatingViewHandler are plain lateinit fields, so they must be set here before
            // onViewCreated, because bindViews uses floatingViewHandler; a fragment that the
            // system recreates takes floatingViewHandler from its parent in onCreate.
            val fragment = DoNotDisturbListFragment()
            fragment.scopeId = scopeId
            fragment.assetId = assetId
            fragment.payload = payload
            fragment.callback = callback
            fragment.floatingViewHandler = floatingViewHandler
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation by the system the handler passed to newInstance is gone; the parent
        // that passed it (the schedule selector or the schedule centre) is that handler.
        if (!::floatingViewHandler.isInitialized) {
            floatingViewHandler = parentFragment as FloatingViewHandler
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_recycler_view_with_progress_bar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters. The adapter takes the view model at construction, so the view model
        // must exist first. initDNDList needs the RecyclerView that bindViews looks up.
        // showLoadingState comes last to keep the list hidden until the first Ready state.
        createViewModel()
        bindViews(view)
        initDNDList()
        showLoadingState()
    }

    private fun createViewModel() {
        checkNotNull(
            RegistryService.getInstance().viewModelFactory?.run {
                val activeAssets =
                    RegistryService.getInstance().applicationUIService.serviceData.activeAssets

                // Inside run the receiver is the factory, so this createViewModel is the factory's
                // method and not this private function. A null factory, or a result that is not a
                // DoNotDisturbListViewModel, ends in IllegalArgumentException.
                doNotDisturbListViewModel = createViewModel(
                    DoNotDisturbListViewModel.getTypeName(),
                    scopeId, activeAssets,
                    "DEFAULT_VIEW_STATE",
                    doNotDisturbListViewModelCompletion
                ) as? DoNotDisturbListViewModel ?: throw IllegalArgumentException("Cannot create do not disturb list view model.")

            } ?: throw IllegalArgumentException("View model factory doesn't exist.")
        )
    }

    /**
     * Builds a wrap-content image button with its background removed, so only the given drawable
     * is drawn.
     */
    private fun generateHeaderActionButton(@DrawableRes iconId: Int): ImageButton {
        val imageButton = ImageButton(requireContext())
        imageButton.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        imageButton.background = null
        imageButton.setImageResource(iconId)
        return imageButton
    }

    private fun bindViews(view: View) {
        doNotDisturbListView = view.findViewById(R.id.recyclerView)
        progressBar = view.findViewById(R.id.loadingProgressBar)
        bannerView = view.findViewById(R.id.bannerView)

        // These listeners live on the handler's buttons, not on views in this layout. They read
        // doNotDisturbListViewModel when a click arrives, not when they are set.
        floatingViewHandler.setFloatingButtonOnClickListener { clickedView ->
            SingleClickHelper.onClick {
                doNotDisturbListViewModel.newDNDPressed()
            }
        }
        floatingViewHandler.setHelpButtonOnClickListener { clickedView ->
            SingleClickHelper.onClick {
                doNotDisturbListViewModel.helpPressed()
            }
        }
    }

    private fun initDNDList() {
        doNotDisturbListAdapter = DoNotDisturbListAdapter(
            requireContext(),
            doNotDisturbListViewModel,
            doNotDisturbListItems
        )

        // A vertical, non-reversed list.
        doNotDisturbListView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        doNotDisturbListView.isNestedScrollingEnabled = false
        doNotDisturbListView.adapter = doNotDisturbListAdapter
    }

    /**
     * Only hides the list. The progress bar is switched separately by showProgressBar in the
     * observer.
     */
    private fun showLoadingState() {
        doNotDisturbListView.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load, so a state change raised by load can reach it.
        // load runs again on every start.
        doNotDisturbListViewModel.registerObserver(doNotDisturbListViewModelCallback)
        doNotDisturbListViewModel.load()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so no redraws happen while the fragment is
        // stopped.
        doNotDisturbListViewModel.unregisterObserver(doNotDisturbListViewModelCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses the same type name and scopeId that createViewModel passed to the factory.
        viewModelFactory.destroyViewModel(
            DoNotDisturbListViewModel.getTypeName(),
            scopeId
        )
    }

    override fun onBackPressed(): Boolean {
        // Always reports the back press as handled, even when no navigator is found.
        getNavigator(requireActivity())?.popScreen()
        return true
    }

    private inner class DoNotDisturbListViewModelCallback : CoreViewModelCallback() {
        /**
         * The drawing is derived from the current state, not from the identifier. For example,
         * "Loading" shows the progress bar, hides the list and hides both parent buttons. "Ready"
         * with isUpdateInProgress true shows the list and the progress bar together. "AlertDialog"
         * hides the buttons and leaves the list as it was. Any other configuration only updates
         * the visibility of the buttons and the progress bar.
         */
        override fun onViewStateChanged(modelId: CoreViewModelIdentifier?) {

            if (modelId == null) {
                Log.w("PlatformWebCache", "onViewStateChanged: Not expecting changeId to be null. Ignoring!")
                return
            }

            val changeId: CoreViewModelIdentifier = modelId
            // Identifiers are compared but not used to filter the change.
            changeId.scopeId == scopeId
            changeId.typeId == doNotDisturbListViewModel.type

            val viewState = doNotDisturbListViewModel.currentState()
            // The floating and help buttons are visible only in the Ready configuration.
            floatingViewHandler.setFloatingButtonVisibility(viewState.configuration == "Ready")
            floatingViewHandler.setHelpButtonVisibility(viewState.configuration == "Ready")

            showProgressBar(viewState.configuration == "Loading" || viewState.isUpdateInProgress)

            when (viewState.configuration) {
                "Ready" -> {
                    showDoNotDisturbItems(viewState)
                    updateFloatingButton(viewState.dndActionButton)
                }
                "Loading" -> {
                    showLoadingState()
                }
                "AlertDialog" -> {
                    // Each dialog outcome (positive, negative or cancelled) is forwarded to its
                    // own view model method.
                    showAlertDialog(
                        viewState = viewState.alertDialog,
                        positiveButtonPressed = { doNotDisturbListViewModel.alertDialogPositiveButtonPressed() },
                        negativeButtonPressed = { doNotDisturbListViewModel.alertDialogNegativeButtonPressed() },
                        dismissAction = { doNotDisturbListViewModel.alertDialogCancelled() })
                }
            }
        }
    }

    private fun updateFloatingButton(buttonDescriptor: ButtonDescriptor) {
        // The icon is looked up by its name at run time, so the descriptor can change the button's
        // icon together with its title.
        val iconId = DynamicResourcesUtils.getDrawableId(requireContext(), buttonDescriptor.iconName)
        floatingViewHandler.setFloatingButtonTextAndIcon(
            buttonDescriptor.title,
            iconId
        )
    }

    private fun showProgressBar(isEnabled: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    private fun showDoNotDisturbItems(currentState: DoNotDisturbListViewState) {
        doNotDisturbListView.visibility = View.VISIBLE

        // The list is cleared and refilled rather than replaced, because replacing the reference
        // would leave the adapter on the old list.
        doNotDisturbListItems.clear()
        doNotDisturbListItems.addAll(currentState.doNotDisturbItems)

        // The adapter also receives the whole state, and notifyDataSetChanged then rebinds every
        // row.
        doNotDisturbListAdapter.setUpdateDoNotDisturbState(currentState)
        doNotDisturbListAdapter.notifyDataSetChanged()

        // The banner is filled and shown only when the state carries an alertBanner. A state
        // without one hides it.
        currentState.alertBanner?.let {
            val image = DynamicResourcesUtils.getImage(requireContext(), it.iconId)

            // Tapping the banner's end image reports the dismissal to the view model. The banner
            // itself stays until a later Ready state without alertBanner hides it.
            bannerView.setEndImageResource(BitmapDrawable(resources, image)) {
                doNotDisturbListViewModel.alertBannerDismissed()
            }
            bannerView.setEndImageContentDescription(getString(R.string.accessibility_button_close))
            bannerView.setTitle(it.bannerText.getFormattedString())

            bannerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background_accent))
            bannerView.visibleOrGone(true)
        } ?: bannerView.visibleOrGone(false)
    }

    private inner class DoNotDisturbListViewModelCompletion: CoreViewModelCompletionCallback() {
        /**
         * Result code 2 starts the help flow for assetId, code 1 starts the editor component and
         * code 3 pops this screen. Any other code is ignored.
         */
        override fun onComplete(result: CoreViewModelCompletionResult?) {
            if (result == null) {
                Log.w("PlatformWebCache", "completionResult: Not expecting result to be null. Ignoring!")
                return
            }

            val completionResult: CoreViewModelCompletionResult = result
            // Identifiers are compared but not used to filter the result.
            completionResult.scopeId == scopeId
            completionResult.typeId == doNotDisturbListViewModel.type

            when (completionResult.resultCode()) {
                // Help
                2 -> {
                    val fragment = AboutDoNotDisturbFragment.newInstance(assetId)
                    getNavigator(requireActivity())?.startFlow(fragment, "DoNotDisturbHelp")
                }
                // New do-not-disturb entry
                1 -> {
                    // Skipped when the fragment has no context. The editor gets the asset id as a
                    // one-element list and the result's raw payload data.
                    context?.let { context ->
                        CommonUIComponentRegistry.getInstance().createComponent(
                            arrayListOf(assetId),
                            "do-not-disturb-editor",
                            completionResult.payload().rawData()
                        ).start(context)
                    }
                }
                // Back
                3 -> {
                    getNavigator(requireActivity())?.popScreen()
                }
            }

        }
    }
}
