/*
 * Shows a sectioned list of connected services built from a view model's state, and turns the view
 * model's completion results into navigation. The view model is fetched from the registry's
 * factory in onActivityCreated and destroyed in onDestroyView under the same type name and scope.
 * The action handler observes state changes only between onStart and onStop, and onStart also
 * triggers load. On each state change the spinner is toggled. A "Ready" state rebuilds every
 * adapter section, and an "Error" state shows its dialog. List item and button clicks go back to
 * the view model, which may complete with a code that the completion handler maps to a navigation
 * step.
 */
package com.ixvetix.home.smarthome

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.core.ConnectedServiceType
import com.ixvetix.core.ConnectedServicesViewModel
import com.ixvetix.core.ConnectedServicesViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.navigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.adapters.GenericSectionedAdapter
import com.ixvetix.home.adapters.SectionedListItemData
import com.ixvetix.home.fragments.BaseToolbarFragment

class ConnectedServicesFragment : BaseToolbarFragment(), GenericSectionedAdapter.OnClickListener {

    /**
     * Passed to the factory at creation, so it can receive results whether or not the fragment is
     * started.
     */
    private val completionHandler = ViewModelCompletionHandler()
    /**
     * Registered in onStart and unregistered in onStop, so state changes arrive only while the
     * fragment is started.
     */
    private val actionHandler = ViewModelActionHandler()

    /**
     * Set in onActivityCreated; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var connectedServicesViewModel: ConnectedServicesViewModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: GenericSectionedAdapter
    private lateinit var loadingProgressBar: ProgressBar

    private inner class ViewModelCompletionHandler : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            // 1: smart home partner, 2: IFTTT, 3: back
            when (completionResult.resultCode()) {
                // The payload's raw data is handed to the next screen; result codes other than 1,
                // 2 and 3 are ignored.
                1 -> requireActivity().navigator?.pushScreen(SmartHomePartnerFragment.newInstance(completionResult.payload().rawData()))
                2 -> requireActivity().navigator?.startFlow(IFTTTConnectedServiceFragment.newInstance(completionResult.payload().rawData()), "IFTTTConnectedService")
                3 -> requireActivity().navigator?.popScreen()
            }
        }
    }

    private inner class ViewModelActionHandler : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            val viewState = connectedServicesViewModel.currentState()
            // The spinner is updated before the switch for every configuration, so "Error" hides
            // it; "Loading" only shows it and changes nothing else.
            showLoadingSpinner(viewState.configuration)

            when (viewState.configuration) {
                "Error" -> processErrorConfig(viewState)
                "Ready" -> processReadyConfig(viewState)
            }
        }

        private fun processReadyConfig(viewState: ConnectedServicesViewState) {
            updateHeaderTitle(viewState.headerTitleId)
            // Sections are cleared first so that a repeated "Ready" state does not append
            // duplicate sections.
            viewAdapter.clearAllSections()

            // clear off the local list from the previous section
            val sectionListItemList = arrayListOf<SectionedListItemData>()
            // The same list instance is emptied at the start of each section and then passed to
            // addSection for that section.
            viewState.connectedServiceSectionList.forEach { connectedServiceSection ->
                sectionListItemList.clear()
                connectedServiceSection.connectedServiceList.forEach { connectedService ->
                    val actionIconSize = resources.getDimensionPixelSize(R.dimen.smart_home_list_item_icon_size)

                    // some of the service names are dynamically loaded.
                    // or in contrary, they are hardcoded. No translation needed
                    val itemTitle = when (connectedService.serviceType) {
                        // For partner services the title is used as a string resource id, with
                        // null becoming ""; other types show the title text unchanged.
                        ConnectedServiceType.SmartHomePartner -> getString(connectedService.title).orEmpty()
                        else -> connectedService.title
                    }
                    val iconResource = BitmapDrawable(resources,
                        DynamicResourcesUtils.getImage(requireContext(), connectedService.iconId)
                    )
                    val accessoryResource = BitmapDrawable(resources,
                        DynamicResourcesUtils.getImage(requireContext(), connectedService.accessoryImageId))
                    // Only the forward arrow is auto-mirrored, so it flips in right-to-left
                    // layouts while other accessory images keep their orientation.
                    if (connectedService.accessoryImageId == FORWARD_ARROW_ID) {
                        accessoryResource.isAutoMirrored = true
                    }

                    sectionListItemList.add(
                        SectionedListItemData(
                            connectedServiceSection.sectionIndex,
                            itemTitle,
                            getString(connectedService.descriptionId),
                            iconResource,
                            actionIconSize,
                            accessoryResource
                        )
                    )
                }
                // The section index from the view model is what onListItemClick later receives and
                // hands back to serviceItemPressed.
                viewAdapter.addSection(
                    connectedServiceSection.sectionIndex,
                    connectedServiceSection.titleId,
                    sectionListItemList
                )
            }

            // The button is added only when the state carries a text id.
            viewState.moreOptionsTextId?.let { moreOptionsTextId ->
                viewAdapter.addButton(getString(moreOptionsTextId))
            }
        }

        private fun processErrorConfig(viewState: ConnectedServicesViewState) {
            // With no dialog in the state, an "Error" change only hides the spinner.
            viewState.errorDialog?.let { errorDialog ->
                showAlertDialog(errorDialog,
                    { connectedServicesViewModel.errorDialogPositiveButtonPressed() },
                    cancelAction = { connectedServicesViewModel.errorDialogCancelled() })
            }
        }
    }


    companion object {
        private const val VIEW_MODEL_SCOPE = "ConnectedServices"
        /**
         * Compared with each service's accessoryImageId to decide mirroring.
         */
        private const val FORWARD_ARROW_ID = "ic_arrow_forward"
        @JvmStatic
        fun newInstance() = ConnectedServicesFragment()
    }


    override fun generateMainView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_recycler_view_with_progress_bar, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If the factory returns null, the elvis operator throws IllegalArgumentException; if it
        // returns a different type, the cast throws ClassCastException.
        connectedServicesViewModel = RegistryService.getInstance().viewModelFactory.createViewModel(
            ConnectedServicesViewModel.getTypeName(),
            VIEW_MODEL_SCOPE,
            RegistryService.getInstance().applicationUIService.serviceData.activeAssets,
            "DEFAULT_VIEW_STATE",
            completionHandler
        ) as ConnectedServicesViewModel? ?: throw IllegalArgumentException("Cannot create edit automation connection view model.")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fragment is the click listener, so item and button taps route to onListItemClick
        // and onButtonClick.
        viewAdapter = GenericSectionedAdapter(requireContext(), this, GenericSectionedAdapter.ListItemStyle.LONG_BODY)

        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
        }
        // Read by showLoadingSpinner on every state change, so it must be set before the observer
        // is registered in onStart.
        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)
    }


    override fun onStart() {
        super.onStart()
        // The observer is registered before load so that the states load produces reach the
        // handler; each restart reloads.
        connectedServicesViewModel.registerObserver(actionHandler)
        connectedServicesViewModel.load()
    }

    override fun onStop() {
        super.onStop()
        connectedServicesViewModel.unregisterObserver(actionHandler)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses the same type name and scope as creation, so the next onActivityCreated gets a new
        // view model.
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
            ConnectedServicesViewModel.getTypeName(),
            VIEW_MODEL_SCOPE
        )
    }

    override fun onListItemClick(view: View, sectionIndex: Int, listIndex: Int) {
        // Indices are forwarded exactly as the adapter reports them; mapping them to a service is
        // left to the view model.
        connectedServicesViewModel.serviceItemPressed(sectionIndex, listIndex)
    }

    override fun onButtonClick(id: String) {
        // The button id is ignored, since at most one button is ever added.
        connectedServicesViewModel.moreOptionsPressed()
    }

    private fun showLoadingSpinner(configuration: String) {
        // Only "Loading" shows the spinner; any other string, including unknown ones, hides it.
        loadingProgressBar.visibility = when (configuration) {
            "Loading" -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun updateHeaderTitle(titleId: String) {
        updateHeaderStartController()
        // The title id is resolved as a string resource, with null becoming an empty title.
        setTitle(getString(titleId).orEmpty())
        allowScrollingTransition(false)
    }

    private fun updateHeaderStartController() {
        // A new back button is built each time a "Ready" state arrives.
        val backView = ImageButton(requireContext())
                .apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    background = null
                    setImageResource(R.drawable.ic_arrow_back)
                    // Popping here matches what result code 3 does in the completion handler.
                    setOnClickListener { requireActivity().navigator?.popScreen() }
                }
        setController(backView, HeaderNavigationController.Position.PINNED_START)
    }
}
