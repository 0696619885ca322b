/*
 * Connects an air purifier control-settings view model to an AirPurifierControlView. start creates
 * the view model in a scope built from the asset id, builds the view, and wires its fan mode and
 * fan speed listeners to the view model. It then registers a callback and calls load, and the
 * callback pushes each "Ready" state into the view. finish unregisters the callback, destroys the
 * scoped view model and drops both references. getControlSettingsView returns null until start has
 * built the view and after finish.
 */
package com.ixvetix.home.controlsettings

import android.content.Context
import android.util.Log
import com.ixvetix.core.AirPurifierControlSettingsViewModel
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import java.util.ArrayList

class AirPurifierControlSettingsUIComponent(val assetIds: ArrayList<String>, payload: String) :
    ControlSettingsUIComponent(assetIds, payload) {

    override fun start(context: Context) {
        super.start(context)
        // The factory lookup runs before the early-return check, so a missing factory throws even
        // when the component is already started.
        val viewModelFactory = RegistryService.getInstance().viewModelFactory
                ?: throw IllegalArgumentException("View model factory doesn't exist.")
        // A view model that is still present makes repeated start calls no-ops; only finish clears
        // it.
        if (viewModel != null) {
            return
        }
        // Any view model left in the same scope is destroyed first, so createViewModel always
        // builds a fresh one.
        viewModelFactory.destroyViewModel(AirPurifierControlSettingsViewModel.getTypeName(), scopeId)
        val vm =
            viewModelFactory.createViewModel(
                    AirPurifierControlSettingsViewModel.getTypeName(), scopeId,
                    assetIds, "DEFAULT_VIEW_STATE", null)
        // A created object of any other type throws instead of leaving viewModel null.
        viewModel = vm as? AirPurifierControlSettingsViewModel
                ?: throw IllegalArgumentException("Cannot create app main view model.")
        viewModel?.let {
            // The view stays null if this.context is null; inside the lambdas, it is the view
            // model, not the view.
            controlView = this.context?.let { ctx ->
                AirPurifierControlView(ctx).apply {
                    onFanModeChangedListener = { mode -> it.fanModeChanged(mode) }
                    onFanSpeedChangedListener = { speed -> it.fanSpeedChanged(speed) }
                }
            }
            // The callback is registered before load, so a state change raised by load still
            // reaches it.
            viewModel?.registerObserver(viewModelCallback)
            viewModel?.load()
        }
    }

    override fun finish() {
        super.finish()
        viewModel?.let { vm ->
            val viewModelFactory = RegistryService.getInstance().viewModelFactory
                    ?: throw IllegalArgumentException("View model factory doesn't exist.")
            vm.unregisterObserver(viewModelCallback)
            viewModelFactory.destroyViewModel(AirPurifierControlSettingsViewModel.getTypeName(), scopeId)
        }
        // Clearing viewModel lets a later start build everything again, because start returns
        // early while viewModel is non-null.
        controlView = null
        viewModel = null
    }

    override fun getControlSettingsView(): AirPurifierControlView? {
        return controlView
    }

    private var viewModel: AirPurifierControlSettingsViewModel? = null
    private var controlView: AirPurifierControlView? = null
    private val viewModelCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            val id = requireNotNull(changeId) { "APCSVM Callback -- changeId should not be null!" }
            requireNotNull(id.scopeId) { "APCSVM Callback -- scopeId should not be null!" }
            requireNotNull(id.typeId) { "APCSVM Callback -- typeId should not be null!" }
            // Only a "Ready" configuration updates the view; "Loading" is skipped and any other
            // value is logged.
            viewModel?.let { viewModel ->
                when (viewModel.currentState().configuration) {
                    "Ready" -> {
                        controlView?.let { it.update(viewModel.currentState()) }
                    }
                    "Loading" -> {
                        // Configuration has not finished loading yet, no update required.
                    }
                    else -> Log.e(LOG_TAG, "No configuration $viewModel found")
                }
            }
        }
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // Broadcasts for Control Settings don't need any action.
    }

    private val scopeId: String
        get() = "$VIEW_MODEL_SCOPE-$mAssetId"

    companion object {
        private val LOG_TAG = "AirPurifierControlSettingsUIComponent"
        private const val VIEW_MODEL_SCOPE = "AirPurifierControlSettings"
    }
}
