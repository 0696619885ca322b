/*
 * Shows the editable settings of one automation connection as a sectioned list, driven by a view
 * model that the registry's factory creates under VIEW_ID for the asset id. The view model is
 * built in onActivityCreated. The fragment observes it between onStart and onStop, asks it to load
 * the payload on each start, and destroys it in onDestroyView. ViewModelActionHandler reacts to
 * state changes by switching on the state's configuration string: it rebuilds the list, opens the
 * overflow popup menu or shows a dialog. ViewModelCompletionHandler maps result codes to pushing
 * another screen or popping this one. Header changes apply only while this fragment is on top of
 * the navigator stack.
 */
package com.ixvetix.home.smarthome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.EditAutomationConnectionViewModel
import com.ixvetix.core.EditAutomationConnectionViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.navigator
import com.ixvetix.home.R
import com.ixvetix.home.adapters.GenericSectionedAdapter
import com.ixvetix.home.adapters.SectionedListItemData
import com.ixvetix.home.fragments.BaseToolbarFragment

class EditAutomationConnectionFragment : BaseToolbarFragment(), GenericSectionedAdapter.OnClickListener, FlowNavigationController.FlowFragmentLifecycleEventListener {
    /**
     * Both values live in the fragment arguments through the delegate and are set by newInstance.
     * assetId keys view model creation and is forwarded to two of the pushed screens, and payload
     * is handed to load on every start.
     */
    private var assetId by FragmentArgumentDelegate<String>()
    private var payload by FragmentArgumentDelegate<String>()

    private lateinit var loadingProgressBar: ProgressBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: GenericSectionedAdapter
    /**
     * This is lateinit and assigned in onActivityCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editConnectionViewModel: EditAutomationConnectionViewModel
        private set

    /**
     * The menu is only built in updateHeaderEndController, which runs only in the non-modal branch
     * of updateHeaderTitle.
     */
    private lateinit var popupMenu: PopupMenu
    /**
     * Maps a menu title, as displayed, to that item's index in the state's contextMenuItems. It is
     * never cleared, and a repeated title keeps the last index written.
     */
    private val contextMenuTextToIdMap = hashMapOf<String, Int>()

    /**
     * Each handler is created once per fragment instance. The completion handler is given to the
     * factory at creation, and the action handler is attached and detached around start and stop.
     */
    private val completionHandler = ViewModelCompletionHandler()
    private val actionHandler = ViewModelActionHandler()

    override fun generateMainView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_recycler_view_with_progress_bar, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val registryService = RegistryService.getInstance()
        val viewModelFactory = registryService.viewModelFactory
        // If the factory returns null, this throws IllegalArgumentException. If the factory
        // returns a different type, the cast throws ClassCastException.
        editConnectionViewModel = (viewModelFactory.createViewModel(
                EditAutomationConnectionViewModel.getTypeName(),
                VIEW_ID,
                arrayListOf(assetId),
                "DEFAULT_VIEW_STATE",
                completionHandler) ?:
                throw IllegalArgumentException("Cannot create edit automation connection view model.")) as EditAutomationConnectionViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewAdapter = GenericSectionedAdapter(requireContext(), this)

        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
        }

        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)

        // Subscribing makes the navigator call onFragmentDestroyed, so the header can be restored
        // when a screen pushed above this one is removed.
        requireActivity().navigator?.subscribeFragmentLifecycleEventListener(this)
    }

    override fun onStart() {
        super.onStart()

        editConnectionViewModel.apply {
            registerObserver(actionHandler)

            // Load runs on every onStart, after the observer is registered, so the resulting state
            // change reaches actionHandler.
            load(payload)
        }
    }

    override fun onStop() {
        super.onStop()

        // Detaching here stops state callbacks from touching the list, menu or dialogs while the
        // fragment is stopped.
        editConnectionViewModel.unregisterObserver(actionHandler)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val viewModelFactory = RegistryService.getInstance().viewModelFactory
        // The type name and VIEW_ID are the same pair used at creation, which lets the factory
        // find the instance to destroy.
        viewModelFactory.destroyViewModel(EditAutomationConnectionViewModel.getTypeName(), VIEW_ID)

        requireActivity().navigator?.unsubscribeFragmentLifecycleEventListener(this)
    }

    override fun onListItemClick(view: View, sectionIndex: Int, listIndex: Int) {
        // Passes only the section and row positions, and the view model answers through a new
        // state or a completion result.
        editConnectionViewModel.editItemPressed(sectionIndex, listIndex)
    }

    override fun onFragmentDestroyed(fragment: Fragment) {
        // When the state has no header title, the header is left as it is.
        editConnectionViewModel.currentState().headerTitle?.let {
            updateHeaderTitle(it)
        }
    }

    private fun updateHeaderTitle(headerTitle: String) {
        // This early return keeps a screen underneath from overwriting the header of the screen
        // shown above it.
        if (requireActivity().navigator?.peekFragment() !is EditAutomationConnectionFragment) {
            return
        }

        // A null or empty modal flow id means the normal toolbar is used. Otherwise the toolbar is
        // hidden and the navigator's modal header receives the title and a back action that pops
        // this screen.
        if (requireActivity().navigator?.activeModalFlowId.isNullOrEmpty()) {
            updateHeaderStartController()
            updateHeaderEndController()

            setTitle(headerTitle)
            allowScrollingTransition(false)
        }
        else {
            showHeaderBar(false)
            requireActivity().navigator?.run {
                updateModalFlowDetails(headerTitle, { popScreen() }, null, 0, View.GONE, headerTitle)
            }
        }
    }

    private fun updateHeaderStartController() {
        // A new button is created on every header update and replaces the pinned start controller.
        val actionButton: ImageButton = ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            background = null
            setImageResource(R.drawable.ic_arrow_back)

            setOnClickListener {
                requireActivity().navigator?.popScreen()
            }
        }

        setController(actionButton, HeaderNavigationController.Position.PINNED_START)
    }

    private fun updateHeaderEndController() {
        val overflowButton: ImageButton = ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            background = null
            setImageResource(R.drawable.ic_ui_overflow)

            setOnClickListener {
                editConnectionViewModel.accessContextMenuPressed()
            }
        }

        setController(overflowButton, HeaderNavigationController.Position.PINNED_END)

        // The popup is rebuilt each time and anchored to the newest overflow button, so it never
        // refers to a button that has been replaced.
        popupMenu = PopupMenu(context, overflowButton).apply {
            setOnMenuItemClickListener {
                // A title missing from the map returns false, which marks the click as not
                // handled.
                val id = contextMenuTextToIdMap[it.title.toString()] ?: return@setOnMenuItemClickListener false
                editConnectionViewModel.contextMenuItemPressed(id)
                return@setOnMenuItemClickListener true
            }

            setOnDismissListener {
                editConnectionViewModel.contextMenuCancelled()
            }
        }
    }

    private inner class ViewModelActionHandler : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // The changeId is ignored and the whole current state is read. A null or unrecognised
            // configuration leaves the UI unchanged.
            val viewState = editConnectionViewModel.currentState()
            viewState.configuration?.also {
                when (it) {
                    "Ready" -> {
                        processReadyConfig(viewState)
                    }
                    "ContextMenu" -> {
                        processContextMenuConfig(viewState)
                    }
                    "RemoveConfirmation" -> {
                        processRemoveConfirmationConfig(viewState)
                    }
                    "Error" -> {
                        processErrorConfig(viewState)
                    }
                }
            }
        }

        private fun processReadyConfig(viewState: EditAutomationConnectionViewState) {
            updateHeaderTitle(viewState.headerTitle)
            // The sections are cleared first so that each Ready state replaces the list instead of
            // adding to it.
            viewAdapter.clearAllSections()
            val listItems: ArrayList<SectionedListItemData> = arrayListOf()
            viewState.editConnectionSectionList.forEach { section ->
                listItems.clear()
                // A null formatted title becomes an empty string, while the body is passed through
                // as formatted and may be null. Every row gets the forward arrow.
                section.editConnectionList.forEach { item ->
                    val list = SectionedListItemData(
                            section.sectionIndex,
                            (this@EditAutomationConnectionFragment).getFormattedString(item.title) ?: "",
                            (this@EditAutomationConnectionFragment).getFormattedString(item.body),
                            null,
                            null,
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_forward))

                    listItems.add(list)
                }
                viewAdapter.addSection(section.sectionIndex, section.titleId, listItems)
            }

            // The spinner shows only while a removal is running, and it is hidden in every other
            // Ready state.
            loadingProgressBar.visibility = if (viewState.isRemoveAutomationInProgress) View.VISIBLE else View.GONE
        }

        private fun processContextMenuConfig(viewState: EditAutomationConnectionViewState) {
            popupMenu.menu.clear()

            // The id sent back is the item's position. With items [A, B], choosing B calls
            // contextMenuItemPressed(1).
            viewState.contextMenuItems.forEachIndexed { index, contextMenuListItem ->
                val title = getString(contextMenuListItem.titleId)
                contextMenuTextToIdMap[title] = index
                popupMenu.menu.add(title)
            }

            popupMenu.show()
        }

        private fun processRemoveConfirmationConfig(viewState: EditAutomationConnectionViewState) {
            // A missing dialog in the state means nothing is shown.
            val removeAutomationDialog = viewState.removeAutomationDialog ?: return

            this@EditAutomationConnectionFragment.showAlertDialog(
                    removeAutomationDialog,
                    {editConnectionViewModel.removeDialogPositiveButtonPressed()},
                    {editConnectionViewModel.removeDialogNegativeButtonPressed()},
                    {editConnectionViewModel.removeDialogCancelled()})
        }

        private fun processErrorConfig(viewState: EditAutomationConnectionViewState) {
            val errorDialog = viewState.errorDialog ?: return

            // The error dialog has a positive action and a cancel action only, so null is passed
            // for the two middle callbacks.
            this@EditAutomationConnectionFragment.showAlertDialog(
                    errorDialog,
                    {editConnectionViewModel.errorDialogPositiveButtonPressed()},
                    null,
                    null,
                    {editConnectionViewModel.errorDialogCancelled()})
        }
    }

    private inner class ViewModelCompletionHandler : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            // Codes 1 to 3 push a new screen and code 4 pops this one. Any other code does
            // nothing.
            when (completionResult.resultCode()) {
                1 -> {
                    toConnectionPreferences(completionResult)
                }

                2 -> {
                    toConnectionReturnBehavior(completionResult)
                }

                3 -> {
                    toHomeAddressSetup(completionResult)
                }

                4 -> {
                    requireActivity().navigator?.popScreen()
                }
            }
        }

        private fun toConnectionPreferences(completionResult: CoreViewModelCompletionResult) {
            // The completion payload's raw data becomes the pushed screen's payload, along with
            // the same asset id.
            val fragment = AutomationConnectionPreferencesFragment.newInstance(assetId, completionResult.payload().rawData())
            requireActivity().navigator?.pushScreen(fragment)
        }

        private fun toConnectionReturnBehavior(completionResult: CoreViewModelCompletionResult) {
            val fragment = ConnectionReturnBehaviorFragment.newInstance(assetId, completionResult.payload().rawData())
            requireActivity().navigator?.pushScreen(fragment)
        }

        private fun toHomeAddressSetup(completionResult: CoreViewModelCompletionResult) {
            // This screen receives only the payload, with no asset id.
            val fragment = HomeAddressFragment.newInstance(completionResult.payload().rawData())
            requireActivity().navigator?.pushScreen(fragment)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(assetId: String, payload: String): EditAutomationConnectionFragment {
            // The values are written through the argument delegates, so they are available once
            // the fragment is attached.
            return EditAutomationConnectionFragment().apply {
                this.assetId = assetId
                this.payload = payload
            }
        }

        /**
         * A fixed key means only one instance of this view model is tracked under this id at a
         * time.
         */
        private const val VIEW_ID = "EditAutomationConnection"
    }
}
