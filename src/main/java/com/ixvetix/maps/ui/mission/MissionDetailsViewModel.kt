/*
 * Builds the mission details screen state by joining three per-asset UI services: history supplies
 * the mission's details, settings reports whether persistent maps are supported, and maps reports
 * capabilities, configuration, association and clean-to-smart-map results. Data flows in a chain:
 * fetchMissionHistory asks for history; the history callback then requests details for missionId
 * and stores them once they match. After both the details and the settings flag are known,
 * fetchMapData asks for capabilities, and the maps callback turns them into a ViewState. Until
 * both are known, every maps update is dropped. Subscriptions start at construction and end in
 * onCleared.
 */
package com.ixvetix.maps.ui.mission

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixvetix.common.logging.Log
import com.ixvetix.core.AccountService
import com.ixvetix.core.CleanMapToSmartMapResult
import com.ixvetix.core.HistoryUIService
import com.ixvetix.core.HistoryUIServiceCommand
import com.ixvetix.core.HistoryUIServiceData
import com.ixvetix.core.HistoryUIServiceState
import com.ixvetix.core.MapAssociationInfo
import com.ixvetix.core.MapConfiguration
import com.ixvetix.core.MapDataFormat
import com.ixvetix.core.MapType
import com.ixvetix.core.MapTypeSupported
import com.ixvetix.core.MapsCapabilityState
import com.ixvetix.core.MapsServiceState
import com.ixvetix.core.MapsUIService
import com.ixvetix.core.MapsUIServiceCommand
import com.ixvetix.core.MapsUIServiceData
import com.ixvetix.core.RegistryService
import com.ixvetix.core.RobotMissionHistoryItem
import com.ixvetix.core.RobotMissionHistoryItemUtil
import com.ixvetix.core.SettingsServiceState
import com.ixvetix.core.SettingsUIService
import com.ixvetix.core.SettingsUIServiceData
import com.ixvetix.maps.ui.HistoryServiceDataCallback
import com.ixvetix.maps.ui.MapsServiceDataCallback
import com.ixvetix.maps.ui.SettingsServiceDataCallback
import com.ixvetix.maps.ui.common.DialogCommand
import com.ixvetix.maps.ui.common.ViewEvent
import com.ixvetix.maps.ui.customization.currentMapViewConfig

import java.util.Date

/**
 * uiComponentType only sets the initial visibility of the bottom sheet and the new-space header;
 * missionId selects which history details are accepted and shown.
 */
class MissionDetailsViewModel(assetId: String, val missionId: Int, uiComponentType: String?) : ViewModel() {
    private val logger = Log.getAssetLogger(assetId)
    private var accountService: AccountService = RegistryService.getInstance().getAccountService()
    private var mapsUIService: MapsUIService = RegistryService.getInstance().getMapsUIService(assetId)
    private var settingsUIService: SettingsUIService = RegistryService.getInstance().getSettingsUIService(assetId)
    private var historyUIService: HistoryUIService = RegistryService.getInstance().getHistoryUIService(assetId)
    /**
     * Holds the history update that carried valid details for this missionId; while null,
     * fetchMapData and the maps handler do nothing.
     */
    private var missionDetailsData: HistoryUIServiceData? = null
    /**
     * Null means settings have not yet reported MapSettingChanged; like missionDetailsData, it
     * must be non-null before capabilities are requested or handled.
     */
    private var persistentMapsSupported: Boolean? = null;
    /**
     * Stored only when the association's map id equals the mission's mapId;
     * cleanMapToSmartMapClicked reads it to decide whether to warn about schedules.
     */
    private var mapAssociationInfo: MapAssociationInfo? = null;

    /**
     * canHandleCallback always returns true, so every service update reaches the handler, which
     * then filters by the state changelist.
     */
    private val mapsServiceDataCallback = MapsServiceDataCallback(canHandleCallback = { true }, serviceDataCallback = ::onMapsUIServiceDataChanged)
    private val settingsServiceDataCallback = SettingsServiceDataCallback(canHandleCallback = { true }, serviceDataCallback = ::onSettingsUIServiceDataChanged)
    private val historyServiceDataCallback = HistoryServiceDataCallback(canHandleCallback = { true }, serviceDataCallback = ::onHistoryUIServiceDataChanged)

    private val _dialogCommand = MutableLiveData<ViewEvent<DialogCommand>>()
    val dialogCommand: LiveData<ViewEvent<DialogCommand>> = _dialogCommand

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState;

    private val _command = MutableLiveData<ViewEvent<Command>>()
    val command: LiveData<ViewEvent<Command>> = _command

    /**
     * True for any value other than "cl-space-changed", including null; a later MapConfiguration
     * update overwrites it.
     */
    private val _configurationVisibleBottomSheet =
        MutableLiveData(uiComponentType != "cl-space-changed")
    val configurationVisibleBottomSheet: LiveData<Boolean> = _configurationVisibleBottomSheet

    /**
     * Always the opposite of the bottom sheet flag at start: true only for "cl-space-changed".
     */
    private val _showFixHeaderForNewSpace =
        MutableLiveData(uiComponentType == "cl-space-changed")
    val showFixHeaderForNewSpace: LiveData<Boolean> = _showFixHeaderForNewSpace


    /**
     * Subscribing here means callbacks can arrive before the screen calls fetchMissionHistory.
     */
    init {
        subscribeToUIServices()
    }

    /**
     * Loading is posted first, so it stays visible until updateContentViewState posts a different
     * state.
     */
    fun fetchMissionHistory() {
        _viewState.postValue(ViewState.Loading)
        historyUIService.sendCommand(HistoryUIServiceCommand.UpdateHistoryData, null)
    }

    /**
     * Called from both the history and settings callbacks, so whichever arrives second sends the
     * request; for example, settings first is a no-op, and the later matching details trigger it.
     */
    private fun fetchMapData() {
        if (missionDetailsData != null && persistentMapsSupported != null) {
            mapsUIService.sendCommand(MapsUIServiceCommand.GetMapsCapabilities, null)
        }
    }

    /**
     * Unregistering stops the services from calling handlers that would keep posting to this
     * cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        unsubscribeFromUIService()
    }

    private fun subscribeToUIServices() {
        mapsUIService.registerUISubscriber(mapsServiceDataCallback)
        historyUIService.registerUISubscriber(historyServiceDataCallback)
        settingsUIService.registerUISubscriber(settingsServiceDataCallback)
    }

    private fun unsubscribeFromUIService() {
        historyUIService.unregisterSubscriber(historyServiceDataCallback)
        mapsUIService.unregisterSubscriber(mapsServiceDataCallback)
        settingsUIService.unregisterSubscriber(settingsServiceDataCallback)
    }

    /**
     * The two checks are independent, so one update that carries both states requests details and
     * also handles received details.
     */
    private fun onHistoryUIServiceDataChanged(serviceData: HistoryUIServiceData) {
        if (serviceData.getStateChangelist().contains(HistoryUIServiceState.MissionHistoryData)) {
            // The qualified this is needed because the apply receiver has its own missionId.
            val data = RegistryService.getInstance().createHistoryUIServiceData().apply {
                this.missionId = this@MissionDetailsViewModel.missionId
            }

            historyUIService.sendCommand(HistoryUIServiceCommand.UpdateHistoryDetailsData, data)
        }

        if (serviceData.getStateChangelist().contains(HistoryUIServiceState.MissionDetailedHistoryData)) {
            val missionId = serviceData.missionId
            val missionDetails = serviceData.getMissionHistoryDetails(missionId)
            // Details for another mission or with an invalid id are ignored, leaving any earlier
            // accepted data in place.
            if (missionId == this.missionId && RobotMissionHistoryItemUtil.hasValidMissionId(missionDetails)) {
                missionDetailsData = serviceData
                fetchMapData()
            }
        }
    }

    /**
     * Every branch, including configuration and smart map results, is skipped until both mission
     * details and the settings flag are known.
     */
    private fun onMapsUIServiceDataChanged(serviceData: MapsUIServiceData) {
        if (missionDetailsData != null && persistentMapsSupported != null) {
            val persistentMapsSupported2 = persistentMapsSupported
            var hasOneMapLimit = false
            if (serviceData.getStateChangelist().contains(MapsServiceState.MapsCapabilities)) {
                // A missing capabilities object counts as no one-map limit.
                hasOneMapLimit = serviceData.mapsCapabilities?.hasOneMapLimit ?: false
                val capabilityState = serviceData.mapsCapabilities?.capabilityState
                if (capabilityState != null) {
                    Log.d("MissionDetailsViewModel", "mapsCapabilityState: $capabilityState")
                    val mission =
                        missionDetailsData!!.getMissionHistoryDetails(missionId)
                    if (mission != null) {
                        updateContentViewState(
                            mission,
                            capabilityState,
                            missionDetailsData!!,
                            persistentMapsSupported2!!,
                            hasOneMapLimit
                        )
                    }
                }

            }
            if (serviceData.getStateChangelist().contains(MapsServiceState.MapConfiguration)) {
                // LiveData value assignment must run on the main thread, unlike the postValue
                // calls elsewhere; after this update the two flags are always opposite.
                _configurationVisibleBottomSheet.value =
                    currentMapViewConfig(serviceData) != MapConfiguration.CleanMapFocusingChanges
                _showFixHeaderForNewSpace.value =
                    (currentMapViewConfig(serviceData) == MapConfiguration.CleanMapFocusingChanges)
            }

            if (serviceData.getStateChangelist().contains(MapsServiceState.MapAssociationInfo)) {
                val association = serviceData.mapAssociationInfo
                // An association for a different map is ignored and the previous one is kept.
                if (association.mapId.mapId == missionDetailsData!!.mapId) {
                    mapAssociationInfo = association
                }
            }

            if (serviceData.getStateChangelist().contains(MapsServiceState.CleanMapToSmartMapResult)) {
                // Success offers a review button that runs reviewSmartMapClicked and then
                // dismisses; IsSmartMap and Failed only offer a dismiss button; any other result
                // shows nothing.
                when (serviceData.cleanMapToSmartMapResult) {
                    CleanMapToSmartMapResult.Success -> {
                        _dialogCommand.setValue(
                            ViewEvent(
                                DialogCommand.ShowGenericInfoDialog(
                                    headlineText = "smart_map_updated",
                                    bodyText = "smart_map_updated_description_2",
                                    primaryActionText = "review_smart_map",
                                    primaryAction = {
                                        reviewSmartMapClicked()
                                        it.dismiss()
                                    },
                                ),
                            ),
                        )
                    }
                    CleanMapToSmartMapResult.IsSmartMap -> {
                        _dialogCommand.value =
                            ViewEvent(
                                DialogCommand.ShowGenericInfoDialog(
                                    headlineText = "smart_map_this_is_your_current_map",
                                    bodyText = "smart_map_this_is_your_current_map_description",
                                    secondaryActionText = "ok_got_it",
                                    secondaryAction = { it.dismiss() }
                                )
                            )
                    }
                    CleanMapToSmartMapResult.Failed -> {
                        _dialogCommand.value =
                            ViewEvent(
                                DialogCommand.ShowGenericInfoDialog(
                                    headlineText = "not_quite_right",
                                    bodyText = "clean_map_damaged",
                                    secondaryActionText = "got_it",
                                    secondaryAction = { it.dismiss() }
                                )
                            )
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Despite its name, mapsUIServiceData is the stored history data, which supplies the map id,
     * version, type and format.
     */
    private fun updateContentViewState(
        missionHistoryItem: RobotMissionHistoryItem,
        mapsCapabilityState: MapsCapabilityState,
        mapsUIServiceData: HistoryUIServiceData,
        persistentMapsSupported: Boolean,
        hasOneMapLimit: Boolean,
    ) {
        val startDate = RobotMissionHistoryItemUtil.makeStartDateForItem(missionHistoryItem)
        // Unset returns early, so the current state, often Loading, stays; any capability state
        // not listed here throws.
        val newViewState: ViewState? = when (mapsCapabilityState) {
            MapsCapabilityState.Unsupported ->
                ViewState.DetailsWithoutMap(startDate)
            MapsCapabilityState.UnsupportedOtaRequired ->
                ViewState.DetailsWithMapsUnsupportedOtaRequired(startDate)
            MapsCapabilityState.DisabledPrivacy ->
                ViewState.DetailsWithMapsDisabledPrivacyMessage(startDate)
            MapsCapabilityState.Unset -> {
                logger.e(
                    "MissionDetailsViewModel",
                    "Unexpected MapsCapabilityState.Unset state. Not an issue probably"
                )
                return
            }
            MapsCapabilityState.Supported -> {
                // Without a map, or with a format other than Image or Umf, the result is
                // DetailsWithMapUnavailable. For Umf, showMenu is persistentMapsSupported and not
                // hasOneMapLimit: true and false gives true, true and true gives false.
                if (mapsUIServiceData.doesMissionContainMap())
                    if (mapsUIServiceData.mapDataFormat == MapDataFormat.Image)
                        ViewState.DetailsWithMapImage(startDate, mapsUIServiceData.mapId)
                    else if (mapsUIServiceData.mapDataFormat == MapDataFormat.Umf)
                        ViewState.DetailsWithMapUmf(
                            startDate,
                            mapsUIServiceData.mapId,
                            mapsUIServiceData.mapVersion,
                            mapsUIServiceData.mapType,
                            showMenu = persistentMapsSupported && !hasOneMapLimit
                        )
                    else
                        ViewState.DetailsWithMapUnavailable(startDate)
                else
                    ViewState.DetailsWithMapUnavailable(startDate)
            }
            else ->
                throw IllegalStateException("Unsupported. This view controller should not be used for $mapsCapabilityState.")
        }
        // The subclasses are data classes, so an equal state is not posted again. The compared
        // value can lag behind a postValue still pending.
        if (newViewState != _viewState.value) {
            _viewState.postValue(newViewState)
        }
    }

    /**
     * Only MapSettingChanged updates the flag; the flag is true when the supported map types
     * include PersistentMaps.
     */
    private fun onSettingsUIServiceDataChanged(settingsUIServiceData: SettingsUIServiceData) {
        if (settingsUIServiceData.getStateChangelist().contains(SettingsServiceState.MapSettingChanged)) {
            persistentMapsSupported =
                settingsUIServiceData.mapSetting.mapTypesSupported.contains(MapTypeSupported.PersistentMaps)
            fetchMapData()
        }
    }

    /**
     * With checkSchedule set and an association holding data, a warning is sent whose action calls
     * this again with false, which skips the check and sends the command. An unknown association
     * proceeds directly.
     */
    fun cleanMapToSmartMapClicked(checkSchedule: Boolean) {
        if (checkSchedule && mapAssociationInfo?.isAssociatedWithData == true) {
            _command.postValue(ViewEvent(Command.ShowDeleteScheduleWarning { cleanMapToSmartMapClicked(false) }))
        } else {
            mapsUIService.sendCommand(MapsUIServiceCommand.CleanMapToSmartMap, null)
        }
    }

    /**
     * Does nothing until mission details have been accepted; the map id and version come from the
     * stored history data.
     */
    fun reviewSmartMapClicked() {
        missionDetailsData?.let { data ->
            _command.postValue(
                ViewEvent(
                    Command.NavigateToMapCustomization(
                        mapId = data.mapId,
                        mapVersion = data.mapVersion
                    )
                )
            )
        }
    }

    /**
     * rendererViewId tells the maps service which renderer view should lose its map change focus.
     */
    fun onNewSpaceCloseClicked(rendererViewId: String) {
        val data = RegistryService.getInstance().createMapsUIServiceData().apply {
            this.viewId = rendererViewId
        }

        mapsUIService.sendCommand(MapsUIServiceCommand.ClearMapChangeFocus, data)
    }

    sealed class Command {
        data class ShowDeleteScheduleWarning(val action: () -> Unit): Command()
        data class NavigateToMapCustomization(val mapId: String, val mapVersion: String): Command()
    }

    /**
     * Base defaults give Loading and DetailsWithoutMap no bottom sheet, while every other detail
     * state passes true. Only DetailsWithMapUmf can set showMenu. Loading's date is created once,
     * when the object is initialized.
     */
    sealed class ViewState(open val missionStartDate: Date = Date(), val showBottomSheet: Boolean = false, open val showMenu: Boolean = false) {
        object Loading : ViewState()
        data class DetailsWithoutMap(override val missionStartDate: Date) : ViewState(missionStartDate)
        data class DetailsWithMapUnavailable(override val missionStartDate: Date) : ViewState(missionStartDate, true)
        data class DetailsWithMapsUnsupportedOtaRequired(override val missionStartDate: Date) : ViewState(missionStartDate, true)
        data class DetailsWithMapsDisabledPrivacyMessage(override val missionStartDate: Date) : ViewState(missionStartDate, true)
        data class DetailsWithMapImage(override val missionStartDate: Date, val mapId: String) : ViewState(missionStartDate, true)
        data class DetailsWithMapUmf(override val missionStartDate: Date, val mapId: String, val mapVersion: String, val mapType: MapType,
                                     override val showMenu: Boolean): ViewState(missionStartDate, true, showMenu)
    }
}
