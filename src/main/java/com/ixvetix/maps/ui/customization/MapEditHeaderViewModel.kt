/*
 * Builds the header bar of a map editing screen (title key, visible and enabled buttons, overflow
 * menu) from state pushed by the maps and settings UI services for one asset, and forwards header
 * taps to MapEditDelegate or the navigator. Both service callbacks are registered at construction
 * and removed in onCleared. Map updates fill loadedMapInfo, hasOneMapLimit and
 * selectedWaypointName, settings updates fill isSupportsOdoa, and updateViewState reads all of
 * them plus the last MapConfiguration to publish a fresh ViewState. Confirmation dialogs go out as
 * one-shot ViewEvent values on dialogCommand.
 */
package com.ixvetix.maps.ui.customization

import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvetix.common.logging.Log
import com.ixvetix.core.Assembler
import com.ixvetix.core.MapConfiguration
import com.ixvetix.core.MapInfo
import com.ixvetix.core.MapMenuOptions
import com.ixvetix.core.MapsServiceState
import com.ixvetix.core.MapsUIServiceCommand
import com.ixvetix.core.MapsUIServiceData
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SettingsServiceState
import com.ixvetix.core.SettingsUIServiceData
import com.ixvetix.maps.ui.MapsServiceDataCallback
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.ui.SettingsServiceDataCallback
import com.ixvetix.maps.ui.common.DialogCommand
import com.ixvetix.maps.ui.common.ViewEvent

/**
 * assetId selects which settings and maps services are used; mapId and mapVersion decide which
 * incoming MapInfo is accepted as this screen's map.
 */
class MapEditHeaderViewModel(
    private val assetId: String,
    private val mapId: String,
    private val mapVersion: String,
    private val mapEditDelegate: MapEditDelegate
) : ViewModel() {
    /**
     * Nullable until setNavigator is called, so navigation actions such as the close button in
     * OrientationSetup or trainingRunPressed do nothing before then or after onCleared.
     */
    private var navigator: MapCustomizationNavigator? = null
    private val settingsUIService = RegistryService.getInstance().getSettingsUIService(assetId)
    /**
     * Kept as a field because the same instance must be passed to both register and unregister.
     */
    private val settingsUIServiceDataCallback =
        SettingsServiceDataCallback({ true }, ::onSettingsUIServiceDataChanged)
    /**
     * Both !! throw during construction if the assembler or the maps UI service for this asset is
     * missing.
     */
    private val mapsUIService = Assembler.getInstance()!!.getMapsUIService(assetId)!!
    private val mapsServiceDataCallback = MapsServiceDataCallback({ true }, ::onMapsUIServiceDataChanged)
    private var loadedMapInfo: MapInfo? = null
    /**
     * Starts Unset, so an ODOA change that arrives before any map configuration rebuilds nothing
     * and leaves the initial empty ViewState.
     */
    private var currentMapConfig: MapConfiguration = MapConfiguration.Unset
    private var isSupportsOdoa = false
    private var hasOneMapLimit = false
    /**
     * Null until a matching MapInfo arrives, in which case the MapEdit header has no text.
     */
    private val mapName: String? get() = loadedMapInfo?.mapName
    private val learningPercentage: Int get() = loadedMapInfo?.learningPercentage ?: 0
    private val assetName: String get() = RegistryService.getInstance()?.getSettingsUIService(assetId)?.serviceData?.name ?: ""
    /**
     * Read only when the header is rebuilt for WaypointSelected.
     */
    private var selectedWaypointName: String? = null

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState

    /**
     * Wrapped in ViewEvent so each dialog request is a separate value and a repeat tap posts a new
     * event.
     */
    private val _dialogCommand = MutableLiveData<ViewEvent<DialogCommand>>()
    val dialogCommand: LiveData<ViewEvent<DialogCommand>> = _dialogCommand

    /**
     * The empty ViewState gives observers a value before any service update arrives.
     */
    init {
        subscribeToUIServices()
        _viewState.value = ViewState()
    }

    /**
     * Unregistering stops both services from calling handlers on a cleared ViewModel; dropping the
     * navigator keeps stored button lambdas from navigating.
     */
    override fun onCleared() {
        super.onCleared()
        navigator = null
        unsubscribeFromUIService()
    }

    private fun subscribeToUIServices() {
        settingsUIService.registerUISubscriber(settingsUIServiceDataCallback)
        mapsUIService.registerUISubscriber(mapsServiceDataCallback)
    }

    private fun unsubscribeFromUIService() {
        settingsUIService.unregisterSubscriber(settingsUIServiceDataCallback)
        mapsUIService.unregisterSubscriber(mapsServiceDataCallback)
    }

    /**
     * Applies every entry of the change list first and rebuilds at most once afterwards, so a list
     * holding both MapInfo and MapConfiguration yields one rebuild that already sees the new map
     * name, whatever their order.
     */
    internal fun onMapsUIServiceDataChanged(data: MapsUIServiceData) {
        var shouldUpdateView = false
        data.stateChangelist.filterNotNull().forEach {
            when (it) {
                MapsServiceState.MapConfiguration -> shouldUpdateView = true
                MapsServiceState.MapsCapabilities -> {
                    // Missing capabilities count as no limit.
                    hasOneMapLimit = data.mapsCapabilities?.hasOneMapLimit ?: false
                }
                MapsServiceState.MapLoaded -> {
                    val loaded = data.mapInfo
                    // Requires both id and version to match; a loaded map of another version is
                    // ignored.
                    if (mapId == loaded.mapId.mapId && mapVersion == loaded.mapId.mapVersion) {
                        loadedMapInfo = loaded
                    }
                }
                MapsServiceState.MapInfo -> {
                    val info = data.mapInfo
                    // Unlike MapLoaded, only the id is compared here, so any version of this map
                    // replaces loadedMapInfo.
                    if (mapId == info.mapId.mapId) {
                        loadedMapInfo = info
                    }
                    // The rebuild runs even when the info belonged to another map, using the
                    // previous loadedMapInfo.
                    shouldUpdateView = true
                }
                MapsServiceState.SelectedWaypointInfo -> {
                    // Stored without a rebuild; the header shows it on the next MapConfiguration
                    // or MapInfo change.
                    selectedWaypointName = data.selectedWaypointInfo.waypointName
                }
                else -> { }
            }
        }

        if (shouldUpdateView) {
            updateViewState(currentMapViewConfig(data))
        }
    }

    /**
     * Only ODOA mode changes matter here; the header is rebuilt with the last known configuration
     * so the reset sensitivity menu item appears or disappears.
     */
    internal fun onSettingsUIServiceDataChanged(data: SettingsUIServiceData) {
        data.stateChangelist.filterNotNull().forEach {
            when (it) {
                SettingsServiceState.ODOAModeChanged -> {
                    // Both flags must hold; an uninitialized mode counts as unsupported.
                    isSupportsOdoa = data.odoaMode.isInitialized && data.odoaMode.isSupported
                    updateViewState(currentMapConfig)
                }
                else -> { }
            }
        }
    }

    /**
     * Starts from an empty ViewState, so any configuration branch that does not assign state hides
     * every button and title. currentMapConfig is stored before the when, so even Unset is
     * remembered for later ODOA rebuilds.
     */
    private fun updateViewState(mapConfig: MapConfiguration) {
        var state = ViewState()
        currentMapConfig = mapConfig
        Log.d("MapEditHeaderViewModel", "updateViewState mapConfig: $mapConfig")
        when (mapConfig) {
            // Returns without publishing, leaving whatever header was shown last.
            MapConfiguration.Unset -> return
            MapConfiguration.MapNotReady, MapConfiguration.MapReady -> {
                state = ViewState(headerTextKey = "floor_plan_placeholder_name")
            }
            MapConfiguration.MapEdit, MapConfiguration.UpdateDefaultOrientationWarning -> {
                // Menu order is rename, delete, orientation, then reset sensitivity only when ODOA
                // is supported, giving three or four items.
                val menuItems = mutableListOf(MenuItem.RENAME_MAP, MenuItem.DELETE_MAP, MenuItem.CHANGE_MAP_ORIENTATION)
                if (isSupportsOdoa) {
                    menuItems.add(MenuItem.RESET_OBSTACLE_SENSITIVITY)
                }
                // The map name is shown as given instead of being looked up as a text key.
                state = ViewState(headerTextKey = mapName, menuItems = menuItems, translateHeaderText = false)
            }
            // Set orientation
            MapConfiguration.OrientationSetup -> {
                // While the map is being auto-named, the header stays empty.
                if (!mapEditDelegate.isAutoNamingMap) {
                    state = ViewState(
                        headerTextKey = "set_orientation",
                        doneBtnVisible = true,
                        doneBtnEnabled = true,
                        doneBtnTextKey = "next_button_label",
                        doneBtnAction = { mapEditDelegate.requestSaveDefaultOrientation() },
                        closeBtnVisible = true,
                        closeBtnAction =  { navigator?.exitScreen() }
                    )
                }
            }
            // Setup intros keep the default header
            MapConfiguration.OrientationSetupIntro, MapConfiguration.RegionSetupIntro -> { }
            // Region setup mode
            MapConfiguration.RegionSetup -> {
                // The first labeling step offers Back, while the later region states below offer
                // Cancel instead.
                state = ViewState(
                    headerTextKey = "label_rooms_title",
                    backBtnVisible = true,
                    doneBtnVisible = true,
                    doneBtnEnabled = true,
                    doneBtnAction = { mapEditDelegate.saveRegionLabels() }
                )
            }
            MapConfiguration.RegionSelectedSetup, MapConfiguration.AllRegionsLabeled -> {
                state = ViewState(
                    headerTextKey = "label_rooms_title",
                    cancelBtnVisible = true,
                    doneBtnVisible = true,
                    doneBtnEnabled = true,
                    doneBtnAction = { mapEditDelegate.saveRegionLabels() }
                )
            }
            MapConfiguration.RegionEditHasPendingSave,
            MapConfiguration.RegionEdit,
            MapConfiguration.RegionSelected -> {
                // RegionEditHasPendingSave always enables Done; RegionEdit or RegionSelected
                // enable it only when the delegate reports auto-named regions, otherwise Done is
                // shown but disabled.
                val enableSaveBtn = mapConfig == MapConfiguration.RegionEditHasPendingSave || mapEditDelegate.hasAutoNamedRegions()
                state = ViewState(
                    headerTextKey = "label_rooms_title",
                    cancelBtnVisible = true,
                    doneBtnVisible = true,
                    doneBtnEnabled = enableSaveBtn,
                    doneBtnAction = { mapEditDelegate.saveRegionLabels() }
                )
            }
            // Door setup mode
            MapConfiguration.DoorSetupIntro -> {
                // An empty key, unlike the default null, gives the header an explicit blank title.
                state = ViewState(headerTextKey = "")
            }
            MapConfiguration.DoorSetup -> {
                // Done here sends DoneEdit to the renderer instead of saving, and is labeled Next.
                state = ViewState(
                    headerTextKey = "pmap_room_setup_title",
                    backBtnVisible = true,
                    doneBtnVisible = true,
                    doneBtnEnabled = true,
                    doneBtnTextKey = "next_button_label",
                    doneBtnAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.DoneEdit) }
                )
            }
            MapConfiguration.DoorEditHasPendingValidSave,
            MapConfiguration.DoorEditHasPendingInvalidSave,
            MapConfiguration.DoorEditPlaceError,
            MapConfiguration.DoorSelected,
            MapConfiguration.DoorAdded -> {
                // These transient door states show a bare header with no buttons.
                state = ViewState()
            }
            MapConfiguration.DoorEdit -> {
                // Several edit modes below share cancelEdit as their close action.
                state = ViewState(
                    headerTextKey = "pmap_room_setup_title",
                    closeBtnVisible = true,
                    closeBtnAction = { cancelEdit() }
                )
            }
            // Zones mode
            MapConfiguration.AllZonesEdit -> {
                state = ViewState(
                    headerTextKey = "zones",
                    closeBtnVisible = true,
                    closeBtnAction = { cancelEdit() }
                )
            }
            MapConfiguration.ZoneRecommendations -> {
                // The only zone state with Back and no close or done button.
                state = ViewState(
                    headerTextKey = "map_suggestion",
                    backBtnVisible = true
                )
            }
            MapConfiguration.ZonePlaceOverDock,
            MapConfiguration.ZoneSelected,
            MapConfiguration.ZoneAdded -> {
                state = ViewState()
            }
            // Keep-out zone mode
            MapConfiguration.KeepOutZoneEdit -> {
                state = ViewState(
                    headerTextKey = "pmap_koz_title",
                    closeBtnVisible = true,
                    closeBtnAction = { cancelEdit() }
                )
            }
            MapConfiguration.KeepOutZonePlaceOverDock,
            MapConfiguration.KeepOutZoneSelected,
            MapConfiguration.KeepOutZoneAdded -> {
                state = ViewState()
            }
            // Threshold mode
            MapConfiguration.ThresholdEdit -> {
                state = ViewState(
                    headerTextKey = "pmap_thresholds_title",
                    closeBtnVisible = true,
                    closeBtnAction = { cancelEdit() }
                )
            }
            MapConfiguration.ThresholdSelected,
            MapConfiguration.ThresholdAdded -> {
                state = ViewState()
            }
            MapConfiguration.WaypointOverview -> {
                state = ViewState(
                    headerTextKey = "pmap_viewpoints_title",
                    closeBtnVisible = true,
                    closeBtnAction = { cancelEdit() }
                )
            }
            MapConfiguration.WaypointAdded -> {
                state = ViewState(
                    headerTextKey = "pmap_add_viewpoint_title",
                    closeBtnVisible = true,
                    closeBtnAction = { cancelEdit() }
                )
            }
            MapConfiguration.WaypointSelected -> {
                val name = selectedWaypointName;
                // A null or empty waypoint name falls back to the generic add-viewpoint title.
                if (name != null && name.isNotEmpty()) {
                    // The name is passed as a header argument, and translateHeaderTextArgs stays
                    // false.
                    state = ViewState(
                        headerTextKey = "users_robot_name",
                        headerTextArgs = listOf(name),
                        closeBtnVisible = true,
                        closeBtnAction = { cancelEdit() }
                    )
                } else {
                    state = ViewState(
                        headerTextKey = "pmap_add_viewpoint_title",
                        closeBtnVisible = true,
                        closeBtnAction = { cancelEdit() }
                    )
                }
            }
            else -> Log.d("MapEditHeaderViewModel", "Unhandled map config $mapConfig")
        }
        // Publishes only when the new state differs by data-class equality, avoiding redundant
        // observer updates for identical states.
        if (_viewState.value != state) _viewState.value = state
    }

    /**
     * Called by the hosting screen; passing null detaches it.
     */
    fun setNavigator(navigator: MapCustomizationNavigator?) {
        this.navigator = navigator
    }

    /**
     * Sends CancelEdit to the renderer through the delegate; the close button in door, zone,
     * keep-out, threshold and waypoint states calls this.
     */
    fun cancelEdit() = mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.CancelEdit)

    fun backButtonClicked() = mapEditDelegate.onClickedBackButton()

    fun needHelpPressed() = mapEditDelegate.handleNeedHelpPressing()

    /**
     * Only the positive action sends DeleteMap; choosing no sends nothing.
     */
    fun deleteMapPressed() {
        _dialogCommand.value = ViewEvent(
            DialogCommand.ShowAlertDialog(
                title = "delete_map_confirmation_title",
                message = "delete_map_confirmation_message",
                positiveActionText = "yes",
                positiveAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.DeleteMap) },
                negativeActionText = "no"
            )
        )
    }

    /**
     * hasOneMapLimit stays false until a MapsCapabilities update reports otherwise, so before then
     * the mapping run onboarding is chosen.
     */
    fun trainingRunPressed() {
        if (hasOneMapLimit) {
            navigator?.onDeleteMapOnboarding()
        } else {
            navigator?.onMappingRunOnboarding(assetId)
        }
    }

    /**
     * Same delegate call as the Next button in OrientationSetup.
     */
    fun changeOrientationPressed() = mapEditDelegate.requestSaveDefaultOrientation()

    fun renameMap() = mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.EditMap)

    /**
     * The reset command is sent only when the positive action is chosen.
     */
    fun resetObstacleSensitivityPressed() {
        _dialogCommand.value = ViewEvent(
            DialogCommand.ShowAlertDialog(
                title = "reset_obstacle_sensitivity_question",
                message = "reset_obstacle_sensitivity_desc",
                positiveActionText = "yes_reset_it",
                positiveAction = { mapEditDelegate.sendRendererCommand(MapsUIServiceCommand.ResetHazardSensitivity) },
                negativeActionText = "cancel"
            )
        )
    }

    /**
     * Text fields hold keys that are translated by default; translateHeaderText false means
     * headerTextKey is literal text. Button actions are null unless a configuration sets them.
     */
    data class ViewState(
        val headerTextKey: String? = null,
        val translateHeaderText: Boolean = true,
        val headerTextArgs: List<Any> = listOf(),
        val translateHeaderTextArgs: Boolean = false,
        val backBtnVisible: Boolean = false,
        val cancelBtnVisible: Boolean = false,
        val doneBtnVisible: Boolean = false,
        val doneBtnEnabled: Boolean = false,
        val doneBtnTextKey: String = "done",
        val doneBtnAction: (() -> Unit)? = null,
        val closeBtnVisible: Boolean = false,
        val closeBtnAction: (() -> Unit)? = null,
        val menuItems: List<MenuItem> = listOf()
    )

    /**
     * Each entry ties a MapMenuOptions value to a title key and a menu resource id; DELETE_MAP
     * maps to the ArchiveMap option.
     */
    enum class MenuItem(val option: MapMenuOptions, val title: String, @IdRes val id: Int) {
        RENAME_MAP(MapMenuOptions.RenameMap, "floor_plan_rename_map", R.id.menu_item_rename_map),
        DELETE_MAP(MapMenuOptions.ArchiveMap, "pmap_delete_map_option", R.id.menu_item_archive_map),
        CHANGE_MAP_ORIENTATION(MapMenuOptions.ChangeMapOrientation, "pmap_save_map_orientation", R.id.menu_item_change_map_orientation),
        RESET_OBSTACLE_SENSITIVITY(MapMenuOptions.ResetObstacleSensitivity, "reset_obstacle_sensitivity", R.id.menu_item_reset_obstacle_sensitivity)
    }
}
