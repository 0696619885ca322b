package com.ixvetix.maps.ui.customization.regionnaming

import com.ixvetix.core.ImageId
import com.ixvetix.core.RegionType

/**
 * Wrapper class around room types for the list UI
 * @param type - the enum representing a room type
 * @param displayName - String representing the display name for the List UI
 * @param image - identifier of the image shown for the room type
 */
data class RegionTypeItem(val type: RegionType,
                          val displayName: String,
                          val image: ImageId)
