/*
 * Wraps a FloorPlanItem so it can be stored as sectioned list data.
 */
package com.ixvetix.home.adapters

import com.ixvetix.common.ui.view.adapters.SectionedListData
import com.ixvetix.core.FloorPlanItem

data class MapListItemData(val floorPlanItem: FloorPlanItem) : SectionedListData
