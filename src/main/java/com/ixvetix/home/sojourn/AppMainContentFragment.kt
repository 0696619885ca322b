/*
 * Hosts the main content screen. On create it builds a main child fragment and a fresh
 * AppMainContentViewModel in a fixed scope. On view creation it sets up a Compose toolbar that is
 * fed a LiveData of view states. Between onStart and onStop it observes the view model and listens
 * for two local broadcasts: one switches to the store tab and one forwards an asset id. Each state
 * change goes to the toolbar, and a "Ready" state also drives the bottom navigation and, once, the
 * creation of per-tab components.
 */
package com.ixvetix.home.sojourn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.core.AppMainContentViewModel
import com.ixvetix.core.AppMainContentViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.TabBarItemDescriptor
import com.ixvetix.core.platform.lifecycle.destroyCoreViewModel
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.device.AppMainFragment
import com.ixvetix.home.sojourn.components.ContentContainerComponent
import com.ixvetix.home.sojourn.compose.SojournTopToolbar
import com.ixvetix.home.util.ColorUtils

class AppMainContentFragment : ContentContainerComponent() {
    companion object {
        /**
         * The same scope string is used when the model is destroyed, created and torn down in
         * onDestroy, so all three calls address one instance.
         */
        const val APP_VIEW_MODEL_SCOPE = "AppMainContentViewModelScope"
        fun newInstance(): AppMainContentFragment {
            return AppMainContentFragment()
        }
    }

    /**
     * Null until onCreate runs initAppMainViewModel; every use goes through ?., so a call made
     * while it is null does nothing.
     */
    private var viewModel: AppMainContentViewModel? = null
    private val log: ILogger = Log.getGlobalLogger()

    private val viewModelCompletionCallback = ViewModelCompletionCallback()
    private val viewModelCallback = ViewModelCallback()
    /**
     * These are lateinit and only assigned in onViewCreated, so onStart and onStop depend on that
     * having run first.
     */
    private lateinit var storeTabReceived: StoreTabReceiver
    private lateinit var assetSelectionReceiver: AssetSelectionReceiver

    /**
     * Written only through postValue, so observers get each state on the main thread even if the
     * callback runs on another thread.
     */
    private val _viewState = MutableLiveData<AppMainContentViewState>()
    private val viewState: LiveData<AppMainContentViewState> = _viewState

    private fun initChildFragments() {
        // The child uses its own "AppViewModelScope", separate from APP_VIEW_MODEL_SCOPE.
        val appMainFragment = AppMainFragment.newInstance("AppViewModelScope", true)
        mComponent?.let { appMainFragment.setComponent(it, mComponentEventDelegate) }
        this.appMainFragment = appMainFragment
        mainFragment = this.appMainFragment
        ColorUtils.getColorForId(requireContext(), "AccentPrimary")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initChildFragments()
        // The model is built in onCreate rather than onStart, so it persists across stop and start
        // cycles until onDestroy.
        initAppMainViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        storeTabReceived = StoreTabReceiver()
        assetSelectionReceiver = AssetSelectionReceiver()
    }

    private fun setupToolbar() {
        // The toolbar gets the LiveData itself rather than one state, so it follows every later
        // posted state; menu clicks are ignored while the model is null.
        sojournToolbar.setContent {
            SojournTopToolbar(
                viewState,
                { viewMenuId, menuItem -> viewModel?.titleMenuItemSelected(viewMenuId, menuItem) },
                { menuItem -> viewModel?.mainMenuItemSelected(menuItem) }) {
            }
        }
    }

    private fun initAppMainViewModel() {
        // This guard stops a repeat call from replacing a model the fragment already holds.
        if (viewModel == null) {
            val viewModelFactory = requireNotNull(RegistryService.getInstance().viewModelFactory) {
                "View model factory doesn't exist."
            }
            // Any model already held under this type and scope is cleared before a new one is
            // created.
            viewModelFactory.destroyViewModel(AppMainContentViewModel.getTypeName(), APP_VIEW_MODEL_SCOPE)
            // The as? cast turns a wrong type into null, so both a null result and a wrong type
            // end in an IllegalArgumentException.
            val model = requireNotNull(
                viewModelFactory.createViewModel(
                    AppMainContentViewModel.getTypeName(), APP_VIEW_MODEL_SCOPE,
                    ArrayList(
                        listOf(
                            ""
                        )
                    ), "DEFAULT_VIEW_STATE", viewModelCompletionCallback
                ) as? AppMainContentViewModel
            ) { "Cannot create app main content view model." }
            viewModel = model
            model.setComponentEventDelegate(mComponent, mComponentEventDelegate)
        }
    }

    override fun onStart() {
        super.onStart()

        // The observer is registered before load() so that any state change raised while loading
        // reaches viewModelCallback.
        viewModel?.registerObserver(viewModelCallback)

        viewModel?.load()

        // Only broadcasts sent through this process's LocalBroadcastManager arrive, and only
        // between onStart and onStop.
        val actionFilter = IntentFilter("NAVIGATE_TO_STORE_TAB")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(storeTabReceived, actionFilter)

        val selectionFilter = IntentFilter("SELECT_ASSET")
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(assetSelectionReceiver, selectionFilter)
    }

    override fun onStop() {
        // This mirrors onStart, so neither the model nor the broadcast manager calls into a
        // stopped fragment.
        viewModel?.unregisterObserver(viewModelCallback)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(storeTabReceived)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(assetSelectionReceiver)

        super.onStop()
    }

    override fun onDestroy() {
        destroyCoreViewModel(AppMainContentViewModel.getTypeName(), APP_VIEW_MODEL_SCOPE)
        super.onDestroy()
    }

    private inner class ViewModelCallback : CoreViewModelCallback() {
        /**
         * Whatever the id, each change reads the model's current state and posts it. Only a
         * "Ready" configuration updates the tab navigation.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            viewModel?.let { viewModel ->
                val id = changeId
                val scope = (id?.scopeId == changeId?.scopeId)
                val type = id?.typeId == viewModel.type
                val viewState = viewModel.currentState()
                _viewState.postValue(viewState)
                when (viewState.configuration) {
                    "Ready" -> onReadyConfiguration(viewState, viewModel)
                    else -> {}
                }
            }
        }

        fun onReadyConfiguration(viewState: AppMainContentViewState, viewModel: AppMainContentViewModel) {
            // A state without a tab bar leaves the navigation untouched.
            viewState.tabBar?.let {
                setBottomNavigationMenu(it.tabBarItems) { tabBarItem ->
                    viewModel.tabItemSelected(tabBarItem)
                }
                // For example, items [home, store, settings] with selected id "store" give index
                // 1. If no id matches, the result is -1, and -1 is passed on unchanged.
                val selectedTab = it.tabBarItems.indexOfFirst { tabBarItem ->
                    tabBarItem.id == it.selectedTabBarItemId
                }
                setSelectedTab(selectedTab)
                // Components are built only while the map is empty. Later Ready states refresh the
                // menu and the selection but keep the existing components, even if the item list
                // changed.
                if (tabBarComponents.isEmpty()) {
                    setComponents(it.tabBarItems)
                }
            }
        }

        private fun setComponents(listOfComponents: ArrayList<TabBarItemDescriptor>) {
            // Each component is stored under its tab item id, so when two descriptors share an id,
            // only the last one is kept.
            listOfComponents.forEach { tabBarItemDescriptor ->
                val fragment = CommonUIComponentRegistry.instance.createComponent(
                    tabBarItemDescriptor.component.assetIds,
                    tabBarItemDescriptor.component.componentType,
                    tabBarItemDescriptor.component.componentPayload
                ).apply {
                    setEventDelegate(mComponentEventDelegate)
                }
                tabBarComponents[tabBarItemDescriptor.id] = fragment
            }
        }
    }

    private inner class ViewModelCompletionCallback : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            // A null result is ignored; otherwise only the result code is logged.
            completionResult?.let {
                it.scopeId == APP_VIEW_MODEL_SCOPE
                it.typeId == viewModel?.type
                log.d("CoreViewModelCompletion", "onComplete: ${it.resultCode()}")
            }
        }
    }

    inner class StoreTabReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "NAVIGATE_TO_STORE_TAB") {
                val storeTabId = "store_tab"
                // If the state has no tab bar or no item with id "store_tab", the broadcast is
                // dropped.
                val tabBarItem = viewModel?.currentState()?.tabBar?.tabBarItems?.find { it.id == storeTabId }
                
                tabBarItem?.let { item ->
                    // We need to update the VM state so that the correct component is loaded and also set.
                    viewModel?.tabItemSelected(item)
                    // This takes the container and reattaches the correct component programmatically.
                    navigateToComponent(item.id)
                }
            }
        }
    }

    inner class AssetSelectionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "SELECT_ASSET") {
                // A broadcast without an ASSET_ID string extra is ignored.
                val assetId = intent.getStringExtra("ASSET_ID")
                assetId?.let { viewModel?.assetSelected(it) }
            }
        }
    }

}
