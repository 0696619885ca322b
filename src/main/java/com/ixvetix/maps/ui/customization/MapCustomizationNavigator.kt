package com.ixvetix.maps.ui.customization

import com.ixvetix.core.CoordinatorCompletionDelegate
import com.ixvetix.core.CoordinatorCompletionResult
import com.ixvetix.core.CoreCoordinator
import com.ixvetix.core.RegionType
import com.ixvetix.core.SelectedWaypointInfo
import com.ixvetix.maps.ui.common.MapNavigator

/**
 * The screens a map customization flow moves to; its host activity implements it.
 */
interface MapCustomizationNavigator : MapNavigator {
    fun exitScreen()

    fun onNameMap(rendererViewId: String?)

    fun onRenameMap(rendererViewId: String?)

    fun onSetupIntro(introId: String?)

    fun onSetupComplete(assetId: String, mapName: String?)

    fun onMapTroubleshooting(assetId: String, mapId: String, mapVersion: String?, learningPercentage: Int, rendererViewId: String?)

    fun onMappingRunOnboarding(assetId: String)

    fun onMappingRunOnboardingAfterMapDeletion()

    fun onDeleteMapOnboarding()

    fun showMapLooksWrongPopup()

    fun onCustomRegionName()

    fun onCustomRegionType()

    fun onRegionNameValid(regionName: String, regionType: RegionType)

    fun onRegionNameCustom(usedRoomNames: List<String>)

    fun onCleanZoneName()

    fun onKozRecommendationResult(result: String, payload: String?)

    fun onCBORecommendationDismiss()

    fun onStartWaypointCoordinator(waypointInfo: SelectedWaypointInfo, completionDelegate: CoordinatorCompletionDelegate, rename: Boolean)

    fun onCoordinatorComplete(coordinator: CoreCoordinator, result: CoordinatorCompletionResult)
}
