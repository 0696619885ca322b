/*
 * Shows a sectioned list of connection preferences for one asset. A view model, made through the
 * registry's factory, drives the list. The view model is created in onActivityCreated and the
 * recycler view is wired in onViewCreated. onStart registers an observer and calls load with the
 * payload, onStop unregisters it, and onDestroyView asks the factory to destroy the view model.
 * Each state change is routed by the state's configuration string: "Ready" rebuilds the list,
 * "Device" and "DeviceSignal" open a picker popup anchored to the last clicked row, and "Error"
 * shows a dialog. Row taps, picker choices and dialog buttons are passed back to the view model,
 * which then publishes the next state.
 */
package com.ixvetix.home.smarthome

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.core.AutomationConnectionPreferencesViewModel
import com.ixvetix.core.AutomationConnectionPreferencesViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.LocalizedStringDescriptor
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.adapters.GenericSectionedAdapter
import com.ixvetix.home.adapters.SectionedListItemData
import com.ixvetix.home.fragments.BaseToolbarFragment

class AutomationConnectionPreferencesFragment : BaseToolbarFragment(),
    GenericSectionedAdapter.OnClickListener {

    companion object {
        /**
         * Scope used both to create and to destroy the view model, so the destroy call targets the
         * same instance that was created.
         */
        private const val VIEW_MODEL_SCOPE = "AutomationConnectionPreferences"
        @JvmStatic
        fun newInstance(assetId: String, payload: String): AutomationConnectionPreferencesFragment {
            return AutomationConnectionPreferencesFragment().apply {
                this.assetId = assetId
                this.payload = payload
            }
        }
    }

    // ==============================================================================================================
    // region -- Private variables.

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: GenericSectionedAdapter
    lateinit var connectionPreferencesViewModel: AutomationConnectionPreferencesViewModel
    private var assetId: String by FragmentArgumentDelegate()
    private var payload: String by FragmentArgumentDelegate()
    /**
     * One handler instance is kept so that unregisterObserver in onStop removes the same object
     * that onStart registered.
     */
    private var actionHandler = ViewModelActionHandler()
    private lateinit var loadingProgressBar: ProgressBar
    private lateinit var listPopupWindow: ListPopupWindow
    /**
     * Set only by onListItemClick and read by showPopupWindow as the popup anchor, so a row must
     * have been clicked before a picker state is shown.
     */
    private lateinit var clickedListItem: View

    // endregion Private variables.
    // ----------------------------------------------------------------------------------------------
    // region -- Fragment lifecycle.

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // If the factory returns null, the elvis throws IllegalArgumentException, so the fragment
        // cannot continue without its view model.
        super.onActivityCreated(savedInstanceState)

        // Create the view model.
        connectionPreferencesViewModel =
            RegistryService.getInstance().viewModelFactory.createViewModel(
                AutomationConnectionPreferencesViewModel.getTypeName(),
                VIEW_MODEL_SCOPE,
                arrayListOf(assetId),
                "DEFAULT_VIEW_STATE",
                null
            ) as AutomationConnectionPreferencesViewModel? ?: throw IllegalArgumentException("Cannot create automation connection preferences view model.")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup the recycler view and adapter.
        viewAdapter =
            GenericSectionedAdapter(
                requireContext(),
                this,
                GenericSectionedAdapter.ListItemStyle.HIGHLIGHT_BODY
            )
        // setHasFixedSize(true) tells RecyclerView that changes in adapter content do not change
        // its own size, so it can skip relayout of itself.
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
        }

        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)
    }

    override fun onStart() {
        super.onStart()

        // The observer is registered before load so that any state change triggered by loading
        // reaches the handler.
        connectionPreferencesViewModel.registerObserver(actionHandler)

        // Trigger view model load.
        connectionPreferencesViewModel.load(payload)
    }

    override fun onStop() {
        super.onStop()

        // After this no callbacks arrive while stopped. The next onStart registers again and calls
        // load again, so every return to the started state reloads.
        connectionPreferencesViewModel.unregisterObserver(actionHandler)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Destroy the view model.
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
            AutomationConnectionPreferencesViewModel.getTypeName(),
            VIEW_MODEL_SCOPE
        )
    }

    // endregion Fragment lifecycle.
    // ----------------------------------------------------------------------------------------------
    // region -- Base fragment methods.

    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_recycler_view_with_progress_bar, container, false)
    }

    // endregion Base fragment methods.
    // ----------------------------------------------------------------------------------------------
    // region -- OnClickListener

    override fun onListItemClick(view: View, sectionIndex: Int, listIndex: Int) {

        // Anchor popup list to list item view.
        clickedListItem = view
        // The view model decides the response. Any picker state that follows uses the view stored
        // just above as its anchor.
        connectionPreferencesViewModel.preferenceItemPressed(sectionIndex, listIndex)
    }

    // endregion OnClickListener
    // ----------------------------------------------------------------------------------------------
    // region -- Private methods.
    private fun updateHeaderTitle(headerTitle: LocalizedStringDescriptor) {

        // A null formatted title falls back to an empty header rather than failing.
        val title = getFormattedString(headerTitle) ?: ""

        // A null navigator or a null or empty modal flow id both count as "not in a modal flow",
        // giving a toolbar with a back button. Only a non-empty flow id hides the header bar and
        // sends the title, popScreen as the back action and a hidden end controller to the
        // navigator.
        if (requireActivity().getNavigator()?.activeModalFlowId.isNullOrEmpty())
        {
            updateHeaderStartController()
            setTitle(title)
            allowScrollingTransition(false)
        }
        else
        {
            showHeaderBar(false)
            requireActivity().getNavigator()?.run {
                updateModalFlowDetails(
                    title,
                    { popScreen() },
                    endControllerVisibility = View.GONE,
                    contentDescription = title
                )
            }
        }
    }

    private fun updateHeaderStartController() {
        // Back arrow built in code. A null background drops the default button frame, and a tap
        // pops the current screen.
        val closeButton = ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            background = null
            setImageResource(R.drawable.ic_arrow_back)
            setOnClickListener { requireActivity().getNavigator()?.popScreen() }
        }
        setController(closeButton, HeaderNavigationController.Position.PINNED_START)
    }

    // endregion Private methods.
    // ----------------------------------------------------------------------------------------------
    // region -- Call backs.

    private inner class ViewModelActionHandler : CoreViewModelCallback() {

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            val viewState = connectionPreferencesViewModel.currentState()

            // Any configuration string other than these four is ignored and leaves the screen
            // unchanged.
            when (viewState.configuration) {
                "Ready" -> processReadyConfig(viewState)
                "Device" -> processDeviceConfig(viewState)
                "DeviceSignal" -> processDeviceSignalConfig(viewState)
                "Error" -> processErrorConfig(viewState)
            }
        }

        /**
         * Rebuilds the list from scratch on each Ready state. It clears all sections, adds the
         * optional description text, appends each section in order, and then shows or hides the
         * progress bar.
         */
        private fun processReadyConfig(viewState: AutomationConnectionPreferencesViewState) {

            // Update header title.
            updateHeaderTitle(viewState.headerTitle)

            // Clear the recycler view.
            viewAdapter.clearAllSections()

            // Add header text.
            getFormattedString(viewState.viewDescriptionText)?.let {
                viewAdapter.addText(it)
            }

            val sectionList = ArrayList<SectionedListItemData>()
            viewState.connectionPreferenceSectionList.forEach { section ->
                sectionList.clear()
                // For each item, the title comes from a string resource, the body is used as
                // given, and the accessory image is loaded by its id and wrapped in a
                // BitmapDrawable.
                section.connectionPreferenceList.forEach { it ->
                    val sectionItem =
                        SectionedListItemData(
                            section.sectionIndex,
                            getString(it.titleId),
                            it.body,
                            accessoryImage = BitmapDrawable(
                                resources,
                                DynamicResourcesUtils.getImage(
                                    requireContext(),
                                    it.accessoryImageId
                                )
                            )
                        )
                    sectionList.add(sectionItem)
                }

                viewAdapter.addSection(section.sectionIndex, section.titleId, sectionList)
            }

            // Set update in progress.
            loadingProgressBar.visibleOrGone(viewState.isUpdateInProgress)
        }

        /**
         * Opens the device picker with the current selection index. A choice is reported by index,
         * and a dismissal is reported as a cancel.
         */
        private fun processDeviceConfig(viewState: AutomationConnectionPreferencesViewState) {

            showPopupWindow(
                viewState.deviceList,
                viewState.deviceSelectedIndex,
                { index -> connectionPreferencesViewModel.deviceItemPressed(index) },
                { connectionPreferencesViewModel.devicePickerCancelled() }
            )
        }

        /**
         * Same as the device picker, but it lists signals and reports to the signal callbacks.
         */
        private fun processDeviceSignalConfig(viewState: AutomationConnectionPreferencesViewState) {
            showPopupWindow(
                viewState.deviceSignalList,
                viewState.deviceSignalSelectedIndex,
                { index -> connectionPreferencesViewModel.signalItemPressed(index) },
                { connectionPreferencesViewModel.signalPickerCancelled() }
            )
        }

        /**
         * A new ListPopupWindow is built on each call and replaces the field, anchored to the last
         * clicked row at full width.
         */
        private fun showPopupWindow(list: ArrayList<String>, selectedIndex: Int, onItemClick: (Int) -> Unit, onDismissListener: () -> Unit) {
            listPopupWindow = ListPopupWindow(requireContext()).apply {
                anchorView = clickedListItem
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                setAdapter(ArrayAdapter(requireContext(), R.layout.layout_popup_list_item, list))
                // A modal popup takes touch focus, so a touch outside dismisses it and fires the
                // dismiss listener.
                isModal = true
                // Picking an item calls onItemClick and then dismiss, and dismiss also fires the
                // dismiss listener. For example, choosing position 2 calls deviceItemPressed(2)
                // and then devicePickerCancelled.
                setOnItemClickListener { _, _, position, _ ->
                    onItemClick.invoke(position)
                    dismiss()
                }
                setOnDismissListener {
                    onDismissListener.invoke()
                }
            }
            listPopupWindow.show()
        }

        private fun processErrorConfig(viewState: AutomationConnectionPreferencesViewState) {

            // When errorDialog is null nothing is shown, and the Error state has no visible
            // effect.
            viewState.errorDialog?.run {
                showAlertDialog(
                    this,
                    { connectionPreferencesViewModel.errorDialogPositiveButtonPressed() },
                    negativeButtonPressed = { connectionPreferencesViewModel.errorDialogCancelled() }
                )
            }
        }
    }

    // endregion Call backs.
}
