/*
 * Drives map area selection for one asset list. Construction creates a view model in a scope
 * derived from the asset ids. `start` registers an observer and loads the command payload, and
 * `finish` unregisters, destroys and drops the view model. View state changes become named events
 * sent to the component delegate. Completion codes open privacy settings, a floor plan screen or
 * map customization, and two of those codes also end the current flow, which finishes this
 * component too.
 */
package com.ixvetix.home.component.selectmaparea

import android.content.Context
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SelectFloorListItem
import com.ixvetix.core.SelectMapAreaViewModel
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.FloorPlanActivity
import com.ixvetix.home.MapsActivityLauncher
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.ui.mission.SelectMapAreaFragment
import com.ixvetix.home.util.RendererUtils

private const val SELECT_MAP_AREA_VIEW_MODEL_SCOPE = "SelectMapArea"

class SelectMapAreaUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    var isTeamingSecondaryAsset = false

    /**
     * The list's string form is embedded, so assetIds [a1, a2] give the scope SelectMapArea_[a1,
     * a2]. Each distinct asset list gets its own view model.
     */
    private val scopeId = "SelectMapArea_$assetIds"
    /**
     * Both callbacks are declared above init, so they are already set when init passes the
     * completion callback to the factory. Properties and init blocks run in declaration order.
     */
    private val selectMapAreaViewModelCompletionCallback = SelectMapAreaViewModelCompletionCallback()
    private val selectMapAreaViewModelObserver = SelectMapAreaViewModelCallback()
    private var selectMapAreaViewModel: SelectMapAreaViewModel? = null

    /**
     * Any view model left in this scope is destroyed first. If the factory is null, or returns
     * something other than a SelectMapAreaViewModel, construction fails with
     * IllegalArgumentException.
     */
    init {
        selectMapAreaViewModel = RegistryService.getInstance()
            .viewModelFactory?.run {
            val typeId =  SelectMapAreaViewModel.getTypeName()
            destroyViewModel(typeId, scopeId)
            createViewModel(typeId, scopeId, mAssetIds,
                "DEFAULT_VIEW_STATE", selectMapAreaViewModelCompletionCallback) as? SelectMapAreaViewModel
        }

        if (selectMapAreaViewModel == null) {
            throw IllegalArgumentException("Cannot create select map area view model.")
        }
    }

    /**
     * A new fragment is built on each call, so isTeamingSecondaryAsset takes effect only if it is
     * set before this is called.
     */
    override fun getFragment(): IRobotBaseFragment {
        return SelectMapAreaFragment.newInstance(mAssetId, scopeId, true, isTeamingSecondaryAsset)
    }

    override fun start(context: Context) {
        super.start(context)
        // The observer is registered before loading, so state changes raised while the payload
        // loads reach it.
        selectMapAreaViewModel?.run {
            registerObserver(selectMapAreaViewModelObserver)
            loadFromCommandDef(mUIPayload)
        }
    }

    override fun finish() {
        selectMapAreaViewModel?.unregisterObserver(selectMapAreaViewModelObserver)
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
            SelectMapAreaViewModel.getTypeName(), scopeId)
        // Clearing the reference turns later calls, such as chooseCleanAll, into no-ops.
        selectMapAreaViewModel = null
        super.finish()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }

    /**
     * Forwards to the view model, and does nothing after finish.
     */
    fun chooseCleanAll() {
        selectMapAreaViewModel?.chooseCleanAll()
    }

    private inner class SelectMapAreaViewModelCompletionCallback : CoreViewModelCompletionCallback() {

        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            if (completionResult == null) {
                return
            }
            // Log tags are limited to 23 characters
            mLog.d(SelectMapAreaViewModelCompletionCallback::class.java.simpleName.take(23),
                "View model ${completionResult.typeId}:${completionResult.scopeId} " +
                    "is being completed with code ${completionResult.resultCode()}")

            // Code 1 opens privacy settings and keeps this flow open. Codes 2 and 3 open another
            // screen and then end the flow.
            when (completionResult.resultCode()) {
                // Open the map privacy settings
                1 -> {
                    context?.let {
                        CommonUIComponentRegistry.getInstance().createComponent(
                            mAssetIds,
                            "map-privacy-settings",
                            ""
                        ).start(it)
                    }
                }

                // Open the floor plan list
                3 -> {
                    context?.let {
                        val intent = FloorPlanActivity.createIntent(it, mAssetId)
                        it.startActivity(intent)
                    }
                    finishCurrentFlow()
                }

                // Customize the map
                2 -> {
                    // With the native renderer, the customization screen receives the view model's
                    // map id and version. Otherwise the floor plan screen is shown, just as for
                    // code 3.
                    if (RendererUtils.nativeRendererEnabled) {
                        selectMapAreaViewModel?.let {
                            MapsActivityLauncher.launchMapsCustomization(
                                context, mAssetId, it.getCustomizeMapId(),
                                it.getCustomizeMapVersion(), false
                            )
                        }
                    } else {
                        context?.let {
                            val intent = FloorPlanActivity.createIntent(it, mAssetId)
                            it.startActivity(intent)
                        }
                    }
                    finishCurrentFlow()
                }

                else -> mLog.w(SelectMapAreaViewModelCompletionCallback::class.java.simpleName.take(23), "Received unknown navigation code")
            }
        }
    }

    /**
     * The navigator ends the flow first, then this component finishes, which unregisters and
     * destroys its view model. finish runs even when there is no navigator.
     */
    private fun finishCurrentFlow() {
        navigator?.finishCurrentFlow()
        finish()
    }

    /**
     * Events go to the component delegate with an empty payload by default. Without a delegate
     * they are dropped.
     */
    private fun sendEvent(didReceiveEvent: String, eventPayload: String = "") {
        mComponentDelegate?.onEvent(this, didReceiveEvent, eventPayload)
    }

    private inner class SelectMapAreaViewModelCallback : CoreViewModelCallback() {

        /**
         * After the per-configuration events, SelectedAreaValid or SelectedAreaNotValid is always
         * sent, including for configurations that are only logged.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            if (changeId == null) {
                return
            }

            selectMapAreaViewModel?.run {
                val state = currentState()
                // The configurations differ in which events they send. Only Loading skips
                // SelectionChanged and always hides preferences. StillLearning sends no time
                // estimate, NoPmapsFound sends no MapAreaReady, and Disabled sends MapAreaDisabled
                // with the configuration data instead.
                when (state.configuration) {
                    "CleanEverywhere" -> {
                        sendEvent("MapAreaReady")
                        sendEvent("SelectionChanged", getCleanConfigurationData())
                        sendEvent("TimeEstimatesChanged", state.estimatedTimeMinutes.toString())
                        sendEvent("ShowCleaningPreferences")
                    }

                    "ShowFloor" -> {
                        sendEvent("MapAreaReady")
                        sendEvent("SelectionChanged", getCleanConfigurationData())
                        sendEvent("TimeEstimatesChanged", state.estimatedTimeMinutes.toString())
                        // This needs selectedFloorIndex to be a valid index into floors, with that
                        // entry a SelectFloorListItem, or this line throws. A customized map hides
                        // the cleaning preferences.
                        val currentFloorIsCleanAll = (state.floors[state.selectedFloorIndex] as SelectFloorListItem).isMapCustomized
                        sendEvent(if (currentFloorIsCleanAll) "HideCleaningPreferences" else "ShowCleaningPreferences")
                    }

                    "StillLearning" -> {
                        sendEvent("MapAreaReady")
                        sendEvent("SelectionChanged", getCleanConfigurationData())
                        sendEvent("ShowCleaningPreferences")
                    }

                    "NoPmapsFound" -> {
                        sendEvent("SelectionChanged", getCleanConfigurationData())
                        sendEvent("ShowCleaningPreferences")
                    }

                    "Disabled" -> {
                        sendEvent("MapAreaDisabled", getCleanConfigurationData())
                        sendEvent("ShowCleaningPreferences")
                    }

                    "Loading" -> {
                        sendEvent("MapAreaLoading")
                        sendEvent("HideCleaningPreferences")
                    }

                    // Log tags are limited to 23 characters
                    else -> mLog.d(SelectMapAreaViewModelCallback::class.java.simpleName.take(23), "Unhandled configuration")
                }
                sendEvent(
                    if (state.showValidLocationSelection) "SelectedAreaValid" else "SelectedAreaNotValid"
                )
            }
        }
    }
}
