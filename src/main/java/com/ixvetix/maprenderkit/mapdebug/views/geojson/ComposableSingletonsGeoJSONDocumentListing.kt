/*
 * Shares one composable lambda that renders an error pair as a row.
 */
package com.ixvetix.maprenderkit.mapdebug.views.geojson

import androidx.compose.runtime.Composable
import com.ixvetix.maprenderkit.mapdebug.views.common.ItemRow

/**
 * The pair's first value becomes the title, and its second the subtitle.
 */
internal val GeoJSONDocumentListingLambda1: @Composable (Pair<String, String>) -> Unit = { error ->
    ItemRow(title = error.first, subtitle = error.second)
}
