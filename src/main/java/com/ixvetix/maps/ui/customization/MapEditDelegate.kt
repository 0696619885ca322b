package com.ixvetix.maps.ui.customization

import com.ixvetix.core.MapsUIServiceCommand
import com.ixvetix.core.RegionType

/**
 * What the map edit toolbar and header ask of the map customization view model.
 */
interface MapEditDelegate {
    var isAutoNamingMap: Boolean
    var pendingLabelSave: Boolean
    var viewModelV2Override: Boolean
    var finishedAutoNaming: Boolean

    fun sendRendererCommand(command: MapsUIServiceCommand)

    fun sendLabelRegionCommand(regionName: String, regionType: RegionType)

    fun requestSaveDefaultOrientation()

    fun handleNeedHelpPressing()

    fun requestRendererViewId(): String?

    fun onClickedLayersButton()

    fun onClickedBackButton()

    fun onClickedDeleteMapButton()

    fun onClickedStartCustomizingMapButton()

    fun handleStartMapNaming(autoName: Boolean)

    fun saveRegionLabels()

    fun hasAutoNamedRegions(): Boolean

    fun mapLooksWrong()

    fun editNameAndDivider()

    fun mapLooksWrongActionClick(isDeleteMap: Boolean)
}
