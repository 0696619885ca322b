/*
 * Drives the bottom sheet that shows one past mission, turning history, maps and smart-home
 * service updates into a single LiveData view state plus one-shot UI events. Building the
 * ViewModel registers callbacks with three per-asset or global UI services, and onCleared removes
 * them. History updates for this mission are only stored in missionDetailsData. A later maps
 * capabilities update builds a fresh BottomSheetViewState from that stored data. Smart-home
 * updates refill a shared deep-link map, which is copied into every state built, and click
 * handlers post Command, DialogCommand or map-focus events for the view to consume.
 */
package com.ixvetix.home.ui.mission

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvetix.common.logging.Log
import com.ixvetix.core.AssetCapabilityUtils
import com.ixvetix.core.HistoryUIServiceData
import com.ixvetix.core.HistoryUIServiceState
import com.ixvetix.core.MapsServiceState
import com.ixvetix.core.MapsUIServiceData
import com.ixvetix.core.PMIAssetInfo
import com.ixvetix.core.RegistryService
import com.ixvetix.core.RobotMissionHistoryCompletionStatus
import com.ixvetix.core.RobotMissionHistoryItem
import com.ixvetix.core.RobotMissionHistoryItemUtil
import com.ixvetix.core.RobotPadCategory
import com.ixvetix.core.RobotRankOverlap
import com.ixvetix.core.SkuType
import com.ixvetix.core.SkuUtils
import com.ixvetix.core.SmartHomeIntegrationNames
import com.ixvetix.core.SmartHomeUIServiceCommand
import com.ixvetix.core.SmartHomeUIServiceData
import com.ixvetix.core.SmartHomeUIServiceState
import com.ixvetix.core.TroubleshootingUtils
import com.ixvetix.core.UnitConverter
import com.ixvetix.core.platform.locale.LocaleConstants
import com.ixvetix.home.R
import com.ixvetix.home.model.RobotError
import com.ixvetix.home.model.RobotErrorCode
import com.ixvetix.home.model.RobotStatusResolver
import com.ixvetix.home.util.IRUtils
import com.ixvetix.maps.ui.HistoryServiceDataCallback
import com.ixvetix.maps.ui.MapsServiceDataCallback
import com.ixvetix.maps.ui.SmartHomeServiceDataCallback
import com.ixvetix.maps.ui.common.DialogCommand
import com.ixvetix.maps.ui.common.ViewEvent

/**
 * assetId is used only during construction to resolve asset info and services, while missionId is
 * kept to filter history data and to look up the matching history item.
 */
internal class MissionBottomSheetViewModel(
    assetId: String,
    private val missionId: Int
) : ViewModel() {
    /**
     * Resolved once, this asset info supplies the sku, robot name and capability checks that every
     * view state built later depends on.
     */
    private val assetInfo: PMIAssetInfo = IRUtils.getPMIAssetInfo(assetId)

    /**
     * Precondition: the registry must already hold maps and history services for this asset,
     * because the !! throws during construction if either lookup returns null.
     */
    private val mapsUIService = RegistryService.getInstance().getMapsUIService(assetId)!!
    private val historyUIService = RegistryService.getInstance().getHistoryUIService(assetId)!!
    private val smartHomeUIService = RegistryService.getInstance().smartHomeUIService

    /**
     * Holds the last history data whose details matched missionId and had a valid mission id. It
     * stays null until then, and while it is null, maps updates produce no view state.
     */
    private var missionDetailsData: HistoryUIServiceData? = null

    /**
     * Equality of this data class covers every field, which lets updateBottomSheetViewState skip
     * re-posting an identical state. Numeric fields defaulting to -1 mean "not set", and the
     * fields are var so the private setters can fill them inside the secondary constructor.
     */
    data class BottomSheetViewState(
            @StringRes var statusTextResourceId: Int = -1,
            @StringRes var statusSubtitleResourceId: Int? = null,
            @DrawableRes var statusIconResourceId: Int = -1,
            var helpContentId: String? = null,
            @StringRes var descriptionTextResourceId: Int? = null,
            var descriptionTextArgs: List<String> = emptyList(),
            var chartData: String = "",
            @StringRes var cleaningTimeLabelId: Int = R.string.cleaning_time,
            var cleaningTimeValue: Int = -1,
            var cleaningTimeColor: String = "#393F45",
            var pausedTimeValue: Int = -1,
            var pausedTimeColor: String = "#393F45",
            var chargingTimeValue: Int = -1,
            var chargingTimeColor: String = "#393F45",
            var areaCovered: String = "",
            var areaUnitLabelResId: Int = -1,
            var showDirtCountView:Boolean = true,
            var showDirtCountInfo:Boolean = true,
            var dirtCountValue: Int = -1,
            @StringRes var dirtCountLabelResId: Int = -1,
            var totalRunTimeValue: Int = -1,
            var teamingText: String? = null,
            @StringRes var cleaningPresetsTextResId: Int? = null,
            @StringRes var errorStringResourceId: Int? = null,
            var errorStringArgs: List<String> = emptyList(),
            var dockReplacementErrorStringId: String? = null,
            var robotErrorCode: RobotErrorCode? = null,
            var missionInitiatorSource: String = "",
            var deepLinkUrls: HashMap<String, String> = HashMap()
    ) {
        // Starts from all defaults, then fills deep links, then chart and color data, then every
        // history-derived field, and each step writes its own set of fields.
        constructor(
            assetInfo: PMIAssetInfo,
            missionData: HistoryUIServiceData,
            historyItem: RobotMissionHistoryItem,
            deepLinks: HashMap<String, String> = HashMap()
        )
            : this() {
            initViewInAppLink(deepLinks)
            initWithMissionData(missionData)
            initWithHistoryData(assetInfo, historyItem)
        }

        // Stores the map it is given without copying it, so callers pass a private copy (see
        // updateBottomSheetViewState).
        private fun initViewInAppLink(deepLinks: HashMap<String, String> = HashMap()) {
            this.deepLinkUrls = deepLinks
        }

        // Replaces the default time colors with those supplied by the history service for this
        // mission's runtime chart.
        private fun initWithMissionData(missionData: HistoryUIServiceData) {
            chartData = missionData.missionRuntimeChartData
            cleaningTimeColor = missionData.missionRuntimeCleaningTimeColor
            pausedTimeColor = missionData.missionRuntimePauseTimeColor
            chargingTimeColor = missionData.missionRuntimeChargeTimeColor
        }

        // A robot counts as a cloud-capable mopper only when both capability checks pass, and that
        // single flag steers both the status title and the dirt or tank counter.
        private fun initWithHistoryData(assetInfo: PMIAssetInfo, historyItem: RobotMissionHistoryItem) {
            val evacuatedForMission = historyItem.didEvacuateForMission
            val dockErrorCode = historyItem.dockErrorStateForMission
            val isCloudCapableMoppingRobot = AssetCapabilityUtils.isPMIAssetCloudCapable(assetInfo) && AssetCapabilityUtils.canPMIAssetMop(assetInfo)

            setMissionStatus(historyItem, isCloudCapableMoppingRobot, evacuatedForMission, dockErrorCode, assetInfo.sku)
            setAreaCleaned(historyItem)
            setMissionEventData(isCloudCapableMoppingRobot, historyItem, assetInfo.sku)
            setMissionTimes(historyItem)
            setTeamingText(historyItem)
            setCleaningPresetsText(historyItem)
            setErrorMessage(assetInfo.sku, assetInfo.name, historyItem)
            setDescriptionText(assetInfo, historyItem)
            setMissionInitiatorSource(historyItem)
        }

        // A "tidy" command type overrides whatever initiator source the history item reports, and
        // any other command type passes the item's value through unchanged.
        private fun setMissionInitiatorSource(historyItem: RobotMissionHistoryItem) {
            missionInitiatorSource = if ("tidy" == historyItem.commandType) "tidy" else historyItem.missionInitiatorSource
        }


        // Picks title, icon and, for automation endings, a subtitle and help id from the
        // completion status. Within Completed and canceled outcomes the checks run in priority
        // order: training run, mopping robot, not evacuated, then dock error code. Example:
        // Completed, command "clean", a non-mopping robot that evacuated with dock code 0 gives
        // autoevac_history_complete_and_evacuated.
        private fun setMissionStatus(
                historyItem: RobotMissionHistoryItem,
                isCloudCapableMoppingRobot: Boolean,
                evacuatedForMission: Boolean,
                dockErrorCode: Int,
                sku: String
        ) {
            when (historyItem.completionStatus) {
                // In this branch the checkmark icon is used in every sub-case. Only the title
                // varies, plus the time label for training runs.
                RobotMissionHistoryCompletionStatus.Completed -> {
                    statusIconResourceId = R.drawable.mission_complete_checkmark
                    if (historyItem.commandType.equals(
                                    "train", ignoreCase = true)) {
                        statusTextResourceId = R.string.training_run_complete
                        cleaningTimeLabelId = R.string.training_time
                    } else if (isCloudCapableMoppingRobot) {
                        statusTextResourceId = IRUtils.getMoppingStatusTitle(
                                historyItem.padCategoryUsed,
                                RobotMissionHistoryCompletionStatus.Completed,
                                sku
                        )
                    } else if (!evacuatedForMission) {
                        statusTextResourceId = R.string.cleaning_complete
                    } else if (dockErrorCode == 0){
                        statusTextResourceId = R.string.autoevac_history_complete_and_evacuated
                    } else {
                        statusTextResourceId = R.string.autoevac_history_complete_not_evacuated
                    }
                }
                // IncompleteCanReturn is treated like Canceled, so the mopping title is requested
                // with Canceled for both. The icon depends on evacuation: checkmark if the dock
                // reported code 0, warning if it reported an error, otherwise the cancel icon.
                RobotMissionHistoryCompletionStatus.IncompleteCanReturn, RobotMissionHistoryCompletionStatus.Canceled -> {
                    if (historyItem.commandType.equals(
                                    "train", ignoreCase = true)) {
                        statusTextResourceId = R.string.training_run_canceled
                        statusIconResourceId = R.drawable.cancel_green_icon
                        cleaningTimeLabelId = R.string.training_time
                    } else if (isCloudCapableMoppingRobot) {
                        statusTextResourceId = IRUtils.getMoppingStatusTitle(
                                historyItem.padCategoryUsed,
                                RobotMissionHistoryCompletionStatus.Canceled,
                                sku
                        )
                        statusIconResourceId = R.drawable.cancel_green_icon
                    } else if (!evacuatedForMission) {
                        statusIconResourceId = R.drawable.cancel_green_icon
                        statusTextResourceId = R.string.vacuuming_canceled
                    } else if (dockErrorCode == 0) {
                        statusIconResourceId = R.drawable.mission_complete_checkmark
                        statusTextResourceId = R.string.autoevac_history_cancelled_and_evacuated
                    } else {
                        statusIconResourceId = R.drawable.mission_warning_icon
                        statusTextResourceId = R.string.autoevac_history_cancelled_not_evacuated
                    }
                }
                // None gets a fixed warning icon and title instead of the per-status lookup used
                // below.
                RobotMissionHistoryCompletionStatus.None -> {
                    statusIconResourceId = R.drawable.mission_warning_icon
                    statusTextResourceId = R.string.history_mission_status_4
                }
                // Each of these failure statuses gets the warning icon, with its title looked up
                // per status by IRUtils.
                RobotMissionHistoryCompletionStatus.Full,
                RobotMissionHistoryCompletionStatus.Empty,
                RobotMissionHistoryCompletionStatus.Stuck,
                RobotMissionHistoryCompletionStatus.LowBattery,
                RobotMissionHistoryCompletionStatus.ClockError,
                RobotMissionHistoryCompletionStatus.Busy,
                RobotMissionHistoryCompletionStatus.Incomplete -> {
                    statusIconResourceId = R.drawable.mission_warning_icon
                    statusTextResourceId = IRUtils.getCompletionStatusResId(historyItem.completionStatus)
                }
                // Do Not Disturb and return-home endings share one title and icon, differing in
                // subtitle and help id. The help id is what onAutomationInfoClicked later sends.
                RobotMissionHistoryCompletionStatus.DndEnd -> {
                    statusTextResourceId = R.string.complete_status_11
                    statusIconResourceId = R.drawable.ic_mission_canceled
                    statusSubtitleResourceId = R.string.do_not_disturb_title
                    helpContentId = DND_HELP_CONTENT_ID
                }
                RobotMissionHistoryCompletionStatus.ReturnHomeEnd -> {
                    statusTextResourceId = R.string.complete_status_11
                    statusIconResourceId = R.drawable.ic_mission_canceled
                    statusSubtitleResourceId = R.string.return_home_title
                    helpContentId = RETURN_HOME_HELP_CONTENT_ID
                }
                else -> {
                    // Statuses not listed above are only logged, so status text and icon keep
                    // their -1 defaults.
                    Log.e(
                            BottomSheetViewState::class.java.simpleName.take(23),
                            "Unsupported completion status: ${historyItem.completionStatus}"
                    )
                }
            }
        }

        // Metric display truncates the converted value with toInt rather than rounding: for
        // example, a conversion result of 46.9 shows "46".
        private fun setAreaCleaned(historyItem: RobotMissionHistoryItem) {
            if (LocaleConstants.USING_METRIC_UNITS) {
                areaCovered = UnitConverter.squareFeetToSquareMeters(historyItem.squareFeetCovered).toInt().toString()
                areaUnitLabelResId = R.string.square_meters
            } else {
                areaCovered = historyItem.squareFeetCovered.toString()
                areaUnitLabelResId = R.string.square_feet
            }
        }

        // Cloud-capable mopping robots that are not the Stingray sku show tanks used instead of
        // dirt detections. Every other robot shows the dirt-detect count, and both show flags keep
        // their default of true.
        private fun setMissionEventData(isCloudCapableMoppingRobot: Boolean, historyItem: RobotMissionHistoryItem, sku: String) {
            if (isCloudCapableMoppingRobot && !SkuUtils.isSkuOfType(SkuType.Stingray, sku)) {
                dirtCountValue = historyItem.numberOfTanksUsed
                dirtCountLabelResId = R.string.tank_used_bottom_sheet

                // Hidden for dry or invalid pads, training runs and an unknown tank count
                showDirtCountView = ((historyItem.padCategoryUsed !=RobotPadCategory.Dry) && (historyItem.padCategoryUsed !=RobotPadCategory.ReusableDry) && (historyItem.padCategoryUsed !=RobotPadCategory.Invalid)) && !(historyItem.commandType.equals("train", ignoreCase = true) || dirtCountValue==-1)
                // The info affordance is offered only for the dirt-detect counter, never for the
                // tank counter.
                showDirtCountInfo = false
            } else {
                dirtCountLabelResId = R.string.dirt_detected_bottom_sheet
                dirtCountValue = historyItem.numberOfDirtDetects
            }
        }

        // The total is the plain sum of the three item values: for example, 30 running, 10
        // charging and 5 paused minutes give 45.
        private fun setMissionTimes(historyItem: RobotMissionHistoryItem) {
            cleaningTimeValue = historyItem.minutesRunning
            chargingTimeValue = historyItem.minutesCharging
            pausedTimeValue = historyItem.minutesPaused
            totalRunTimeValue = cleaningTimeValue + chargingTimeValue + pausedTimeValue
        }

        // An empty string leaves teamingText null, so only a non-empty content id reaches the
        // view.
        private fun setTeamingText(historyItem: RobotMissionHistoryItem) {
            val content = historyItem.teamingContentStringId
            if (content.isNotEmpty()) {
                teamingText = content
            }
        }

        // DetailClean maps to the "standard" wording. Any other rank overlap only logs and leaves
        // the presets text null.
        private fun setCleaningPresetsText(historyItem: RobotMissionHistoryItem
        ) {
            when (historyItem.rankOverlapSelected) {
                RobotRankOverlap.DeepClean -> cleaningPresetsTextResId = R.string.wet_mopping_behavior_deep
                RobotRankOverlap.ExtendedClean -> cleaningPresetsTextResId = R.string.wet_mopping_behavior_extended
                RobotRankOverlap.DetailClean -> cleaningPresetsTextResId = R.string.wet_mopping_behavior_standard
                else -> Log.getGlobalLogger().e(
                        BottomSheetViewState::class.java.simpleName.take(23), "Unsupported rank overlap type"
                )
            }
        }

        // A robot error code above 0 takes precedence over a dock error, and the dock replacement
        // string is set only when there is no robot error. robotErrorCode is always assigned, even
        // when it resolves to NO_ERROR, because onErrorMessageClicked reads it.
        private fun setErrorMessage(sku: String, name: String, historyItem: RobotMissionHistoryItem) {
            val hasErrorCode = historyItem.errorCode > 0
            val hasDockError = historyItem.dockErrorStateForMission > 0

            robotErrorCode = calculateRobotErrorCode(historyItem)

            if (hasErrorCode) {
                val robotError: RobotError? = RobotStatusResolver.getRobotError(robotErrorCode, sku)
                if (robotError != null) {
                    // A resource id of -1 means the RobotError has no history message, so it is
                    // logged and no error text is shown.
                    if (robotError.historyErrorMessageResourceId == -1) {
                        Log.getGlobalLogger().e(
                                BottomSheetViewState::class.java.simpleName.take(23),
                                "No string resource ID defined for RobotError: ${robotError.errorId}"
                        )
                    } else {
                        errorStringResourceId = robotError.historyErrorMessageResourceId
                        // The robot's name is the single format argument for the error string.
                        errorStringArgs = listOf(name)
                    }
                } else {
                    Log.getGlobalLogger().e(
                            BottomSheetViewState::class.java.simpleName.take(23),
                            "No RobotError defined for RobotErrorCode: ${robotErrorCode?.errorCode}"
                    )
                }
            } else if (hasDockError) {
                dockReplacementErrorStringId = historyItem.dockReplacementErrorStringId
            }
        }

        // The path-not-found description appears only for Incomplete or IncompleteCanReturn
        // missions whose code resolves to LOCALIZATION_PROBLEM on robots without VSLAM support.
        // The code is recomputed here, so its log line can appear a second time.
        private fun setDescriptionText(assetInfo: PMIAssetInfo, historyItem: RobotMissionHistoryItem) {
            if ((historyItem.completionStatus == RobotMissionHistoryCompletionStatus.IncompleteCanReturn
                            || historyItem.completionStatus == RobotMissionHistoryCompletionStatus.Incomplete) && calculateRobotErrorCode(historyItem) == RobotErrorCode.LOCALIZATION_PROBLEM && !AssetCapabilityUtils.supportsVSLAM(assetInfo)) {
                descriptionTextResourceId = R.string.path_not_found_problem_desc
                descriptionTextArgs = listOf(assetInfo.name)
            }
        }

        // Uses errorCode when it is above 0, otherwise the dock error state, which may be 0. Codes
        // that RobotErrorCode.get does not recognize become NO_ERROR, and any NO_ERROR result is
        // logged, including ordinary missions with no error.
        private fun calculateRobotErrorCode(historyItem: RobotMissionHistoryItem) : RobotErrorCode {
            val errorOrDockCode = if (historyItem.errorCode > 0) historyItem.errorCode.toInt() else historyItem.dockErrorStateForMission
            val errorCode = RobotErrorCode.get(errorOrDockCode) ?: RobotErrorCode.NO_ERROR
            if (errorCode == RobotErrorCode.NO_ERROR) {
                Log.getGlobalLogger().e(
                        BottomSheetViewState::class.java.simpleName.take(23),
                        "No RobotErrorCode defined for error/pause ID: $errorOrDockCode")
            }

            return errorCode
        }
    }

    /**
     * Navigation requests the view carries out, each wrapped in a ViewEvent when emitted.
     */
    sealed class Command {
        data class ShowHelpContentDetails(val robotSku: String, val robotErrorCode: RobotErrorCode? = null, val helpContentId: String? = null) : Command()
        data class ShowTroubleshootingFlow(val flowId: String) : Command()
        object ShowDirtDetectInfo : Command()
    }

    /**
     * Help content ids assigned by setMissionStatus for the two automation endings.
     */
    companion object {
        const val DND_HELP_CONTENT_ID = "do_not_disturb"
        const val RETURN_HOME_HELP_CONTENT_ID = "automation_return_home"
    }

    /**
     * Empty until the first full build from history and maps data, and currentBottomSheetViewState
     * depends on it being set.
     */
    private val _bottomSheetViewState = MutableLiveData<BottomSheetViewState>()
    val bottomSheetViewState: LiveData<BottomSheetViewState> = _bottomSheetViewState

    private val _mapFocusedEvent = MutableLiveData<ViewEvent<Unit>>()
    val mapFocusedEvent: LiveData<ViewEvent<Unit>> = _mapFocusedEvent

    private val _command = MutableLiveData<ViewEvent<Command>>()
    val command: LiveData<ViewEvent<Command>> = _command

    private val _dialogCommand = MutableLiveData<ViewEvent<DialogCommand>>()
    val dialogCommand: LiveData<ViewEvent<DialogCommand>> = _dialogCommand

    /**
     * Written only by updateBottomSheetHeightProgress with setValue, so updates must come from the
     * main thread.
     */
    private var _heightProgress: MutableLiveData<Float> = MutableLiveData()

    var heightProgress: LiveData<Float> = _heightProgress

    /**
     * These callbacks are property initializers, so they exist before the init block further down
     * registers them, since Kotlin runs initializers and init blocks in textual order.
     */
    private val mapsServiceDataCallback = MapsServiceDataCallback (
        canHandleCallback = MapsServiceDataCallbackCondition,
        serviceDataCallback = MapsServiceDataCallbackHandler(this)
    )

    private val historyServiceDataCallback = HistoryServiceDataCallback (
        canHandleCallback = HistoryServiceDataCallbackCondition,
        serviceDataCallback = HistoryServiceDataCallbackHandler(this)
    )

    private val smartHomeUIServiceDataCallback = SmartHomeServiceDataCallback (
        canHandleCallback = SmartHomeUIServiceDataCallbackCondition,
        serviceDataCallback = SmartHomeUIServiceDataCallbackHandler(this)
    )

    /**
     * The !! throws if a click handler reads this before any view state has been posted.
     */
    private val currentBottomSheetViewState: BottomSheetViewState
        get() = _bottomSheetViewState.value!!

    /**
     * Removing all three subscriptions here stops the services from calling back into a cleared
     * ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        unsubscribeFromUIService()
    }

    /**
     * Guarded by synchronized everywhere it is touched: the smart-home callback rewrites it, and
     * each view state receives a copy rather than this map.
     */
    private val deepLinkUrls = HashMap<String,String>()

    /**
     * Besides registering, this asks the smart-home service for its data once, so integrations can
     * arrive without waiting for an unrelated change.
     */
    private fun subscribeToUIServices() {
        smartHomeUIService.registerUISubscriber(smartHomeUIServiceDataCallback)
        smartHomeUIService.sendCommand(SmartHomeUIServiceCommand.RequestSmartHomeData, null)
        mapsUIService.registerUISubscriber(mapsServiceDataCallback)
        historyUIService.registerUISubscriber(historyServiceDataCallback)
    }

    private fun unsubscribeFromUIService() {
        smartHomeUIService.unregisterSubscriber(smartHomeUIServiceDataCallback)
        historyUIService.unregisterSubscriber(historyServiceDataCallback)
        mapsUIService.unregisterSubscriber(mapsServiceDataCallback)
    }

    /**
     * Must stay after the callback and deepLinkUrls declarations; if moved above them,
     * registration would see those fields still uninitialized.
     */
    init {
        subscribeToUIServices()
    }

    // region: UIService callbacks
    internal fun onHistoryUIServiceDataChanged(serviceData: HistoryUIServiceData) {
        // Only MissionDetailedHistoryData changes matter. Data for another mission, or details
        // without a valid mission id, leave the previous missionDetailsData in place. No state is
        // posted here, because building waits for a maps update.
        if (serviceData.stateChangelist.contains(HistoryUIServiceState.MissionDetailedHistoryData)) {
            val missionId = serviceData.missionId
            val missionRunDetails = serviceData.getMissionHistoryDetails(missionId)
            if ((missionId == this.missionId) && RobotMissionHistoryItemUtil.hasValidMissionId(
                            missionRunDetails
                    )
            ) {
                missionDetailsData = serviceData
            }
        }
    }

    /**
     * A state is built only when history data is stored, the update lists MapsCapabilities with a
     * non-null capability state, and details exist for this missionId. The capability value itself
     * is used only as that null check.
     */
    internal fun onMapsUIServiceDataChanged(serviceData: MapsUIServiceData) {
        missionDetailsData?.let { missionData ->
            if (serviceData.stateChangelist.contains(MapsServiceState.MapsCapabilities)) {
                serviceData.mapsCapabilities.capabilityState?.let {
                    missionData.getMissionHistoryDetails(missionId)?.let { historyItem ->
                        updateBottomSheetViewState (
                            missionData,
                            historyItem
                        )
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the link map from scratch on each integration change, keeping only Google and Alexa
     * feeds under fixed keys. If no view state exists yet, the links are only stored and enter the
     * next full build.
     */
    internal fun onSmartHomeUIServiceDataChanged(serviceData: SmartHomeUIServiceData) {
        if (serviceData.stateChangelist.contains(SmartHomeUIServiceState.IntegrationsSupportedChanged)) {
            synchronized(deepLinkUrls) {
                deepLinkUrls.clear()
                serviceData.smartHomeItems.forEach { item ->
                    when(item.name) {
                        SmartHomeIntegrationNames.Google -> {
                            deepLinkUrls["google"] = item.activityFeedURL
                        }
                        SmartHomeIntegrationNames.Alexa-> {
                            deepLinkUrls["alexa"] = item.activityFeedURL
                        }
                    }
                }
            }
            updateBottomSheetViewState()
        }
    }
    // endregion

    private fun updateBottomSheetViewState(missionData: HistoryUIServiceData, historyItem: RobotMissionHistoryItem) {
        // The links are snapshotted under the lock so the new state owns its map. An equal state
        // is not posted again.
        val newViewState = BottomSheetViewState(assetInfo, missionData, historyItem, synchronized(deepLinkUrls) { HashMap(deepLinkUrls) })
        if (_bottomSheetViewState.value != newViewState) {
            _bottomSheetViewState.postValue(newViewState)
        }
    }

    /**
     * Swaps only the deep links into the current state. postValue means this may run off the main
     * thread, and nothing happens before the first state exists.
     */
    private fun updateBottomSheetViewState() {
        val links = synchronized(deepLinkUrls) { HashMap(deepLinkUrls) }
        _bottomSheetViewState.value?.let {
            _bottomSheetViewState.postValue( it.copy (
                deepLinkUrls = links
            ))
        }
    }

    fun updateBottomSheetHeightProgress(newHeightProgress: Float) {
        _heightProgress.value = newHeightProgress
    }

    /**
     * The secondary action dismisses the dialog before emitting ShowDirtDetectInfo, and the
     * primary action is the shared dismiss handler.
     */
    fun onDirtEventInfoClicked() {
        _dialogCommand.value = ViewEvent(
                DialogCommand.ShowGenericInfoDialog(
                        bodyText = "dirt_event_info_message",
                        contentResourceId = R.drawable.clean_map_transfer_success,
                        isImageRes = true,
                        primaryActionText = "ok",
                        secondaryActionText = "learn_more",
                        primaryAction = DirtEventInfoDismissAction,
                        secondaryAction = { dialog ->
                            dialog.dismiss()
                            _command.value = ViewEvent(Command.ShowDirtDetectInfo)
                        }
                )
        )
    }

    /**
     * A missing error code is looked up as 0. When TroubleshootingUtils has a flow for the code,
     * that flow is opened; otherwise help content for the sku and error code is shown.
     */
    fun onErrorMessageClicked() {
        val flowId = TroubleshootingUtils.getFlowId(currentBottomSheetViewState.robotErrorCode?.errorCode ?: 0)

        _command.postValue(ViewEvent(if (flowId != null) {
                Command.ShowTroubleshootingFlow(flowId)
            } else {
                Command.ShowHelpContentDetails(assetInfo.sku, currentBottomSheetViewState.robotErrorCode)
            }))
    }

    /**
     * helpContentId is non-null only for Do Not Disturb and return-home endings, so other missions
     * send a null id.
     */
    fun onAutomationInfoClicked() {
        _command.postValue(ViewEvent(Command.ShowHelpContentDetails(assetInfo.sku, helpContentId = currentBottomSheetViewState.helpContentId)))
    }

    /**
     * Sends whatever id the view supplies, independent of the current view state.
     */
    fun showHelpContent(helpContentId: String) {
        _command.postValue(ViewEvent(Command.ShowHelpContentDetails(assetInfo.sku, helpContentId = helpContentId)))
    }

    /**
     * Each touch posts a new Unit event, so repeated touches each reach the observer.
     */
    fun onMapButtonTouched() {
        _mapFocusedEvent.postValue(ViewEvent(Unit))
    }
}
