/*
 * Shows a dashboard whose content comes from a GenericDashboardViewModel obtained from the
 * registry's view model factory and keyed by use case type and scope id. The fragment creates that
 * view model in onCreate, passing any saved state string, and keeps a view state callback
 * registered while it is started. Each "Ready" view state is rendered on resume: the new dashboard
 * is compared with the one last drawn, and only a FAB, bottom sheet overlay or item list that
 * differs is rebuilt. Item and overlay components stay in one map until onDestroy finishes them
 * and has the factory destroy the view model.
 */
package com.ixvetix.home.generics.genericDashboard

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.Lifecycle

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.dashboard.DashboardFragment
import com.ixvetix.common.ui.extensions.doThisOnceWhen
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.GenericDashboard
import com.ixvetix.core.GenericDashboardItem
import com.ixvetix.core.GenericDashboardViewModel
import com.ixvetix.core.GenericDashboardViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.controlsettings.AirPurifierControlSettingsUIComponent
import com.ixvetix.home.extensions.generateFAB

class GenericDashboardFragment: DashboardFragment() {
    companion object {
        /**
         * Sets the three argument-backed properties on a fresh instance; createViewModel reads
         * them later and creates nothing when useCaseType or scopeId is empty.
         */
        fun newInstance(assetIds: ArrayList<String>, useCaseType: String, scopeId: String): GenericDashboardFragment {
            return GenericDashboardFragment().apply {
                this.assetIds = assetIds
                this.useCaseType = useCaseType
                this.scopeId = scopeId
            }
        }
    }

    private var genericDashboardViewModel: GenericDashboardViewModel? = null
    private var assetIds by  FragmentArgumentDelegate<ArrayList<String>>()
    private var scopeId by FragmentArgumentDelegate<String>()
    private var useCaseType by FragmentArgumentDelegate<String>()

    /**
     * The component and delegate are handed to the view model only when it is created, so
     * setComponent must run before onCreate for them to reach it.
     */
    private var mComponent: BaseUIComponent? = null
    private var mComponentEventDelegate: UIComponentEventDelegate? = null
    /**
     * Last dashboard actually rendered; renderDashboard compares against it, and onStart uses it
     * to choose between a full load and only registering the observer again.
     */
    internal var currentDashboard: GenericDashboard? = null
    /**
     * Live components keyed by item id, or by component type for the bottom sheet overlay;
     * removeItems finishes and clears every entry.
     */
    private val uiComponents = mutableMapOf<String, BaseUIComponent>()

    fun setComponent(uiComponent: BaseUIComponent, componentEventDelegate: UIComponentEventDelegate?) {
        mComponent = uiComponent
        mComponentEventDelegate = componentEventDelegate
    }

    private fun createViewModel(viewState: String) {
        // With no use case type or scope id the field stays null, and every later safe call on
        // genericDashboardViewModel does nothing.
        if (useCaseType.isEmpty() || scopeId.isEmpty()){
            return
        }

        val viewModelFactory = requireNotNull(RegistryService.getInstance().viewModelFactory) { "View model factory doesn't exist." }
        // The result is cast with as?, so a view model of another type leaves the field null and
        // the requireNotNull below throws.
        val viewModel = viewModelFactory.createGenericViewModel(
            GenericDashboardViewModel.getTypeName(),
            useCaseType,
            scopeId,
            assetIds,
            viewState,
            genericDashboardViewModelCompletionCallback
        ) as? GenericDashboardViewModel
        viewModel?.setComponentEventDelegate(mComponent, mComponentEventDelegate)
        genericDashboardViewModel = viewModel

        requireNotNull(genericDashboardViewModel) {
            "Cannot create GenericDashboardViewModel"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the string saved under the view model's type name is restored; a first
        // creation falls back to the literal DEFAULT_VIEW_STATE.
        val state = savedInstanceState?.getString(GenericDashboardViewModel.getTypeName()) ?: "DEFAULT_VIEW_STATE"
        createViewModel(state)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same key onCreate reads; with no view model a null is stored, which onCreate
        // replaces with the default.
        outState.putString(GenericDashboardViewModel.getTypeName(), genericDashboardViewModel?.saveState())
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        // Loads only when nothing has been rendered yet or the last dashboard had no items;
        // otherwise only the observer that onStop removed is registered again.
        if (currentDashboard == null || currentDashboard?.items?.isEmpty() == true) {
            loadContent()
        } else {
            genericDashboardViewModel?.registerObserver(genericDashboardViewModelCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        smoothScrollToTop()
    }

    override fun onStop() {
        super.onStop()

        // Pairs with registration in onStart, so no view state is delivered while stopped.
        genericDashboardViewModel?.unregisterObserver(genericDashboardViewModelCallback)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Every item and overlay component is finished and the map emptied before the view model
        // is released.
        removeItems()

        // The factory is asked to destroy only when a view model exists, using the same type name,
        // use case type and scope id that created it.
        if (genericDashboardViewModel != null) {
            val viewModelFactory = requireNotNull(RegistryService.getInstance().viewModelFactory) { "View model factory doesn't exist." }
            viewModelFactory.destroyGenericViewModel(
                GenericDashboardViewModel.getTypeName(),
                useCaseType,
                scopeId
            )
        }
        genericDashboardViewModel = null
    }

    private val genericDashboardViewModelCallback = object: CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Changes from other scopes are ignored; a null changeId gives a null scopeId, which
            // never equals the non-empty scopeId a created view model requires.
            if (changeId?.scopeId != scopeId) return
            val formState = genericDashboardViewModel?.currentState()
                ?: return
            handleViewState(formState)
        }
    }

    private val genericDashboardViewModelCompletionCallback = object : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            if(completionResult?.scopeId == scopeId) {
                if(assetIds.isEmpty()){

                }
            }
        }

    }

    private fun loadContent() {
        // Registering before load means a state change raised while loading still reaches the
        // callback.
        genericDashboardViewModel?.registerObserver(genericDashboardViewModelCallback)
        genericDashboardViewModel?.load()
    }

    private fun renderDashboard(dashboard: GenericDashboard) {
        // currentDashboard is updated only inside this block, so each comparison is against the
        // dashboard that was actually drawn.
        doThisOnceWhen(Lifecycle.Event.ON_RESUME) {
            // On the first render currentDashboard is null, so a non-null FAB or overlay, and any
            // item list, counts as changed.
            if (dashboard.fab != currentDashboard?.fab) {
                dashboard.fab?.let {
                    it.generateFAB(
                        context = requireContext(),
                        callBack = ::onFABClicked
                    )?.let { buttonComponent ->
                        attachFAB(buttonComponent)
                    }
                }
            }

            if(dashboard.bottomSheetOverlayDescriptor != currentDashboard?.bottomSheetOverlayDescriptor) {
                showBottomSheetOverlay(dashboard.bottomSheetOverlayDescriptor)
            }

            if (dashboard.items != currentDashboard?.items) {
                // The listener hears the count before items are added, for example 3 for a
                // dashboard of three items.
                stateListener?.onReadyToAddItems(dashboard.items.size)
                showItems(dashboard.items)
            }

            currentDashboard = dashboard
        }
    }

    private fun showBottomSheetOverlay(bottomSheetDescriptor: GenericDashboardItem?){
        // A null descriptor or one without a component shows nothing; the overlay's component is
        // stored under its component type rather than an item id.
        bottomSheetDescriptor?.component?.let {
            val component = CommonUIComponentRegistry.getInstance().createComponent(
                assetIds,
                it.componentType,
                it.componentPayload ?: ""
            )
            uiComponents[it.componentType] = component
            component.setEventDelegate(mComponentEventDelegate)
            component.start(requireContext())

            // Only an AirPurifierControlSettingsUIComponent adds a view to the bottom overlay;
            // other types are started and tracked but attach nothing.
            if (component is AirPurifierControlSettingsUIComponent){
                addBottomOverlayView(component.getControlSettingsView() as View)
            }
        }
    }

    private fun showItems(items: ArrayList<GenericDashboardItem>) {
        items.forEach { genericDashboardItem ->
            val componentType: String = genericDashboardItem.component.componentType
            // A missing payload is passed on as an empty string.
            val componentPayload: String = genericDashboardItem.component.componentPayload ?: ""
            val iotSDKUIComponent = CommonUIComponentRegistry.getInstance()
                .createComponent(
                    assetIds,
                    componentType,
                    componentPayload
                )
            // Components are keyed by item id, so two items of one type keep their own; a
            // re-rendered item's earlier component, whose fragment addItem replaces, is finished.
            uiComponents.put(genericDashboardItem.id, iotSDKUIComponent)?.finish()
            iotSDKUIComponent.setEventDelegate(mComponentEventDelegate)
            iotSDKUIComponent.start(requireContext())

            // A component without a fragment is still started and tracked but adds nothing to the
            // layout.
            iotSDKUIComponent.getFragment()?.let { componentFragment ->
                addItem(componentFragment, genericDashboardItem.id)
            }
        }
    }

    private fun removeItems() {
        for (key in uiComponents.keys) {
            uiComponents[key]?.finish()
        }
        uiComponents.clear()
    }

    private fun handleViewState(formViewState: GenericDashboardViewState) {
        // Any configuration other than "Ready" leaves the screen as it is.
        if (formViewState.configuration == "Ready"){
            renderDashboard(formViewState.dashboard)
        }
    }

    internal fun attachFAB(buttonComponent: ButtonComponent) {
        (view as RelativeLayout).addView(buttonComponent)
    }

    internal fun onFABClicked() {
        // Before the view model is created or after onDestroy the tap does nothing.
        genericDashboardViewModel?.handleFabAction()
    }
}
