/*
 * Drives one map screen. On construction it subscribes to the asset's maps UI service, and loadMap
 * asks that service to load the map chosen by mode. Each service update is sorted into the loaded
 * map info, the association info, LiveData for the fragment and a call to the subclass's update.
 * When a matching MapLoaded arrives, startFlow creates a renderer through RendererManager,
 * forwards its commands and input delegate, and sends StartFlow with mode-specific payloads.
 * flowId, rendererViewModel and didSendLoadMapCommand together mark an open flow; endFlow clears
 * them so a later loadMap can start over.
 */
package com.ixvetix.maps.ui

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvetix.core.Assembler
import com.ixvetix.core.MapAssociationInfo
import com.ixvetix.core.MapFlowType
import com.ixvetix.core.MapInfo
import com.ixvetix.core.MapsServiceState
import com.ixvetix.core.MapsUIServiceCommand
import com.ixvetix.core.MapsUIServiceData
import com.ixvetix.core.RegistryService
import com.ixvetix.core.RenderInputDelegate
import com.ixvetix.maps.renderer.RendererCommand
import com.ixvetix.maps.renderer.RendererManager
import com.ixvetix.maps.renderer.RendererViewModel
import com.ixvetix.maps.ui.common.ViewEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * A Base ViewModel that interfaces with the UI service and transforms state information into
 * user-actionable events and live values that a fragment can consume
 *
 * @property mode The map view mode that configures the loaded map and the started flow
 */
abstract class MapViewModel(
    var mode: MapViewMode,
) : ViewModel() {

    /** The string ID of the current floor asset */
    protected val assetId = mode.assetId

    /** The instance of the map UI service */
    protected val mapsUIService = Assembler.getInstance()!!
        .getMapsUIService(assetId)!!

    /** A callback that parses UI service data state change into only relevant events */
    private val mapsServiceDataCallback =
        MapsServiceDataCallback({ true }, ::onMapsUIServiceDataChanged)

    /** A flow of commands sent to the UI renderer */
    private val _rendererCommand = MutableSharedFlow<RendererCommand>(RENDERER_COMMANDS_CACHE_SIZE)
    /**
     * Public read-only view of the renderer command stream. The size passed to MutableSharedFlow
     * is its replay count, so a fragment that starts collecting late still gets up to the last 100
     * commands. emit suspends once that buffer is full while a collector lags.
     */
    val rendererCommand: SharedFlow<RendererCommand> = _rendererCommand.asSharedFlow()

    /** The managed renderer assigned to the attached fragment */
    protected var rendererViewModel: RendererViewModel? = null
    /**
     * Coroutine that copies the current renderer's commands into _rendererCommand.
     * unsubscribeToRenderer cancels it, so commands from an ended or reloading flow stop reaching
     * the fragment.
     */
    private var rendererCommandsJob: Job? = null

    /**
     * Lets loadMap send LoadMap only once per flow, and makes onMapsUIServiceDataChanged drop
     * every service update until that send. Only endFlow resets it to false.
     */
    private var didSendLoadMapCommand: Boolean = false

    /** The random ID of the current map flow */
    private var flowId: String = ""
    /**
     * Computed once from the constructor's mode, so later changes to the var mode do not change
     * it. It relaxes the version match on MapLoaded and decides whether a map error marks the map
     * unavailable.
     */
    protected val isRecommendationFlow = mode.isRecommendationFlow()

    /** The information of the currently loaded map */
    private var _loadedMapInfo: MapInfo? = null
    /**
     * Set only from a MapAssociationInfo update whose map ID matches the mode's map, and cleared
     * by endFlow. isAllMapInfoLoaded needs both this and the loaded map info.
     */
    protected var loadedMapAssociationInfo: MapAssociationInfo? = null
        private set
    /**
     * Mirrors unlabeledRegionCount of the loaded map info, and falls back to 0 when that info is
     * cleared.
     */
    private val _unlabeledRegionCount = MutableLiveData<Int>()
    val unlabeledRegionCount: LiveData<Int> = _unlabeledRegionCount

    private val _autoNamedRegions =  MutableLiveData<HashMap<String, String>>()
    val autoNamedRegions: LiveData<HashMap<String, String>> = _autoNamedRegions

    /** The delegate that renderer input calls back to */
    private val _rendererInputDelegate = MutableLiveData<RenderInputDelegate>()
    val renderInputDelegate: LiveData<RenderInputDelegate> = _rendererInputDelegate

    /** Whether or not the map data is unavailable */
    private val _isMapUnavailable = MutableLiveData(false)
    /**
     * Starts false and is only ever set to true, on a map error during a recommendation flow. Once
     * it is true, every later MapLoaded is skipped.
     */
    val isMapUnavailable: LiveData<Boolean> = _isMapUnavailable


    /** Whether or not to center the floor view */
    private val _centerMapEvent = MutableLiveData<ViewEvent<Unit>>()
    val centerMapEvent: LiveData<ViewEvent<Unit>> = _centerMapEvent

    private val _isZoomInAvailable = MutableLiveData(false)
    val isZoomInAvailable: LiveData<Boolean> = _isZoomInAvailable

    private val _isZoomOutAvailable = MutableLiveData(false)
    val isZoomOutAvailable: LiveData<Boolean> = _isZoomOutAvailable

    private val _isZoomButtonVisible = MutableLiveData(true)
    val isZoomButtonVisible: LiveData<Boolean> = _isZoomButtonVisible

    private val _isRotateAvailable = MutableLiveData(false)
    val isRotateAvailable: LiveData<Boolean> = _isRotateAvailable

    private val _isRotateButtonVisible = MutableLiveData(true)
    val isRotateButtonVisible: LiveData<Boolean> = _isRotateButtonVisible

    /** Whether or not to show the recenter button */
    private val _isRecenterButtonVisible = MutableLiveData(false)
    /**
     * Driven by onCameraDirty and hidden again by onClickedRecenterButton.
     */
    val isRecenterButtonVisible: LiveData<Boolean> = _isRecenterButtonVisible

    private val _mapFocusedEvent = MutableLiveData<ViewEvent<Unit>>()
    val mapFocusedEvent: LiveData<ViewEvent<Unit>> = _mapFocusedEvent

    /** Trigger the saving indicator visibility to notify user */
    private val _saveLoadEvent = MediatorLiveData<ViewEvent<String>>().apply {
        // Starts with the loading key before any renderer command exists. Each forwarded renderer
        // command later replaces it with an empty-string event.
        value = ViewEvent(STRING_KEY_LOADING)
    }
    val saveLoadEvent: LiveData<ViewEvent<String>> = _saveLoadEvent

    /**
     * Posted true once StartFlow has been sent for a new renderer, and false when endFlow tears
     * the flow down.
     */
    private val _flowRenderIdSet = MutableLiveData<Boolean>()
    val flowRenderIdSet: LiveData<Boolean> = _flowRenderIdSet

    init {
        // Subscribes during construction, so updates can arrive before loadMap.
        // onMapsUIServiceDataChanged drops them until didSendLoadMapCommand is true.
        subscribeToUIServices()
    }

    /**
     * Empty string when no renderer is attached, which is what resetConfiguration sends as the
     * view ID before any flow has started.
     */
    val rendererViewId: String
        get() = rendererViewModel?.viewId ?: ""

    protected val loadedMapInfo: MapInfo?
        get() = _loadedMapInfo

    private fun setLoadedMapInfo(mapInfo: MapInfo?) {
        // Passing null, as endFlow does, resets the count to 0 instead of leaving the previous
        // map's value.
        _unlabeledRegionCount.value = mapInfo?.unlabeledRegionCount ?: 0
        _loadedMapInfo = mapInfo
    }

    fun setAutoNamedRegions(autoNamedRegions: HashMap<String, String>){
        _autoNamedRegions.value = autoNamedRegions
    }

    companion object {

          /**
           * Payloads carried by saveLoadEvent. This class emits only the loading key; subclasses
           * can emit others through get_saveLoadEvent.
           */
          const val STRING_KEY_LOADING ="loading"
          const val STRING_KEY_SAVING ="saving"

        /** The size of the buffer that houses renderer commands */
        private const val RENDERER_COMMANDS_CACHE_SIZE = 100

        private const val TAG = "MapViewModel"
    }

    // region View Event Handlers
    protected fun get_saveLoadEvent():MediatorLiveData<ViewEvent<String>>{
        // Exposes the mutable mediator so subclasses can set their own save or load events, for
        // example with STRING_KEY_SAVING.
        return _saveLoadEvent
    }
    protected fun getAssetName(): String {
        // Falls back to an empty string when the registry, the settings service for this asset or
        // its data is missing.
        return RegistryService.getInstance()?.getSettingsUIService(assetId)?.serviceData?.name
            ?: ""
    }

    protected fun isAllMapInfoLoaded(): Boolean {
        // True only after a matching MapInfo or MapLoaded update and a matching MapAssociationInfo
        // update have both arrived since the last endFlow.
        return _loadedMapInfo != null && loadedMapAssociationInfo != null
    }

    /** Close the active flow and stop listening to the UI service when the view model is cleared */
    override fun onCleared() {
        super.onCleared()
        // Ends the flow before unsubscribing, so EndFlow is still sent through mapsUIService and
        // the renderers for this flowId are destroyed.
        endFlow()
        unsubscribeFromUIService()
    }

    fun onClickedRecenterButton() {
        // Hides the recenter button until the camera is reported dirty again, then fires the focus
        // event and the center event in that order.
        _isRecenterButtonVisible.value = false
        _mapFocusedEvent.value = ViewEvent(Unit)
        _centerMapEvent.value = ViewEvent(Unit)
    }

    //endregion

    //region Map Command Overrides

    fun loadMap(isReload: Boolean = false) {
        // A reload sends no LoadMap. It stops forwarding renderer commands and input, then asks
        // the service to discard changes for the current view. When the service later reports
        // ChangesDiscarded, the handler below ends the flow and calls loadMap() without reload.
        if (isReload) {
            unsubscribeToRenderer()
            resetConfiguration()
        } else {
            val mapId = mode.mapIdObject()
            // Nothing is sent when the mode has no map ID or a load has already been sent. For
            // example, a second loadMap() before endFlow returns here.
            if (mapId == null || didSendLoadMapCommand) return

            val mapsUIServiceData =
                RegistryService.getInstance()
                    .createMapsUIServiceData()
                    .apply {
                        setMapId(mapId)
                        // When the mode asks for the active map version, the request is restricted
                        // to that version.
                        if (mode.useActiveMapVersion()) {
                            setMapMustBeActive()
                        }
                    }
            // LoadMap and FetchCanBeSmartMap share the same request data, and the flag is set only
            // after both are sent.
            mapsUIService.sendCommand(MapsUIServiceCommand.LoadMap, mapsUIServiceData)
            mapsUIService.sendCommand(MapsUIServiceCommand.FetchCanBeSmartMap, mapsUIServiceData)
            didSendLoadMapCommand = true
        }
    }

    fun canZoomIn(canZoomIn: Boolean) {
        // These renderer-facing setters use postValue, which may be called from any thread and
        // delivers later on the main thread. A quick run of calls can therefore collapse to the
        // last value.
        _isZoomInAvailable.postValue(canZoomIn)
    }

    fun canZoomOut(canZoomOut: Boolean) {
        _isZoomOutAvailable.postValue(canZoomOut)
    }

    fun setVisibleZoomButton(isVisible: Boolean) {
        _isZoomButtonVisible.postValue(isVisible)
    }

    fun canRotate(canRotate: Boolean) {
        _isRotateAvailable.postValue(canRotate)
    }

    fun setVisibleRotateButton(isVisible: Boolean) {
        _isRotateButtonVisible.postValue(isVisible)
    }

    fun onCameraDirty(isDirty: Boolean) {
        _isRecenterButtonVisible.postValue(isDirty)
    }
    //endregion

    //region UI Service Communication
    private fun subscribeToUIServices() {
        mapsUIService.registerUISubscriber(mapsServiceDataCallback)
    }

    private fun unsubscribeFromUIService() {
        mapsUIService.unregisterSubscriber(mapsServiceDataCallback)
    }

    /**
     * The subclass supplies the flow type sent with StartFlow; null is passed to setFlowType as
     * is.
     */
    protected abstract fun getFlowType(): MapFlowType?

    private fun onMapsUIServiceDataChanged(
        mapsUIServiceData: MapsUIServiceData,
    ) {
        // Updates that arrive before a load was requested, or after endFlow, are dropped entirely,
        // and the subclass update is not called.
        if (!didSendLoadMapCommand) return

        // A map error is only logged unless this is a recommendation flow. There it marks the map
        // unavailable, which blocks later MapLoaded handling.
        if (mapsUIServiceData.stateChangelist.contains(MapsServiceState.MapError)) {
            mapsUIServiceData.mapError?.let { mapError ->
                Log.d(TAG, "onMapsUIServiceDataChanged mapError: $mapError")
                if (isRecommendationFlow) _isMapUnavailable.value = true
            }
        }

        val mapId = mode.mapIdObject()
        // Null entries are removed, and the remaining states are handled in list order. One update
        // can therefore store info, store association info and start a flow together.
        val stateChangelist =
            mapsUIServiceData.stateChangelist.filterNotNull()

        for (changedService in stateChangelist) {
            when (changedService) {
                MapsServiceState.MapLoaded -> {
                    val loadedMapInfo = mapsUIServiceData.mapInfo
                    // Skips the load when no map is requested, when this map ID is already loaded,
                    // when the map was marked unavailable, or when the map differs. Outside
                    // recommendation flows the versions must also match. Requesting version 3 of
                    // map A and receiving version 2 starts a flow only in a recommendation flow.
                    if (mapId == null
                        || loadedMapInfo.mapId == _loadedMapInfo?.mapId
                        || isMapUnavailable.value == true
                        || mapId.mapId != loadedMapInfo.mapId.mapId
                        || (!isRecommendationFlow && mapId.mapVersion != loadedMapInfo.mapId.mapVersion)
                    ) continue

                    // The info is stored before startFlow, which reads only its sceneId.
                    setLoadedMapInfo(loadedMapInfo)
                    startFlow(loadedMapInfo)
                }
                MapsServiceState.MapInfo -> {
                    mapsUIServiceData.mapInfo.apply {
                        // A MapInfo update for another map is ignored. A matching one replaces the
                        // stored info without starting a flow.
                        if (mapId == null || mapId.mapId != this.mapId.mapId) {
                            return@apply
                        }
                        setLoadedMapInfo(this)
                    }
                }
                MapsServiceState.MapAssociationInfo -> {
                    mapsUIServiceData.mapAssociationInfo.apply {
                        if (mapId == null || mapId.mapId != this.mapId.mapId) return@apply
                        loadedMapAssociationInfo = this
                    }
                }
                MapsServiceState.ChangesDiscarded -> {
                    // Tears down the current flow, which resets didSendLoadMapCommand, then
                    // requests the map again through the non-reload path.
                    endFlow()
                    loadMap()
                }
                else -> {
                    // Do nothing when unmapped services updates
                }
            }
        }

        // Called once per accepted update, after all states are processed, so subclasses see the
        // info already updated.
        update(serviceData = mapsUIServiceData)
    }

    protected abstract fun update(serviceData: MapsUIServiceData)

    //endregion

    //region Renderer Communication

    private fun startFlow(mapInfo: MapInfo) {
        // Only one flow is open at a time. An existing flowId means its renderers are destroyed
        // and EndFlow is sent before a new ID is made.
        if (flowId.isNotEmpty()) {
            // Close the previous flow before opening a new one
            endFlow()
        }

        // A unique identifier for the current flow
        flowId = UUID.randomUUID().toString()
        // The renderer is keyed by flowId and assetId, the same pair endFlow later passes to
        // destroyAllRenderers, and it is given viewModelScope.
        val flowRendererViewModel = RendererManager.createRenderer(flowId, assetId, mapInfo.sceneId, viewModelScope)
        // Collection runs until rendererCommandsJob is cancelled or viewModelScope is cleared.
        // Each command is re-emitted to the fragment and replaces saveLoadEvent with an
        // empty-string event.
        rendererCommandsJob = viewModelScope.launch {
            flowRendererViewModel.command.collect { command ->
                Log.d(TAG, "Received shared flow command $command")
                // passing the command to the attached fragment
                _rendererCommand.emit(command)
                // Trigger the saving indicator visibility to notify user
                get_saveLoadEvent().value = ViewEvent("")
            }
        }
        // Set renderer input delegate to receive user input
        _rendererInputDelegate.value = flowRendererViewModel.inputDelegate
        // Set this fragment's renderer view model to the renderer view model
        rendererViewModel = flowRendererViewModel

        // Ask the maps service to start the flow on the new renderer view
        val startFlowData =
            RegistryService.getInstance()
                .createMapsUIServiceData()
                .apply {
                    // Flow and view IDs are taken from the renderer, so the service binds the flow
                    // to that renderer's view. Device hiding is the inverse of mode.showDevices.
                    setFlowId(flowRendererViewModel.flowId)
                    setFlowType(this@MapViewModel.getFlowType())
                    setViewId(flowRendererViewModel.viewId)
                    setUnknownDevicesHidden(!mode.showDevices)
                    // Copying mode into a local val lets the when smart-cast it, since mode is a
                    // var.
                    val immutableMode = mode
                    when (immutableMode) {
                        is MapViewMode.KOZView -> {
                            setKozRecommendationPayload(
                                immutableMode.kozPayload,
                                immutableMode.mapOrientation,
                            )
                        }
                        is MapViewMode.CBOView -> {
                            setCleanZoneRecommendationPayload(
                                immutableMode.cboPayload,
                            )
                        }
                        is MapViewMode.Mission -> {
                            // Mission modes attach a mission ID only when one is present. Other
                            // unlisted modes send no payload and are only logged.
                            immutableMode.missionId()?.let { missionId ->
                                setMissionId(missionId)
                            }
                        }
                        is MapViewMode.MissionWithMapInfo -> {
                            immutableMode.missionId()?.let { missionId ->
                                setMissionId(missionId)
                            }
                        }
                        else -> {
                            Log.d(TAG, "startFlow: Invalid immutableMode")
                        }
                    }
                }
        // Sent after the forwarding coroutine is launched and the input delegate is set, so both
        // already exist when the service starts the flow.
        mapsUIService.sendCommand(MapsUIServiceCommand.StartFlow, startFlowData)
        _flowRenderIdSet.postValue(true)
    }

    private fun resetConfiguration() {
        val data =
            RegistryService.getInstance()
                .createMapsUIServiceData()
                .apply {
                    // Targets the current renderer view, or an empty ID when none is attached.
                    setViewId(rendererViewId)
                }

        mapsUIService.sendCommand(MapsUIServiceCommand.DiscardChanges, data)
    }

    private fun endFlow() {
        // Does nothing when no flow is open, so repeated calls, such as onCleared after a
        // ChangesDiscarded, change nothing.
        if (flowId.isEmpty()) return

        RendererManager.destroyAllRenderers(flowId, assetId)
        unsubscribeToRenderer()
        // EndFlow is sent only if a renderer is recorded, and it uses the flowId before that ID is
        // cleared below.
        rendererViewModel?.let { flowRendererViewModel ->
            val endFlowUIServiceData =
                RegistryService.getInstance()
                    .createMapsUIServiceData()
                    .apply {
                        setFlowId(this@MapViewModel.flowId)
                        setViewId(flowRendererViewModel.viewId)
                    }
            mapsUIService.sendCommand(MapsUIServiceCommand.EndFlow, endFlowUIServiceData)
        }
        // Clears all per-flow state, including didSendLoadMapCommand. The next loadMap then sends
        // LoadMap again, and service updates are dropped until it does.
        rendererViewModel = null
        flowId = ""
        setLoadedMapInfo(null)
        loadedMapAssociationInfo = null
        didSendLoadMapCommand = false
        _flowRenderIdSet.postValue(false)
    }

    private fun unsubscribeToRenderer() {
        // Cancelling stops forwarding but leaves rendererViewModel and flowId in place; endFlow
        // clears those.
        rendererCommandsJob?.cancel()
        // detach input delegate to avoid unnecessary input dispatching
        _rendererInputDelegate.value = null
    }

    //endregion
}
