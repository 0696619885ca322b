/*
 * Tracks map-service state for a mission map and works out whether a new-space banner and the
 * smart-map conversion button should be shown. update walks the service changelist. A
 * configuration change sets showNewSpaceFound, and a smart-map capability change sets
 * canBeSmartMap; both then call updateNewSpaceFound, which emits only once both are known.
 * Association info is kept only for the current map id, and a reload-necessary entry raises a flag
 * and ends processing. cleanMapToSmartMap checks that association first and may post a one-shot
 * warning whose action retries the conversion without the check.
 */
package com.ixvetix.maps.ui.mission

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvetix.core.MapAssociationInfo
import com.ixvetix.core.MapConfiguration
import com.ixvetix.core.MapFlowType
import com.ixvetix.core.MapsServiceState
import com.ixvetix.core.MapsUIServiceCommand
import com.ixvetix.core.MapsUIServiceData
import com.ixvetix.core.RegistryService
import com.ixvetix.maps.ui.MapViewMode
import com.ixvetix.maps.ui.MapViewModel
import com.ixvetix.maps.ui.common.ViewEvent
import com.ixvetix.maps.ui.customization.currentMapViewConfig

/**
 * Starts in a plain Mission mode; the fragment later replaces mode with one that carries map info.
 */
class MissionMapUmfViewModel(
    assetId: String,
    missionId: Int?,
    private val uiComponentType: String?,
    showUnknownLocalizedDevices: Boolean,
) : MapViewModel(
    MapViewMode.Mission(
        assetId,
        missionId,
        showUnknownLocalizedDevices,
    )
) {

    /**
     * A null descriptionId means no banner; showCleanMapToSmartMap controls the conversion button.
     */
    data class NewSpaceFoundState(val descriptionId: String?, val showCleanMapToSmartMap: Boolean?)

    sealed class Command {
        /**
         * The action reruns the conversion with the schedule check skipped.
         */
        data class ShowDeleteScheduleWarning(val action: () -> Unit) : Command()
    }

    private val _newSpaceContent = MutableLiveData<NewSpaceFoundState>()
    val newSpaceContent: LiveData<NewSpaceFoundState> = _newSpaceContent

    private val _mapReloadNecessary = MutableLiveData<Boolean>()
    val mapReloadNecessary: LiveData<Boolean> = _mapReloadNecessary

    /**
     * Wrapped in ViewEvent so each warning is delivered as a single event.
     */
    private val _command = MutableLiveData<ViewEvent<Command>>()
    val command: LiveData<ViewEvent<Command>> = _command

    override fun getFlowType(): MapFlowType {
        // Derived from whatever mode is current, so it changes once the fragment reassigns mode.
        return mode.flowType(uiComponentType)
    }

    override fun update(serviceData: MapsUIServiceData) {
        // Null entries are dropped, and the rest are handled in changelist order.
        val changes = serviceData.stateChangelist.filterNotNull()
        changes.forEach { change ->
            when (change) {
                MapsServiceState.MapConfiguration -> {
                    val configView = serviceData.mapConfiguration
                    // Configurations reported for other renderer views are ignored.
                    if (configView.viewId == rendererViewId) {
                        val config = serviceData.currentMapViewConfig()

                        // Any configuration other than CleanMapFocusingChanges gives false, which
                        // updateNewSpaceFound turns into an empty state that removes the banner.
                        showNewSpaceFound = config == MapConfiguration.CleanMapFocusingChanges
                        updateNewSpaceFound()
                    }
                }
                MapsServiceState.MapAssociationInfo -> {
                    val mapAssociationInfo = serviceData.mapAssociationInfo
                    val id = mode.mapIdObject()
                    // If the mode has no map id object, association info is never stored.
                    if (id != null && mapAssociationInfo.mapId.mapId == id.mapId) {
                        this.mapAssociationInfo = mapAssociationInfo
                    }
                }
                MapsServiceState.MapReloadNecessary -> {
                    // Switches only from null or false to true; nothing here resets it.
                    if (_mapReloadNecessary.value == null || _mapReloadNecessary.value == false) {
                        _mapReloadNecessary.value = true
                    }
                    // Remaining state changes are not processed once a reload is needed
                    return
                }
                MapsServiceState.CanBeSmartMap -> {
                    // A null answer counts as false.
                    canBeSmartMap = (serviceData.canBeSmartMap() == true)
                    updateNewSpaceFound()
                }
                else -> {}
            }
        }
    }

    fun deviceButtonToggled(isSelected: Boolean) {
        // Nothing is sent when the registry cannot create service data.
        val mapsUIServiceData = RegistryService.getInstance().createMapsUIServiceData() ?: return
        mapsUIServiceData.viewId = rendererViewId
        // One toggle hides both known and unknown devices together.
        mapsUIServiceData.devicesHidden = isSelected
        mapsUIServiceData.unknownDevicesHidden = isSelected
        mapsUIService.sendCommand(MapsUIServiceCommand.SetDevicesHidden, mapsUIServiceData)
    }

    fun cleanMapToSmartMap(checkSchedule: Boolean = true) {
        if (checkSchedule) {
            // When some schedule is still associated with current map then warning should be displayed
            if (mapAssociationInfo?.isAssociatedWithData == true) {
                // First call: with associated data it posts the warning and returns. The warning's
                // action calls again with checkSchedule false, which goes straight to the command.
                _command.postValue(ViewEvent(Command.ShowDeleteScheduleWarning {
                    cleanMapToSmartMap(checkSchedule = false)
                }))
                return
            }
        }
        mapsUIService.sendCommand(MapsUIServiceCommand.CleanMapToSmartMap, null)
    }

    /**
     * Read once, the first time updateNewSpaceFound needs it; a missing registry, service or
     * setting counts as false.
     */
    private val hasLimitedLearning: Boolean by lazy {
        RegistryService.getInstance()
            ?.getSettingsUIService(assetId)
            ?.serviceData?.mapSetting?.hasLimitedLearning ?: false
    }

    /**
     * Null until the first matching service report, which keeps updateNewSpaceFound from emitting
     * early.
     */
    private var canBeSmartMap: Boolean? = null
    private var showNewSpaceFound: Boolean? = null
    private var mapAssociationInfo: MapAssociationInfo? = null

    /**
     * Example: new space found, a smart map possible and limited learning gives
     * ("new_space_found_message_dd", true). Without limited learning it gives
     * ("new_space_found_desc", false). When a smart map isn't possible it gives the error message
     * with false.
     */
    private fun updateNewSpaceFound() {
        val isCanBeSmartMap = canBeSmartMap
        val newSpaceFound = showNewSpaceFound

        // Emits nothing until both the configuration and the capability reports have arrived.
        if (newSpaceFound == null || isCanBeSmartMap == null) return

        if (newSpaceFound) {
            if (isCanBeSmartMap) {
                if (hasLimitedLearning) {
                    _newSpaceContent.value =
                        NewSpaceFoundState("new_space_found_message_dd", true)
                } else {
                    _newSpaceContent.value = NewSpaceFoundState("new_space_found_desc", false)
                }
            } else {
                _newSpaceContent.value =
                    NewSpaceFoundState("new_space_found_error_message", false)
            }
        } else {
            _newSpaceContent.value = NewSpaceFoundState(null, null)
        }
    }
}
