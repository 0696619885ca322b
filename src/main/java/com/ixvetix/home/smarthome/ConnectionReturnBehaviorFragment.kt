/*
 * Shows a sectioned list screen whose content comes entirely from a
 * ConnectionReturnBehaviorViewModel. The view model is created in onActivityCreated from assetId,
 * observed only between onStart and onStop, and destroyed in onDestroyView under the same type
 * name and scope. ViewModelActionHandler reacts to state changes: it either rebuilds the header
 * and list for a "Ready" state or shows an alert dialog. ViewModelCompletionHandler opens the
 * system notification settings for this app when the result code is 1. Returning from those
 * settings makes onActivityResult ask the view model to re-verify notification settings.
 */
package com.ixvetix.home.smarthome

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.core.ConnectionReturnBehaviorViewModel
import com.ixvetix.core.ConnectionReturnBehaviorViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.adapters.GenericSectionedAdapter
import com.ixvetix.home.adapters.SectionedListItemData
import com.ixvetix.home.fragments.BaseToolbarFragment

class ConnectionReturnBehaviorFragment : BaseToolbarFragment(), GenericSectionedAdapter.OnClickListener {
    companion object {
        /**
         * Request code that ties the notification-settings activity started in toAppSettings to
         * its result in onActivityResult.
         */
        private const val REQUEST_NOTIFICATION_SETTING = 2005

        // Scope under which this screen's view model instance is created and destroyed
        private const val VIEW_MODEL_SCOPE = "ConnectionReturnBehavior"

        @JvmStatic
        fun newInstance(assetId: String, payload: String): ConnectionReturnBehaviorFragment =
            ConnectionReturnBehaviorFragment().apply {
                this.assetId = assetId
                this.payload = payload
            }
    }

    private var assetId: String by FragmentArgumentDelegate()
    private var payload: String by FragmentArgumentDelegate()

    private lateinit var loadingProgressBar: ProgressBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: GenericSectionedAdapter

    /**
     * Each handler is created once per fragment instance, so onStop unregisters the same
     * actionHandler object that onStart registered.
     */
    private var completionHandler = ViewModelCompletionHandler()
    private var actionHandler = ViewModelActionHandler()

    internal lateinit var returnBehaviorViewModel: ConnectionReturnBehaviorViewModel

    override fun generateMainView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_recycler_view_with_progress_bar, container, false)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_NOTIFICATION_SETTING) {
            returnBehaviorViewModel.verifyNotificationSettings()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast to a nullable type lets a null from the factory reach the elvis and become an
        // IllegalArgumentException. The view model must exist before onStart, which uses this
        // lateinit property.
        returnBehaviorViewModel = viewModelFactory.createViewModel(
            ConnectionReturnBehaviorViewModel.getTypeName(),
            VIEW_MODEL_SCOPE,
            arrayListOf( assetId ),
            "DEFAULT_VIEW_STATE",
            completionHandler
        ) as ConnectionReturnBehaviorViewModel? ?: throw IllegalArgumentException("Cannot create ConnectionReturnBehaviorViewModel")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewAdapter = GenericSectionedAdapter(
            requireContext(),
            this,
            GenericSectionedAdapter.ListItemStyle.HIGHLIGHT_HEADING
        )

        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
        }

        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)
    }

    override fun onStart() {
        super.onStart()

        // The observer is registered before load so that state changes triggered by loading reach
        // actionHandler.
        returnBehaviorViewModel.registerObserver(actionHandler)
        // Runs on every start, so the list is reloaded each time the screen becomes visible again.
        returnBehaviorViewModel.load(payload)
    }

    override fun onStop() {
        super.onStop()

        returnBehaviorViewModel.unregisterObserver(actionHandler)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The type name and scope must match those used in onActivityCreated, otherwise a
        // different instance would be destroyed or this one would be kept.
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
            ConnectionReturnBehaviorViewModel.getTypeName(),
            VIEW_MODEL_SCOPE
        )
    }

    /**
     * Section and item indices from the adapter are passed through unchanged, and the view model
     * decides what a press means.
     */
    override fun onListItemClick(view: View, sectionIndex: Int, listIndex: Int) {
        returnBehaviorViewModel.listItemPressed(sectionIndex, listIndex)
    }

    private fun updateHeaderTitle(titleId: String) {
        // A missing string resource gives an empty title instead of null.
        val title = DynamicResourcesUtils.getString(requireContext(), titleId) ?: ""

        // Inside a modal flow the title goes to the flow's header instead of the toolbar
        val navigator = getNavigator(requireActivity())
        // isNullOrEmpty is also true when there is no navigator, so in that case the toolbar path
        // is taken.
        if (navigator?.activeModalFlowId.isNullOrEmpty()) {
            updateHeaderStartController()
            setTitle(title)
            allowScrollingTransition(false)
        } else {
            showHeaderBar(false)
            getNavigator(requireActivity())?.run {
                // The modal flow header gets the resolved title and a back action that pops this
                // screen.
                updateModalFlowDetails(title, { popScreen() }, null, 0, 8)
            }
        }
    }

    private fun updateHeaderStartController() {
        val returnButton = ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            background = null
            setImageResource(R.drawable.ic_arrow_back)
            setOnClickListener {
                getNavigator(requireActivity())?.popScreen()
            }
        }

        // The back arrow is pinned at the start of the toolbar header and pops the current screen
        // through the navigator.
        setController(returnButton, HeaderNavigationController.Position.PINNED_START)
    }

    private inner class ViewModelActionHandler : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            val viewState = returnBehaviorViewModel.currentState()

            // Any configuration other than "Ready" or "AlertDialog" leaves the screen unchanged.
            when (viewState.configuration) {
                "Ready" -> processReadyConfig(viewState)
                "AlertDialog" -> processAlertDialogConfig(viewState)
            }
        }

        private fun processReadyConfig(viewState: ConnectionReturnBehaviorViewState) {
            updateHeaderTitle(viewState.headerTitleId)

            // Clearing first keeps repeated Ready states from appending duplicate text and
            // sections.
            viewAdapter.clearAllSections()

            viewState.descriptionId?.let {
                viewAdapter.addText(it)
            }

            // One list is reused for every section and cleared at the start of each section, so
            // each addSection call receives only that section's items.
            val listItemList = arrayListOf<SectionedListItemData>()
            // This refers to the fragment itself, which supplies getString, resources and
            // viewAdapter inside the inner class.
            val context = this@ConnectionReturnBehaviorFragment

            viewState.returnBehaviorSectionList.forEach { section ->
                listItemList.clear()

                section.returnBehaviorList.forEach { item ->
                    listItemList.add(
                        SectionedListItemData(
                            section.sectionIndex,
                            context.getString(item.titleId),
                            context.getString(item.descriptionId),
                            null,
                            null,
                            BitmapDrawable(
                                context.resources,
                                DynamicResourcesUtils.getImage(requireContext(), item.accessoryImageId)
                            ),
                            null
                        )
                    )
                }

                // Sections are added in the order of returnBehaviorSectionList, each keyed by its
                // own sectionIndex.
                context.viewAdapter.addSection(section.sectionIndex, section.titleId, listItemList)
            }

            // The progress bar is shown only while the state reports an update in progress, and is
            // otherwise gone.
            loadingProgressBar.visibleOrGone(viewState.isUpdateInProgress)
        }

        private fun processAlertDialogConfig(viewState: ConnectionReturnBehaviorViewState) {
            val alertDialogViewModel = viewState.alertDialog

            // Both dialog outcomes are forwarded to the view model, which produces the next state.
            showAlertDialog(alertDialogViewModel, positiveButtonPressed = {
                returnBehaviorViewModel.alertDialogPositiveButtonPressed()
            }, dismissAction = {
                returnBehaviorViewModel.alertDialogDismissed()
            })
        }
    }

    private inner class ViewModelCompletionHandler : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            // Only result code 1 has an effect here, and all other completion results are ignored.
            when (completionResult.resultCode()) {
                1 -> toAppSettings()
            }
        }

        private fun toAppSettings() {
            val intent = Intent().apply {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            }
            // The result returns to onActivityResult under REQUEST_NOTIFICATION_SETTING whatever
            // the user changed, so verification always runs afterwards.
            startActivityForResult(intent, REQUEST_NOTIFICATION_SETTING)
        }
    }
}
