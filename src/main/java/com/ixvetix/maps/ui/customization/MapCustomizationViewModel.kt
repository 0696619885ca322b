/*
 * Turns map-configuration updates from the maps UI service into screen events, dialogs, navigation
 * and renderer commands for the map customization screen. update passes each configuration change
 * for this renderer view to updateViewState, which records the configuration, picks what the back
 * button does and reacts to the step the renderer has reached. Auto-naming is spread over several
 * calls: handleStartMapNaming sets isAutoNamingMap, the NameMap and orientation steps act on it,
 * and saving the auto-named region labels runs through a separate MapSaveViewModel. That save ends
 * in handleAutoNameSaveComplete, which resets the shared flags and destroys the save view model.
 * Commands that can delete schedules show a confirmation dialog first and are sent only from its
 * positive action.
 */
package com.ixvetix.maps.ui.customization

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvetix.common.logging.Log
import com.ixvetix.core.AnalyticsSubsystem
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.MapConfiguration
import com.ixvetix.core.MapFlowType
import com.ixvetix.core.MapSaveViewModel
import com.ixvetix.core.MapsServiceState
import com.ixvetix.core.MapsUIServiceCommand
import com.ixvetix.core.MapsUIServiceData
import com.ixvetix.core.PropertyBuilder
import com.ixvetix.core.RegionLabelInfo
import com.ixvetix.core.RegionType
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SelectedZoneInfo
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.MapViewMode
import com.ixvetix.maps.ui.MapViewModel
import com.ixvetix.maps.ui.common.DialogCommand
import com.ixvetix.maps.ui.common.ViewEvent

/**
 * startCustomizationIfPossible is cleared the first time MapReady arrives, so EditMap is sent
 * automatically at most once per instance.
 */
class MapCustomizationViewModel(
    mode: MapViewMode,
    private var startCustomizationIfPossible: Boolean
) : MapViewModel(mode), MapEditDelegate {

    /**
     * Updated on every configuration change, even while viewModelV2Override suppresses the rest of
     * the handling, so handleAutoNameSaveComplete always sees the latest step.
     */
    private var currentMapConfig: MapConfiguration = MapConfiguration.Unset
    private var navigator: MapCustomizationNavigator? = null
    /**
     * Rebuilt on each handled configuration change; a null value makes onBackPressed return false.
     */
    private var backAction: (() -> Boolean)? = null
    /**
     * Makes sure exitScreen is called only once, however many reload notices arrive.
     */
    private var mapReloadNecessary: Boolean = false

    /**
     * Shared by info and success alerts and set just before either event is posted, so it holds
     * the duration of the most recent alert.
     */
    var alertDuration: Long? = null

    private val _dialogCommand = MutableLiveData<ViewEvent<DialogCommand>>()
    val dialogCommand: LiveData<ViewEvent<DialogCommand>> = _dialogCommand

    private val _showUnlabeledRegionAlert = MutableLiveData<Boolean>()
    val showUnlabeledRegionAlert: LiveData<Boolean> = _showUnlabeledRegionAlert

    private val _infoAlert = MutableLiveData<ViewEvent<String>>()
    val infoAlert: LiveData<ViewEvent<String>> = _infoAlert

    private val _successSaveAlert = MutableLiveData<ViewEvent<String>>()
    val successSaveAlert: LiveData<ViewEvent<String>> = _successSaveAlert

    private val _clearAlerts = MutableLiveData<ViewEvent<Unit>>()
    val clearAlerts: LiveData<ViewEvent<Unit>> = _clearAlerts

    private val _recommendationMapEvent = MutableLiveData<ViewEvent<MapFlowType>>()
    val recommendationMapEvent: LiveData<ViewEvent<MapFlowType>> = _recommendationMapEvent

    private val _mapLayersEvent = MutableLiveData<ViewEvent<Unit>>()
    val mapLayersEvent: LiveData<ViewEvent<Unit>> = _mapLayersEvent

    private val _requestCurrentMapOrientationToSaveEvent = MutableLiveData<ViewEvent<Unit>>()
    val requestCurrentMapOrientationToSaveEvent: LiveData<ViewEvent<Unit>> = _requestCurrentMapOrientationToSaveEvent

    /**
     * Non-null only while an auto-named label save is running; saveAutoNamedRegionLabels uses it
     * to avoid starting a second save.
     */
    private var mapSaveViewModel: MapSaveViewModel? = null
    /**
     * Gives the same id to both creating and destroying the save view model, for example
     * "MapCustomizationViewModel:" followed by this instance's identity hash.
     */
    private val scopeId: String by lazy { "${this::class.simpleName}:${System.identityHashCode(this)}" }

    // Follows the progress of saving auto-named region labels
    private val mViewModelCallback = object : CoreViewModelCallback() {
        // Returns at once when no save view model exists, so callbacks that arrive after teardown
        // do nothing.
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            val state = mapSaveViewModel?.currentState() ?: return
            when (state.configuration) {
                "SavingInProgress" -> {
                    // Setting this makes updateViewState ignore renderer configuration changes
                    // until handleAutoNameSaveComplete clears it.
                    viewModelV2Override = true
                    get_saveLoadEvent().value = ViewEvent("saving")
                }
                "MapSaveError" -> {
                    // Marks auto-naming as finished before the dialog is shown; the save view
                    // model is released only when the user confirms it.
                    finishedAutoNaming = true
                    Log.w("", "Saving error reached. Clearing automatically.")
                    _dialogCommand.value = ViewEvent(
                        DialogCommand.ShowAlertDialog(
                            message = "map_save_failed",
                            positiveActionText = "ok",
                            positiveAction = { handleAutoNameSaveComplete() }
                        )
                    )
                }
                "MapReady" -> handleAutoNameSaveComplete()
            }
        }
    }

    // MapEditDelegate
    override var isAutoNamingMap: Boolean = false
    /**
     * Set by the RegionEditHasPendingSave and AllRegionsLabeled steps and cleared once a MapEdit
     * or SetupComplete step starts the auto-named label save.
     */
    override var pendingLabelSave: Boolean = false
    override var viewModelV2Override: Boolean = false
    override var finishedAutoNaming: Boolean = false

    /**
     * Sends only the view id and the label; unlike sendRendererCommand it needs no loaded map and
     * never shows the schedule deletion warning.
     */
    override fun sendLabelRegionCommand(regionName: String, regionType: RegionType) {
        val labelRegionInfo = RegionLabelInfo(regionName, regionType)
        val data = RegistryService.getInstance().createMapsUIServiceData().apply {
            viewId = rendererViewId
            regionLabelInfo = labelRegionInfo
        }
        mapsUIService.sendCommand(MapsUIServiceCommand.LabelRegion, data)
    }

    fun sendSaveZoneNameCommand(zoneInfo: SelectedZoneInfo) {
        sendZoneNameCommand(zoneInfo, MapsUIServiceCommand.SaveZoneName)
    }

    fun sendUpdateZoneNameCommand(zoneInfo: SelectedZoneInfo) {
        sendZoneNameCommand(zoneInfo, MapsUIServiceCommand.UpdateZoneName)
    }

    private fun sendZoneNameCommand(zoneInfo: SelectedZoneInfo, nameCommand: MapsUIServiceCommand) {
        // Only the save and update zone-name commands are accepted; any other command is ignored
        // without sending anything.
        if (nameCommand != MapsUIServiceCommand.SaveZoneName && nameCommand != MapsUIServiceCommand.UpdateZoneName) {
            return
        }

        // Both loaded-map fields must be present; if either is missing the call throws instead of
        // sending a command without a map id.
        val associationInfo = loadedMapAssociationInfo ?: throw IllegalArgumentException(
            "loadedMapAssociationInfo is required to send command to renderer"
        )
        val mapInfo = loadedMapInfo ?: throw IllegalArgumentException(
            "loadedMapInfo is required to send command to renderer"
        )

        // The data is built before any dialog is shown, so a command confirmed later carries the
        // zone info given to this call.
        val data = RegistryService.getInstance().createMapsUIServiceData().apply {
            viewId = rendererViewId
            mapId = mapInfo.mapId
            updatedZoneInfo = zoneInfo
        }
        // When the map has associated data and the service lists this command as invalidating it,
        // the send is deferred to the dialog's positive action; cancelling sends nothing.
        if (associationInfo.isAssociatedWithData && associationInfo.invalidateCommands.contains(nameCommand)) {
            presentScheduleDeletionWarning(nameCommand) { mapsUIService.sendCommand(nameCommand, data) }
        } else {
            mapsUIService.sendCommand(nameCommand, data)
        }
    }

    /**
     * Common path for most renderer commands in this class, and it throws IllegalArgumentException
     * when either loaded-map field is null. A command the service lists as invalidating associated
     * data is routed through presentScheduleDeletionWarning.
     */
    override fun sendRendererCommand(command: MapsUIServiceCommand) {
        val associationInfo = loadedMapAssociationInfo ?: throw IllegalArgumentException(
            "loadedMapAssociationInfo is required to send command to renderer"
        )
        val mapInfo = loadedMapInfo ?: throw IllegalArgumentException(
            "loadedMapInfo is required to send command to renderer"
        )

        val data = RegistryService.getInstance().createMapsUIServiceData().apply {
            viewId = rendererViewId
            mapId = mapInfo.mapId
        }
        if (associationInfo.isAssociatedWithData && associationInfo.invalidateCommands.contains(command)) {
            presentScheduleDeletionWarning(command) { mapsUIService.sendCommand(command, data) }
        } else {
            mapsUIService.sendCommand(command, data)
        }
    }

    /**
     * The orientation is widened from Float to Double for the service; no map id is attached and
     * no deletion warning is checked.
     */
    fun sendSaveDefaultMapOrientationCommand(orientationRadians: Float) {
        val data = RegistryService.getInstance().createMapsUIServiceData().apply {
            viewId = rendererViewId
            setDesiredMapOrientation(orientationRadians.toDouble())
        }
        mapsUIService.sendCommand(MapsUIServiceCommand.UpdateMapOrientation, data)
    }

    /**
     * Passes null to the mode's flowType; the same value is posted with the ZoneRecommendations
     * event.
     */
    override fun getFlowType() = mode.flowType(null)

    override fun requestSaveDefaultOrientation() {
        // The event carries no data; it only asks the observer to respond, and
        // sendSaveDefaultMapOrientationCommand takes the angle in radians.
        _requestCurrentMapOrientationToSaveEvent.value = ViewEvent(Unit)
    }

    override fun handleNeedHelpPressing() {
        // Passes the loaded map's id, last user-edited version and learning percentage to the
        // troubleshooting screen; otherwise a debug message is logged.
        loadedMapInfo?.let {
            navigator?.onMapTroubleshooting(assetId, it.mapId.mapId, it.mapId.lastUserEditedMapVersion, it.learningPercentage, rendererViewId)
        } ?: Log.d("MapCustomizationViewMod", "Can't open Troubleshooting: loadedMapInfo is null")
    }

    override fun requestRendererViewId() = rendererViewId

    fun onLoadingShowRequired() {
        // The same save/load event also carries "saving" elsewhere; an empty string is posted to
        // hide it.
        get_saveLoadEvent().value = ViewEvent("loading")
    }

    fun onLoadingHideRequired() {
        get_saveLoadEvent().value = ViewEvent("")
    }

    fun showInfoAlert(text: String, duration: Long?) {
        alertDuration = duration
        _infoAlert.value = ViewEvent(text)
    }

    fun showSuccessSaveAlert(text: String, duration: Long?) {
        alertDuration = duration
        _successSaveAlert.value = ViewEvent(text)
    }

    fun clearAlerts() {
        _clearAlerts.value = ViewEvent(Unit)
    }

    fun onIntroScriptViewed(flowId: String, lastScreenSeen: String) {
        // Records the seen intro flow and its last screen through a ClearIntro command for this
        // renderer view.
        val data = RegistryService.getInstance().createMapsUIServiceData().apply {
            viewId = rendererViewId
            setIntroSeen(flowId, lastScreenSeen)
        }
        mapsUIService.sendCommand(MapsUIServiceCommand.ClearIntro, data)
    }

    fun onSetupCompletedIntroClosed() {
        // Goes through sendRendererCommand, so it throws when the loaded map fields are not
        // present.
        sendRendererCommand(MapsUIServiceCommand.PreviousEdit)
    }

    override fun onClickedLayersButton() {
        _mapLayersEvent.value = ViewEvent(Unit)
    }

    override fun onClickedBackButton() {
        // Outside the recommendation flow the current back action runs and its result is ignored;
        // with no back action set the click does nothing.
        if (!isRecommendationFlow) {
            backAction?.invoke()
        } else {
            navigator?.onBack()
        }
    }

    override fun onClickedDeleteMapButton() {
        // The dialog only asks; the one-map-limit clear command and the onboarding navigation run
        // only when the positive action is chosen, in that order.
        _dialogCommand.value = ViewEvent(
            DialogCommand.ShowAlertDialog(
                "are_you_sure",
                message = "delete_map_info",
                positiveActionText = "delete_map",
                positiveAction = {
                    sendClearMapForOneMapLimitCommand()
                    navigator?.onMappingRunOnboardingAfterMapDeletion()
                },
                negativeActionText = "cancel"
            )
        )
    }

    override fun onClickedStartCustomizingMapButton() {
        sendRendererCommand(MapsUIServiceCommand.EditMap)
    }

    // Name map
    override fun handleStartMapNaming(autoName: Boolean) {
        // The flag is set before EditMap so that the later NameMap and orientation steps know
        // whether to name and save on their own.
        isAutoNamingMap = autoName
        sendRendererCommand(MapsUIServiceCommand.EditMap)
        sendMapSetupButtonAnalytics(if (autoName) "use map" else "edit map")
    }

    private fun sendMapSetupButtonAnalytics(button: String) = sendSetupButtonAnalytics("map setup button pressed", button)

    private fun sendMapLooksWrongButtonAnalytics(button: String) = sendSetupButtonAnalytics("map looks wrong button pressed", button)

    private fun sendSetupButtonAnalytics(eventKey: String, button: String) {
        // PropertyBuilder.create may return null, in which case no properties are added and the
        // null builder is passed to the tracker.
        val builder = PropertyBuilder.create()?.apply {
            addString("viewed map screen", "map ready screen")
            addString("pressed button", button)

            //Adding map info to analytics
            loadedMapInfo?.let {
                // Map id and version are added only when a map is loaded, so events sent before
                // loading lack them.
                addString("pmap_id", it.mapId.mapId)
                addString("pmapv_id", it.mapId.mapVersion)
            }
        }

        AnalyticsSubsystem.getInstance()?.trackAssetPropertyEvent(eventKey, assetId, builder)
    }

    private fun sendClearMapForOneMapLimitCommand() {
        // Sent with null data, so no view id or map id goes with this command.
        mapsUIService.sendCommand(MapsUIServiceCommand.ClearMapForOneMapLimit, null)
    }

    private fun autoNameMap() {
        val data = RegistryService.getInstance().createMapsUIServiceData().apply {
            viewId = rendererViewId
            // The localized default name is read only when the navigator is also a Context;
            // otherwise the fixed fallback name is used.
            newMapName = (navigator as? Context)?.let {
                DynamicResourcesUtils.getString(it, "maps_default_map_name")
            } ?: "Main Floor"
        }
        mapsUIService.sendCommand(MapsUIServiceCommand.NameMap, data)
    }

    private fun saveAutoNamedRegionLabels() {
        // Stops a second save from starting while one is still tracked.
        if (mapSaveViewModel != null) {
            return
        }
        // A loaded map with zero or fewer unlabeled regions skips the save and finishes at once;
        // when no map is loaded this test is false and the next check decides.
        if (loadedMapInfo?.let { it.unlabeledRegionCount <= 0 } == true) {
            handleAutoNameSaveComplete()
            return
        }

        // Without a loaded map id nothing is created and the method returns, leaving flags and the
        // save/load event unchanged.
        val mapId = loadedMapInfo?.mapId?.mapId ?: return

        // The save view model is created under scopeId for this asset and observed through
        // mViewModelCallback before the save starts, so no state change is missed.
        mapSaveViewModel = (RegistryService.getInstance().viewModelFactory.createViewModel(
            MapSaveViewModel.getTypeName(),
            scopeId,
            arrayListOf(assetId),
            "DEFAULT_VIEW_STATE",
            null
        ) as? MapSaveViewModel)?.also {
            it.registerObserver(mViewModelCallback)
        }

        mapSaveViewModel?.saveAutoNames(mapId)
    }

    /**
     * Pending renderer edits take priority and go through SaveLabels, which may show the schedule
     * warning; then auto-named regions are saved; with neither, completion runs directly.
     */
    override fun saveRegionLabels() {
        if (pendingLabelSave) {
            sendRendererCommand(MapsUIServiceCommand.SaveLabels)
        } else if (hasAutoNamedRegions()) {
            saveAutoNamedRegionLabels()
        } else {
            handleAutoNameSaveComplete()
        }
    }

    /**
     * Ends every auto-name save path: success, save error after the dialog, or nothing to save. It
     * resets the flags, hides the save/load event and releases the save view model.
     */
    internal fun handleAutoNameSaveComplete() {
        finishedAutoNaming = true
        viewModelV2Override = false
        get_saveLoadEvent().value = ViewEvent("")

        mapSaveViewModel?.let {
            it.unregisterObserver(mViewModelCallback)
            // Destroyed with the same type name and scopeId it was created with.
            RegistryService.getInstance().viewModelFactory.destroyViewModel(MapSaveViewModel.getTypeName(), scopeId)
        }
        mapSaveViewModel = null

        // During auto-naming the screen is closed; otherwise setup steps report completion to the
        // navigator and the edit is cancelled in the renderer.
        if (isAutoNamingMap) {
            isAutoNamingMap = false
            navigator?.exitScreen()
        } else {
            when (currentMapConfig) {
                MapConfiguration.RegionSetup,
                MapConfiguration.RegionSetupIntro,
                MapConfiguration.SetupComplete -> {
                    // In these three steps a missing loaded map throws here, before CancelEdit is
                    // sent.
                    val mapInfo = loadedMapInfo ?: throw IllegalArgumentException("loadedMapInfo is required to send command to renderer")
                    navigator?.onSetupComplete(assetId, mapInfo.mapName)
                }
                else -> {}
            }
            // Sent on every non-auto-naming completion, including configurations that do not
            // report setup completion.
            sendRendererCommand(MapsUIServiceCommand.CancelEdit)
        }
    }

    /**
     * False when the list or its value is null as well as when it is empty.
     */
    override fun hasAutoNamedRegions(): Boolean = autoNamedRegions?.value?.isNotEmpty() == true

    override fun mapLooksWrong() {
        navigator?.showMapLooksWrongPopup()
        sendMapSetupButtonAnalytics("map looks wrong")
    }

    override fun editNameAndDivider() {
        // Clearing the flag makes the coming NameMap step open the naming screen instead of naming
        // the map automatically.
        isAutoNamingMap = false
        sendRendererCommand(MapsUIServiceCommand.EditMap)
        sendMapLooksWrongButtonAnalytics("edit map")
    }

    //Pop-up Map Looks Wrong
    override fun mapLooksWrongActionClick(isDeleteMap: Boolean) {
        sendMapLooksWrongButtonAnalytics(if (isDeleteMap) "delete and start over" else "missing rooms")
    }

    /**
     * Reacts to one renderer configuration; while viewModelV2Override is set only the
     * configuration is recorded.
     */
    private fun updateViewState(mapConfig: MapConfiguration, serviceData: MapsUIServiceData) {
        Log.d("MapCustomizationViewMod", "updateViewState mapConfig: $mapConfig")
        currentMapConfig = mapConfig
        if (viewModelV2Override) {
            return
        }

        // True only in MapEdit and reset on every handled change, so leaving MapEdit hides the
        // unlabeled-region alert.
        _showUnlabeledRegionAlert.value = (mapConfig == MapConfiguration.MapEdit)

        // Default back action when all map info is loaded and the map is not in MapEdit,
        // MapNotReady or MapReady. It cancels the edit unless in the recommendation flow and
        // returns true only outside it. The when branches below may replace it.
        backAction = if (isAllMapInfoLoaded() && mapConfig != MapConfiguration.MapEdit && mapConfig != MapConfiguration.MapNotReady && mapConfig != MapConfiguration.MapReady) {
            {
                if (!isRecommendationFlow) {
                    sendRendererCommand(MapsUIServiceCommand.CancelEdit)
                }
                !isRecommendationFlow
            }
        } else {
            null
        }

        // Shown by default on every handled change, the Unset case included; the door editing
        // steps below hide it again.
        setVisibleRotateButton(true)

        when (mapConfig) {
            MapConfiguration.Unset -> return
            // After auto-naming has finished, reaching region setup cancels the edit; before that,
            // back steps to the previous edit.
            MapConfiguration.RegionSetup ->
                if (finishedAutoNaming) {
                    sendRendererCommand(MapsUIServiceCommand.CancelEdit)
                } else {
                    backAction = {
                        sendRendererCommand(MapsUIServiceCommand.PreviousEdit)
                        true
                    }
                }
            // With auto-naming the label save starts here without user input; otherwise back steps
            // to the previous edit.
            MapConfiguration.OrientationSetup ->
                if (isAutoNamingMap) {
                    get_saveLoadEvent().value = ViewEvent("saving")
                    saveAutoNamedRegionLabels()
                } else {
                    backAction = {
                        sendRendererCommand(MapsUIServiceCommand.PreviousEdit)
                        true
                    }
                }
            MapConfiguration.OrientationSetupIntro ->
                if (isAutoNamingMap) {
                    get_saveLoadEvent().value = ViewEvent("saving")
                    saveAutoNamedRegionLabels()
                }
            // With pending labels and auto-named regions the save runs first and its completion
            // reports setup; otherwise completion is reported now, throwing if no map is loaded.
            MapConfiguration.SetupComplete ->
                if (pendingLabelSave && hasAutoNamedRegions()) {
                    pendingLabelSave = false
                    saveAutoNamedRegionLabels()
                } else {
                    val mapInfo = loadedMapInfo ?: throw IllegalArgumentException("loadedMapInfo is required to send command to renderer")
                    navigator?.onSetupComplete(assetId, mapInfo.mapName)
                }
            MapConfiguration.DoorSetup ->
                backAction = {
                    sendRendererCommand(MapsUIServiceCommand.PreviousEdit)
                    true
                }
            // Sends EditMap once when the screen was opened to start customizing straight away.
            MapConfiguration.MapReady -> {
                if (startCustomizationIfPossible) {
                    startCustomizationIfPossible = false
                    sendRendererCommand(MapsUIServiceCommand.EditMap)
                }
            }
            MapConfiguration.DoorEditHasPendingValidSave,
            MapConfiguration.DoorEditHasPendingInvalidSave,
            MapConfiguration.DoorSelected,
            MapConfiguration.DoorAdded ->
                setVisibleRotateButton(false)
            // Only records that labels need saving; the save itself happens in MapEdit,
            // SetupComplete or saveRegionLabels.
            MapConfiguration.RegionEditHasPendingSave,
            MapConfiguration.AllRegionsLabeled ->
                pendingLabelSave = true
            // Depends on isAutoNamingMap from handleStartMapNaming or editNameAndDivider:
            // auto-naming sends the default name, otherwise the naming screen opens.
            MapConfiguration.NameMap ->
                if (isAutoNamingMap) {
                    autoNameMap()
                } else {
                    navigator?.onNameMap(rendererViewId)
                }
            MapConfiguration.RenameMap ->
                navigator?.onRenameMap(rendererViewId)
            // Yes sends IgnoreWarning to drop the edits and No sends HeedWarning; the renderer
            // decides what follows.
            MapConfiguration.LoseEditsWarning -> {
                _dialogCommand.value = ViewEvent(
                    DialogCommand.ShowAlertDialog(
                        "cancel_edit_confirmation_title",
                        message = "cancel_edit_confirmation_message",
                        positiveActionText = "yes",
                        positiveAction = { sendRendererCommand(MapsUIServiceCommand.IgnoreWarning) },
                        negativeActionText = "no",
                        negativeAction = { sendRendererCommand(MapsUIServiceCommand.HeedWarning) }
                    )
                )
            }
            MapConfiguration.DoorEditPlaceError -> {
                _dialogCommand.value = ViewEvent(
                    DialogCommand.ShowAlertDialog(
                        "place_door_error_title",
                        message = "room_too_small_error",
                        positiveActionText = "ok",
                        positiveAction = { sendRendererCommand(MapsUIServiceCommand.ClearError) }
                    )
                )
            }
            // The asset name is passed as the message argument, and an analytics event is sent
            // each time this warning is shown.
            MapConfiguration.ZonePlaceOverDock,
            MapConfiguration.KeepOutZonePlaceOverDock -> {
                _dialogCommand.value = ViewEvent(
                    DialogCommand.ShowAlertDialog(
                        "warning_title",
                        message = "pmap_koz_over_dock",
                        messageArgs = listOf(getAssetName()),
                        positiveActionText = "pmap_ignore_koz",
                        positiveAction = { sendRendererCommand(MapsUIServiceCommand.IgnoreWarning) },
                        negativeActionText = "pmap_move_koz",
                        negativeAction = { sendRendererCommand(MapsUIServiceCommand.HeedWarning) }
                    )
                )
                AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps edit koz dock warning viewed", assetId)
            }
            MapConfiguration.Saving ->
                get_saveLoadEvent().value = ViewEvent("saving")
            // The dialog's only action sends ClearError; nothing is retried from here.
            MapConfiguration.SavingError -> {
                Log.w("MapCustomizationViewMod", "Saving error reached. Clearing automatically.")
                _dialogCommand.value = ViewEvent(
                    DialogCommand.ShowAlertDialog(
                        message = "map_save_failed",
                        positiveActionText = "ok",
                        positiveAction = { sendRendererCommand(MapsUIServiceCommand.ClearError) }
                    )
                )
            }
            // Starts the auto-named label save once, because pendingLabelSave is cleared before
            // the save begins.
            MapConfiguration.MapEdit -> {
                if (pendingLabelSave && hasAutoNamedRegions()) {
                    pendingLabelSave = false
                    saveAutoNamedRegionLabels()
                }
            }
            MapConfiguration.Loading ->
                get_saveLoadEvent().value = ViewEvent("loading")
            // The back action is cleared before navigating back so no stale handler can send
            // commands for the deleted map.
            MapConfiguration.DeleteMap -> {
                backAction = null
                navigator?.onBack()
            }
            // Both intro steps open the same intro screen, chosen by the intro id in the service
            // data.
            MapConfiguration.ZoneIntro,
            MapConfiguration.ThresholdIntro ->
                navigator?.onSetupIntro(serviceData.customizationIntroId)
            MapConfiguration.ZoneRecommendations ->
                _recommendationMapEvent.value = ViewEvent(getFlowType())
            MapConfiguration.UpdateDefaultOrientationWarning ->
                _dialogCommand.value = ViewEvent(
                    DialogCommand.ShowAlertDialog(
                        "pmap_save_orientation_question",
                        message = "pmap_save_orientation_desc",
                        positiveActionText = "pmap_save_orientation",
                        positiveAction = { sendRendererCommand(MapsUIServiceCommand.IgnoreWarning) },
                        negativeActionText = "cancel",
                        negativeAction = { sendRendererCommand(MapsUIServiceCommand.HeedWarning) }
                    )
                )
            else -> Log.d("MapCustomizationViewMod", "Unhandled map config $mapConfig")
        }
    }

    /**
     * A non-local return: once MapReloadNecessary is seen, the rest of the list is skipped. For
     * the list [MapReloadNecessary, MapConfiguration] the screen exits and the configuration is
     * never applied.
     */
    override fun update(serviceData: MapsUIServiceData) {
        serviceData.stateChangelist.filterNotNull().forEach { state ->
            when (state) {
                MapsServiceState.MapConfiguration -> {
                    // Updates for other renderer views are ignored, so several map views can share
                    // the service.
                    if (serviceData.mapConfiguration.viewId == rendererViewId) {
                        val mapConfig = currentMapViewConfig(serviceData)
                        updateViewState(mapConfig, serviceData)
                    }
                }
                MapsServiceState.MapReloadNecessary -> {
                    if (!mapReloadNecessary) {
                        mapReloadNecessary = true
                        navigator?.exitScreen()
                    }
                    // Remaining states are skipped once a reload is required
                    return
                }
                else -> {}
            }
        }
    }

    /**
     * May be set to null, after which every navigation call in this class does nothing.
     */
    fun setNavigator(navigator: MapCustomizationNavigator?) {
        this.navigator = navigator
    }

    /**
     * Releases the save view model the same way as handleAutoNameSaveComplete but without any
     * navigation or renderer command, before the base class clears up.
     */
    override fun onCleared() {
        mapSaveViewModel?.let {
            it.unregisterObserver(mViewModelCallback)
            RegistryService.getInstance().viewModelFactory.destroyViewModel(MapSaveViewModel.getTypeName(), scopeId)
        }
        mapSaveViewModel = null
        super.onCleared()
    }

    /**
     * Only the six commands below have a dialog; any other command throws AssertionError. The
     * given handler sends the command and runs only from the positive action.
     */
    private fun presentScheduleDeletionWarning(command: MapsUIServiceCommand, sendHandler: () -> Unit) {
        val dialog = when (command) {
            MapsUIServiceCommand.DeleteDoor -> {
                DialogCommand.ShowAlertDialog(
                    message = "pmap_delete_schedule_on_room_divier_change_message",
                    positiveActionText = "delete",
                    positiveAction = sendHandler,
                    negativeActionText = "cancel"
                )
            }
            MapsUIServiceCommand.DeleteMap -> {
                DialogCommand.ShowAlertDialog(
                    message = "pmap_delete_schedule_on_delete_map_message",
                    positiveActionText = "pmap_delete_map_option",
                    positiveAction = sendHandler,
                    negativeActionText = "cancel"
                )
            }
            MapsUIServiceCommand.PlaceDoor -> {
                DialogCommand.ShowAlertDialog(
                    message = "pmap_delete_schedule_on_room_divier_change_message",
                    positiveActionText = "pmap_place_door",
                    positiveAction = sendHandler,
                    negativeActionText = "cancel"
                )
            }
            MapsUIServiceCommand.SaveLabels -> {
                DialogCommand.ShowAlertDialog(
                    message = "pmap_delete_schedule_on_room_label_change_message",
                    positiveActionText = "save",
                    positiveAction = sendHandler,
                    negativeActionText = "cancel"
                )
            }
            MapsUIServiceCommand.CleanMapToSmartMap -> {
                DialogCommand.ShowAlertDialog(
                    message = "pmap_delete_schedule_on_clean_map_to_smart_map_message",
                    positiveActionText = "update",
                    positiveAction = sendHandler,
                    negativeActionText = "cancel"
                )
            }
            MapsUIServiceCommand.DeleteZone -> {
                DialogCommand.ShowAlertDialog(
                    message = "pmap_delete_schedule_on_clean_map_to_smart_map_message",
                    positiveActionText = "delete",
                    positiveAction = sendHandler,
                    negativeActionText = "cancel"
                )
            }
            else -> throw AssertionError("The command ($command) is not supported.")
        }
        _dialogCommand.value = ViewEvent(dialog)
    }

    /**
     * Returns the back action's result, or false when none is set.
     */
    fun onBackPressed(): Boolean = backAction?.invoke() ?: false
}
