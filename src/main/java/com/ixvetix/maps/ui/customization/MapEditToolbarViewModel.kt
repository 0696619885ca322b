/*
 * Turns map-service updates for one asset and map into a single ViewState for the map editing
 * toolbar, instruction text and bottom sheets, and turns user taps into renderer commands. The
 * view model subscribes to the maps UI service when it is built. Each update first refreshes the
 * cached map info, selection and capability flags. When the update carries a configuration or
 * zone-selection change, updateViewState maps the current configuration to a new ViewState and
 * publishes it through LiveData. Button actions stored in that state send MapsUIServiceCommand
 * values through mapEditDelegate, and zone naming, recommendation results and waypoint
 * coordinators go to an optional navigator that only takes effect once setNavigator is called.
 */
package com.ixvetix.maps.ui.customization

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvetix.common.logging.Log
import com.ixvetix.core.AccountService
import com.ixvetix.core.Assembler
import com.ixvetix.core.CoordinatorCompletionDelegate
import com.ixvetix.core.CoordinatorCompletionResult
import com.ixvetix.core.CoreCoordinator
import com.ixvetix.core.FeatureType
import com.ixvetix.core.MapConfiguration
import com.ixvetix.core.MapInfo
import com.ixvetix.core.MapViewConfig
import com.ixvetix.core.MapsServiceState
import com.ixvetix.core.MapsUIService
import com.ixvetix.core.MapsUIServiceCommand
import com.ixvetix.core.MapsUIServiceData
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SelectedWaypointInfo
import com.ixvetix.core.SelectedZoneInfo
import com.ixvetix.maps.ui.MapsServiceDataCallback
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.ui.common.ViewEvent

/**
 * The identifiers select which service instance is used and which map updates are accepted;
 * mapEditDelegate receives every renderer command and the start of map naming.
 */
class MapEditToolbarViewModel(
    private val assetId: String,
    private val mapId: String,
    private val mapVersion: String,
    private val mapEditDelegate: MapEditDelegate,
) : ViewModel() {

    /**
     * Read from the registry when the view model is built; used only to check home monitoring
     * features in interactWithWaypoints.
     */
    private val accountsUIService : AccountService = RegistryService.getInstance().accountService
    /**
     * Service instance for this assetId; the same instance is registered in init and unregistered
     * in onCleared.
     */
    private val mapsUIService : MapsUIService = Assembler.getInstance().getMapsUIService(assetId)
    /**
     * Every update delivered through this callback goes to onMapsUIServiceDataChanged; the first
     * lambda passed here always returns true.
     */
    private val mapsServiceDataCallback = MapsServiceDataCallback({ true }, { onMapsUIServiceDataChanged(it) })
    /**
     * Kept as one field so the same delegate object is handed to each waypoint coordinator started
     * by startWaypointCoordinator, and its completion routes back to handleCoordinatorComplete.
     */
    private val waypointsCoordinatorCallback : CoordinatorCompletionDelegate = object: CoordinatorCompletionDelegate {
        override fun onComplete(coordinator: CoreCoordinator, result: CoordinatorCompletionResult) {
            handleCoordinatorComplete(coordinator, result)
        }
    }

    /**
     * Every use is a safe call, so while no navigator is set, zone naming, recommendation results
     * and coordinator callbacks are dropped silently; onCleared sets it back to null.
     */
    private var navigator: MapCustomizationNavigator? = null

    /**
     * Holds the latest info for this mapId and is the source of the region counts shown in the
     * room prompts; it stays null until a matching MapInfo or MapLoaded update arrives.
     */
    private var loadedMapInfo : MapInfo? = null
    private var selectedZoneInfo : SelectedZoneInfo? = null
    private var selectedWaypointInfo : SelectedWaypointInfo? = null
    /**
     * These flags stay false until a MapsCapabilities update arrives, and each one falls back to
     * false when that update has no capabilities object.
     */
    private var showKOZBadge : Boolean = false
    private var supportsKOZ : Boolean = false
    private var supportsCleanZones : Boolean = false
    private var supportsMapThresholds : Boolean = false
    private var showNoMopZones : Boolean = false
    private var supportsWaypoints: Boolean = false
    /**
     * Replaced as a whole on each DevToggles update; a missing key reads as false through
     * getOrDefault.
     */
    private var devToggles: Map<String, Boolean> = emptyMap()
    private var hasOneMapLimit: Boolean = false

    /**
     * Each link in the chain is a safe call, so a missing registry, settings service or service
     * data yields an empty name instead of a crash.
     */
    private fun getAssetName(): String {
        return RegistryService.getInstance()?.getSettingsUIService(assetId)?.serviceData?.name ?: ""
    }

    /**
     * Used only by the door edit branches that adjust the state already on screen; the non-null
     * assertion relies on init having seeded _viewState.
     */
    private fun currentViewState(): ViewState {
        return _viewState.value!!
    }

    /**
     * Both count helpers return 0 while no map info is loaded, so the room prompt then receives
     * the arguments 0 and 0.
     */
    private fun getRegionCount() : Int {
        return loadedMapInfo ?.regionCount ?: 0
    }

    private fun getUnlabeledRegionCount() : Int {
        return loadedMapInfo ?.unlabeledRegionCount ?: 0
    }


    /**
     * All defaults describe a blank screen: toolbar hidden, no sheets, no instruction and no
     * button actions. Most branches of updateViewState start from this blank state, so any field
     * they do not set is reset. The text and icon fields hold resource key strings, toolbarItems
     * holds view ids, and each action lambda is run by the view when its button is tapped.
     */
    data class ViewState(
        val toolbarItems: Set<Int> = setOf(),
        val toolbarVisible: Boolean = false,
        val placeButtonTextKey: String? = null,
        val placeButtonEnabled: Boolean = false,
        val renameButtonAction: (() -> Unit)? = null, // action to rename the selected zone or waypoint
        val toolbarDeleteButtonAction: (() -> Unit)? = null,
        val toolbarPlaceButtonAction: (() -> Unit)? = null,
        val toolbarPlaceKeepOutZoneButtonAction: (() -> Unit)? = null,
        val toolbarPlaceCleanZoneButtonAction: (() -> Unit)? = null,
        val toolbarPlaceNoMopZoneButtonAction: (() -> Unit)? = null,
        val toolbarPlaceWaypointButtonAction: (() -> Unit)? = null,
        val zonesIconKey: String? = null,
        val thresholdsIconKey: String? = null,
        val waypointsIconKey: String? = null,
        val kozTextKey: String? = null,
        val thresholdsVisible: Boolean = false,
        val waypointsVisible: Boolean = false,
        val addButtonTextKey: String? = null,
        val addButtonAction: (() -> Unit)? = null,
        val infoBottomSheetVisible: Boolean = false,
        val infoBottomSheetLoad: Boolean = false,
        val roomLabelBottomSheetVisible: Boolean = false,
        val assetName: String? = null,
        val instructionTextKey: String? = null,
        val instructionTextArgs: List<Any> = listOf(),
        val infoBottomSheetHeaderTextKey: String? = null,
        val infoBottomSheetBodyTextKey: String? = null,
        val infoBottomSheetPrimaryButtonTextKey: String? = null,
        val infoBottomSheetPrimaryButtonAction: (() -> Unit)? = null,
        val infoBottomSheetSecondaryButtonTextKey: String? = null,
        val infoBottomSheetSecondaryButtonAction: (() -> Unit)? = null,
        val infoBottomSheetSecondaryButtonVisibility: Boolean = false,
        val rendererViewId: String? = null,
        val infoBottomSheetMoreButtonTextKey: String? = null,
        val infoBottomSheetMoreButtonAction: (() -> Unit)? = null
    )

    /**
     * Only updateViewState writes this after init, and it skips the write when the new state
     * equals the current one.
     */
    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState

    /**
     * Written with postValue in updateScale, so it may be set from any thread and only the last
     * value posted before the main thread runs is delivered.
     */
    private val _scaleFactor = MutableLiveData<Float>()
    val scaleFactor: LiveData<Float> = _scaleFactor

    /**
     * Each focus posts a new ViewEvent wrapper, so two focus calls in a row still give two
     * distinct values.
     */
    private val _mapFocusedEvent = MutableLiveData<ViewEvent<Unit>>()
    val mapFocusedEvent: LiveData<ViewEvent<Unit>> = _mapFocusedEvent

    private val _isLayersButtonVisible = MutableLiveData<Boolean>()
    val isLayersButtonVisible: LiveData<Boolean> = _isLayersButtonVisible

    /**
     * Subscribes first and then seeds a default state, so observers and currentViewState() have a
     * value before any configuration arrives.
     */
    init {
        subscribeToUIServices()
        _viewState.value = ViewState()
    }

    /**
     * Drops the navigator and unregisters the same callback instance, so the service stops calling
     * into this cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        navigator = null
        unsubscribeFromUIService()
    }

    private fun subscribeToUIServices() {
        mapsUIService.registerUISubscriber(mapsServiceDataCallback)
    }

    private fun unsubscribeFromUIService() {
        mapsUIService.unregisterSubscriber(mapsServiceDataCallback)
    }

    /**
     * Entries are handled in list order, and null entries are skipped. Only MapConfiguration and
     * SelectedZoneInfo entries request a rebuild; the others only update cached fields, which are
     * read at the next rebuild. The rebuild runs once, after the whole list, so capabilities or
     * toggles in the same update are already applied when the state is built.
     */
    fun onMapsUIServiceDataChanged(serviceData: MapsUIServiceData) {
        var updateViewState = false

        // For example, a list of MapsCapabilities then MapConfiguration first sets the support
        // flags and then builds a toolbar that already uses them.
        serviceData.stateChangelist.filterNotNull().forEach {
            when (it) {
                MapsServiceState.MapInfo -> {
                    val mapInfo = serviceData.mapInfo
                    // MapInfo entries are accepted for this mapId in any version, while MapLoaded
                    // below also requires the version to match.
                    if (mapId == mapInfo.mapId.mapId) {
                        loadedMapInfo = mapInfo
                    }
                }
                MapsServiceState.MapLoaded -> {
                    val mapInfo = serviceData.mapInfo
                    if (mapId == mapInfo.mapId.mapId
                        && mapVersion == mapInfo.mapId.mapVersion) {
                        loadedMapInfo = mapInfo
                    }
                }
                MapsServiceState.MapConfiguration -> {
                    updateViewState = true
                    // The badge flag is read only when a configuration object is present; a
                    // missing or null setting counts as false.
                    serviceData.mapConfiguration?.let { mapConfiguration ->
                        showKOZBadge = mapConfiguration.settings["badge-keep-out-zone-button"] as Boolean? ?: false
                    }
                }
                MapsServiceState.SelectedZoneInfo -> {
                    updateViewState = true
                    selectedZoneInfo = serviceData.selectedZoneInfo
                }
                // Stores the waypoint without requesting a rebuild; the waypoint actions read it
                // later, when they are tapped.
                MapsServiceState.SelectedWaypointInfo -> {
                    selectedWaypointInfo = serviceData.selectedWaypointInfo
                }
                MapsServiceState.MapsCapabilities -> {
                    supportsKOZ = serviceData.mapsCapabilities?.keepOutZonesSupported ?: false
                    supportsCleanZones = serviceData.mapsCapabilities?.zonesSupported ?: false
                    supportsMapThresholds = serviceData.mapsCapabilities?.thresholdsSupported ?: false
                    showNoMopZones = serviceData.mapsCapabilities?.noMopZonesSupported ?: false
                    hasOneMapLimit = serviceData.mapsCapabilities?.hasOneMapLimit ?: false
                    supportsWaypoints = serviceData.mapsCapabilities?.waypointsSupported ?: false
                }
                MapsServiceState.DevToggles -> {
                    devToggles = serviceData.devToggles
                }
                else -> { }
            }
        }

        if (updateViewState) {
            updateViewState(serviceData)
        }
    }

    /**
     * The interact_with_waypoints dev toggle overrides everything else. Without it, waypoints need
     * both the capability flag and either home monitoring feature; for example, supportsWaypoints
     * true with neither feature enabled gives false.
     */
    private fun interactWithWaypoints(): Boolean {
        if (devToggles.getOrDefault("interact_with_waypoints", false))
            return true

        val nhmEnabled: Boolean = accountsUIService.isFeatureEnabled(FeatureType.NativeHomeMonitoring)
                || accountsUIService.isFeatureEnabled(FeatureType.NativeHomeMonitoringCombo)

        return supportsWaypoints && nhmEnabled
    }

    /**
     * Each configuration maps to one layout. Most branches copy a new default ViewState, so
     * controls they do not mention disappear; the three DoorEdit* branches copy the state on
     * screen instead, keeping the toolbar and actions that DoorSelected or DoorAdded set up. Unset
     * returns without publishing anything. NameZone, Saving and unlisted configurations publish
     * the blank default state.
     */
    private fun updateViewState(serviceData: MapsUIServiceData) {
        val mapConfig: MapConfiguration = currentMapViewConfig(serviceData)
        var newViewState = ViewState()
        // Checked against the same update's change list, so a recommendation payload is only
        // reported when it arrived together with the Saving configuration.
        val hasKozRecommendationPayload = serviceData.stateChangelist.contains(MapsServiceState.KozRecommendationPayload)
        Log.d(MapEditToolbarViewModel::class.java.simpleName, "updateViewState mapConfig: $mapConfig")
        when (mapConfig) {
            // An early return, so the state already on screen stays unchanged while the
            // configuration is unset.
            MapConfiguration.Unset -> return
            MapConfiguration.UpdateDefaultOrientationWarning -> {
                // Same toolbar as the MapEdit branch: the zone and threshold icons are null when
                // those features are unsupported, and the waypoints button depends on
                // interactWithWaypoints().
                newViewState = newViewState.copy(
                    toolbarVisible = true,
                    zonesIconKey = zonesIconKey(serviceData.mapConfiguration),
                    thresholdsIconKey = thresholdsIconKey(serviceData.mapConfiguration),
                    waypointsIconKey = "ic_map_waypoints",
                    kozTextKey = "zones",
                    thresholdsVisible = supportsMapThresholds,
                    waypointsVisible = interactWithWaypoints()
                )
            }
            MapConfiguration.MapNotReady, MapConfiguration.MapReady -> {
                // Review sheet for a freshly produced map. Confirm starts naming with true, the
                // more-button starts naming with false, and the secondary button reports a wrong
                // map to the delegate.
                newViewState = newViewState.copy(
                    infoBottomSheetVisible = true,
                    infoBottomSheetHeaderTextKey = "new_map_review_title",
                    infoBottomSheetBodyTextKey = "new_map_review_description",
                    infoBottomSheetPrimaryButtonTextKey = "map_review_confirm_action",
                    infoBottomSheetPrimaryButtonAction = {
                        mapEditDelegate.handleStartMapNaming(true)
                    },
                    infoBottomSheetSecondaryButtonTextKey = "map_looks_wrong_action",
                    infoBottomSheetSecondaryButtonAction = {
                        mapEditDelegate.mapLooksWrong()
                    },
                    infoBottomSheetSecondaryButtonVisibility = true,
                    infoBottomSheetMoreButtonTextKey = "map_looks_wrong_popup_action_3",
                    infoBottomSheetMoreButtonAction = {
                        mapEditDelegate.handleStartMapNaming(false)
                    }
                )
            }
            MapConfiguration.MapEdit -> {
                // The toolbar is hidden only when a label save is pending and the delegate also
                // reports auto-named regions; if either is false, the toolbar is shown.
                if (!mapEditDelegate.pendingLabelSave || !mapEditDelegate.hasAutoNamedRegions()) {
                    newViewState = newViewState.copy(
                        toolbarVisible = true,
                        zonesIconKey = zonesIconKey(serviceData.mapConfiguration),
                        thresholdsIconKey = thresholdsIconKey(serviceData.mapConfiguration),
                        waypointsIconKey = "ic_map_waypoints",
                        kozTextKey = "zones",
                        thresholdsVisible = supportsMapThresholds,
                        waypointsVisible = interactWithWaypoints()
                    )
                }
            }
            MapConfiguration.OrientationSetup -> {
                // While the delegate is auto-naming the map, the orientation prompt is replaced by
                // the blank default state.
                if (!mapEditDelegate.isAutoNamingMap) {
                    newViewState = newViewState.copy(
                        instructionTextKey = "map_orientation_prompt"
                    )
                }
            }
            MapConfiguration.OrientationSetupIntro -> {
                // The intro sheet is also suppressed during auto-naming; confirming only clears
                // the intro in the renderer.
                if (!mapEditDelegate.isAutoNamingMap) {
                    newViewState = newViewState.copy(
                        infoBottomSheetVisible = true,
                        infoBottomSheetHeaderTextKey = "map_orientation_intro_title",
                        infoBottomSheetBodyTextKey = "map_orientation_intro_info",
                        infoBottomSheetPrimaryButtonTextKey = "got_it_without_exclamation",
                        infoBottomSheetPrimaryButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.ClearIntro) }
                    )
                }
            }
            MapConfiguration.RegionEditHasPendingSave, MapConfiguration.AllRegionsLabeled -> {
                newViewState = newViewState.copy(
                    instructionTextKey = "room_customization_prompt",
                    instructionTextArgs = listOf(getRegionCount() - getUnlabeledRegionCount(), getRegionCount())
                )
            }
            MapConfiguration.RegionSetup -> {
                newViewState = newViewState.copy(
                    instructionTextKey = "room_customization_prompt",
                    instructionTextArgs = listOf(getRegionCount() - getUnlabeledRegionCount(), getRegionCount())
                )
            }
            MapConfiguration.RegionSelected, MapConfiguration.RegionSelectedSetup -> {
                // Opens the room label sheet and asks the delegate for a renderer view id on each
                // rebuild of this configuration.
                newViewState = newViewState.copy(
                    roomLabelBottomSheetVisible = true,
                    instructionTextKey = "room_customization_prompt",
                    instructionTextArgs = listOf(getRegionCount() - getUnlabeledRegionCount(), getRegionCount()),
                    rendererViewId = mapEditDelegate.requestRendererViewId()
                )
            }
            MapConfiguration.RegionEdit -> {
                newViewState = newViewState.copy(
                    instructionTextKey = "room_customization_prompt",
                    instructionTextArgs = listOf(getRegionCount() - getUnlabeledRegionCount(), getRegionCount())
                )
            }
            MapConfiguration.RegionSetupIntro -> {
                newViewState = newViewState.copy(
                    infoBottomSheetVisible = true,
                    infoBottomSheetHeaderTextKey = "room_labels_review_title",
                    infoBottomSheetBodyTextKey = "room_labels_review_description",
                    infoBottomSheetPrimaryButtonTextKey = "room_labels_review_confirm_action",
                    infoBottomSheetPrimaryButtonAction = {
                        mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.ClearIntro)
                        mapEditDelegate.saveRegionLabels()
                    },
                    infoBottomSheetSecondaryButtonTextKey = "room_labels_review_edit_action",
                    infoBottomSheetSecondaryButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.ClearIntro) },
                    infoBottomSheetSecondaryButtonVisibility = true
                )
            }
            MapConfiguration.DoorSetupIntro -> {
                newViewState = newViewState.copy(
                    infoBottomSheetVisible = true,
                    infoBottomSheetHeaderTextKey = "room_dividers_review_title",
                    infoBottomSheetBodyTextKey = "room_dividers_review_description",
                    infoBottomSheetPrimaryButtonTextKey = "room_dividers_review_confirm_action",
                    infoBottomSheetPrimaryButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.DoneEdit) },
                    infoBottomSheetSecondaryButtonTextKey = "room_dividers_review_edit_action",
                    infoBottomSheetSecondaryButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.ClearIntro) },
                    infoBottomSheetSecondaryButtonVisibility = true
                )
            }
            MapConfiguration.DoorSetup -> {
                newViewState = newViewState.copy(
                    addButtonTextKey = "pmap_add_divider",
                    addButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.AddDoor) },
                    instructionTextKey = "merge_and_divide_prompt"
                )
            }
            MapConfiguration.DoorEdit -> {
                newViewState = newViewState.copy(
                    addButtonTextKey = "pmap_add_divider",
                    addButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.AddDoor) },
                    instructionTextKey = "merge_and_divide_prompt"
                )
            }
            MapConfiguration.DoorSelected -> {
                // A selected door can be deleted, rotated or placed. rotateButton has no action in
                // the state; the view calls rotateDoor() for it.
                newViewState = newViewState.copy(
                    toolbarItems = setOf(
                        R.id.cancelPlacement,
                        R.id.deleteButton,
                        R.id.rotateButton,
                        R.id.placeButtonContainer
                    ),
                    toolbarVisible = true,
                    placeButtonTextKey = placeTextKey(),
                    toolbarDeleteButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.DeleteDoor) },
                    toolbarPlaceButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.PlaceDoor) },
                    instructionTextKey = "pmap_edit_instructions"
                )
            }
            MapConfiguration.DoorEditPlaceError -> {
                // Copies the state on screen, so the toolbar and actions from DoorSelected or
                // DoorAdded survive and only the instruction is reset.
                newViewState = currentViewState().copy(
                    instructionTextKey = "pmap_edit_instructions"
                )
            }
            MapConfiguration.DoorEditHasPendingInvalidSave -> {
                // Disables placing while the renderer reports the pending door position as
                // invalid; the branch below enables it again for a valid position.
                newViewState = currentViewState().copy(
                    placeButtonEnabled = false,
                    instructionTextKey = "pmap_edit_instructions"
                )
            }
            MapConfiguration.DoorEditHasPendingValidSave -> {
                newViewState = currentViewState().copy(
                    placeButtonEnabled = true,
                    instructionTextKey = "pmap_edit_instructions"
                )
            }
            MapConfiguration.DoorAdded -> {
                // Same as DoorSelected but without delete, because a newly added door has nothing
                // saved to delete yet.
                newViewState = newViewState.copy(
                    toolbarItems = setOf(
                        R.id.cancelPlacement,
                        R.id.rotateButton,
                        R.id.placeButtonContainer
                    ),
                    toolbarVisible = true,
                    placeButtonTextKey = placeTextKey(),
                    toolbarPlaceButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.PlaceDoor) },
                    instructionTextKey = "pmap_edit_instructions"
                )
            }
            MapConfiguration.AllZonesEdit -> {
                // The toolbar stays hidden here; only the zone type buttons allowed by
                // zonesEditButtons() are listed, each with its own add command.
                newViewState = newViewState.copy(
                    toolbarItems = zonesEditButtons(),
                    toolbarPlaceKeepOutZoneButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.AddKeepOutZone) },
                    toolbarPlaceCleanZoneButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.AddZone) },
                    toolbarPlaceNoMopZoneButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.AddNoMopZone) }
                )
            }
            MapConfiguration.KeepOutZoneEdit -> {
                newViewState = newViewState.copy(
                    addButtonTextKey = "pmap_add_koz",
                    addButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.AddKeepOutZone) }
                )
            }
            MapConfiguration.KeepOutZoneAdded -> {
                // Placing is enabled right away; the place label reads name_zone only when the
                // selected zone requires a name.
                newViewState = newViewState.copy(
                    toolbarItems = setOf(
                        R.id.cancelPlacement,
                        R.id.placeButtonContainer
                    ),
                    toolbarVisible = true,
                    placeButtonTextKey = placeTextKey(),
                    placeButtonEnabled = true,
                    toolbarPlaceButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.PlaceKeepOutZone) },
                    instructionTextKey = "pmap_adjust_koz"
                )
            }
            MapConfiguration.KeepOutZoneSelected -> {
                newViewState = newViewState.copy(
                    toolbarItems = setOf(
                        R.id.cancelPlacement,
                        R.id.deleteButton,
                        R.id.placeButtonContainer
                    ),
                    toolbarVisible = true,
                    placeButtonTextKey = placeTextKey(),
                    placeButtonEnabled = true,
                    toolbarDeleteButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.DeleteKeepOutZone) },
                    toolbarPlaceButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.PlaceKeepOutZone) },
                    instructionTextKey = "pmap_adjust_koz"
                )
            }
            MapConfiguration.ZoneAdded -> {
                // The place button either names or places the zone, depending on the selected
                // zone, through placeOrNameZone().
                newViewState = newViewState.copy(
                    toolbarItems = setOf(
                        R.id.cancelPlacement,
                        R.id.placeButtonContainer
                    ),
                    toolbarVisible = true,
                    placeButtonTextKey = placeTextKey(),
                    placeButtonEnabled = true,
                    toolbarPlaceButtonAction = { placeOrNameZone()},
                    instructionTextKey = "pmap_adjust_koz"
                )
            }
            MapConfiguration.ZoneSelected -> {
                // This local value hides placeTextKey(), so this state always shows the save
                // label, even for zones that require a name.
                var placeTextKey = "save"
                val items = mutableSetOf(
                    R.id.cancelPlacement,
                    R.id.deleteButton,
                    R.id.placeButtonContainer)
                // The rename button and its action both depend on requiresName, so they are always
                // added or left out together.
                if (renameButtonVisibility()) {
                    items.add(R.id.renameButtonContainer)
                }
                newViewState = newViewState.copy(
                    toolbarItems = items.toSet(),
                    toolbarVisible = true,
                    placeButtonTextKey = placeTextKey,
                    placeButtonEnabled = true,
                    renameButtonAction = renameButtonAction(),
                    toolbarDeleteButtonAction = {sendDeleteZone()},
                    toolbarPlaceButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.PlaceZone) },
                    instructionTextKey = "pmap_adjust_koz"
                )
            }
            MapConfiguration.ZonePlaceOverDock, MapConfiguration.KeepOutZonePlaceOverDock -> {
                newViewState = newViewState.copy(
                    instructionTextKey = "pmap_adjust_koz"
                )
            }
            MapConfiguration.ThresholdEdit -> {
                newViewState = newViewState.copy(
                    addButtonTextKey = "pmap_add_threshold",
                    addButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.AddThreshold) }
                )
            }
            MapConfiguration.ThresholdAdded -> {
                newViewState = newViewState.copy(
                    toolbarItems = setOf(
                        R.id.cancelPlacement,
                        R.id.placeButtonContainer
                    ),
                    toolbarVisible = true,
                    placeButtonTextKey = placeTextKey(),
                    placeButtonEnabled = true,
                    toolbarPlaceButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.PlaceThreshold) },
                    instructionTextKey = "pmap_adjust_koz"
                )
            }
            MapConfiguration.ThresholdSelected -> {
                newViewState = newViewState.copy(
                    toolbarItems = setOf(
                        R.id.cancelPlacement,
                        R.id.deleteButton,
                        R.id.placeButtonContainer
                    ),
                    toolbarVisible = true,
                    placeButtonTextKey = placeTextKey(),
                    placeButtonEnabled = true,
                    toolbarDeleteButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.DeleteThreshold) },
                    toolbarPlaceButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.PlaceThreshold) }
                )
            }
            MapConfiguration.NameZone -> {
                // Hands naming to the navigator; the state published afterwards is the blank
                // default.
                navigator?.onCleanZoneName()
            }
            MapConfiguration.Saving -> {
                // Reports done with the payload only when both the change entry and the payload
                // are present; either way the blank default state is published.
                if (hasKozRecommendationPayload && serviceData.kozRecommendationPayload != null) {
                    navigator?.onKozRecommendationResult("done", serviceData.kozRecommendationPayload)
                }
            }
            MapConfiguration.WaypointOverview -> {
                newViewState = newViewState.copy(
                    addButtonTextKey = "pmap_add_viewpoint_title",
                    addButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.AddWaypoint) }
                )
            }
            MapConfiguration.WaypointSelected -> {
                // Rename and continue both open the waypoint coordinator for the cached waypoint,
                // with rename set to true or false; the prompt is filled with the asset name.
                newViewState = newViewState.copy(
                    toolbarItems = setOf(
                        R.id.cancelPlacement,
                        R.id.deleteButton,
                        R.id.renameButtonContainer,
                        R.id.placeButtonContainer
                    ),
                    toolbarVisible = true,
                    placeButtonTextKey = "continue_button",
                    placeButtonEnabled = true,
                    renameButtonAction = { startWaypointCoordinator(true)},
                    toolbarDeleteButtonAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.DeleteWaypoint) },
                    toolbarPlaceButtonAction = { startWaypointCoordinator(false) },
                    instructionTextKey = "viewpoint_customization_prompt",
                    instructionTextArgs = listOf(getAssetName())
                )
            }
            MapConfiguration.WaypointAdded -> {
                // A new waypoint gets no delete or rename button; continue opens the coordinator
                // in non-rename mode.
                newViewState = newViewState.copy(
                    toolbarItems = setOf(
                        R.id.cancelPlacement,
                        R.id.placeButtonContainer
                    ),
                    toolbarVisible = true,
                    placeButtonTextKey = "continue_button",
                    placeButtonEnabled = true,
                    toolbarPlaceButtonAction = { startWaypointCoordinator(false) },
                    instructionTextKey = "viewpoint_customization_prompt",
                    instructionTextArgs = listOf(getAssetName())
                )
            }
            else -> {
                Log.d(MapEditToolbarViewModel::class.java.simpleName, "Unhandled map config $mapConfig")
            }
        }
        // Data class equality compares every field, and the action lambdas compare by reference. A
        // state with newly created actions therefore always replaces the old one, while a repeated
        // state with only keys and flags is not published again.
        if (_viewState.value != newViewState) {
            _viewState.value = newViewState
        }
    }

    /**
     * Returns null, which hides the icon, when neither keep-out nor clean zones are supported.
     * Otherwise the badge-zones-button setting picks the badged key, and a missing or null setting
     * counts as unbadged.
     */
    private fun zonesIconKey(mapViewConfig: MapViewConfig) : String? {
        if (!supportsKOZ && !supportsCleanZones) {
            return null
        }
        val badged = mapViewConfig.settings["badge-zones-button"] as Boolean? ?: false
        return if (badged) "ic_map_zones_badged" else "ic_map_zones"
    }

    /**
     * Same pattern for thresholds: null without threshold support, and otherwise the badged key
     * only when the setting is true.
     */
    private fun thresholdsIconKey(mapViewConfig: MapViewConfig) : String? {
        if (supportsMapThresholds) {
            val badged = mapViewConfig.settings["badge-thresholds-button"] as Boolean? ?: false
            return if (badged) "ic_map_threshold_badged" else "ic_map_threshold"
        }
        return null
    }

    /**
     * After a waypoint coordinator finishes, the navigator is told first. The renderer is then
     * asked for active map details, and waypoint editing starts again so the user returns to the
     * waypoint overview.
     */
    private fun handleCoordinatorComplete(coordinator: CoreCoordinator, result: CoordinatorCompletionResult) {
        navigator?.onCoordinatorComplete(coordinator, result)
        mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.GetMapActiveDetails)
        startWaypointEdit()
    }

    /**
     * Does nothing when no waypoint is cached, for example before any SelectedWaypointInfo update
     * has arrived.
     */
    private fun startWaypointCoordinator(rename: Boolean) {
        val waypointInfo = selectedWaypointInfo ?: return
        navigator?.onStartWaypointCoordinator(waypointInfo, waypointsCoordinatorCallback, rename)
    }

    /**
     * Each zone type is added only if supported. No-mop zones can also be forced on by the
     * show_no_mop_zones dev toggle.
     */
    private fun zonesEditButtons() : Set<Int> {
        val buttons = ArrayList<Int>()
        if (supportsKOZ ) {
            buttons.add(R.id.placeKeepoutZoneButton)
        }
        if (supportsCleanZones) {
            buttons.add(R.id.placeCleanZoneButton)
        }
        if (showNoMopZones || devToggles.getOrDefault("show_no_mop_zones", false)) {
            buttons.add(R.id.placeNoMopZoneButton)
        }
        // toSortedSet orders the ids by their integer value, not by the order in which they were
        // added.
        return buttons.toSortedSet()
    }

    private fun placeTextKey() : String {
        // Without a selected zone this returns save, because a null comparison with true is false.
        return if (selectedZoneInfo ?. requiresName == true) "name_zone" else "save"
    }

    private fun renameButtonVisibility() : Boolean {
        return selectedZoneInfo ?. requiresName ?: false
    }

    /**
     * Returns a NameZone action only for zones that require a name; otherwise null, so the state
     * carries no rename action.
     */
    private fun renameButtonAction() : (() -> Unit)? {
        return if (selectedZoneInfo ?. requiresName ?: false) {
            { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.NameZone) }
        } else {
            null
        }
    }

    /**
     * Without a selected zone, nothing is sent. Zones that require a name are deleted with
     * DeleteZone, and all others with DeleteKeepOutZone.
     */
    private fun sendDeleteZone() {
        val info = selectedZoneInfo ?: return
        if (info.requiresName) {
            mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.DeleteZone)
        } else {
            mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.DeleteKeepOutZone)
        }
    }

    /**
     * Used by the ZoneAdded place button: a zone that requires a name goes to naming, and any
     * other zone, including no selection, is placed with PlaceKeepOutZone.
     */
    private fun placeOrNameZone() {
        if (selectedZoneInfo ?. requiresName == true) {
            mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.NameZone)
        } else {
            mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.PlaceKeepOutZone)
        }
    }

    /**
     * Accepts null to detach; until a navigator is set, the navigator callbacks in this class are
     * skipped.
     */
    fun setNavigator(navigator: MapCustomizationNavigator?) {
        this.navigator = navigator
    }

    fun rotateDoor() {
        mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.RotateDoor)
    }

    /**
     * Sends the cancel to the renderer first, then reports cancel with no payload to the
     * navigator, if one is set.
     */
    fun cancelEdit() {
        mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.CancelEdit)
        navigator?.onKozRecommendationResult("cancel", null)
    }

    fun startAllZoneEdit() {
        mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.EditAllZones)
    }

    fun startRegionEdit() {
        mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.EditRegions)
    }

    fun startDoorEdit() {
        mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.EditDoors)
    }

    fun startThresholdEdit() {
        mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.EditThresholds)
    }

    /**
     * Also called by handleCoordinatorComplete to return to waypoint editing after a coordinator
     * finishes.
     */
    fun startWaypointEdit() {
        mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.EditWaypoints)
    }

    fun updateScale(scaleFactor: Float) {
        _scaleFactor.postValue(scaleFactor)
    }

    /**
     * Uses postValue, so it can be called off the main thread; posts made before the main thread
     * runs are merged into the last one.
     */
    fun onMapFocused() {
        _mapFocusedEvent.postValue(ViewEvent(Unit))
    }

    fun onClickedLayersButton() {
        mapEditDelegate.onClickedLayersButton()
    }

    /**
     * Uses a direct value assignment instead of postValue, so the update is delivered at once and
     * must happen on the main thread.
     */
    fun onReceivedLayersButtonVisibility(isVisible: Boolean) {
        _isLayersButtonVisible.value = isVisible
    }
}
