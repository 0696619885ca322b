package com.ixvetix.home.smarthome.homemonitoring.liveView.ui.delegate

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.HomeMonitoringLiveViewViewModel
import com.ixvetix.core.HomeMonitoringLiveViewViewState

/**
 * Interface managing the callbacks from the view model to the UI layer.
 *
 * These allow the UI to update UI elements as a response to changes in the view
 * model.
 */
interface LiveViewViewModelCallbackManager
{
    fun callback(): CoreViewModelCallback

    // Every enable and visible method is called again on each state change, so implementations
    // must tolerate repeated identical values.
    interface Callback
    {
        fun onStreamConfiguration()

        fun onExit()

        fun onManageViewpointButtonEnable(enable: Boolean)

        fun onStopButtonEnable(enable: Boolean)

        fun onSendHomeButtonEnable(enable: Boolean)

        fun onGoToViewpointButtonEnable(enable: Boolean)

        fun onDriveControlButtonsEnable(enable: Boolean)

        fun onShowProgressVideoStreaming(show: Boolean)

        fun onCancelButtonVisible(visible: Boolean)

        fun onSaveViewpointButtonVisible(visible: Boolean)

        fun onMissionControlPanelVisible(visible: Boolean)

        fun onDriveControlButtonsVisible(visible: Boolean)

        fun onAlertDialog(state: AlertDialogViewState)

        // Omitting show or enable means hidden and disabled.
        fun onVideoOverlay(descriptionText: String, show: Boolean = false, enable: Boolean = false)

        fun onSnapshotButtonVisible(visible: Boolean)

        fun onSnapshotButtonEnable(enable: Boolean)

        fun onStatusMessage(statusMessage: String)
    }

    // Turns each view-model state change into calls on Callback. The flag below is per instance.
    class LiveViewViewModelCallbackManagerImpl(
        private val viewModel: HomeMonitoringLiveViewViewModel,
        private val callback: Callback
    ) : LiveViewViewModelCallbackManager
    {
        companion object
        {
            private const val TAG = "HM-LiveViewViewModelCallbackManager"
        }

        private val log: ILogger = Log.getGlobalLogger()

        // Starts true and is cleared on the first Ready state, so the stream configuration is
        // requested once per instance even if Ready repeats.
        private var isNoStreamConfiguration = true

        // Builds a new callback object on each call, but all of them share this manager's flag.
        // changeId is ignored and the whole current state is re-read on every change.
        override fun callback() = object : CoreViewModelCallback()
        {
            override fun onViewStateChanged(changeId: CoreViewModelIdentifier) = this@LiveViewViewModelCallbackManagerImpl.handleStateChanges(viewModel.currentState())
        }

        /**
         * Invoked when the view model state changes.
         *
         * Updates all UI elements from the current state and then dispatches to the handler
         * for the current configuration.
         */
        private fun handleStateChanges(state: HomeMonitoringLiveViewViewState)
        {
            // Configuration is compared as a plain string. Any value not matched in the when
            // below, including a misspelled one, ends in onExit.
            val showProgressVideoStreaming = state.configuration == "Loading"
                    || state.configuration == "Ready"
                    || state.configuration == "SnapshotSaving"
                    || state.configuration == "ViewpointSaving"


            // The overlay is shown in Loading, Ready and EnRoute but enabled only in EnRoute.
            val enable = state.configuration == "EnRoute"
            val visible = state.configuration == "Loading" || state.configuration == "Ready" || state.configuration == "EnRoute"

            log.d(
                TAG,
                "[handleStateChanges] STATE: [${state.configuration.uppercase()}]: onSnapshotButtonVisible: ${state.isSnapshotBarButtonVisible}, onSnapshotButtonEnable: ${state.isSnapshotBarButtonEnable}, onStatusMessage: [${state.statusMessage ?: ""}], onVideoOverlay: [${state.videoOverlayDescriptionText}], visible: ${visible}, enable: $enable, onDriveControlButtonsVisible: ${state.isDriveControlButtonsVisible}, onDriveControlButtonsEnable: ${state.isDriveControlButtonsEnable}, onSaveViewpointButtonVisible: ${state.isSaveViewpointButtonVisible}, onCancelButtonVisible: ${state.isCancelButtonVisible}, onMissionControlPanelVisible: ${state.isMissionControlPanelVisible}, onGoToViewpointButtonEnable: ${state.isGoToViewpointButtonEnable}, onManageViewpointButtonEnable: ${state.isManageViewpointButtonEnable}, onStopButtonEnable: ${state.isStopButtonEnable}, onSendHomeButtonEnable: ${state.isSendHomeButtonEnable}, onShowProgressVideoStreaming: ${showProgressVideoStreaming}"
            )

            // Always be updating UI elements
            callback.onSnapshotButtonVisible(state.isSnapshotBarButtonVisible)
            // These updates run before the state-specific handlers, so every widget is already
            // refreshed when onExit, onAlertDialog or onStreamConfiguration fires, even for an
            // unknown state.
            callback.onSnapshotButtonEnable(state.isSnapshotBarButtonEnable)
            // A null status message becomes an empty string, so the UI always receives non-null
            // text.
            callback.onStatusMessage(state.statusMessage ?: "")
            callback.onVideoOverlay(state.videoOverlayDescriptionText, visible, enable)
            callback.onDriveControlButtonsVisible(state.isDriveControlButtonsVisible)
            callback.onDriveControlButtonsEnable(state.isDriveControlButtonsEnable)
            callback.onSaveViewpointButtonVisible(state.isSaveViewpointButtonVisible)
            callback.onCancelButtonVisible(state.isCancelButtonVisible)
            callback.onMissionControlPanelVisible(state.isMissionControlPanelVisible)
            callback.onGoToViewpointButtonEnable(state.isGoToViewpointButtonEnable)
            callback.onManageViewpointButtonEnable(state.isManageViewpointButtonEnable)
            callback.onStopButtonEnable(state.isStopButtonEnable)
            callback.onSendHomeButtonEnable(state.isSendHomeButtonEnable)
            callback.onShowProgressVideoStreaming(showProgressVideoStreaming)


            // Handle more specific states
            when (state.configuration)
            {
                "ViewpointSaving" -> handlingViewPointSaving(state)
                "EnRoute" -> handleEnRoute(state)
                "Ready" -> handleReady(state)
                "EnRouteAndWatching" -> handleEnRouteAndWatching(state)
                "AlertDialog" -> handleAlertDialog(state)
                "SnapshotSaving" -> handleSnapshotSaving(state)
                "Streaming" -> handleStreaming(state)
                "StreamingStatusMessage" -> handleShowingStreamingStatusMessage(state)
                "Loading" -> handleLoading(state)
                else -> handleState(state)
            }
        }

        /**
         * Handle Loading state.
         */
        private fun handleLoading(state: HomeMonitoringLiveViewViewState)
        {
            /* do nothing */
        }

        /**
         * Handle a StreamingStatusMessage state.
         *
         * @param state The state to handle
         */
        private fun handleShowingStreamingStatusMessage(state: HomeMonitoringLiveViewViewState)
        {
            /* do nothing */
        }

        /**
         * Handle SnapshotSaving state.
         *
         * @param state Updated view state
         */
        private fun handleSnapshotSaving(state: HomeMonitoringLiveViewViewState)
        {
            /* do nothing */
        }

        /**
         * Handles changes to the Streaming state.
         */
        private fun handleStreaming(stateInfo: HomeMonitoringLiveViewViewState)
        {
            /* do nothing */
        }

        /**
         * Handles changes to the Ready state.
         *
         * Requests the stream configuration the first time this state is reached.
         */
        private fun handleReady(state: HomeMonitoringLiveViewViewState)
        {
            // Handle Stream configuration
            if (isNoStreamConfiguration)
            {
                // The flag is cleared before the callback, so a state change raised during
                // onStreamConfiguration cannot request the configuration a second time.
                isNoStreamConfiguration = false
                callback.onStreamConfiguration()
            }
        }

        /**
         * Handles changes to the EnRoute state.
         */
        private fun handleEnRoute(state: HomeMonitoringLiveViewViewState)
        {
            /* do nothing */
        }

        /**
         * Handles changes to the EnRouteAndWatching state.
         */
        private fun handleEnRouteAndWatching(state: HomeMonitoringLiveViewViewState)
        {
            /* do nothing */
        }

        /**
         * Handles changes to the ViewpointSaving state.
         *
         * @param state Updated view state
         */
        private fun handlingViewPointSaving(state: HomeMonitoringLiveViewViewState)
        {
            /* do nothing */
        }

        /**
         * Handles changes to the AlertDialog state by passing the alert dialog to the UI.
         */
        private fun handleAlertDialog(state: HomeMonitoringLiveViewViewState)
        {
            // This runs on every change while the state stays AlertDialog, so the UI may receive
            // the same dialog state more than once.
            callback.onAlertDialog(state.alertDialog)
        }

        /**
         * Handles any other state by exiting the live view.
         *
         * @param state Updated view state
         */
        private fun handleState(state: HomeMonitoringLiveViewViewState)
        {
            // Reached for every configuration not listed in the when, after all widgets have been
            // updated.
            callback.onExit()
        }
    }
}
